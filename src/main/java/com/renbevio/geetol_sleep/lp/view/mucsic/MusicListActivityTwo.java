/*
 * Shows a three-page pager of music lists with a play bar underneath that both reflects and drives
 * the static playback state kept in MusicService. onCreate wires the binding, status-bar padding,
 * tabs and a pager adapter that serves the prebuilt fragment list, then attaches a page listener
 * that hides the play bar on the first page. initPlayBar fills the bar from
 * MusicService.LongMp3Mode and is also handed to MusicService.Play as its completion callback, so
 * the loading spinner is swapped back once playback starts. onClick handles the back arrow and the
 * play button, which either toggles single-track playback or restarts playback after clearing the
 * multiple-track flag.
 */
package com.renbevio.geetol_sleep.lp.view.mucsic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.AllmusicLayoutTwoBinding;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.lp.utils.ToastUtils;
import com.renbevio.geetol_sleep.lp.view.mucsic.fragment.NaturalMusicFragmentTwo;
import com.renbevio.geetol_sleep.lp.view.mucsic.fragment.lazyFragment;
import com.renbevio.geetol_sleep.lp.view.mucsic.fragment.sleepFragment;

import java.util.ArrayList;
import java.util.List;

public class MusicListActivityTwo extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public AllmusicLayoutTwoBinding binding;
    /**
     * fragmentOne is used directly by the page listener and the play button, so it must stay the
     * instance held at index 0 of fragments.
     */
    public NaturalMusicFragmentTwo fragmentOne = new NaturalMusicFragmentTwo();
    public lazyFragment fragmentTwo = new lazyFragment();
    public sleepFragment fragmentThree = new sleepFragment();
    /**
     * Order matters: index 0 is the page that hides the play bar and refreshes fragmentOne, and
     * each index must match the same index in titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * getPageTitle reads titles[position], so a fragment added without a matching title would
     * throw an out-of-bounds error.
     */
    private String [] titles = new String[]{"自然音乐","懒惰症候群","睡前音乐"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.allmusic_layout_two);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar set up two lines later.
        binding.root.setPadding(0,StatusBarCompat.getStatusBarHeight(this),0,0);
        binding.ivTitleBack.setOnClickListener(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        binding.playBtLay.setOnClickListener(this);
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        fragments.add(fragmentThree);
        binding.tab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager further down rebuilds the tabs from the adapter's getPageTitle, so
        // the tab texts finally shown come from the adapter.
        binding.tab.addTab(binding.tab.newTab().setText(titles[0]));
        binding.tab.addTab(binding.tab.newTab().setText(titles[1]));
        binding.tab.addTab(binding.tab.newTab().setText(titles[2]));
        // A limit of 3 on either side is more than the two neighbours a three-page pager can have,
        // so once created none of the three fragments is torn down while swiping.
        binding.vp.setOffscreenPageLimit(3);
        binding.vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than creating one; FragmentPagerAdapter
                // only asks for an item the fragment manager does not already hold.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tab.setupWithViewPager(binding.vp);
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tab.setScrollPosition(position,0f,true);
                // The play bar is hidden on page 0 and shown on pages 1 and 2; for example,
                // swiping from page 0 to page 2 makes it visible.
                binding.playLay.setVisibility(position ==0?View.GONE:View.VISIBLE);
                if(position ==0){
                    fragmentOne.initTopViewTwo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fills the bar from whatever the service already holds when the screen opens.
        initPlayBar();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // Only when this screen was launched with the "main" extra does going back stop
                // and clear the service; otherwise music keeps playing after finish.
                if (getIntent().hasExtra("main")) {
                    MusicService.Pause();
                    MusicService.RemoveAll();
                }
                finish();
                break;

            case R.id.play_bt_lay:

                LogUtils.e(MusicService.isMultiple);
                // A null LongMp3Mode means nothing has been chosen yet, so the press shows a toast
                // and changes no playback state.
                if (MusicService.LongMp3Mode == null) {
                    ToastUtils.show("请先选择一个音乐");
                    return;
                } else {
                    // Runs on every press once a track exists, before the mode is checked.
                    fragmentOne.setPause();
                    // In multiple mode the mixed playback is paused and the flag cleared before
                    // Play, so the press switches to single-track playback instead of toggling.
                    if (MusicService.isMultiple) {//说明是多个音乐
                        MusicService.Pause();
                        MusicService.isMultiple = false;
                        binding.playBtImg.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.VISIBLE);

                        binding.playBtTv.setText("加载中...");
                        // initPlayBar is passed as the Play callback; when it runs, it swaps the
                        // spinner back for the button and refreshes title, image and label.
                        MusicService.Play(() -> initPlayBar());
                    } else {
                        // Single mode toggles: a playing track is paused and labelled for playing,
                        // otherwise the spinner is shown until the Play callback runs initPlayBar.
                        if (MusicService.isPlaying) {
                            binding.playBtTv.setText("点击播放");
                            binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
                            MusicService.Pause();
                        } else {
                            binding.playBtImg.setVisibility(View.GONE);
                            binding.progressBar3.setVisibility(View.VISIBLE);
                            binding.playBtTv.setText("加载中...");
                            MusicService.Play(() -> initPlayBar());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hides the spinner before the null check, so the bar leaves the loading state even when no
     * track is set; any exception while loading is only logged.
     */
    public void initPlayBar() {
        binding.playBtImg.setVisibility(View.VISIBLE);
        binding.progressBar3.setVisibility(View.GONE);
        try {

            if (MusicService.LongMp3Mode != null) {
                // Glide.with(this) ties the image load to this activity's lifecycle.
                Glide.with(this).load(MusicService.LongMp3Mode.getImage()).into(binding.musicPic);
                binding.musicName.setText(MusicService.LongMp3Mode.getTitle());
                initPlayView();

            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    // 初始化播放页面
    private void initPlayView() {
        // The label and icon show the opposite action to the isPlaying state at the moment of the
        // call.
        if (!MusicService.isPlaying) {
            binding.playBtTv.setText("点击播放");
            binding.playBtImg.setBackgroundResource(R.drawable.puase_yuan_blue);
        } else {
            binding.playBtTv.setText("点击暂停");
            binding.playBtImg.setBackgroundResource(R.drawable.play_yuan_blue);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
