package com.renbevio.geetol_sleep.base;

import android.content.Context;

/**
 * What a presenter may ask of its view.
 */
public interface BaseView {

    Context getContext();

    void showToast(String msg);
}
