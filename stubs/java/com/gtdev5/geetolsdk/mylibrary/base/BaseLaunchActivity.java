// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of a launch screen. The subclass sets its own content.
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    protected abstract void jumpToNext();

    protected abstract int getLayoutID();
}
