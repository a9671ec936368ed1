/*
 * Drives the sound-mix screen under Robolectric and checks both its views and MusicService's
 * static state (uris, isPlaying, isMultiple, LongMp3Mode). open starts the services, stores the
 * first built MusicService in the shared field and launches the list with extra "main" set to "0".
 * The tests then click tiles and buttons. For mix playback, loaded reports each cached file to the
 * service's sound pool, and only after that is isPlaying asserted. For single-track playback, the
 * ShadowMediaPlayer captured by a create listener is checked instead. open must run before loaded,
 * because loaded reads the service field that open sets.
 */
package com.renbevio.geetol_sleep;

import static com.renbevio.geetol_sleep.ServicesTest.cached;
import static com.renbevio.geetol_sleep.ServicesTest.field;
import static com.renbevio.geetol_sleep.ServicesTest.pool;
import static com.renbevio.geetol_sleep.ServicesTest.singleTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.renbevio.geetol_sleep.lp.utils.HttpUtil;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.view.mucsic.MusicListActivityTwo;
import com.renbevio.geetol_sleep.ui.activity.VipActivity;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

/** Natural sounds mix; lazy and bedtime lists in single-track mode. */
public class MusicTest extends AppTest {
    /**
     * Set only by open, so loaded and the soundPool check in the last test depend on open having
     * run first.
     */
    private MusicService service;

