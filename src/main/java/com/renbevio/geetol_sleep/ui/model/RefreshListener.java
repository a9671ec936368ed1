/*
 * Signals the start and the end of a refresh to a listener.
 */
package com.renbevio.geetol_sleep.ui.model;

public interface RefreshListener {
    void OnRefreshStart();
    void OnRefreshFinish();
}
