package com.renbevio.geetol_sleep.ui.activity;

import android.os.Bundle;

import com.renbevio.geetol_sleep.lp.view.WebActivity;
import com.renbevio.geetol_sleep.utils.TalenHttpUtils;

/**
 * The web screen for one document: the int extra "url" is its app_help_id, replaced here by the
 * document's page before the web screen reads its extras.
 */
public class DocmentDetailsActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(TITLE, "睡眠文档").putExtra(URL, TalenHttpUtils.GetDocumentUrl(getIntent().getIntExtra(URL, 0)));
        super.onCreate(savedInstanceState);
    }
}
