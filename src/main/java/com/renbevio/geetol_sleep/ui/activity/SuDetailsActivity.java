/*
 * Shows one service record fetched by its int id and lets the user reply to it or end it. onCreate
 * binds the views, initView wires the adapters and buttons, and initData reads the "data" extra
 * and calls getDetailsFromNet. On success, getDetailsFromNet hands the bean to setBean2View, which
 * fills the header, the image grid and the reply list. Both adapters keep references to the
 * ImageBeans and Replydata lists, so setBean2View refills those same lists in place and notifies
 * the adapters. The reply button opens SuRebackActivity with request code 121, and a RESULT_OK
 * from it makes onActivityResult fetch the details again.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.SuItemImageChooseLayoutBinding;
import com.renbevio.geetol_sleep.databinding.SuItemReplyRightLayoutBinding;
import com.renbevio.geetol_sleep.lp.utils.PAdapter;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.lp.utils.TitleUtils;
import com.renbevio.geetol_sleep.lp.view.diy.ShowImgActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SuDetailsActivity extends AppCompatActivity {


    @BindView(R.id.iv_dis)
    ImageView ivDis;
    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.rc_chat)
    RecyclerView rcChat;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.root)
    ConstraintLayout layout;


    /**
     * Adapter for the reply list, built over Replydata, so that list must be changed in place and
     * never reassigned.
     */
    private PAdapter ReplyAdapter;

    /**
     * Adapter for the top image grid, built over ImageBeans in the same way.
     */
    private PAdapter seeAdapter;
    /**
     * Stays -1 when the intent has no "data" extra; in that case initData fetches nothing.
     */
    private int service_id = -1;//反馈id


    /**
     * Replies in display order; setBean2View fills it from the server's reply list after reversing
     * that list.
     */
    private List<ReplyBean> Replydata = new ArrayList<>();
    private List<ImageBean> ImageBeans = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.su_activity_su_details);
        // Must follow setContentView, because ButterKnife looks up every @BindView id in the
        // inflated layout and initView then uses those fields at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {

        service_id = getIntent().getIntExtra("data", -1);
        if (service_id != -1) {
            getDetailsFromNet(service_id);
        }

    }

    private void initView() {
        btBottom.setText("回复");
        // Passes the same id under the same "data" key that SuRebackActivity reads; request code
        // 121 must match the check in onActivityResult.
        btBottom.setOnClickListener(v -> {
            Intent intent = new Intent(this, SuRebackActivity.class);
            intent.putExtra("data", service_id);
            startActivityForResult(intent, 121);
        });
        ivDis.setOnClickListener(v -> {
            finish();
        });
        // Each cell hides its delete icon, since these images are read-only, and loads the bean's
        // path with Glide; a tap opens ShowImgActivity with a one-element list holding just that
        // image.
        seeAdapter = new PAdapter(ImageBeans, R.layout.su_item_image_choose_layout, (ViewDataBinding baseBinding, int position) -> {
            SuItemImageChooseLayoutBinding binding = (SuItemImageChooseLayoutBinding) baseBinding;
            binding.ivDel.setVisibility(View.GONE);
            Glide.with(this).load(ImageBeans.get(position).getPath()).into(binding.iv);
            binding.root.setOnClickListener(v -> {
                List<String> img = new ArrayList<>();
                img.add(ImageBeans.get(position).getPath());
                ShowImgActivity.start(this, img);
            });
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcImag.setLayoutManager(gridLayoutManager);

        rcImag.setAdapter(seeAdapter);
        // Nested scrolling is off so the grid is laid out inside the NestedScrollView ns and
        // scrolls with it; rcChat gets the same setting below.
        rcImag.setNestedScrollingEnabled(false);

        // One row layout serves both sides: item type 1 shows tvName with a fixed label, and type
        // 2 shows the staff name in tvNameService; any other type changes neither label view.
        ReplyAdapter = new PAdapter(Replydata, R.layout.su_item_reply_right_layout, (ViewDataBinding baseBinding, int position) -> {
            SuItemReplyRightLayoutBinding binding = (SuItemReplyRightLayoutBinding) baseBinding;
            //区分用户和客服回复消息
            switch (Replydata.get(position).getItemType()) {
                case 1://自己
                    binding.tvNameService.setVisibility(View.GONE);
                    binding.tvName.setVisibility(View.VISIBLE);
                    binding.tvName.setText("我");
                    break;
                case 2://客服
                    binding.tvNameService.setVisibility(View.VISIBLE);
                    binding.tvName.setVisibility(View.GONE);
                    binding.tvNameService.setText(Replydata.get(position).getStaff());
                    break;
            }
            binding.tvContext.setText(Replydata.get(position).getDescribe());
            // A reply with a non-empty image list gets its own three-column grid and a new
            // PAdapter each time the row binds; a null or empty list hides the grid.
            if (Replydata.get(position).getImg() != null && Replydata.get(position).getImg().size() > 0) {
                binding.rcImg.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManagerIn = new GridLayoutManager(this, 3);
                RecyclerView rcImg = binding.rcImg;
                rcImg.setLayoutManager(gridLayoutManagerIn);
                rcImg.setAdapter(new PAdapter(Replydata.get(position).getImg(), R.layout.su_item_image_choose_layout, (ViewDataBinding baseBinding1, int position1) -> {
                    SuItemImageChooseLayoutBinding binding2 = (SuItemImageChooseLayoutBinding) baseBinding1;
                    Glide.with(this).load(Replydata.get(position).getImg().get(position1).getPath()).into(binding2.iv);
                    binding2.root.setOnClickListener(v -> {
                        List<String> img = new ArrayList<>();
                        img.add(Replydata.get(position).getImg().get(position1).getPath());
                        ShowImgActivity.start(this, img);
                    });
                    binding2.ivDel.setVisibility(View.GONE);
                }));
            } else {
                binding.rcImg.setVisibility(View.GONE);
            }

        });
        rcChat.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcChat.setLayoutManager(linearLayoutManager);
        rcChat.setAdapter(ReplyAdapter);
        tvEnd.setOnClickListener(v -> {
            endService();
        });
        //沉浸式状态栏
        StatusBarCompat.translucentStatusBar(this, true);
        TitleUtils.setImmerseLayout(layout, this);
        StatusBarCompat.cancelLightStatusBar(this);
    }

    private void endService() {
        // Posts the end request for service_id. The progress bar shows before the request and
        // hides on every outcome. Only a non-null, successful result shows the toast, sets
        // RESULT_OK for the caller and closes the screen; any other outcome just hides the bar.
        HttpUtils.getInstance().postEndService(service_id, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
                progressBar2.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar2.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                progressBar2.setVisibility(View.GONE);
                if (resultBean != null && resultBean.isIssucc()) {
                    ToastUtils.showShortToast("服务已结束");
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                progressBar2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Used both for the first load and for the reload after a reply. A successful response with
     * null data ends in the "invalid data" toast in setBean2View.
     */
    private void getDetailsFromNet(int id) {

        // The progress bar shows in onRequestBefore and hides in each of the three outcome
        // callbacks. Only a non-null bean whose getIssucc() is true reaches setBean2View; failures
        // and errors show nothing to the user.
        HttpUtils.getInstance().postGetServicesDetails(id, new BaseCallback<DataResultBean<ServiceDetailBean>>() {

            @Override
            public void onRequestBefore() {
                progressBar2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar2.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response, DataResultBean<ServiceDetailBean> resultBean) {
                progressBar2.setVisibility(View.GONE);
                if (resultBean != null && resultBean.getIssucc()) {
                    setBean2View(resultBean.getData());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                progressBar2.setVisibility(View.GONE);
            }
        });
    }

    private void setBean2View(ServiceDetailBean serviceDetailBean) {
        if (serviceDetailBean == null) {
            ToastUtils.showShortToast("数据无效");
            return;
        }
        tvTime.setText(serviceDetailBean.getAddtime());
        String s = "待回复";
        // Status picks the label: 0 falls through to the awaiting-reply label of 1, 2 means
        // replied, and 99 means solved and also hides tvEnd and relativeLayout. Any other value
        // keeps the initial awaiting-reply label.
        switch (serviceDetailBean.getStatus()) {
            case 0:

            case 1:
                s = "待回复";
                break;
            case 2:
                s = "已回复";
                break;
            case 99:
                s = "已解决";
                tvEnd.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
        }
        tvState.setText(s);
        tvType.setText("类型：" + serviceDetailBean.getType());
        tvContentTitle.setText(serviceDetailBean.getTitle());
        tvContent.setText(serviceDetailBean.getDescribe());
        // Clearing and then calling addAll keeps the adapter's list object, so a reload after a
        // reply replaces the cells instead of appending to them.
        ImageBeans.clear();
        ImageBeans.addAll(serviceDetailBean.getImg());
        seeAdapter.notifyDataSetChanged();
        // Reverses the bean's own reply list in place before it is copied, so rows appear in the
        // opposite order to the server's.
        Collections.reverse(serviceDetailBean.getReply());
        Replydata.clear();
        Replydata.addAll(serviceDetailBean.getReply());
        ReplyAdapter.notifyDataSetChanged();
        //刷新完成，scrollview to bottom
        ns.post(() -> {
            ns.fullScroll(NestedScrollView.FOCUS_DOWN);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 with RESULT_OK triggers a reload; SuRebackActivity sets RESULT_OK
        // after a successful post.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            //刷新数据当前界面
            getDetailsFromNet(service_id);
        }
    }
}
