package com.renbevio.geetol_sleep.base;

/**
 * Holds the attached view. mvpView is null while no view is attached, so callers check
 * isViewAttached before touching it.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mvpView;

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public abstract void start();
}