    /**
     * Services must be started before built can return a MusicService, and get(0) takes the first
     * one built. The final idle runs the screen's posted work, so the fragments and adapters are
     * ready before the tests read them.
     */
    private MusicListActivityTwo open() throws Exception {
        startServices();
        service = built(MusicService.class).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicListActivityTwo.class).putExtra("main", "0");
        MusicListActivityTwo activity = launch(MusicListActivityTwo.class, intent);
        idle();
        return activity;
    }

    /**
     * Idles first so that pending adapter changes are bound. findViewHolderForAdapterPosition
     * returns null for a position that has no bound holder, so a position off screen or past the
     * count fails here with a NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The pause is real time from Thread.sleep and does not move the paused main looper's clock.
     * The click then goes to the square image of the freshly bound tile, because item idles before
     * finding it.
     */
    private static void tap(RecyclerView sounds, int position) throws InterruptedException {
        Thread.sleep(701);
        item(sounds, position).findViewById(R.id.iv_square).performClick();
    }

    /**
     * Returns the resource id that the ImageView's current drawable was created from, taken from
     * the Robolectric shadow. This lets icon swaps such as pause_white against play_white be
     * compared as plain ids.
     */
    private static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Titles in the order of MusicService.uris. The third test shows that new sounds are appended
     * at the end and the oldest is dropped from the front.
     */
    private static List<String> mix() {
        return MusicService.uris.stream().map(TalensInfo::getTitle).collect(Collectors.toList());
    }

    /**
     * Reports each title's cached file to the service's pool as loaded successfully. It must come
     * after an idle, once the service holds the new mix, or no pool file matches.
     */
    private void loaded(String... titles) throws Exception {
        for (String title : titles) {
            pool(service).notifyPathLoaded(cached(title), true);
        }
    }

    /** Category tab, download with progress, mix slot, SoundPool playback, play toggle, slot removal. */
    @Test
    public void tappedSoundDownloadsJoinsTheMixAndPlaysAndTheButtonToggles() throws Exception {
        MusicListActivityTwo activity = open();
        View root = activity.fragmentOne.getView();
        RecyclerView rec = root.findViewById(R.id.rec);
        // All six sounds are listed first. The animal tab then narrows the same adapter down to
        // one item, the bird sound.
        waitFor("all sounds", () -> rec.getAdapter().getItemCount() == 6);
        root.findViewById(R.id.animalmusic).performClick();
        waitFor("animal sounds", () -> rec.getAdapter().getItemCount() == 1);
        View bird = item(rec, 0);
        assertTrue(texts(bird).contains("清晨鸟鸣"));
        // The mask is GONE while a sound has no cached file. The third test shows it VISIBLE for
        // sounds that were cached beforehand.
        assertEquals(View.GONE, bird.findViewById(R.id.mask).getVisibility());

        // Tapping an uncached tile starts a download, and the sound joins uris only once the
        // download completes, so the wait is on the list size.
        bird.findViewById(R.id.iv_square).performClick();
        waitFor("download", () -> MusicService.uris.size() == 1);
        assertTrue(new File(activity.getExternalCacheDir(), "清晨鸟鸣.mp3").length() > 8000);
        // The ring's private value field is read by reflection. It must reach 100 and the ring
        // must hide, while the tile's mask and the first mix slot, image1, appear.
        View ring = bird.findViewById(R.id.circle_progress);
        assertEquals(100, field(ring, "value"));
        assertEquals(View.GONE, ring.getVisibility());
        assertEquals(View.VISIBLE, item(rec, 0).findViewById(R.id.mask).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.image1).getVisibility());
        idle();
        loaded("清晨鸟鸣");
        assertTrue(MusicService.isPlaying);
        assertTrue(pool(service).wasPathPlayed(cached("清晨鸟鸣")));
        assertEquals(R.drawable.pause_white, icon(root, R.id.playing));

        // Pausing clears isPlaying and shows play_white. After resuming, the load is reported
        // again before isPlaying is checked, the same order used for the first start.
        root.findViewById(R.id.playing).performClick();
        idle();
        assertFalse(MusicService.isPlaying);
        assertEquals(R.drawable.play_white, icon(root, R.id.playing));
        root.findViewById(R.id.playing).performClick();
        idle();
        loaded("清晨鸟鸣");
        assertTrue(MusicService.isPlaying);
        assertEquals(R.drawable.pause_white, icon(root, R.id.playing));

        // Clicking the filled slot removes its sound, which here empties the mix and hides image1.
        root.findViewById(R.id.image1).performClick();
        idle();
        assertTrue(MusicService.uris.isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.image1).getVisibility());
    }

    /** Leaving while a sound downloads crashes neither the download nor the screen. */
    @Test
    public void leavingWhileASoundDownloadsDoesNotCrash() throws Exception {
        MusicListActivityTwo activity = open();
        RecyclerView rec = activity.fragmentOne.getView().findViewById(R.id.rec);
        waitFor("all sounds", () -> rec.getAdapter().getItemCount() == 6);
        // Uncaught exceptions on any thread, including the download's, are collected rather than
        // ending the run. The previous handler is put back before the assertion.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // The static OkHttpClient inside HttpUtil is reached by reflection, so the test can lock
        // on its connection pool.
        Field client = HttpUtil.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        synchronized (field(((OkHttpClient) client.get(null)).connectionPool(), "delegate")) { // no connection until the user has left
            tap(rec, 0);
            destroy(activity);
        }
        // Even after the screen is destroyed, the download must still write the whole 8044-byte
        // file. The short real sleep and the idle then let late callbacks run, so any crash they
        // cause is caught before the handler is restored.
        waitFor("download", () -> new File(activity.getExternalCacheDir(), "林间细雨.mp3").length() == 8044);
        Thread.sleep(100);
        idle();
        Thread.setDefaultUncaughtExceptionHandler(before);
        // An empty list means no thread raised an uncaught exception.
        assertEquals(List.of(), crashes);
    }

    /** Cached sounds skip the download, three at most (oldest out), tap again removes, VIP mark and 30 s VIP check. */
    @Test
    public void mixHoldsThreeOldestOutAVipSoundOpensVipAfterThirtySeconds() throws Exception {
        // Writing one byte to each title's cache path marks all six sounds as cached, so a tap
        // adds a sound to the mix at once instead of downloading it.
        String[] titles = {"林间细雨", "清晨鸟鸣", "白噪音", "校园晚风", "城市夜雨", "海浪轻拍"};
        RuntimeEnvironment.getApplication().getExternalCacheDir().mkdirs();
        for (String title : titles) {
            try (FileOutputStream out = new FileOutputStream(cached(title))) {
                out.write(1);
            }
        }
        MusicListActivityTwo activity = open();
        View root = activity.fragmentOne.getView();
        RecyclerView rec = root.findViewById(R.id.rec);
        waitFor("all sounds", () -> rec.getAdapter().getItemCount() == 6);
        // Only the tile at position 5 carries the VIP mark, and the cached tile at position 0
        // already shows its mask.
        assertEquals(View.VISIBLE, item(rec, 5).findViewById(R.id.iv_talen_type).getVisibility());
        assertEquals(View.GONE, item(rec, 0).findViewById(R.id.iv_talen_type).getVisibility());
        assertEquals(View.VISIBLE, item(rec, 0).findViewById(R.id.mask).getVisibility());

        // Three taps fill the mix. Tapping position 5 then drops the oldest sound, 林间细雨, and
        // appends 海浪轻拍. Tapping position 2 again removes 白噪音, which leaves two sounds and hides
        // the third slot image3.
        for (int i : new int[]{0, 1, 2}) {
            tap(rec, i);
        }
        assertEquals(List.of("林间细雨", "清晨鸟鸣", "白噪音"), mix());
        assertEquals(View.VISIBLE, root.findViewById(R.id.image3).getVisibility());
        tap(rec, 5);
        assertEquals(List.of("清晨鸟鸣", "白噪音", "海浪轻拍"), mix());
        tap(rec, 2);
        assertEquals(List.of("清晨鸟鸣", "海浪轻拍"), mix());
        assertEquals(View.GONE, root.findViewById(R.id.image3).getVisibility());
        idle();
        loaded("清晨鸟鸣", "海浪轻拍");
        assertTrue(MusicService.isPlaying);

        // Looper time decides the limit. With the VIP sound in the mix, playback continues at 29
        // s, and one more second stops it and opens VipActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(MusicService.isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MusicService.isPlaying);
        assertTrue(launchNext() instanceof VipActivity);
    }

    /** Lists 698 and 863, a tap plays that track alone, the play bar pauses and resumes, scrolled tiles show their own track, back with "main" stops. */
    @Test
    public void lazyAndBedtimeTracksPlayAloneThePlayBarPausesAndBackStops() throws Exception {
        // Every data source reports a 600000 ms duration with no preparation delay. The listener
        // keeps each created shadow, and players.get(0) is the one made while the screen opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        MusicListActivityTwo activity = open();
        ShadowMediaPlayer player = players.get(0);
        // Page 1 shows the play bar. Clicking it before any track is chosen only shows the toast
        // 请先选择一个音乐.
        activity.binding.vp.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, activity.binding.playLay.getVisibility());
        activity.binding.playBtLay.performClick();
        assertEquals("请先选择一个音乐", toast());

        RecyclerView lazy = activity.fragmentTwo.getView().findViewById(R.id.rv);
        RecyclerView bed = activity.fragmentThree.getView().findViewById(R.id.rv);
        // Both lists hold three items, and the third lazy item shows the vip mark.
        waitFor("lists", () -> lazy.getAdapter().getItemCount() == 3 && bed.getAdapter().getItemCount() == 3);
        assertTrue(texts(item(lazy, 0)).contains("慵懒午后"));
        assertEquals(View.VISIBLE, item(lazy, 2).findViewById(R.id.vip).getVisibility());

        // The click goes through ServicesTest.singleTrack. The bar reads 加载中... until the player
        // reaches STARTED with LongMp3Mode's audio url as its data source and isMultiple false.
        singleTrack(() -> item(lazy, 0).performClick());
        assertEquals("加载中...", activity.binding.playBtTv.getText().toString());
        waitFor("lazy track", () -> MusicService.isPlaying && player.getState() == ShadowMediaPlayer.State.STARTED);
        assertFalse(MusicService.isMultiple);
        assertEquals(DataSource.toDataSource(MusicService.LongMp3Mode.getAudio_url()), player.getDataSource());
        assertTrue(MusicService.LongMp3Mode.getAudio_url().endsWith("audio/lazy1.mp3"));
        idle();
        // In single-track mode the service's soundPool field ends up null.
        assertNull(field(service, "soundPool"));

        // A pause through the bar leaves the player PAUSED. Clicking the same row again does not
        // restart it; only the bar resumes playback.
        activity.binding.playBtLay.performClick();
        idle();
        assertEquals("点击播放", activity.binding.playBtTv.getText().toString());
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertFalse(MusicService.isPlaying);
        item(lazy, 0).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        singleTrack(activity.binding.playBtLay::performClick);
        waitFor("resumed", () -> MusicService.isPlaying && player.getState() == ShadowMediaPlayer.State.STARTED);

        activity.binding.vp.setCurrentItem(2);
        // Choosing the second bedtime item on page 2 switches the same player to the new url, and
        // LongMp3Mode's title becomes 小熊的梦.
        singleTrack(() -> item(bed, 1).performClick());
        waitFor("bedtime track", () -> MusicService.isPlaying && player.getDataSource().equals(DataSource.toDataSource(MusicService.LongMp3Mode.getAudio_url()))
                && player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals("小熊的梦", MusicService.LongMp3Mode.getTitle());

        // Each list is laid out at 1080 by 100. Scrolling down 1000 and back forces position 0
        // into a reused holder, and that holder must show its own title ending in a newline.
        for (RecyclerView rv : new RecyclerView[]{bed, lazy}) { // one row on screen, no cache: scrolling rebinds tiles to other holders
            rv.setItemViewCacheSize(0);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 100);
            rv.scrollBy(0, 1000);
            rv.scrollBy(0, -1000);
            assertEquals(rv == lazy ? "慵懒午后\n" : "月亮船\n", texts(rv.findViewHolderForAdapterPosition(0).itemView));
        }

        // Backing out of a screen opened with "main" finishes the activity, leaves the player
        // PAUSED and clears isPlaying.
        activity.findViewById(R.id.iv_title_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertFalse(MusicService.isPlaying);
    }
}
