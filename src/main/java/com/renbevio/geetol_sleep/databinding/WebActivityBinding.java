/*
 * Abstract binding of the web page screen that holds ivTitleBack, tvTitle and the WebView webView
 * as public final fields, set once by the subclass constructor; it tracks no observable fields.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class WebActivityBinding extends ViewDataBinding {
    public final ImageView ivTitleBack;
    public final TextView tvTitle;
    public final WebView webView;

    protected WebActivityBinding(DataBindingComponent component, View root, ImageView ivTitleBack, TextView tvTitle, WebView webView) {
        super(component, root, 0);
        this.ivTitleBack = ivTitleBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
