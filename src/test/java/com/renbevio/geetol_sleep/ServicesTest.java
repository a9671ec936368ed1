/*
 * Robolectric tests that drive the music service through its static commands and check the
 * shadowed sound pool, the single-track VIP check under a fake clock, the keep-alive notification,
 * the task intent service's branches and the picture banner. Each test starts the services through
 * the inherited startServices and idles the main looper after each command. It reads the service
 * instances that were built through built and their private fields by reflection. Tracks carry a
 * localhost audio URL, and each one is expected to load from the app's external cache as its title
 * plus .mp3. singleTrack fills a slot on the shared executor with a task that waits on a latch,
 * runs the tap, idles the main looper, and only then releases the latch.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.utils.ThreadUtils;
import com.renbevio.geetol_sleep.ui.activity.SleepPictureActivity;
import com.renbevio.geetol_sleep.ui.activity.VipActivity;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.renbevio.geetol_sleep.ui.services.TaskIntentService;
import com.renbevio.geetol_sleep.utils.MessageEvent;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.GifImageView;

/** Background services (music commands, keep-alive notification, tasks) and sleep pictures. */
public class ServicesTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks only at fields declared on the object's own class, because getDeclaredField does not
     * search superclasses. An unknown name throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Reads the soundPool field at call time. The test therefore fetches it again after a new Play
     * rather than reusing the earlier shadow.
     */
    static ShadowSoundPool pool(MusicService service) throws Exception {
        return shadowOf((SoundPool) field(service, "soundPool"));
    }

    /**
     * For the title rain this yields the cache directory followed by /rain.mp3, the path the tests
     * report as loaded.
     */
    static String cached(String title) {
        return MyApplication.getInstance().getExternalCacheDir() + "/" + title + ".mp3";
    }

    static void singleTrack(Runnable tap) throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // This task stays blocked until the latch is counted down, so the executor slot it holds
        // stays busy while the tap and the looper idle run.
        ThreadUtils.get().execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        tap.run();
        // The main looper is idled while the gate is still shut, so only after that can work
        // waiting behind the blocking task proceed.
        idle();
        gate.countDown();
    }

    static TalensInfo track(String title, float price) {
        TalensInfo t = new TalensInfo();
        t.setTitle(title);
        t.setPrice(price);
        // Only the title and price vary between tracks. In the VIP test a LongMp3Mode track priced
        // 3 triggers the check and one priced 0 does not.
        t.setAudio_url("http://localhost/app/audio/" + title + ".mp3");
        return t;
    }

    /** A sound pool whose streams, as on a device, have IDs apart from the sounds', and which notes the streams stopped. */
    @Implements(SoundPool.class)
    public static class StreamPool extends ShadowSoundPool {
        /**
         * Stream IDs handed to stop, in call order, for the test to compare against the IDs play
         * returned.
         */
        final List<Integer> stopped = new ArrayList<>();
        /**
         * The first play returns 101 and the second returns 102.
         */
        private int streams = 100;

        @Implementation
        @Override
        protected int _play(int soundID, float left, float right, int priority, int loop, float rate) {
            // The base shadow's play is still called, and only its return value is replaced by the
            // next stream ID.
            super._play(soundID, left, right, priority, loop, rate);
            return ++streams;
        }

        @Implementation
        protected void stop(int streamID) {
            // Only records the ID, so stopping has no further effect in the shadow.
            stopped.add(streamID);
        }
    }

    /** The play, pause, remove and remove-all broadcasts drive the sound pool. */
    @Test
    @Config(shadows = StreamPool.class)
    public void musicServicePlaysPausesAndRemovesOnBroadcast() throws Exception {
        startServices();
        MusicService service = built(MusicService.class).get(0);
        TalensInfo rain = track("rain", 0);
        TalensInfo bird = track("bird", 0);
        // uris is static and shared with the service, so these two tracks are what Play loads.
        MusicService.uris.add(rain);
        MusicService.uris.add(bird);
        AtomicInteger ready = new AtomicInteger();
        // The callback counts the tracks made ready, so it reaches 2 once both loads below are
        // reported.
        MusicService.Play(ready::incrementAndGet);
        idle();
        ShadowSoundPool pool = pool(service);
        // Loading completes only when the test reports it for the expected cache path, and play is
        // checked after both reports.
        pool.notifyPathLoaded(cached("rain"), true);
        pool.notifyPathLoaded(cached("bird"), true);
        assertTrue(MusicService.isPlaying);
        assertEquals(2, ready.get());
        assertTrue(pool.wasPathPlayed(cached("rain")) && pool.wasPathPlayed(cached("bird")));

        MusicService.Pause();
        idle();
        assertFalse(MusicService.isPlaying);

        // bird's load was reported second, so its stream is 102. Removing it must stop that stream
        // ID, and the list must keep only rain.
        MusicService.Remove(bird);
        idle();
        assertEquals(List.of(102), ((StreamPool) pool).stopped);
        assertEquals(List.of(rain), MusicService.uris);
        MusicService.Play(ready::incrementAndGet);
        idle();
        ShadowSoundPool again = pool(service);
        // The new pool no longer has bird to load, so reporting its path throws
        // IllegalArgumentException, while rain's report still starts playback.
        assertThrows(IllegalArgumentException.class, () -> again.notifyPathLoaded(cached("bird"), true));
        again.notifyPathLoaded(cached("rain"), true);
        assertTrue(MusicService.isPlaying);

        MusicService.Pause();
        // RemoveAll issued after Pause leaves nothing playing and sets the service's soundPool
        // field to null.
        MusicService.RemoveAll();
        idle();
        assertFalse(MusicService.isPlaying);
        assertNull(field(service, "soundPool"));
    }

    /** In single mode only the track decides the 30 s VIP check, which counts from the last play. */
    @Test
    public void vipCheckCountsOnlyTheTrackInSingleModeAndRestartsWithEachPlay() throws Exception {
        // Every media player reports a duration of 600000 ms, which is ten minutes, so no track
        // ends during the 30 s windows below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        startServices();
        // In single mode, the wave track priced 6 in uris has no effect. A LongMp3Mode track
        // priced 0 lets 31 s pass with no activity started and play continuing.
        MusicService.isMultiple = false;
        MusicService.uris.add(track("wave", 6));
        MusicService.LongMp3Mode = track("lazy", 0);
        singleTrack(() -> MusicService.Play(() -> { }));
        waitFor("single track", () -> MusicService.isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(MusicService.isPlaying);

        MusicService.LongMp3Mode = track("vip", 3);
        // Two plays are made 20 s apart. At 40 s from the first play but only 20 s from the
        // second, nothing has opened yet.
        singleTrack(() -> MusicService.Play(() -> { }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        singleTrack(() -> MusicService.Play(() -> { }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor("single track", () -> MusicService.isPlaying);
        // Eleven more seconds make 31 s since the last play, which passes 30 s, so the VIP screen
        // opens and playback stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(launchNext() instanceof VipActivity);
        assertFalse(MusicService.isPlaying);
    }

    /** The keep-alive service started by the application shows the sleep notification. */
    @Test
    public void keepAliveShowsTheSleepNotification() throws Exception {
        startServices();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Exactly one notification is expected. Its text and title are read from the notification
        // extras, and the title keeps its trailing space.
        assertEquals(1, all.size());
        assertEquals("正在记录您的睡眠", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("睡眠大师 ", all.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** GET_RELATION saves the relations and posts sticky 1107; other task types do nothing. */
    @Test
    public void relationTaskSavesRelationsAndPostsStickyEventOthersDoNothing() throws Exception {
        // Sticky events stay on the default bus across tests, so they are cleared first for the
        // null check below to mean anything.
        EventBus.getDefault().removeAllStickyEvents();
        // Three intents are queued: one with no task type, GET_COLLECTION and GET_USERINFO. After
        // startServices, three service instances exist.
        app.startService(new Intent(app, TaskIntentService.class));
        app.startService(new Intent(app, TaskIntentService.class).putExtra(TaskIntentService.TASK_TYPE, TaskIntentService.GET_COLLECTION));
        app.startService(new Intent(app, TaskIntentService.class).putExtra(TaskIntentService.TASK_TYPE, TaskIntentService.GET_USERINFO));
        startServices();
        List<TaskIntentService> others = built(TaskIntentService.class);
        assertEquals(3, others.size());
        // Each instance stopping itself is the sign that its intent was handled.
        waitFor("tasks handled", () -> others.stream().allMatch(t -> shadowOf(t).isStoppedBySelf()));
        idle();
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.class));
        assertEquals("", SpUtils.getInstance().getString("relations"));

        app.startService(new Intent(app, TaskIntentService.class).putExtra(TaskIntentService.TASK_TYPE, TaskIntentService.GET_RELATION));
        startServices();
        // The relation task finishes off the test thread, so the test polls until the sticky event
        // appears.
        waitFor("event", () -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
        assertEquals(1107, EventBus.getDefault().getStickyEvent(MessageEvent.class).getCode());
        // The stored relations must parse as a JSON array of two objects, the first with the
        // expected title.
        JsonArray saved = new JsonParser().parse(SpUtils.getInstance().getString("relations")).getAsJsonArray();
        assertEquals(2, saved.size());
        assertEquals("助眠专题", saved.get(0).getAsJsonObject().get("title").getAsString());
    }

    /** Black screen, title and a six-page GIF banner that turns every 10 s. */
    @Test
    public void sleepPicturesAutoPlayAGifBannerOnBlack() {
        SleepPictureActivity activity = launch(SleepPictureActivity.class);
        assertEquals("睡眠图片", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0xFF000000, ((ColorDrawable) activity.findViewById(R.id.rootview).getBackground()).getColor());
        Banner banner = activity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and its adapter holds six pages, the first a
        // GifImageView.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof GifImageView);
        assertEquals(0, pager.getCurrentItem());
        // One turn every 10 s moves page 0 to 1 at 10 s. After 55 s more, 65 s in all, six turns
        // have passed, so six pages wrap back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals(0, pager.getCurrentItem());
    }
}
