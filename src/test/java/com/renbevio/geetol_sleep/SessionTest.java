/*
 * Robolectric tests of the sleep session screen, covering its clock and mix title, the play
 * button, the timer dialog, the hold-to-stop countdown into the report, the offline dialog, and
 * how the recorder thread sorts audio into dream-talk and noise files. feed installs an audio
 * source that serves one buffer of Gaussian noise per given level and then end of stream, so the
 * recorder thread stops by itself. waitRecorder can then join it before file sizes are checked.
 * Recorder file paths are rebuilt by reflection from the recorder class's static directory and
 * date fields, and the screen's recorder thread is read from its private field.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.audio.util.AudioRecordDemo;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.view.mucsic.MusicPlayActivityTwo;
import com.renbevio.geetol_sleep.ui.activity.HomeActivity;
import com.renbevio.geetol_sleep.ui.activity.SleepReportActivity;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** The sleep session screen, its timer, the hold-to-stop and the recorder's loudness bands. */
@Config(instrumentedPackages = "com.renbevio.geetol_sleep")
public class SessionTest extends AppTest {
    /**
     * Longer than the 3 s countdown shown on press, with half a second of margin, so a hold of
     * this length completes the stop.
     */
    static final Duration HOLD = Duration.ofMillis(3500);
    /**
     * Standard deviations of the generated 16-bit samples: 0 gives silence, 100 falls in the band
     * kept as dream talk, and 8000 in the band kept as noise.
     */
    static final double QUIET = 0, SPEECH = 100, LOUD = 8000;
    private final Application app = RuntimeEnvironment.getApplication();

