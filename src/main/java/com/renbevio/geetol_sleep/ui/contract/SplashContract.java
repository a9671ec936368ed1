/*
 * Contract between the splash screen and its presenter: the presenter checks permissions and
 * receives their outcome, and the view answers with a dialog, an image, a skip button or
 * navigation.
 */
package com.renbevio.geetol_sleep.ui.contract;

import com.renbevio.geetol_sleep.base.BaseView;

public interface SplashContract {

    interface View extends BaseView{
        //显示权限Dialog
        void showPermissionDialog();
        //跳转Activity
        void jumpActivity();
        //显示广告图
        void showAdimage(String url);
        //隐藏广告图
        void hideAdimage();
        //显示跳过按钮
        void showDisButton();

    }
    interface Presenter{
        void checkPermissions();
        void Reg();
        void Updata();
        /**
         * Takes the same arguments as Android's permission-result callback, so the view can
         * forward them unchanged.
         */
        void onPermissionsResult(int requestCode,  String[] permissions, int[] grantResults);
    }
}
