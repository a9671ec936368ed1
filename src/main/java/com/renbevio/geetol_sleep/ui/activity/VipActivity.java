/*
 * A membership screen. The month, jidu and year tiles set vipId to 0, 1 and 2, highlight the
 * chosen tile and open a PlayDialog for that plan, and the bottom button opens the dialog again
 * for the current vipId. When the dialog calls back, initVipInfo runs again and reads the login
 * and vip state from AppDataModel. A static activity field holds the live instance, which stat
 * checks and onDestroy clears. mHandler turns a payment status string into a toast, or, for
 * "9000", into a call to upData, which saves the refreshed data and redraws the status line.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.lp.dialog.PlayDialog;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class VipActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivTitleBack;
    TextView tvTitle;
    TextView tvDelaytime;
    TextView monny1;
    TextView zhiqian1;
    RelativeLayout month;
    TextView monny2;
    TextView zhiqian2;
    RelativeLayout jidu;
    TextView monny3;
    TextView zhiqian3;
    RelativeLayout year;
    RelativeLayout btBottom;
    TextView button;

    private static final int SDK_PAY_FLAG = 1;

    private List<Gds> gs;

    /**
     * Set in initView and cleared in onDestroy. While it is non-null, stat does nothing, so a
     * second instance is not started from stat.
     */
    public static VipActivity activity;

    public static void stat(Context context) {
        if (activity == null) {

            context.startActivity(new Intent(context, VipActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void initView() {

        activity = this;

        ivTitleBack.setVisibility(View.VISIBLE);
        tvTitle.setText("会员中心");

        ivTitleBack.setOnClickListener(this);

        // Draws the three zhiqian texts struck through. setFlags replaces the paint's whole flag
        // set instead of adding one flag to it.
        zhiqian1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zhiqian2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zhiqian3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        month.setOnClickListener(this);
        jidu.setOnClickListener(this);
        year.setOnClickListener(this);
        btBottom.setOnClickListener(this);

        initVipInfo();

    }

    /**
     * Always resets the choice to plan 2: year is highlighted, the other tiles are cleared.
     * The status line is hidden when not logged in. Otherwise it shows not opened, permanent or
     * the expiry time.
     */
    private void initVipInfo() {

        vipId = 2;
        month.setBackgroundResource(R.drawable.hu_weixuanzhong);
        jidu.setBackgroundResource(R.drawable.hu_weixuanzhong);
        year.setBackgroundResource(R.drawable.hy_xuanzhong);

        if (!AppDataModel.isLogin()) {
            tvDelaytime.setVisibility(View.GONE);
        } else {
            tvDelaytime.setVisibility(View.VISIBLE);

            // When the vip has run out, the "not opened" text is shown whatever time is stored.
            // Only an active vip goes on to compare getTime against the permanent marker.
            if (AppDataModel.getInstance().IsVipOutOffTime()) {
                tvDelaytime.setText("当前vip状态：未开通");
            } else {
                if (AppDataModel.getInstance().getVip().getTime().equals("永久")) {
                    tvDelaytime.setText("当前vip状态：永久会员（无需再开通）");
                } else {
                    tvDelaytime.setText("(您已经是会员了，服务到期时间为："+ AppDataModel.getInstance().getVip().getTime()+",请选择续费套餐)");
                }

            }
        }
    }


    @Override
    public void onClick(View view) {
        // btBottom is bound from R.id.zf_bottom, so its clicks arrive under the zf_bottom case. It
        // pays with whatever vipId the last tile tap or initVipInfo left.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            // vipId is stored before pay so that a later tap on the bottom button reuses this
            // plan.
            case R.id.month:
                vipId = 0;
                pay(vipId);


                month.setBackgroundResource(R.drawable.hy_xuanzhong);
                jidu.setBackgroundResource(R.drawable.hu_weixuanzhong);
                year.setBackgroundResource(R.drawable.hu_weixuanzhong);
                break;
            case R.id.jidu:
                vipId = 1;
                pay(vipId);


                month.setBackgroundResource(R.drawable.hu_weixuanzhong);
                jidu.setBackgroundResource(R.drawable.hy_xuanzhong);
                year.setBackgroundResource(R.drawable.hu_weixuanzhong);
                break;
            case R.id.year:
                vipId = 2;
                pay(vipId);


                month.setBackgroundResource(R.drawable.hu_weixuanzhong);
                jidu.setBackgroundResource(R.drawable.hu_weixuanzhong);
                year.setBackgroundResource(R.drawable.hy_xuanzhong);
                break;
            case R.id.zf_bottom:
                Log.e("tag", "111111111");
                pay(vipId);
                break;
        }

    }

    @Override
    public void initData() {

        gs= AppDataModel.getInstance().getGds();



    }

    /**
     * Reads only the fields declared by the runtime class itself, not inherited ones. Each value
     * is turned into a string by concatenation, and a null value or an IllegalAccessException both
     * become "". For example, a declared int field count holding 3 gives the entry count=3. The
     * LinkedHashMap keeps the order in which getDeclaredFields returned the fields.
     */
    private Map<String, String> getObjectToMap(Object o) {
        Map map = new LinkedHashMap();
        Class cls = o.getClass();

        System.out.println(cls);
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String fieldName = field.getName();
            Object value = null;
            try {
                value = (Object) field.get(o);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (value == null)
                value = "";
            map.put(fieldName, value + "");
        }
        return map;
    }



    /**
     * The index of the chosen plan (0 month, 1 jidu, 2 year), passed to PlayDialog as it stands.
     */
    private int vipId;

    protected void pay(int vipId) {

        // The callback handed to PlayDialog runs initVipInfo again. That resets the selection to
        // plan 2 and refreshes the status line.
        new PlayDialog().show(this, vipId, () -> initVipInfo());


    }

    /**
     * Only a non-null bean with getIssucc true is saved and redrawn. A failure, an error or an
     * unsuccessful bean does nothing that the user can see.
     */
    public void upData() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {

                if (updateBean != null && updateBean.getIssucc()) {
                    AppDataModel.getInstance().saveUpdate(updateBean);
                    ToastUtils.showShortToast("数据更新成功");

                    initVipInfo();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }


    /**
     * For SDK_PAY_FLAG, msg.obj is cast unchecked to Map<String, String> and wrapped in a
     * PayResult, and only getResultStatus decides the branch.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultInfo) {
                        case "9000":
                            upData();
                            break;
                        // 8000 and 6004 share the "processing" toast. Any status not listed here
                        // falls through to the generic failure toast.
                        case "8000":
                            ToastUtils.showShortToast("正在处理中");
                            break;
                        case "4000":
                            ToastUtils.showShortToast("订单支付失败");
                            break;
                        case "5000":
                            ToastUtils.showShortToast("重复请求");
                            break;
                        case "6001":
                            ToastUtils.showShortToast("已取消支付");
                            break;
                        case "6002":
                            ToastUtils.showShortToast("网络连接出错");
                            break;
                        case "6004":
                            ToastUtils.showShortToast("正在处理中");
                            break;

                        default:
                            ToastUtils.showShortToast("支付失败");
                            break;
                    }

                    break;
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;

        }
    });


}