    static void feed(double... levels) {
        // A fixed seed makes each feed produce the same samples on every run.
        Random random = new Random(7);
        AtomicInteger next = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read consumes the next level. Once the levels run out it returns -1, which
                // lets the recorder thread finish.
                int i = next.getAndIncrement();
                if (i >= levels.length) {
                    return -1;
                }
                // Writes little-endian 16-bit samples two bytes at a time. The condition k + 1 <
                // offset + size leaves a trailing odd byte untouched.
                for (int k = offset; k + 1 < offset + size; k += 2) {
                    // Gaussian noise is scaled by the level and clamped to the 16-bit range. At
                    // LOUD a draw of 5 would give 40000, which is clamped to 32767.
                    int s = (int) Math.max(-32768, Math.min(32767, random.nextGaussian() * levels[i]));
                    data[k] = (byte) s;
                    data[k + 1] = (byte) (s >> 8);
                }
                // Reports the full requested size, so each level fills exactly one buffer. In
                // these tests that buffer is 8000 bytes, as the file sizes show.
                return size;
            }
        });
    }

    /**
     * The path is directory plus radioDate plus suffix. The fields are read with get(null) because
     * they are static, and they are read at call time, so the path names the latest session's
     * file.
     */
    private static File recorderFile(String dirField, String suffix) throws Exception {
        Field dir = AudioRecordDemo.AudioRecordThread.class.getDeclaredField(dirField);
        Field date = AudioRecordDemo.AudioRecordThread.class.getDeclaredField("radioDate");
        dir.setAccessible(true);
        date.setAccessible(true);
        return new File((String) dir.get(null) + date.get(null) + suffix);
    }

    /**
     * Returns the screen's recorder thread, or null when none was started, as in the offline test.
     */
    private static Thread recorder(MusicPlayActivityTwo player) throws Exception {
        Field f = MusicPlayActivityTwo.class.getDeclaredField("audioRecordThread");
        f.setAccessible(true);
        return (Thread) f.get(player);
    }

    static void waitRecorder(MusicPlayActivityTwo player) throws Exception {
        Thread recorder = recorder(player);
        // Waits at most 10 s and then fails if the thread still runs, so a recorder that never
        // ends fails the test instead of hanging it.
        recorder.join(10000);
        assertFalse(recorder.isAlive());
    }

    private MusicPlayActivityTwo player() throws Exception {
        // Launches the player with alarm 07:30, the same value that the start from Home is checked
        // to pass.
        return launch(MusicPlayActivityTwo.class, new Intent(app, MusicPlayActivityTwo.class).putExtra("alarm", "07:30"));
    }

    static void touch(View v, int action) {
        // Sends one event of the given action at the origin, then idles so whatever the touch
        // listener posts runs before the caller checks.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        idle();
    }

    private static void pick(int row) {
        // Clicks a row in the list of the most recently shown dialog. In the timer test, row 2
        // sets 60 minutes and row 0 cancels.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a) {
        // Gives the resource ID the play button's drawable was created from, which the tests
        // compare with pause_white and play_white.
        return shadowOf(((ImageView) a.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId();
    }

    // From Home: clock, mix names, play/pause, recorder files, hold to stop into the report.
    @Test
    public void startSleepFromHomeShowsClockMixPlaysRecordsAndHoldingStopOpensTheReport() throws Exception {
        // Two titled tracks in the shared list, with playing flagged true, make the screen show
        // both names joined by a plus and the pause icon.
        for (String title : new String[]{"雨声", "海浪"}) {
            TalensInfo t = new TalensInfo();
            t.setTitle(title);
            MusicService.uris.add(t);
        }
        MusicService.isPlaying = true;
        startServices();
        // Three speech-level buffers followed by two loud ones, which the recorder checks below
        // rely on.
        feed(SPEECH, SPEECH, SPEECH, LOUD, LOUD);
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.start_sleep).performClick();
        MusicPlayActivityTwo player = (MusicPlayActivityTwo) launchNext();
        assertEquals("07:30", player.getIntent().getStringExtra("alarm"));
        // The clock shows the shadowed current time as HH:mm.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(ShadowSystem.currentTimeMillis())), text(player, R.id.time));
        assertEquals("雨声 + 海浪", text(player, R.id.music_name));

        assertEquals(R.drawable.pause_white, icon(player));
        player.findViewById(R.id.img_play_bg).performClick();
        idle();
        assertFalse(MusicService.isPlaying);
        assertEquals(R.drawable.play_white, icon(player));
        player.findViewById(R.id.img_play_bg).performClick();
        idle();
        assertEquals(R.drawable.pause_white, icon(player));
        // The second tap resumes playback by broadcast, and the last intent sent carries PLAY as
        // its PLAY extra.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("PLAY", sent.get(sent.size() - 1).getStringExtra("PLAY"));

        waitRecorder(player);
        // Three speech buffers of 8000 bytes make 24000 bytes of dream talk, and two loud ones
        // make 16000 bytes of noise. The temporary file is gone by the time the thread ends.
        assertEquals(3 * 8000, recorderFile("dreamPath", "result.pcm").length());
        assertFalse(recorderFile("dreamPath", "tmp.pcm").exists());
        assertEquals(2 * 8000, recorderFile("noisePath", "result_noise.pcm").length());

        // After 61 minutes the clock label must have moved on to the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(ShadowSystem.currentTimeMillis())), text(player, R.id.time));
        touch(player.findViewById(R.id.stop_sleep), MotionEvent.ACTION_DOWN);
        // Pressing stop shows the countdown at 3, and holding for HOLD finishes the screen and
        // starts the report.
        assertEquals("3", text(player, R.id.countdown));
        shadowOf(Looper.getMainLooper()).idleFor(HOLD);
        assertTrue(player.isFinishing());
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(SleepReportActivity.class.getName(), report.getComponent().getClassName());
        long start = report.getLongExtra("curentTime", 0);
        // The report's curentTime and endTime extras must span at least 61 min plus the 3 s hold
        // and less than 62 min.
        long length = report.getLongExtra("endTime", 0) - start;
        assertTrue(length >= Duration.ofSeconds(61 * 60 + 3).toMillis() && length < Duration.ofMinutes(62).toMillis());
        // The date extra is the start time's day, formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(start)), report.getStringExtra("date"));
    }

    // Timer: the chosen minutes pause the music, cancel keeps it playing, and so does ending the session.
    @Test
    public void timerPausesTheMusicAfterTheChosenTimeAndCancelKeepsItPlaying() throws Exception {
        // With no levels the first read returns -1, so the recorder ends at once and waitRecorder
        // returns quickly.
        feed();
        startServices();
        MusicService.isPlaying = true;
        MusicPlayActivityTwo player = player();
        waitRecorder(player);
        player.findViewById(R.id.close_time).performClick();
        idle();
        // Row 2 sets 60 minutes. Music still plays at 59 min 30 s, and by 60 min 30 s it is paused
        // and the label is reset.
        pick(2);
        assertEquals("计时开启，音乐将在60分钟后关闭", text(player, R.id.timeStop));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59 * 60 + 30));
        assertTrue(MusicService.isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("计时未开启", text(player, R.id.timeStop));
        assertFalse(MusicService.isPlaying);

        MusicService.isPlaying = true;
        player.findViewById(R.id.close_time).performClick();
        idle();
        // A timer set with row 1 and then cancelled with row 0 leaves the label reset and the
        // music playing 40 minutes later.
        pick(1);
        player.findViewById(R.id.close_time).performClick();
        idle();
        pick(0);
        assertEquals("计时未开启", text(player, R.id.timeStop));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40));
        assertTrue(MusicService.isPlaying);

        player.findViewById(R.id.close_time).performClick();
        idle();
        // A timer set just before the session is ended by holding stop and destroying the screen
        // must not pause later music.
        pick(1);
        touch(player.findViewById(R.id.stop_sleep), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(HOLD);
        destroy(player);
        MusicService.isPlaying = true; // music played after the session is not paused by its timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(MusicService.isPlaying);
    }

    // Stop: an early lift cancels, a session under 10 min only toasts.
    @Test
    public void liftingBeforeThreeSecondsCancelsAndAShortSessionOnlyToasts() throws Exception {
        feed();
        MusicPlayActivityTwo player = player();
        waitRecorder(player);
        View stop = player.findViewById(R.id.stop_sleep);
        touch(stop, MotionEvent.ACTION_DOWN);
        // Two seconds into the hold the mix name is hidden. Lifting then cancels, so 5 s later the
        // screen is still open, the name is back and the countdown is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, player.findViewById(R.id.music_name).getVisibility());
        touch(stop, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.isFinishing());
        assertEquals(View.VISIBLE, player.findViewById(R.id.music_name).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.countdown).getVisibility());

        // The session has lasted only seconds, so a full hold finishes the screen with the
        // short-session toast and starts no report.
        touch(stop, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(HOLD);
        assertTrue(player.isFinishing());
        assertEquals("睡眠时间太短，无法生成睡眠报告", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Offline: the network dialog on the screen, no recorder.
    @Test
    public void offlineStartShowsTheNetworkDialogOnTheScreenWithoutRecording() throws Exception {
        // Clearing the active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MusicPlayActivityTwo player = player();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("网络未连接，请检查网络设置"));
        // No recorder thread is created while offline.
        assertNull(recorder(player));
        // The dialog's tv_updata button opens the system settings screen.
        dialog.findViewById(R.id.tv_updata).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    // Recorder bands: silence nothing, speech level dream talk, very loud noise.
    @Test
    public void recorderKeepsSpeechAsDreamTalkLoudSoundAsNoiseAndDropsSilence() throws Exception {
        // Each case is a session of two 8000-byte buffers. expected holds the dream file length
        // and the noise file length, with -1 meaning the noise file does not exist. A dream length
        // of 0 covers both an absent and an empty file, since File.length gives 0 for both.
        double[][] cases = {{QUIET, QUIET}, {SPEECH, SPEECH}, {LOUD, LOUD}};
        long[][] expected = {{0, -1}, {16000, -1}, {0, 16000}};
        for (int i = 0; i < cases.length; i++) {
            feed(cases[i]);
            // Runs the thread body on the test thread, so the files are complete when run returns.
            new AudioRecordDemo.AudioRecordThread().run();
            File noise = recorderFile("noisePath", "result_noise.pcm");
            assertEquals(expected[i][0], recorderFile("dreamPath", "result.pcm").length());
            assertEquals(expected[i][1], noise.exists() ? noise.length() : -1);
        }
        // A later session, the same day or the next, keeps the files of the one before.
        File last = recorderFile("noisePath", "result_noise.pcm");
        for (Duration later : new Duration[]{Duration.ofSeconds(1), Duration.ofDays(1)}) {
            // Moves the shadowed clock forward by 1 s and then by a further day before each
            // session.
            SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + later.toMillis());
            feed(LOUD, LOUD);
            new AudioRecordDemo.AudioRecordThread().run();
            File next = recorderFile("noisePath", "result_noise.pcm");
            // Each session gets a new noise file name and leaves the previous file at its 16000
            // bytes.
            assertNotEquals(last, next);
            assertEquals(16000, last.length());
            assertEquals(16000, next.length());
            last = next;
        }
    }
}
