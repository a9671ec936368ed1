/*
 * Runs background tasks chosen by an int code in the TASK_TYPE extra, on the IntentService worker
 * thread. Of the three codes, only GET_RELATION leads to work. getRelation posts a request and, on
 * a successful result, stores the list in AppDataModel and posts a sticky MessageEvent 1107 on the
 * default EventBus. getCollection treats the result code "0x1002" as a lost login and calls
 * AppDataModel.setUnLogin.
 */
package com.renbevio.geetol_sleep.ui.services;

import android.app.IntentService;
import android.content.Intent;

import com.renbevio.geetol_sleep.ui.dao.SeminarInfo;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.renbevio.geetol_sleep.utils.MessageEvent;
import com.renbevio.geetol_sleep.utils.TalenHttpUtils;
import com.renbevio.geetol_sleep.utils.Utils;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TaskIntentService extends IntentService {
    /**
     * Extra key read in onHandleIntent; the three int constants below are the values it accepts.
     */
    public static final String TASK_TYPE = "task_type";
    public static final int GET_USERINFO = 2354;
    public static final int GET_COLLECTION = 6564;
    public static final int GET_RELATION = 6757;
    public TaskIntentService(String name) {
        super(name);
    }

    public TaskIntentService() {
        super("TaskIntentService");
    }

    @Override
    public void onCreate() {
        Utils.Log("intentservice启动了");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Utils.Log("intentservice销毁了");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields -1, which matches no case, so the intent does nothing.
        int taskType = intent.getIntExtra(TASK_TYPE, -1);
        switch (taskType){
            case GET_USERINFO:
                break;
            case GET_COLLECTION:
                break;
            case GET_RELATION:
                getRelation();
                break;
        }
    }



    private void getRelation(){
        // The failure and error callbacks are empty, so a failed fetch leaves the stored relations
        // unchanged and posts no event.
        TalenHttpUtils.PostGetRelation(2, new BaseCallback<DataResultBean<List<SeminarInfo>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, DataResultBean<List<SeminarInfo>> listDataResultBean) {
                if(listDataResultBean!=null&&listDataResultBean.getIssucc()){
                  AppDataModel.getInstance().saveRelations(listDataResultBean.getData());
                    // A sticky post keeps the latest event, so a subscriber that registers later
                    // still receives code 1107.
                    EventBus.getDefault().postSticky(new MessageEvent(1107));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void getCollection(){
        TalenHttpUtils.PostGetColectionAllid(new BaseCallback<DataResultBean<List<Integer>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, DataResultBean<List<Integer>> resultBean) {
                if(resultBean!=null&&resultBean.getIssucc()){
                    Utils.Log("回调成功");
                }else if(resultBean!=null&&resultBean.getCode().equals("0x1002")){
                    AppDataModel.setUnLogin();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
