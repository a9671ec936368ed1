/*
 * Drives the splash screen at startup: it registers the device on first launch, fetches update
 * info, and then schedules the move to the next screen. start chooses the path from AppDataModel's
 * registration flag and from network availability. An unregistered device goes through
 * checkPermissions, or onPermissionsResult after the system request, to Reg; Reg's success sets
 * the flag and calls Updata. Updata calls gotoNextActivity on success, failure and error alike, so
 * a failed update check still lets the user through. One Timer, created in the constructor,
 * carries the delayed jump.
 */
package com.renbevio.geetol_sleep.ui.presenter;

import android.Manifest;

import com.renbevio.geetol_sleep.base.BasePresenter;
import com.renbevio.geetol_sleep.ui.contract.SplashContract;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    /**
     * Requested together under request code 111 in checkPermissions; onPermissionsResult handles
     * the answer.
     */
    String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,//读SD卡
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写SD卡
            Manifest.permission.RECORD_AUDIO,//录制声音文件权限
    };
    /**
     * Delay in milliseconds passed to timer.schedule; it starts at 0 and becomes 10 once
     * gotoNextActivity sees IsVipOutOffTime() return false, and being a field it keeps that value
     * for later calls.
     */
    private int delayTime = 0;
    AppDataModel appDataModel;//数据模型引用
    /**
     * Shared by every gotoNextActivity call; a single instance lives from the constructor until
     * detachView cancels it.
     */
    private Timer timer;

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling drops any pending jump task. A cancelled Timer rejects further schedule
        // calls, so gotoNextActivity schedules nothing after detach.
        if (timer != null) {
            timer.cancel();
        }
    }

    public SplashPresenter() {
        appDataModel = AppDataModel.getInstance();
        timer = new Timer();
    }

    @Override
    public void start() {
        // An unregistered device with no network only gets a toast and no navigation, so the user
        // stays on the splash screen; a registered device moves on even without network.
        if(!appDataModel.isHadReg()){
            if(Utils.isNetworkAvailable(mvpView.getContext())){
                //检测权限，发起注册
                checkPermissions();
            }else {
                if (isViewAttached()) {
                    mvpView.showToast("网络连接失败，请先检查网络数据，并重新启动本应用");
                }
            }
        }else {
            //已注册，检测更新
            isViewAttached();
            if(Utils.isNetworkAvailable(mvpView.getContext())){
                Updata();
            }else {
                gotoNextActivity();//无网络也可进入
            }
        }
    }


    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isViewAttached()) {
            // Granted leads to Reg; denied but still askable shows the permission dialog; denied
            // with "don't ask again" also leads to Reg, so registration goes ahead without the
            // permissions.
            PermissionUtils.onRequestMorePermissionsResult(mvpView.getContext(), permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                   Reg();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    mvpView.showPermissionDialog();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                   Reg();
                }
            });
        }
    }


    @Override
    public void checkPermissions() {
        if (isViewAttached()) {
            // Registration starts either from onHasPermission here or from onPermissionsResult
            // once the system request returns with code 111.
            PermissionUtils.checkAndRequestMorePermissions(mvpView.getContext(), permissions, 111, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {
                    Reg();
                }
            });
        }
    }


    @Override
    public void Reg() {
        // Failure, error and an unsuccessful result only show a toast; the flag is set and Updata
        // called only for a non-null result with isIssucc true while the view is still attached.
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (isViewAttached()) {
                    mvpView.showToast("设备注册失败，请检查您的网络并重启应用，错误内容："+e.toString());
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if(resultBean!=null&&resultBean.isIssucc()){
                    if(isViewAttached()) {
                        mvpView.showToast("设备注册成功！");
                        // Once set, the next launch takes the registered branch of start and skips
                        // registration.
                        appDataModel.setHadReg();//只有成功才进入
                        Updata();
                    }
                }else {
                    if(isViewAttached()) {
                        // resultBean may be null on this branch, so the message shows "null"
                        // instead of a server message.
                        mvpView.showToast("设备注册失败，请重启本应用重新注册,错误码："+(resultBean!=null?resultBean.getMsg():null));
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if(isViewAttached()) {
                    mvpView.showToast("设备注册失败，错误内容："+e.toString());
                }
            }
        });
    }

    @Override
    public void Updata() {
        // Every outcome except onRequestBefore ends in gotoNextActivity, so the splash always
        // advances after the request ends.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
              gotoNextActivity();
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if(updateBean!=null&&updateBean.getIssucc()){
                    // Only a non-null bean with getIssucc true is stored; a failed answer leaves
                    // the saved update data as it was.
                    appDataModel.saveUpdate(updateBean);
                }
                gotoNextActivity();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                gotoNextActivity();
            }
        });
    }


    /**
     * 跳转到下一个activity
     */
    public void gotoNextActivity() {
        if (!appDataModel.IsVipOutOffTime()) {
            delayTime = 10;
        }
        // When the view is gone, the method returns before scheduling, so no task is queued.
        if (isViewAttached()) {
            mvpView.showDisButton();
        } else {
            return;
        }
        // The task runs on the Timer's own thread, so attachment is checked again there; the view
        // may detach during the delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    mvpView.jumpActivity();
                }
            }
        }, delayTime);
    }


}
