/*
 * Shows a five-column grid of nature sounds for one category and lets the user build a mix of up
 * to three of them in the shared MusicService.uris. A tapped sound is first downloaded into the
 * app's external cache if no file with its title plus ".mp3" is there; then initTopView adds it to
 * the mix or removes it, redraws the three top thumbnails, and MusicService.Play starts the mix.
 * The category tabs set type and reload the list through GetMusicUtils.loadMusic into the same
 * list object the adapter holds. The play button and thumbnails read and set the static flags
 * isMultiple and isPlaying, which lazyFragment also sets when it switches the service to a single
 * long track.
 */
package com.renbevio.geetol_sleep.lp.view.mucsic.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.MyApplication;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.FragmentNaturalLayoutTwoBinding;
import com.renbevio.geetol_sleep.databinding.ItemMusicBinding;
import com.renbevio.geetol_sleep.lp.Interface.MyHttpCallBackInDownLoad;
import com.renbevio.geetol_sleep.lp.utils.FileUtils;
import com.renbevio.geetol_sleep.lp.utils.GetMusicUtils;
import com.renbevio.geetol_sleep.lp.utils.HttpUtil;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.utils.PAdapter;
import com.renbevio.geetol_sleep.lp.utils.ToastUtils;
import com.renbevio.geetol_sleep.lp.view.mucsic.MusicListActivityTwo;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//自然声音
public class NaturalMusicFragmentTwo extends Fragment implements View.OnClickListener, BaseRefreshListener, MusicService.PlayOk {

    /**
     * Built once: onCreateView rebuilds nothing while this is non-null, so the adapter, listeners
     * and loaded list survive view recreation.
     */
    FragmentNaturalLayoutTwoBinding binding;
    private Context mContext;
    private List<TalensInfo> list = new ArrayList<>();
    PAdapter adapter;
    /**
     * Category code handed to GetMusicUtils.loadMusic; it starts at 9, the code the "all" tab also
     * sets, and each tab in onClick sets its own code.
     */
    private int type;

    /**
     * Debounce for sound taps: a tap less than 700 ms after the last accepted one is dropped; with
     * taps at 0, 500 and 800 ms, 500 is dropped (500 < 700) and 800 is accepted (800 - 0 = 800).
     */
    private static final int FAST_CLICK_DELAY_TIME = 700;
    private long lastClickTime = 0L;

