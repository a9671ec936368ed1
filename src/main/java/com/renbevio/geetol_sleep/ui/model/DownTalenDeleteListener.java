/*
 * Outcome of deleting a downloaded item, delivered on the main thread.
 */
package com.renbevio.geetol_sleep.ui.model;

public interface DownTalenDeleteListener {
    void OnSuccess();
    void OnFail();
}
