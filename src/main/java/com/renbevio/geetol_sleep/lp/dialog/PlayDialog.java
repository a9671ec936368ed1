/*
 * Builds the payment choice dialog from the wx_ali_dialog binding and turns each pay tap into an
 * order posted through the SDK's HttpUtils with a payment way code. Every outcome, including a
 * plan index outside the stored list, goes through end, which toasts, dismisses and calls back.
 * The Dialog lives in a field so that these later callbacks can close it, which means show must
 * run before pay.
 */
package com.renbevio.geetol_sleep.lp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Window;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.WxAliDialogBinding;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the user pay for VIP plan vipId (the Gds at that index: 0 month, 1 quarter, 2 year) with WeChat
 * or Alipay. The order goes to the server; its answer is shown as a toast, then the dialog closes and
 * the callback runs. Cancel only closes the dialog.
 */
public class PlayDialog {

    public interface PayCallBack {
        void onPayEnd();
    }

    /**
     * Replaced by each call to show; end dismisses the dialog that the latest show created.
     */
    private Dialog dialog;

    public void show(Activity activity, int vipId, PayCallBack callBack) {
        WxAliDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.wx_ali_dialog, null, false);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        binding.tvWx.setOnClickListener(v -> pay(vipId, 1, callBack));
        binding.tvAli.setOnClickListener(v -> pay(vipId, 2, callBack));
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * pway: 1 WeChat, 2 Alipay.
     */
    private void pay(int vipId, int pway, PayCallBack callBack) {
        List<Gds> gds = AppDataModel.getInstance().getGds();
        // Checks the index before get: with a list of 3 plans, a vipId of 3 or -1 ends at once
        // with a toast instead of throwing.
        if (vipId < 0 || vipId >= gds.size()) {
            end("套餐信息获取失败，请稍后再试", callBack);
            return;
        }
        HttpUtils.getInstance().postOrder(gds.get(vipId).getGid(), pway, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                end("支付失败：" + e.getMessage(), callBack);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's message is shown as is; a null bean falls back to a fixed failure
                // text.
                end(resultBean != null ? resultBean.getMsg() : "支付失败", callBack);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Shows the failure text followed by the code, so 404 gives 支付失败：404.
                end("支付失败：" + errorCode, callBack);
            }
        });
    }

    private void end(String text, PayCallBack callBack) {
        ToastUtils.showShortToast(text);
        dialog.dismiss();
        callBack.onPayEnd();
    }
}
