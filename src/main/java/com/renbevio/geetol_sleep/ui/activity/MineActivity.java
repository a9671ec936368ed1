/*
 * Shows the personal-center screen: a list of rows, each opening another screen or running an
 * action. View fields are filled by MineActivity_ViewBinding through ButterKnife.bind in onCreate,
 * and initView then uses them. Most rows send their clicks to onClick, which dispatches on view
 * id. The update row runs checkNew, which asks the server for the newest version. When a newer
 * version exists, checkNew hands the result to showNewDialog, which offers the download link.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.lp.view.WebActivity;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.renbevio.geetol_sleep.utils.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import okhttp3.Request;
import okhttp3.Response;

public class MineActivity extends BaseActivity implements View.OnClickListener {
    Unbinder unbinder;
    /**
     * These view fields stay null until ButterKnife binding assigns them from ids in the
     * fragment_mine layout.
     */
    LinearLayout clNameColection;
    LinearLayout check_update_layout;
    LinearLayout help_layout;
    LinearLayout feedback_layout;
    LinearLayout about_us_layout;
    TextView tvTitle;
    Button btBottom;
    LinearLayout audioButton;
    ImageView ivTitleBack;


    @Override
    public void initView() {

        // Every row below shares this activity as its listener, so each one needs a matching case
        // in onClick or its click does nothing.
        ivTitleBack.setVisibility(View.VISIBLE);
        tvTitle.setText("个人中心");
        tvTitle.setVisibility(View.VISIBLE);
        clNameColection.setOnClickListener(this);
        check_update_layout.setOnClickListener(this);
        help_layout.setOnClickListener(this);
        feedback_layout.setOnClickListener(this);
        about_us_layout.setOnClickListener(this);
        btBottom.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);

        // The privacy and agreement rows bypass onClick and open bundled asset pages through
        // WebActivity with a fixed title.
        findViewById(R.id.privacy).setOnClickListener(view -> WebActivity.start(this, "file:///android_asset/privacy.html", "隐私政策"));
        findViewById(R.id.user).setOnClickListener(view -> WebActivity.start(this, "file:///android_asset/user.html", "用户协议"));

    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Both collection_layout and bt_bottom lead to VipActivity. Ids without a case fall
        // through silently.
        switch (v.getId()) {
            case R.id.collection_layout:
                VipActivity.stat(getContext());
                break;
            case R.id.check_update_layout:
                checkNew();
                break;
            case R.id.help_layout:
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtra(BrowserActivity.BROWSER_TITLE, "帮助");
                // The help URL is read from the AppDataModel singleton on each click, not when the
                // screen is built.
                intent.putExtra(BrowserActivity.BROWSER_URL, AppDataModel.getInstance().getHelpUrl());
                startActivity(intent);
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(getContext(), SuggestListActivity.class));
                break;
            case R.id.about_us_layout:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.bt_bottom:
                VipActivity.stat(getContext());
                break;
            case R.id.audioButton:
                startActivity(new Intent(getContext(), AudioActivity.class));
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }


    /**
     * Starts the loading indicator and posts a version query. The failure, error and success
     * callbacks all hide the indicator, so none of them leaves it spinning.
     */
    private void checkNew() {
        showLoading();
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
            }

            @Override
            public void onSuccess(Response response, GetNewBean bean) {
                hideLoading();
                // A null bean or a failed server flag ends without any message. Only a successful
                // reply picks between the dialog and the up-to-date toast.
                if (bean != null && bean.isIssucc()) {
                    if (bean.isHasnew()) {
                        showNewDialog(bean);
                    } else {
                        showToast("当前已是最新版本！");
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                hideLoading();
            }
        });
    }

    /**
     * Builds a dialog whose three listed ids are clickable. Two of them only dismiss it, while
     * tv_updata opens the download URL with ACTION_VIEW and leaves the dialog open.
     */
    private void showNewDialog(GetNewBean bean) {
        CenterDialog dialog = new CenterDialog(getContext(), R.layout.dialog_get_new_layout, new
                int[]{R.id.iv_dis, R.id.tv_close, R.id.tv_updata});
        dialog.setOnCenterClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_dis:
                        dialog.dismiss();
                        break;
                    case R.id.tv_close:
                        dialog.dismiss();
                        break;
                    case R.id.tv_updata:
                        Uri uri = Uri.parse(bean.getDownurl());
                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        dialog.show();
        // The version name and change log from the bean fill the dialog's text views after show().
        dialog.setText(R.id.tv_new_code, "新版本" + bean.getVername());
        dialog.setText(R.id.tv_new_info, bean.getLog());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose ids the binding class and findViewById calls rely on.
        return R.layout.fragment_mine;
    }

}
