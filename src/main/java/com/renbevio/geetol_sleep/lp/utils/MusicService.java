/*
 * Plays sleep sounds in the background in two modes: a mix of several looping local clips through
 * a SoundPool, or one looping track through a MediaPlayer. Callers use the static Play, Pause,
 * RemoveAll and Remove methods, which only send a broadcast that carries a command string. The
 * registered receiver turns each command into a handler message, so all player work runs in the
 * handler callback. Shared static fields hold the mix list, the single track, the mode flag and
 * the playing flag, and callers set them before calling Play. Each clip starts from
 * onLoadComplete, which also fires the PlayOk callback.
 */
package com.renbevio.geetol_sleep.lp.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.renbevio.geetol_sleep.MyApplication;
import com.renbevio.geetol_sleep.ui.activity.VipActivity;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 播放音乐的Service
 */
@SuppressLint("NewApi")
public class MusicService extends Service implements SoundPool.OnLoadCompleteListener {
    private MediaPlayer mediaPlayer;
    /**
     * The track that PLAY_ONE plays; its audio URL is the MediaPlayer source, and its VIP flag is
     * checked when isMultiple is false.
     */
    public static TalensInfo LongMp3Mode;
    private SoundPool soundPool;
    /**
     * Maps each clip's cache file path to the sample ID that soundPool.load returned, so Remove
     * can find the sample to drop; each PLAY replaces the entry for every path in uris.
     */
    private static HashMap<String, Integer> sampleIds = new HashMap<>();
    /**
     * Maps each sample ID to the stream ID that soundPool.play returned for it, since pause and
     * stop take a stream ID.
     */
    private static HashMap<Integer, Integer> streamIds = new HashMap<>();
    /**
     * Sample ID that Remove records for the clip that message 5 stops and unloads.
     */
    private static Integer currentSoundId;
    public static boolean isPlaying = false;
    /**
     * Clips in the mix; each title names a file "<title>.mp3" in the external cache directory, and
     * message 0 loads that file.
     */
    public static List<TalensInfo> uris = new ArrayList<>();
    /**
     * True makes Play mix uris through SoundPool; false makes Play loop LongMp3Mode alone through
     * MediaPlayer.
     */
    public static boolean isMultiple = true;//默认混合模式；
    private static String TAG = "ms";
    /**
     * Broadcast action shared by the static senders and the receiver; the command string travels
     * in the extra named "PLAY".
     */
    private static final String PLAY_BR_ACTIVITY = "gee_tol_sleep_play_service";
    private static final String PLAY = "PLAY";
    private static final String PAUSE = "PAUSE";
    private static final String REMOVE_ALL = "REMOVE_ALL";
    private static final String PLAY_ONE = "PLAY_ONE";
    private static final String REMOVE = "REMOVE";
    /**
     * Static, so one receiver stays registered however many times onCreate runs; onDestroy
     * unregisters it and sets it back to null.
     */
    private static PlayServiceBR playServiceBR;

