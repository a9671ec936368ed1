/*
 * Shows the user's feedback items, fetched page by page through HttpUtils and drawn into a
 * RecyclerView by a PAdapter over the shared list field. onCreate binds the views with ButterKnife
 * and then calls initView, which wires the adapter, the pull gestures and the buttons, and starts
 * the first load. Refresh and load-more both go through Updata, whose callbacks change list and
 * current_page and then notify the adapter. Coming back from the detail or add screen with
 * RESULT_OK under request code 0x79 reloads from page 1.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.SuItemLayoutBinding;
import com.renbevio.geetol_sleep.lp.utils.PAdapter;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.lp.utils.TitleUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Paged list of feedback items. Pull-down reloads from page 1, and pull-up appends the next page
 * of limit items.
 */
public class SuggestListActivity extends AppCompatActivity {


    TextView tvTitle;
    RecyclerView rc;
    PullToRefreshLayout prSuList;
    /**
     * Rows are read from this field by position in the binder lambda. Updata clears and fills it
     * in place and then calls notifyDataSetChanged, so the rows show whatever Updata last stored
     * here.
     */
    private List<ServiceItemBean> list = new ArrayList<>();
    private PAdapter adapter;


    /**
     * A 1-based page number sent to postGetServices. It moves ahead before each load-more request
     * and moves back if that request fails or errors.
     */
    private int current_page = 1;//当前页面
    private int limit = 20;//每页显示多少条
    ProgressBar progressBar;
    Button btCreate;
    ImageView ivDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.su_activity_suggest_list);
        // Must run before initView, which uses rc, prSuList, ivDis and progressBar. Those fields
        // are only set by the generated SuggestListActivity_ViewBinding.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // The binder runs for each row as it is bound, and it reads the item again from list at
        // that position rather than keeping its own copy.
        adapter = new PAdapter<ServiceItemBean, SuItemLayoutBinding>(list, R.layout.su_item_layout, (binding, position) -> {

            binding.tvContent.setText(list.get(position).getDescribe());
            binding.tvTitle.setText(list.get(position).getTitle());
            binding.tvType.setText(list.get(position).getType());
            binding.tvTime.setText(list.get(position).getAddtime());

            // A new listener replaces the old one on each bind. It captures the position the row
            // had when it was bound.
            binding.root.setOnClickListener(view -> {
                // If a refresh has cleared or shortened the list since this row was bound,
                // list.get throws. The toast then asks the user to refresh instead of letting the
                // app crash.
                try {
                    int id = list.get(position).getId();
                    Intent intent = new Intent(this, SuDetailsActivity.class);
                    intent.putExtra("data", id);
                    // Uses the same request code as the create button, so onActivityResult treats
                    // a result from either screen the same way.
                    startActivityForResult(intent, 0x79);
                } catch (Exception e) {
                    ToastUtils.showShortToast("当前item无效，请刷新重试");

                }
            });

        });

        LinearLayoutManager manager = new LinearLayoutManager(this);

        rc.setLayoutManager(manager);
        rc.setAdapter(adapter);


        ivDis.setOnClickListener(view -> {
            finish();
        });


        prSuList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                Updata(true);
            }

            @Override
            public void loadMore() {
                Updata(false);
            }
        });


        // This button is not part of the ButterKnife binding, so it is looked up by id here.
        btCreate = findViewById(R.id.bt_bottom);
        btCreate.setOnClickListener(view -> {
            startActivityForResult(new Intent(this,SuAddActivity.class),0x79);
        });

        // The first load starts from page 1 as a refresh, so the initial list is filled in the
        // same way as a pull-down.
        Updata(true);

        StatusBarCompat.translucentStatusBar(this, true);

        TitleUtils.setImmerseLayout(findViewById(R.id.clLayout), this);
        StatusBarCompat.cancelLightStatusBar(this);
    }

    /**
     * true replaces the list with page 1; false appends the next page. For example, after two
     * load-mores page 3 is requested with limit 20, covering items 41 to 60.
     */
    private void Updata(boolean isReFresh) {

        // The page counter changes before the request is sent. While the request is running it
        // already holds the page being asked for.
        if (isReFresh) {
            current_page = 1;
        } else {
            current_page += 1;
        }

        // The anonymous callback captures isReFresh, so each response is applied according to the
        // gesture that started it.
        HttpUtils.getInstance().postGetServices(current_page, limit, new BaseCallback<ListResultBean<ServiceItemBean>>() {


            @Override
            public void onRequestBefore() {
                // Every completion callback (failure, success and error) hides this spinner again.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls run on every outcome, so whichever gesture started the request
                // stops its indicator. A failed load-more asks for the same page next time.
                if (!isReFresh) {
                    current_page -= 1;
                }
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> listResultBean) {
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();

                // A refresh clears the list even when the response is null or empty. An empty
                // answer from the server therefore shows an empty list together with the toast.
                if (isReFresh) {
                    if (listResultBean != null && listResultBean.getItems() != null && listResultBean.getItems().size() > 0) {

                    } else {
                        ToastUtils.showShortToast("当前没有反馈");
                    }

                    list.clear();

                    if (listResultBean != null && listResultBean.getItems() != null) {
                        list.addAll(listResultBean.getItems());
                    }
                    adapter.notifyDataSetChanged();
                } else {

                    // On load-more, an empty page leaves the list as it was and current_page keeps
                    // its advanced value. For example, if page 3 comes back empty, the next
                    // pull-up asks for page 4.
                    if (listResultBean != null && listResultBean.getItems() != null && listResultBean.getItems().size() > 0) {
                        list.addAll(listResultBean.getItems());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast("没有更多数据了");
                    }


                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Mirrors onFailure, so both kinds of failed load-more keep the page counter in
                // line with the rows that were actually loaded.
                if (!isReFresh) {
                    current_page -= 1;
                }
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return without RESULT_OK leaves the current list and page unchanged.
        if (requestCode == 0x79 && resultCode == RESULT_OK) {
            Updata(true);
        }
    }
}