    /**
     * Host activity, cast once; whose play bar is reset on taps; the cast throws if the fragment
     * is hosted by another activity type.
     */
    private MusicListActivityTwo activityTwo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            activityTwo = (MusicListActivityTwo) getActivity();
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_natural_layout_two, container, false);
            mContext = getActivity();
            binding.rec.setLayoutManager(new GridLayoutManager(mContext, 5));
            // The bind lambda reads list by position, so list must hold exactly what the adapter
            // shows; getData keeps that by changing list in place.
            adapter = new PAdapter(list, R.layout.item_music, (binding1, i) -> {
                ItemMusicBinding binding = (ItemMusicBinding) binding1;
                binding.tvTalenTitle.setText(list.get(i).getTitle());
                Glide.with(this)
                        .load(list.get(i).getImage())
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(binding.ivSquare);
                binding.ivTalenType.setVisibility(list.get(i).isNeedVip() ? View.VISIBLE : View.GONE);
                boolean downloaded = false;
                // An item counts as downloaded when the cache holds the file title + ".mp3", so
                // the title "Rain" does not match "Rain Forest.mp3".
                File[] files = MyApplication.getInstance().getExternalCacheDir().listFiles();
                // listFiles returns null when the directory can't be listed, and the item is then
                // treated as not downloaded.
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().equals(list.get(i).getTitle() + ".mp3")) {
                            downloaded = true;
                            break;
                        }
                    }
                }
                binding.mask.setVisibility(downloaded ? View.VISIBLE : View.GONE);
                // A final copy is needed because downloaded is reassigned in the loop and so can't
                // be captured by the click lambda.
                boolean isDownloaded = downloaded;
                binding.ivSquare.setOnClickListener(v -> {
                    // The activity's play bar is reset before the debounce check, so even a
                    // dropped tap resets it.
                    activityTwo.binding.playBtTv.setText("点击播放");
                    activityTwo.binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                        return;
                    lastClickTime = System.currentTimeMillis();
                    // Switches the service to mix mode, the mode lazyFragment leaves when it plays
                    // a single track.
                    MusicService.isMultiple = true;
                    if (!isDownloaded) {
                        // The saved name is title + ".mp3", the name the cache check above looks
                        // for, so it finds it on the next bind.
                        new HttpUtil().setFile(FileUtils.newFileToName(list.get(i).getTitle() + ".mp3"))
                                .SetApiUrl("", list.get(i).getAudio_url())
                                .DOWN(new MyHttpCallBackInDownLoad() {
                                    @Override
                                    public void downloadUpProgress(long progress, String tag) {
                                        // The progress view is updated through runOnUiThread, and
                                        // the value is cast to int for setValue. activityTwo stays
                                        // set after the user leaves, unlike getActivity().
                                        activityTwo.runOnUiThread(() -> {
                                            binding.circleProgress.setVisibility(View.VISIBLE);
                                            binding.circleProgress.setValue((int) progress);
                                        });
                                    }

                                    @Override
                                    public void ok(String s, String filepath) {
                                        // The screen may be gone by the time the download ends.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        binding.circleProgress.setVisibility(View.GONE);
                                        // Rebinding all items reruns the cache check, so the new
                                        // file now shows the mask and the next tap skips the
                                        // download.
                                        NaturalMusicFragmentTwo.this.adapter.notifyDataSetChanged();
                                        // i is the position captured when the item was bound, so
                                        // the item added is whatever list holds at i when the
                                        // download ends.
                                        initTopView(i);
                                        MusicService.Play(NaturalMusicFragmentTwo.this);
                                        NaturalMusicFragmentTwo.this.binding.playing.setImageResource(R.drawable.pause_white);
                                    }

                                    @Override
                                    public void error(String e, String tag) {
                                        // On error the ring is hidden and nothing is added to the
                                        // mix or played.
                                        binding.circleProgress.setVisibility(View.GONE);
                                        ToastUtils.show("网络未连接,稍后再试");
                                    }
                                }, "mp3");
                    } else {
                        initTopView(i);
                        MusicService.Play(NaturalMusicFragmentTwo.this);
                        NaturalMusicFragmentTwo.this.binding.playing.setImageResource(R.drawable.pause_white);
                    }
                });
            });
            binding.rec.setAdapter(adapter);
            binding.pull.setRefreshListener(this);
            type = 9;
            getData(true);
            binding.allmusic.setOnClickListener(this);
            binding.animalmusic.setOnClickListener(this);
            binding.schoolmusic.setOnClickListener(this);
            binding.outdoormusic.setOnClickListener(this);
            binding.citymusic.setOnClickListener(this);
            binding.whitenoisemusic.setOnClickListener(this);
            binding.playing.setOnClickListener(this);
            // Draws thumbnails from the static uris, so a mix picked before this view existed
            // shows at once.
            initTopViewTwo();
            binding.image1.setOnClickListener(this);
            binding.image2.setOnClickListener(this);
            binding.image3.setOnClickListener(this);
        }
        return binding.getRoot();
    }

    /**
     * Shows the play icon; any exception, such as binding still being null before the view is
     * built, is swallowed.
     */
    public void setPause() {
        try {
            binding.playing.setImageResource(R.drawable.play_white);
        } catch (Exception e) {

        }
    }

    /**
     * Toggles item i in the mix by title: a present title is removed; a full mix of three drops
     * its oldest entry; an absent title is then appended. With [A,B,C], tapping D removes A and
     * gives [B,C,D]; tapping B then gives [C,D], because removal took the size to 2 so nothing
     * more is dropped and B is not re-added.
     */
    final void initTopView(int i) {
        boolean present = false;
        for (TalensInfo talensInfo : MusicService.uris) {
            if (talensInfo.getTitle().equals(list.get(i).getTitle())) {
                present = true;
                MusicService.Remove(talensInfo);
                break;
            }
        }
        if (MusicService.uris.size() == 3) {
            MusicService.Remove(MusicService.uris.get(0));
        }
        if (!present) {
            MusicService.uris.add(list.get(i));
        }
        initTopViewTwo();
    }

    /**
     * Hides all three thumbnails, then shows one per entry of uris in order and stores each title
     * as the tag of view1 to view3, which onClick matches to know which entry a thumbnail stands
     * for; an empty mix leaves all three hidden.
     */
    public void initTopViewTwo() {
        hideTopImages();
        if (MusicService.uris.size() == 1) {
            Glide.with(mContext).load(MusicService.uris.get(0).getImage()).into(binding.image1);
            binding.image1.setVisibility(View.VISIBLE);
            binding.view1.setTag(MusicService.uris.get(0).getTitle());
        }
        if (MusicService.uris.size() == 2) {
            Glide.with(mContext).load(MusicService.uris.get(0).getImage()).into(binding.image1);
            Glide.with(mContext).load(MusicService.uris.get(1).getImage()).into(binding.image2);
            binding.image1.setVisibility(View.VISIBLE);
            binding.image2.setVisibility(View.VISIBLE);
            binding.view1.setTag(MusicService.uris.get(0).getTitle());
            binding.view2.setTag(MusicService.uris.get(1).getTitle());
        }
        if (MusicService.uris.size() == 3) {
            Glide.with(mContext).load(MusicService.uris.get(2).getImage()).into(binding.image3);
            Glide.with(mContext).load(MusicService.uris.get(0).getImage()).into(binding.image1);
            Glide.with(mContext).load(MusicService.uris.get(1).getImage()).into(binding.image2);
            binding.image1.setVisibility(View.VISIBLE);
            binding.image2.setVisibility(View.VISIBLE);
            binding.image3.setVisibility(View.VISIBLE);
            binding.view1.setTag(MusicService.uris.get(0).getTitle());
            binding.view2.setTag(MusicService.uris.get(1).getTitle());
            binding.view3.setTag(MusicService.uris.get(2).getTitle());
        }
    }

    private void hideTopImages() {
        binding.image1.setVisibility(View.GONE);
        binding.image2.setVisibility(View.GONE);
        binding.image3.setVisibility(View.GONE);
    }

    /**
     * Stops the pull spinner first in every case; a null result keeps the old list and shows a
     * toast. Category taps pass true and pull-to-refresh passes false.
     */
    private void getData(boolean isclear) {
        GetMusicUtils.loadMusic(type, isclear, list -> {
            binding.pull.finishRefresh();
            if (list != null) {
                // Cleared and refilled rather than replaced, because the adapter holds this same
                // list object.
                this.list.clear();
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show("网络未连接,稍后再试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allmusic:
                // Each tab resets all tabs to 14sp, enlarges itself to 20sp, sets its type code
                // and reloads with isclear true.
                initTypeView();
                binding.allmusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                type = 9;
                getData(true);
                break;
            case R.id.animalmusic:
                initTypeView();
                binding.animalmusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                type = 1;
                getData(true);
                break;
            case R.id.schoolmusic:
                initTypeView();
                binding.schoolmusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                type = 3;
                getData(true);
                break;
            case R.id.outdoormusic:
                initTypeView();
                binding.outdoormusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                type = 0;
                getData(true);
                break;
            case R.id.citymusic:
                initTypeView();
                binding.citymusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                type = 8;
                getData(true);
                break;
            case R.id.whitenoisemusic:
                initTypeView();
                binding.whitenoisemusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                type = 2;
                getData(true);
                break;
            case R.id.playing:
                // With an empty mix the toast is shown and the activity's play bar is left
                // unchanged.
                if (MusicService.uris.size() == 0) {
                    ToastUtils.show("请先选择一些音乐");
                    return;
                }
                // Three cases: coming from single-track mode, switch to the mix, pause the single
                // track and start the mix; the mix is playing, pause it; the mix is paused, resume
                // it.
                if (!MusicService.isMultiple) {
                    MusicService.isMultiple = true;
                    MusicService.Pause();
                    binding.playing.setImageResource(R.drawable.pause_white);
                    MusicService.Play(this);
                } else if (MusicService.isPlaying) {
                    binding.playing.setImageResource(R.drawable.play_white);
                    MusicService.Pause();
                } else {
                    binding.playing.setImageResource(R.drawable.pause_white);
                    MusicService.Play(this);
                }
                // Runs after each of the three cases above, resetting the activity's bar to its
                // idle text and image.
                activityTwo.binding.playBtTv.setText("点击播放");
                activityTwo.binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
                break;
            case R.id.image1:
                // Removes the mix entry whose title equals view1's tag, redraws the thumbnails and
                // restarts the mix; when nothing matches, only isMultiple changes.
                MusicService.isMultiple = true;
                for (TalensInfo talensInfo : MusicService.uris) {
                    if (talensInfo.getTitle().equals(binding.view1.getTag())) {
                        MusicService.Remove(talensInfo);
                        initTopViewTwo();
                        MusicService.Play(this);
                        activityTwo.binding.playBtTv.setText("点击播放");
                        activityTwo.binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
                        break;
                    }
                }
                // The icon turns to pause only if the mix still has entries; removing the last one
                // leaves the icon as it was.
                if (MusicService.uris.size() > 0) {
                    binding.playing.setImageResource(R.drawable.pause_white);
                }
                break;

            // Same as image1, for the second thumbnail and view2's tag.
            case R.id.image2:
                MusicService.isMultiple = true;
                for (TalensInfo talensInfo : MusicService.uris) {
                    if (talensInfo.getTitle().equals(binding.view2.getTag())) {
                        MusicService.Remove(talensInfo);
                        initTopViewTwo();
                        MusicService.Play(this);
                        activityTwo.binding.playBtTv.setText("点击播放");
                        activityTwo.binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
                        break;
                    }
                }
                if (MusicService.uris.size() > 0) {
                    binding.playing.setImageResource(R.drawable.pause_white);
                }
                break;

            // Same as image1, for the third thumbnail and view3's tag.
            case R.id.image3:
                MusicService.isMultiple = true;
                for (TalensInfo talensInfo : MusicService.uris) {
                    if (talensInfo.getTitle().equals(binding.view3.getTag())) {
                        MusicService.Remove(talensInfo);
                        initTopViewTwo();
                        MusicService.Play(this);
                        activityTwo.binding.playBtTv.setText("点击播放");
                        activityTwo.binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
                        break;
                    }
                }
                if (MusicService.uris.size() > 0) {
                    binding.playing.setImageResource(R.drawable.pause_white);
                }
                break;
        }
    }

    /**
     * Resets every tab to the unselected size; each tab then enlarges only itself.
     */
    private void initTypeView() {
        binding.allmusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.animalmusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.schoolmusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.outdoormusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.citymusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.whitenoisemusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void refresh() {
        // Pull-to-refresh reloads the current category, passing false where the tabs pass true.
        getData(false);
    }

    @Override
    public void loadMore() {
        // No paging here: load-more only stops its spinner.
        binding.pull.finishLoadMore();
    }

    /**
     * MusicService.PlayOk callback for the mix; this fragment does nothing when the service
     * reports.
     */
    @Override
    public void ok() {

    }
}