    @Override
    public void onCreate() {
        super.onCreate();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Buffering updates from the single track also fire the PlayOk callback.
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> playOk.ok());
        }
        if (soundPool == null) {
            initSoundPool();
        }
        try {
            if (playServiceBR == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(PLAY_BR_ACTIVITY);
                playServiceBR = new PlayServiceBR();
                registerReceiver(playServiceBR, intentFilter);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void initSoundPool() {
        // Builder on API 21 and up, the older constructor below it; both cap the pool at three
        // streams, so at most three clips of the mix sound at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入最多播放音频数量,
            builder.setMaxStreams(3);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * @param maxStreams 可以同时播放的流个数
             * @param streamType 流的类型，使用手机音量调节的流
             * @param srcQuality 采样率，对声音品质无效果，传0表示默认值
             */
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        /**
         * @Description:加载音效完毕后的回调函数
         */
        soundPool.setOnLoadCompleteListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only through broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (playServiceBR != null) {
                unregisterReceiver(playServiceBR);
                playServiceBR = null;
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Releasing the pool frees all its samples and streams; the null that follows lets a
            // later PLAY build a new pool.
            if (soundPool != null) {
                soundPool.release();
            }
            soundPool = null;
            isPlaying = false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Maps commands to handler messages: PLAY to 0, PAUSE to 2, REMOVE_ALL to 3, PLAY_ONE to 4,
     * REMOVE to 5; an unknown command does nothing.
     */
    public class PlayServiceBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("PLAY")) {
                Log.e(TAG, "onReceive: intent.hasExtra(PLAY)");
                switch (intent.getStringExtra("PLAY")) {
                    case MusicService.PLAY:
                        Log.e(TAG, "PLAY");
                        // Dropping any pending check leaves one timer for the latest play; for
                        // example PLAY at 0 s and again at 20 s gives a single VIP check at 50 s.
                        MusicService.this.handler.removeMessages(1);
                        MusicService.this.handler.sendEmptyMessageDelayed(1, 30000);
                        // With an empty mix nothing is loaded, but the VIP check is still
                        // scheduled.
                        if (uris.size() != 0) {
                            MusicService.this.handler.sendEmptyMessage(0);
                        }
                        break;
                    case MusicService.PAUSE:
                        Log.e(TAG, "PAUSE");
                        MusicService.this.handler.sendEmptyMessage(2);
                        break;
                    case MusicService.REMOVE_ALL:
                        Log.e(TAG, "REMOVE_ALL");
                        MusicService.this.handler.sendEmptyMessage(3);
                        break;
                    case MusicService.PLAY_ONE:
                        Log.e(TAG, "PLAY_ONE");
                        MusicService.this.handler.removeMessages(1);
                        MusicService.this.handler.sendEmptyMessageDelayed(1, 30000);
                        MusicService.this.handler.sendEmptyMessage(4);
                        break;
                    case MusicService.REMOVE:
                        Log.e(TAG, "REMOVE");
                        MusicService.this.handler.sendEmptyMessage(5);
                        break;
                }
            }
        }
    }

    /**
     * Single place where every player command runs; an exception is logged and ends that message.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // PLAY rebuilds the pool from scratch: the old pool goes with its streams and
                    // samples, the single track is paused, and each clip in uris is loaded again.
                    // Playback starts per clip in onLoadComplete, not here.
                    case 0:
                        if (soundPool != null) {
                            soundPool.autoPause();
                            soundPool.release();
                            soundPool = null;
                        }
                        try {
                            // MediaPlayer throws IllegalStateException from pause in some states,
                            // such as before a data source is set; the catch lets the reload go
                            // on.
                            mediaPlayer.pause();
                            Log.e(TAG, "handleMessage: 11111");
                        } catch (Exception e) {
                            Log.e(TAG, "handleMessage: " + e.getMessage());
                        }
                        initSoundPool();
                        // Stream IDs from the released pool no longer mean anything, so they are
                        // dropped before the new loads.
                        streamIds.clear();
                        for (int i = 0; i < uris.size(); i++) {
                            String filePathM = MyApplication.getInstance().getExternalCacheDir() + "/" + uris.get(i).getTitle() + ".mp3";
                            sampleIds.remove(filePathM);
                            sampleIds.put(filePathM, soundPool.load(filePathM, 1));
                        }
                        break;
                    // VIP check, run 30 seconds after a play: if IsVipOutOffTime is true and any
                    // clip in the mix (or the single track in single mode) needs VIP, both players
                    // pause and VipActivity opens unless its activity field is already set.
                    case 1:
                        boolean NeedVip = false;
                        if (isMultiple) {
                            for (TalensInfo talensInfo : uris) {
                                if (talensInfo.isNeedVip()) {
                                    NeedVip = true;
                                    break;
                                }
                            }
                        } else {
                            if (LongMp3Mode != null) {
                                NeedVip = LongMp3Mode.isNeedVip();
                            }
                        }
                        if (AppDataModel.getInstance().IsVipOutOffTime() && NeedVip) {
                            if (VipActivity.activity == null) {
                                // A Service is not an activity context, so FLAG_ACTIVITY_NEW_TASK
                                // is needed to start an activity from it.
                                startActivity(new Intent(MusicService.this, VipActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                            soundPoolAutoPause();
                        }
                        break;
                    case 2:
                        soundPoolAutoPause();
                        break;
                    // After this, soundPool is null until message 0 calls initSoundPool again.
                    case 3:
                        // REMOVE_ALL pauses both players, unloads every clip in uris that has a
                        // recorded sample, and then releases the whole pool.
                        soundPoolAutoPause();
                        for (TalensInfo mode : uris) {
                            String filePathM = MyApplication.getInstance().getExternalCacheDir() + "/" + mode.getTitle() + ".mp3";
                            if (sampleIds != null && sampleIds.containsKey(filePathM)) {
                                soundPool.unload(sampleIds.get(filePathM));
                                soundPool.stop(sampleIds.get(filePathM));
                            }
                        }
                        try {
                            soundPool.release();
                            soundPool = null;
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                        break;
                    // Single-track mode pauses the mix and sends REMOVE_ALL, which arrives later
                    // as message 3 and releases the pool. The track is then prepared and looped on
                    // a worker thread, because prepare blocks until the source is ready; isPlaying
                    // is set only once start returns.
                    case 4:
                        soundPoolAutoPause();
                        RemoveAll();
                        ThreadUtils.get().execute(() -> {
                            try {
                                Log.e(TAG, LongMp3Mode.getAudio_url());
                                Uri uri = Uri.parse(LongMp3Mode.getAudio_url());
                                // reset returns the player to its idle state, so setDataSource is
                                // allowed even after an earlier track was loaded.
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(MyApplication.getInstance(), uri);
                                mediaPlayer.prepare();
                                mediaPlayer.setLooping(true);
                                mediaPlayer.start();
                                isPlaying = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        break;
                    // Stops the stream that onLoadComplete recorded for currentSoundId, then
                    // unloads that sample from the pool.
                    case 5://soundpool 移除单个
                        soundPool.pause(streamIds.get(currentSoundId));
                        soundPool.stop(streamIds.get(currentSoundId));
                        soundPool.unload(currentSoundId);
                        break;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // Returning false lets the Handler's own handleMessage run as well; it is not
            // overridden here, so nothing more happens.
            return false;
        }
    });

    /**
     * Callback from the most recent Play call, fired on each clip load and on buffering updates
     * from the single track.
     */
    private static PlayOk playOk;

    /**
     * @Title: onLoadComplete
     * @Description: 加载音效完毕后的回调函数
     * @Param: @param
     * soundPool
     * @Param: @param sampleId
     * @Param: @param status
     * @Return: void 返回类型
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        try {
            isPlaying = true;
            if (playOk != null)
                playOk.ok();
            Log.e(TAG, "onLoadComplete");
            // Each sample plays as soon as it loads: volume 1 on left and right, priority 1, loop
            // -1 to repeat without end, rate 1. The returned stream ID is stored under the sample
            // ID so message 5 can stop that stream.
            streamIds.put(sampleId, soundPool.play(sampleId, 1, 1, 1, -1, 1));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public interface PlayOk {
        void ok();
    }


    /**
     * Saves the callback, then sends PLAY or PLAY_ONE depending on isMultiple at call time. uris
     * or LongMp3Mode must already hold the sounds, and a running service must be there to receive
     * the broadcast.
     */
    public static void Play(PlayOk playOk) {
        try {
            Log.e(TAG, "Play: " + isMultiple);
            MusicService.playOk = playOk;
            Intent sendIntent = new Intent(PLAY_BR_ACTIVITY);
            if (isMultiple) {
                sendIntent.putExtra("PLAY", PLAY);
            } else {
                sendIntent.putExtra("PLAY", PLAY_ONE);
            }
            MyApplication.getInstance().sendBroadcast(sendIntent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    private void soundPoolAutoPause() {
        isPlaying = false;
        try {
            if (soundPool != null) {
                soundPool.autoPause();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public static void Pause() {
        try {
            MyApplication.getInstance().sendBroadcast(new Intent(PLAY_BR_ACTIVITY).putExtra("PLAY", PAUSE));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * After this the pool is released, so the next PLAY must rebuild and reload it.
     */
    public static void RemoveAll() {
        try {
            MyApplication.getInstance().sendBroadcast(new Intent(PLAY_BR_ACTIVITY).putExtra("PLAY", REMOVE_ALL));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Takes the clip out of uris and sends REMOVE, then stores the clip's sample ID in
     * currentSoundId for message 5; the path built here must match the one message 0 used as the
     * key, "<cache dir>/<title>.mp3".
     */
    public static void Remove(TalensInfo talensInfo) {
        try {
            uris.remove(talensInfo);
            String filePathM = MyApplication.getInstance().getExternalCacheDir() + "/" + talensInfo.getTitle() + ".mp3";
            MyApplication.getInstance().sendBroadcast(new Intent(PLAY_BR_ACTIVITY).putExtra("PLAY", REMOVE));
            currentSoundId = sampleIds.get(filePathM);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
