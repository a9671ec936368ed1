package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renbevio.geetol_sleep.lp.view.mucsic.MusicPlayActivityTwo;
import com.renbevio.geetol_sleep.ui.activity.SleepReportActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.Instant;

/**
 * A session recorded by the player shows its recordings in its report. A sandbox of its
 * own (the recorder's cache folder is fixed when its class first loads), with the clock set to the wall
 * clock so that the files' times fall within the session.
 */
@Config(instrumentedPackages = {"com.renbevio.geetol_sleep", "fftlib"})
public class RecordedSessionTest extends AppTest {

    @Test
    public void aRecordedSessionShowsItsRecordingsInItsReport() throws Exception {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        SessionTest.feed(SessionTest.SPEECH, SessionTest.SPEECH, SessionTest.SPEECH, SessionTest.SPEECH,
                SessionTest.LOUD, SessionTest.LOUD, SessionTest.LOUD, SessionTest.LOUD);
        MusicPlayActivityTwo player = launch(MusicPlayActivityTwo.class,
                new Intent(MyApplication.getInstance(), MusicPlayActivityTwo.class).putExtra("alarm", ""));
        SessionTest.waitRecorder(player);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        SessionTest.touch(player.findViewById(R.id.stop_sleep), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(SessionTest.HOLD);
        SleepReportActivity report = (SleepReportActivity) launchNext();
        assertEquals("1", SessionTest.text(report, R.id.totalDreamTalk));
        assertEquals("1", SessionTest.text(report, R.id.totalNoise));
    }
}
