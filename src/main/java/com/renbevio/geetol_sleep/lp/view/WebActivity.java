/*
 * Opens a page in a WebView under a title bar. start packs the URL and title into the intent, and
 * onCreate reads them back, so a subclass that rewrites the extras before calling super.onCreate
 * changes what is shown.
 */
package com.renbevio.geetol_sleep.lp.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebViewClient;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.WebActivityBinding;

/**
 * Title bar and a WebView showing the page in the "url" extra under the "title" extra.
 */
public class WebActivity extends AppCompatActivity {
    /**
     * Extra keys, which the subclasses reuse.
     */
    protected static final String TITLE = "title";
    protected static final String URL = "url";

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(URL, url).putExtra(TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.web_activity);
        binding.ivTitleBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(getIntent().getStringExtra(TITLE));
        // Without a WebViewClient, links clicked in the page would open outside the app instead of
        // in this WebView.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
