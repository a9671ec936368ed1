/*
 * Shows a pull-to-refresh list of documents loaded from a server and opens a detail screen for a
 * tapped entry. initView registers the reload, back, refresh and item listeners. When the device
 * is online it starts a refresh, whose listener calls initDocument. When it is offline it shows a
 * dialog pointing to system settings and reveals the network panel. A successful request stores
 * its result in info and swaps the adapter's data. Item clicks then read info by position, so the
 * two must stay in step.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.ui.adapter.DocumentAdapter;
import com.renbevio.geetol_sleep.ui.dao.DocumentInfo;
import com.renbevio.geetol_sleep.utils.CenterDialog;
import com.renbevio.geetol_sleep.lp.utils.NetWorkUtils;
import com.renbevio.geetol_sleep.utils.TalenHttpUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import okhttp3.Request;
import okhttp3.Response;

public class SleepDocmentActivity extends BaseActivity {
    RecyclerView recyclerView;
    ImageView ivTitleBack;
    TextView tvTitle;
    NestedScrollView scrollview;
    PullToRefreshLayout ptrl;
    LinearLayout network;
    TextView reload;

    /**
     * limit is the page size sent with every request. page starts at 1, and only loadMore changes
     * it, and only once page exceeds 3.
     */
    private int limit = 30;
    private int page = 1;
    private int index = 5;

    private DocumentAdapter adapter;
    /**
     * info holds the last successful result. Item clicks index into its items, so it must hold the
     * same list the adapter shows.
     */
    private DocumentInfo info;

    @Override
    public void initView() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, the request is sent and the network panel is hidden at once; a
                // failed request shows the panel again in initDocument.
                if (NetWorkUtils.isNetworkConnected()) {
                    initDocument(page);
                    network.setVisibility(View.GONE);
                } else {
                    showDialog();
                    network.setVisibility(View.VISIBLE);
                }
            }
        });
        tvTitle.setText("睡眠文档");
        ivTitleBack.setVisibility(View.VISIBLE);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrl.setCanLoadMore(false);
        ptrl.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if (NetWorkUtils.isNetworkConnected()) {
                    initDocument(page);
                    network.setVisibility(View.GONE);
                } else {
                    showDialog();
                    network.setVisibility(View.VISIBLE);
                    // No request is sent here, so the spinner is stopped directly or it would keep
                    // running.
                    ptrl.finishRefresh();
                }

            }

            @Override
            public void loadMore() {
                if (page <= 3) {
                    initDocument(page);
                } else {
                    page++;
                    initDocument(page);
                }
            }
        });

        if (NetWorkUtils.isNetworkConnected()) {
            // The refresh listener is registered above, before this call, so the refresh started
            // here reaches initDocument.
            ptrl.autoRefresh();
            network.setVisibility(View.GONE);
        } else {
            showDialog();
            network.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. replaceData in initDocument fills it.
        adapter = new DocumentAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SleepDocmentActivity.this, DocmentDetailsActivity.class);
                // The position indexes info's items. The entry's app_help_id goes to the detail
                // screen under the "url" key.
                intent.putExtra("url", info.getItems().get(position).getApp_help_id());
                startActivity(intent);
            }
        });


    }

    private void showDialog() {
        // tv_close dismisses the dialog. tv_updata opens the system settings screen and leaves the
        // dialog showing.
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_netwok_layout, new int[]{R.id.tv_close, R.id.tv_updata});
        dialog.setOnCenterClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_close:
                        dialog.dismiss();
                        break;
                    case R.id.tv_updata:
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_sleep;
    }

    /**
     * Requests pages of 30 entries under the given category label. Every outcome ends the refresh
     * spinner; a failed request shows the network panel.
     */
    public void initDocument(int pageNo) {
        TalenHttpUtils.GetDocumentList(pageNo, limit, "助眠文档", new BaseCallback<DocumentInfo>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error both reveal the network panel and end the refresh, matching
                // the success path's finishRefresh.
                network.setVisibility(View.VISIBLE);
                ptrl.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, DocumentInfo result) {
                // info and the adapter data are set from the same result, keeping click positions
                // aligned with what is shown.
                info = result;
                adapter.replaceData(result.getItems());
                ptrl.finishRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                network.setVisibility(View.VISIBLE);
                ptrl.finishRefresh();
            }
        });
    }
}
