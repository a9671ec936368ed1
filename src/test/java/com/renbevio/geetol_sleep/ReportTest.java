/*
 * Lays out sleep-report input as files and database rows, opens SleepReportActivity and checks its
 * totals, rows, score, suggestion and playback. record writes zero-filled .pcm files under
 * SleepDir/kind/date in the external cache with a chosen last-modified time. report launches the
 * screen with the session's start, end and date extras. The report counts only files whose time
 * falls inside the session. Scores are saved with LitePal as TimeDataInfo, and reopening a session
 * reuses the saved score instead of adding a record.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renbevio.geetol_sleep.SessionTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.lp.view.mucsic.MusicPlayActivityTwo;
import com.renbevio.geetol_sleep.ui.activity.HomeActivity;
import com.renbevio.geetol_sleep.ui.activity.SleepReportActivity;
import com.renbevio.geetol_sleep.ui.dao.TimeDataInfo;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The sleep report, its recordings, score and suggestion, and switching between the day's sessions. */
@Config(instrumentedPackages = "com.renbevio.geetol_sleep")
public class ReportTest extends AppTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The size is seconds × 30 × 1024 plus 100 bytes. For example, 7 s gives 215140 bytes, which
     * the report shows as 7’, and 0 s gives 100 bytes. The last-modified time decides which
     * session the file belongs to.
     */
    private File record(String kind, String date, String name, int seconds, long modified) throws Exception {
        File f = new File(app.getExternalCacheDir(), "SleepDir/" + kind + "/" + date + "/" + name + ".pcm");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[seconds * 30 * 1024 + 100]);
        assertTrue(f.setLastModified(modified));
        return f;
    }

    private SleepReportActivity report(long start, long end, String date) {
        return launch(SleepReportActivity.class, new Intent(app, SleepReportActivity.class)
                .putExtra("curentTime", start).putExtra("endTime", end).putExtra("date", date));
    }

    /**
     * Searches only the views currently attached, so the row must be laid out on screen. A start
     * time that no row shows throws an AssertionError.
     */
    private static View row(Activity a, int list, String start) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (start.equals(cell(rv.getChildAt(i), R.id.startTime))) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + start);
    }

    private static String cell(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts how many of the ten wave bars are visible. The first test expects 2 for a 7 s
     * recording and all 10 for a 60 s one.
     */
    private static int bars(View row) {
        int n = 0;
        for (int id : new int[]{R.id.yinbo1, R.id.yinbo2, R.id.yinbo3, R.id.yinbo4, R.id.yinbo5,
                R.id.yinbo6, R.id.yinbo7, R.id.yinbo8, R.id.yinbo9, R.id.yinbo10}) {
            n += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.palyingButton)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Moves the looper clock forward to 01:00 on the next day, counted from the current shadow
     * time, while keeping the seconds and milliseconds. The session that follows therefore begins
     * on a new date.
     */
    private static void nextDayAtOne() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ShadowSystem.currentTimeMillis());
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 1);
        c.set(Calendar.MINUTE, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(c.getTimeInMillis() - ShadowSystem.currentTimeMillis()));
    }

    // From the session end and again from Home's date picker: times, recordings, play, delete, same score.
    @Test
    public void sessionEndShowsTheReportWithItsRecordingsAndHomeReopensItWithTheSameScore() throws Exception {
        nextDayAtOne();
        SessionTest.feed();
        MusicPlayActivityTwo player = launch(MusicPlayActivityTwo.class, new Intent(app, MusicPlayActivityTwo.class).putExtra("alarm", "07:30"));
        // 450 minutes of looper time gives the expected 7时30分 total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(450));
        SessionTest.touch(player.findViewById(R.id.stop_sleep), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(SessionTest.HOLD);
        // peek reads the report intent without consuming it, so launchNext can still open the
        // report afterwards. The intent's start and date decide where the recordings are written.
        Intent sent = shadowOf(app).peekNextStartedActivity();
        long start = sent.getLongExtra("curentTime", 0);
        String date = sent.getStringExtra("date");
        // These files are written after the session ends but before the report opens. Two dream
        // recordings fall inside the session, and one falls an hour before its start and must not
        // count. The 0 s recording is shown as 0’ and its file is deleted. The noise recording
        // lasts 60 s.
        File talk = record("dream", date, "02:00:00result", 7, start + HOUR);
        File blip = record("dream", date, "03:00:00result", 0, start + 2 * HOUR);
        record("dream", date, "00:00:00result", 7, start - HOUR);
        File noise = record("noise", date, "04:00:00result_noise", 60, start + 3 * HOUR);

        SleepReportActivity report = (SleepReportActivity) launchNext();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        assertEquals("睡眠报告", text(report, R.id.tv_title));
        assertEquals(hm.format(new Date(start)), text(report, R.id.startSleepTime));
        assertEquals(hm.format(new Date(sent.getLongExtra("endTime", 0))), text(report, R.id.endSleepTime));
        assertEquals("7时30分", text(report, R.id.totalTime));
        assertEquals("2", text(report, R.id.totalDreamTalk));
        assertEquals("1", text(report, R.id.totalNoise));
        View talkRow = row(report, R.id.dreamRecycler, "02:00");
        assertEquals("7’", cell(talkRow, R.id.totalTime));
        assertEquals(2, bars(talkRow));
        assertEquals("0’", cell(row(report, R.id.dreamRecycler, "03:00"), R.id.totalTime));
        assertFalse(blip.exists());
        assertEquals(10, bars(row(report, R.id.noiseRecycler, "04:00")));
        String score = text(report, R.id.dreamScore);
        String suggestion = text(report, R.id.sleepSuggest);
        // The score is two digits starting with 9, and exactly one record is saved with that
        // score, the start and the date.
        assertTrue(score, score.matches("9\\d"));
        List<TimeDataInfo> saved = LitePal.findAll(TimeDataInfo.class);
        assertEquals(1, saved.size());
        assertEquals(score, saved.get(0).getScore());
        assertEquals(start, saved.get(0).getStarTime());
        assertEquals(date, saved.get(0).getTime_id());

        // The listener adds up the bytes written to any AudioTrack. Playback is complete when this
        // total equals the talk file's full length, including its 100 extra bytes.
        AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            talkRow.findViewById(R.id.music_layout).performClick();
            assertEquals(R.drawable.pause_blue, icon(talkRow));
            waitFor("playback", () -> played.get() == talk.length());
            talkRow.findViewById(R.id.music_layout).performClick();
            assertEquals(R.drawable.play_blue, icon(talkRow));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }

        // Confirming the delete dialog removes the file, sets the noise count to 0, empties the
        // noise list and shows the noNoise placeholder.
        row(report, R.id.noiseRecycler, "04:00").findViewById(R.id.delete).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(texts(delete.getWindow().getDecorView()).contains("确定删除这条录音吗？"));
        delete.findViewById(R.id.tv_updata).performClick();
        idle();
        assertFalse(noise.exists());
        assertEquals("0", text(report, R.id.totalNoise));
        assertEquals(View.VISIBLE, report.findViewById(R.id.noNoise).getVisibility());
        assertEquals(0, ((RecyclerView) report.findViewById(R.id.noiseRecycler)).getAdapter().getItemCount());
        report.onBackPressed();

        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.music_vip_list).performClick();
        // The picker's month is zero-based, hence the -1. Reopening the date shows the stored
        // score and suggestion, only one dream talk because the 0 s file was deleted, and no new
        // saved record.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        SleepReportActivity again = (SleepReportActivity) launchNext();
        assertEquals(score, text(again, R.id.dreamScore));
        assertEquals(suggestion, text(again, R.id.sleepSuggest));
        assertEquals("1", text(again, R.id.totalDreamTalk));
        assertEquals(1, LitePal.findAll(TimeDataInfo.class).size());
    }

    // Playback: one reader at a time; a stopped row, a switch to another row or leaving the report ends it.
    @Test
    public void onlyOneRecordingPlaysAndLeavingTheReportFreesTheTrack() throws Exception {
        String date = "2024-03-01";
        record("dream", date, "01:00:00result", 1, HOUR + 1000);
        record("dream", date, "02:00:00result", 1, HOUR + 2000);
        SleepReportActivity report = report(HOUR, 2 * HOUR, date);
        Map<Thread, Integer> written = new ConcurrentHashMap<>();
        // Acts as a fake device: it records the bytes written by each writing thread and blocks
        // 320 ms on every write, so a reader that is never stopped keeps writing until the file
        // ends.
        ShadowAudioTrack.OnAudioDataWrittenListener device = (track, data, format) -> {
            written.merge(Thread.currentThread(), data.length, Integer::sum);
            try {
                Thread.sleep(320); // as on a device, a write returns once a buffer's worth has played
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
        ShadowAudioTrack.addAudioDataListener(device);
        try {
            View first = row(report, R.id.dreamRecycler, "01:00").findViewById(R.id.music_layout);
            View second = row(report, R.id.dreamRecycler, "02:00").findViewById(R.id.music_layout);
            first.performClick();
            // The private thread field holds the current reader. Each one must stop at or below
            // 10240 bytes, while a 1 s file is 30820 bytes. This shows that switching rows,
            // clicking the playing row again and destroying the report each end playback early.
            Thread reader = ReflectionHelpers.getField(report, "thread");
            second.performClick();
            assertTrue(writtenBy(reader, written) <= 10240);
            reader = ReflectionHelpers.getField(report, "thread");
            second.performClick();
            assertTrue(writtenBy(reader, written) <= 10240);
            second.performClick();
            reader = ReflectionHelpers.getField(report, "thread");
            destroy(report);
            assertTrue(writtenBy(reader, written) <= 10240);
            // Leaving the report releases its track, which then reports STATE_UNINITIALIZED.
            assertEquals(AudioTrack.STATE_UNINITIALIZED, ((AudioTrack) ReflectionHelpers.getField(report, "audioTrack")).getState());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(device);
        }
    }

    /**
     * join gives up after 5 s even if the reader is still running, and a thread that wrote nothing
     * counts as 0 bytes.
     */
    private static int writtenBy(Thread reader, Map<Thread, Integer> written) throws InterruptedException {
        reader.join(5000);
        return written.getOrDefault(reader, 0);
    }

    // Score bands of setSuggest, and a date without recording folders shows none.
    @Test
    public void scoreFollowsHoursPerRecordingAndIsEightyOddWithoutBothKinds() throws Exception {
        // Each case is {hours, dream files, noise files inside the session, first score digit}.
        // For example, {7, 2, 1, 9} is a 7 h session with two dream recordings and one noise
        // recording, and it scores 9x. With -1 no file of that kind is written, and the displayed
        // total is 0.
        int[][] cases = {{7, 2, 1, 9}, {2, 1, 1, 8}, {3, 2, 2, 7}, {3, 2, 3, 6}, {1, 1, 1, 3}, {7, 1, 0, 8}, {7, -1, -1, 8}};
        for (int i = 0; i < cases.length; i++) {
            int[] c = cases[i];
            // Each case gets its own date and a start 100 h after the previous one, so the
            // sessions never overlap.
            String date = "2024-01-1" + i;
            long start = (i + 1) * 100 * HOUR;
            long end = start + c[0] * HOUR + 60000;
            for (int k = 0; k < c[1]; k++) {
                record("dream", date, "0" + k + ":00:00result", 5, start + 1000 + k);
            }
            // The noise loop writes one more file than it counts, dated after the session end.
            // That extra file is left out of the total but still creates the noise folder when
            // c[2] is 0.
            for (int k = 0; k <= c[2]; k++) {
                record("noise", date, "0" + k + ":00:00result_noise", 5, k < c[2] ? start + 1000 + k : end + 1000);
            }
            SleepReportActivity report = report(start, end, date);
            assertEquals(date, String.valueOf(Math.max(0, c[1])), text(report, R.id.totalDreamTalk));
            assertEquals(date, String.valueOf(Math.max(0, c[2])), text(report, R.id.totalNoise));
            assertTrue(date, text(report, R.id.dreamScore).matches(c[3] + "\\d"));
        }
    }

    // Saved scores reused, up/down between the day's sessions.
    @Test
    public void savedScoresAreReusedAndUpDownWalkTheDaysSessions() throws Exception {
        String date = "2024-02-01";
        long[] starts = {10 * HOUR, 20 * HOUR, 30 * HOUR};
        String[] scores = new String[3];
        String[] suggestions = new String[3];
        // Opening each session once saves its score and suggestion, and the later walk must show
        // these same values again.
        for (int i = 0; i < 3; i++) {
            record("dream", date, "0" + i + ":00:00result", 5, starts[i] + 1000);
            new File(app.getExternalCacheDir(), "SleepDir/noise/" + date).mkdirs();
            SleepReportActivity r = report(starts[i], starts[i] + 2 * HOUR, date);
            scores[i] = text(r, R.id.dreamScore);
            suggestions[i] = text(r, R.id.sleepSuggest);
        }
        SleepReportActivity report = report(starts[0], starts[0] + 2 * HOUR, date);
        assertEquals(View.VISIBLE, report.findViewById(R.id.reportdate_layout).getVisibility());
        assertEquals(date, text(report, R.id.todayreport));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // down moves to the next later session and up to the earlier one. At either end the index
        // stays where it is and a toast appears, with a different text at each end.
        int[] walk = {R.id.down, R.id.down, R.id.down, R.id.up, R.id.up, R.id.up};
        int[] at = {1, 2, 2, 1, 0, 0};
        String[] toasts = {null, null, "没有报告啦，看看上一个吧", null, null, "没有报告啦"};
        for (int i = 0; i < walk.length; i++) {
            report.findViewById(walk[i]).performClick();
            idle();
            int s = at[i];
            assertEquals(hm.format(new Date(starts[s])), text(report, R.id.startSleepTime));
            assertEquals(scores[s], text(report, R.id.dreamScore));
            assertEquals(suggestions[s], text(report, R.id.sleepSuggest));
            assertEquals("1", text(report, R.id.totalDreamTalk));
            if (toasts[i] != null) {
                assertEquals(toasts[i], toast());
            }
        }
        // Walking between sessions reuses the saved scores, so there are still only three records.
        assertEquals(3, LitePal.findAll(TimeDataInfo.class).size());
    }
}
