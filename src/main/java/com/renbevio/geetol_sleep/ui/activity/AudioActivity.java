/*
 * Lists recordings by walking two fixed folder trees in the external cache dir. Each .pcm file
 * becomes an AudioInfo, and the list goes to AodioAdapter. An extra text shows when nothing was
 * found.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.ui.adapter.AodioAdapter;
import com.renbevio.geetol_sleep.ui.dao.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every sleep recording the recorder saved: the .pcm files under SleepDir/dream/<date>/ and
 * SleepDir/noise/<date>/ in the external cache dir.
 */
public class AudioActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("我的录音");
        List<AudioInfo> list = new ArrayList<>();
        for (String kind : new String[]{"dream", "noise"}) {
            // listFiles returns null when the folder is missing, so the loop conditions stop at
            // once instead of throwing when no recording was ever made.
            File[] days = new File(getExternalCacheDir(), "SleepDir/" + kind).listFiles();
            for (int i = 0; days != null && i < days.length; i++) {
                // Only entries directly inside each date folder are read; deeper folders are not
                // searched.
                File[] files = days[i].listFiles();
                for (int j = 0; files != null && j < files.length; j++) {
                    String name = files[j].getName();
                    if (name.endsWith(".pcm")) {
                        AudioInfo info = new AudioInfo();
                        // Strips the four-character extension, e.g. "night.pcm" becomes "night".
                        info.setName(name.substring(0, name.length() - 4));
                        info.setPath(files[j].getAbsolutePath());
                        // All dream files come before all noise files; the order within a folder
                        // is whatever listFiles gives.
                        list.add(info);
                    }
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.rv_audio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AodioAdapter(list));
        findViewById(R.id.tv_audio_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
    }
}
