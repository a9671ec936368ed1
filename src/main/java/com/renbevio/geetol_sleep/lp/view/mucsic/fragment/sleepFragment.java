/*
 * Shows a two-column grid of audio items loaded once from the server and starts playback of the
 * one the user taps. Each cell is compared by title with MusicService's static current track,
 * LongMp3Mode, to show or hide its play indicator. A tap stores the item in that shared state and
 * calls MusicService.Play with this fragment as the PlayOk listener. The host activity's play bar
 * is put into a loading state until ok() asks the host to rebuild it. Pull-to-refresh and
 * load-more only stop their spinners.
 */
package com.renbevio.geetol_sleep.lp.view.mucsic.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.ItemMusicLayoutTwoBinding;
import com.renbevio.geetol_sleep.databinding.LazySleepFragmentBinding;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.utils.PAdapter;
import com.renbevio.geetol_sleep.lp.utils.RecyclerViewSpacesItemDecoration;
import com.renbevio.geetol_sleep.lp.view.mucsic.MusicListActivityTwo;
import com.renbevio.geetol_sleep.ui.dao.ItemsResultBean;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.renbevio.geetol_sleep.utils.TalenHttpUtils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class sleepFragment extends Fragment  implements BaseRefreshListener, MusicService.PlayOk {
    private LazySleepFragmentBinding binding;
    private PAdapter pAdapter;
    private List<TalensInfo> list = new ArrayList<>();
    private List<ItemMusicLayoutTwoBinding> bindings = new ArrayList<>();
    /**
     * Position of the cell whose indicator was last shown, or -1 if none; a tap uses it to rebind
     * that cell so its indicator can be cleared.
     */
    private int oldp = -1;
    /**
     * Holds the host cast to MusicListActivityTwo, so this fragment only works inside that
     * activity; any other host fails the cast here.
     */
    private MusicListActivityTwo activityTwo;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, adapter and data request are created only on the first call; later calls
        // return the same root, so the list is fetched once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.lazy_sleep_fragment, container, false);
            mContext = getActivity();
            activityTwo = (MusicListActivityTwo) getActivity();
            pAdapter = new PAdapter(list, R.layout.item_music_layout_two, (binding, i) -> {
                // bindings keeps, at each position, the binding last given for it, which is the
                // one that shows item i now.
                while (bindings.size() <= i) {
                    bindings.add(null);
                }
                bindings.set(i, (ItemMusicLayoutTwoBinding) binding);
                TalensInfo talensInfo = list.get(i);
                Glide.with(mContext).load(talensInfo.getImage()).into(bindings.get(i).ivSquare);
                bindings.get(i).title.setText(talensInfo.getTitle());
                // Items are matched by title rather than identity, so every cell with the playing
                // title shows the indicator, and oldp ends at the last one bound.
                if (MusicService.LongMp3Mode != null && list.get(i).getTitle()
                        .equals(MusicService.LongMp3Mode.getTitle())) {
                    bindings.get(i).play.setVisibility(View.VISIBLE);
                    oldp = i;
                    if (MusicService.isPlaying) {
                        bindings.get(i).play.setImageResource(R.drawable.play_white);
                    }
                } else {
                    bindings.get(i).play.setVisibility(View.GONE);
                }
                bindings.get(i).root.setOnClickListener(view -> {
                    // The rebind runs after this handler has set the new track, so the old cell's
                    // title no longer matches and its indicator is hidden.
                    if (oldp != -1 && oldp != i) {
                        pAdapter.notifyItemChanged(oldp);
                    }
                    // Tapping the track that is already current does nothing, unless isMultiple is
                    // set; then the same title is replayed and isMultiple is cleared.
                    if (!MusicService.isMultiple) {
                        if (MusicService.LongMp3Mode != null && list.get(i).getTitle()
                                .equals(MusicService.LongMp3Mode.getTitle())) {
                            return;
                        }
                    }
                    MusicService.isMultiple = false;
                    MusicService.LongMp3Mode = list.get(i);
                    // Passing this fragment as the listener lets MusicService call ok() later,
                    // which replaces the loading text and spinner set just below.
                    MusicService.Play(this);
                    activityTwo.binding.playBtTv.setText("加载中...");
                    activityTwo.binding.playBtImg.setVisibility(View.GONE);
                    activityTwo.binding.progressBar3.setVisibility(View.VISIBLE);
                    bindings.get(i).play.setImageResource(R.drawable.play_white);
                    bindings.get(i).play.setVisibility(View.VISIBLE);
                    oldp = i;
                    activityTwo.fragmentOne.setPause();
                });
                bindings.get(i).vip.setVisibility(talensInfo.isNeedVip() ? View.VISIBLE : View.GONE);

            });
            binding.rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            binding.rv.setAdapter(pAdapter);
            binding.rv.addItemDecoration(new RecyclerViewSpacesItemDecoration(24, 24, 24, 24));
            initData();
            binding.ptrl.setRefreshListener(this);
        }
        return binding.getRoot();
    }
    private void initData() {
        // Received items are appended to list rather than replacing it; this causes no duplicates
        // only because the request runs once per fragment.
        TalenHttpUtils.PostGetStory(1, 200, 863, "", 1, 1, new BaseCallback<ItemsResultBean<TalensInfo>>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络信号不佳，建议切换网络再试试");
                // Every callback path ends the refresh spinner, so the pull-to-refresh layout
                // never stays stuck loading.
                binding.ptrl.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ItemsResultBean<TalensInfo> infoItemsResultBean) {
                if (infoItemsResultBean != null) {
                    // The grid changes only for a non-null, successful result; otherwise the list
                    // stays as it was.
                    if (infoItemsResultBean.isIssucc()) {
                        list.addAll(infoItemsResultBean.getItems());
                        pAdapter.notifyDataSetChanged();
                    }
                }
                LogUtils.e(new Gson().toJson(list));
                binding.ptrl.finishRefresh();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                binding.ptrl.finishRefresh();

            }
        });


    }
    @Override
    public void refresh() {
        // Refresh does not reload data; it only dismisses the pull indicator.
        binding.ptrl.finishRefresh();
    }

    @Override
    public void loadMore() {
        binding.ptrl.finishLoadMore();
    }

    @Override
    public void ok() {
        activityTwo.initPlayBar();
    }
}
