/*
 * Shows a two-column grid of long tracks loaded once from TalenHttpUtils.PostGetStory and plays
 * one at a time by setting MusicService.LongMp3Mode and clearing isMultiple. Each bind stores its
 * item binding in bindings and shows the play icon only on the item whose title matches
 * LongMp3Mode. A tap rebinds the previously marked item through oldp, starts the track, puts the
 * activity's play bar into a loading state and calls the activity's fragmentOne.setPause. When the
 * service calls ok, the activity's initPlayBar takes over the bar; pull-to-refresh only stops the
 * spinner.
 */
package com.renbevio.geetol_sleep.lp.view.mucsic.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class lazyFragment extends Fragment implements BaseRefreshListener, MusicService.PlayOk {
    /**
     * Built once: the null check in onCreateView keeps the adapter and loaded list across view
     * recreation.
     */
    private LazySleepFragmentBinding binding;
    private Context mContext;
    private PAdapter pAdapter;
    /**
     * Shared with the adapter and filled only by initData, which appends.
     */
    private List<TalensInfo> list = new ArrayList<>();
    /**
     * Item bindings by position: each bind stores the binding it is given at its position, so
     * entry i is the binding that last showed item i.
     */
    private List<ItemMusicLayoutTwoBinding> bindings = new ArrayList<>();
    private MusicListActivityTwo activityTwo;
    /**
     * This is the position of the last tapped item or of the item bound as the current track, or
     * -1 if none. It is used to hide the previous item's play icon.
     */
    private int oldp = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.lazy_sleep_fragment, container, false);
            mContext = getActivity();
            activityTwo = (MusicListActivityTwo) getActivity();
            pAdapter = new PAdapter(list, R.layout.item_music_layout_two, (binding1, i) -> {
                // Pads with nulls so set(i) can't go out of range when positions bind out of
                // order; a first bind at i = 3 adds four nulls, then fills index 3.
                while (bindings.size() <= i) {
                    bindings.add(null);
                }
                bindings.set(i, (ItemMusicLayoutTwoBinding) binding1);
                TalensInfo talensInfo = list.get(i);
                Glide.with(mContext).load(talensInfo.getImage()).into(bindings.get(i).ivSquare);
                bindings.get(i).title.setText(talensInfo.getTitle());
                // The current track is found by title, not by object, and its position is recorded
                // in oldp so a later tap can rebind it.
                if (MusicService.LongMp3Mode != null) {
                    if (list.get(i).getTitle().equals(MusicService.LongMp3Mode.getTitle())) {
                        bindings.get(i).play.setVisibility(View.VISIBLE);
                        oldp = i;
                        // The icon image is set only while the service plays; otherwise it keeps
                        // the image it already had.
                        if (MusicService.isPlaying) {
                            bindings.get(i).play.setImageResource(R.drawable.play_white);
                        }
                    } else {
                        bindings.get(i).play.setVisibility(View.GONE);
                    }
                } else {
                    bindings.get(i).play.setVisibility(View.GONE);
                }
                bindings.get(i).root.setOnClickListener(v -> {
                    // The rebind runs after this handler returns, so it sees the new LongMp3Mode
                    // set below and hides the old item's icon.
                    if (oldp != -1 && oldp != i) {
                        pAdapter.notifyItemChanged(oldp);
                    }
                    // Tapping the current track in single mode does nothing; in mix mode the same
                    // track starts again as a single track.
                    if (!MusicService.isMultiple) {
                        if (MusicService.LongMp3Mode != null) {
                            if (list.get(i).getTitle().equals(MusicService.LongMp3Mode.getTitle())) {
                                return;
                            }
                        }
                    }
                    MusicService.isMultiple = false;
                    MusicService.LongMp3Mode = list.get(i);
                    MusicService.Play(this);
                    // The bar stays in this loading state until the service calls ok and
                    // initPlayBar updates it.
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
        // Results are appended without clearing list, so this runs only once, from onCreateView; a
        // failed or non-success response leaves list unchanged, and every path stops the spinner
        // except onRequestBefore.
        TalenHttpUtils.PostGetStory(1, 200, 698, "", 1, 1, new BaseCallback<ItemsResultBean<TalensInfo>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络信号不佳，建议切换网络再试试");
                binding.ptrl.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ItemsResultBean<TalensInfo> bean) {
                if (bean != null) {
                    if (bean.isIssucc()) {
                        list.addAll(bean.getItems());
                        pAdapter.notifyDataSetChanged();
                    }
                }
                LogUtils.e(new Gson().toJson(list));
                binding.ptrl.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                binding.ptrl.finishRefresh();
            }

            @Override
            public void onRequestBefore() {

            }
        });

    }

    @Override
    public void refresh() {
        // No reload on pull: the spinner is only stopped, so the list stays as first loaded.
        binding.ptrl.finishRefresh();
    }

    @Override
    public void loadMore() {
        // No paging here: load-more only stops its spinner.
        binding.ptrl.finishLoadMore();
    }

    /**
     * This is the MusicService.PlayOk callback, since this fragment is passed to Play. It hands
     * off to the activity's initPlayBar after a tap.
     */
    @Override
    public void ok() {
        activityTwo.initPlayBar();
    }
}
