package com.renbevio.geetol_sleep.ui.activity;

import com.renbevio.geetol_sleep.lp.view.WebActivity;

/**
 * The web screen, opened with these extras.
 */
public class BrowserActivity extends WebActivity {
    public static final String BROWSER_TITLE = TITLE;
    public static final String BROWSER_URL = URL;
}
