/*
 * Exercises the offline track store, TalensDataModel, against a FileDownloader service bound
 * inside the test process, plus MusicDataModel's saved picks and TalensInfo's parsing. Each
 * listener appends lines such as "201 pending 0" to the shared events list. `state` reads the
 * model's download list, and `settle` keeps running main-looper work until a condition holds. The
 * download test is one ordered story: success, repeat, error, pause, then two deletes. Later steps
 * depend on the entries that earlier steps left in the model's list.
 */
package com.renbevio.geetol_sleep;

import static com.renbevio.geetol_sleep.ServicesTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.renbevio.geetol_sleep.ui.model.DownLoadListener;
import com.renbevio.geetol_sleep.ui.model.DownLoadTalens;
import com.renbevio.geetol_sleep.ui.model.DownTalenDeleteListener;
import com.renbevio.geetol_sleep.ui.model.MusicDataModel;
import com.renbevio.geetol_sleep.ui.model.TalensDataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

/** Offline tracks through FileDownloader and saved picks; TalensInfo rules. */
public class DataTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Vector synchronizes each add and read; the list is shared by every listener built in a test.
     */
    private final List<String> events = new Vector<>();

    /**
     * Starts from ServicesTest.track, so the title is "t" plus the id (for example "t201"), then
     * overwrites the id and the audio URL.
     */
    private static TalensInfo track(int id, String url) {
        TalensInfo t = ServicesTest.track("t" + id, 0);
        t.setId(id);
        t.setAudio_url(url);
        return t;
    }

    private DownLoadListener listener(TalensDataModel model, int id) {
        return new DownLoadListener() {
            public void pending() {
                // Records the model's state for this id at the moment of pending, so the test can
                // check that a fresh download starts at 0.
                events.add(id + " pending " + state(model, id));
            }

            public void hadDownLoadAlready() {
                events.add(id + " already");
            }

            public void DownLoadFinish() {
                events.add(id + " finish");
            }

            public void DownLoadError() {
                events.add(id + " error");
            }
        };
    }

    private static int state(TalensDataModel model, int id) {
        for (DownLoadTalens d : model.getDownLoadTalens()) {
            if (d.getTalen_id() == id) {
                return d.getDownloadState();
            }
        }
        // MIN_VALUE stands for "no entry with this id", which the delete steps use to show that an
        // entry was removed.
        return Integer.MIN_VALUE;
    }

    private static void settle(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll first runs 10 ms of main-looper time, so callbacks posted to the main
            // thread get a chance to run before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    /** FileDownloader download of the first URL, states 0/8/-1/2, already downloaded, local path, delete with its file. */
    @Test
    public void tracksDownloadThroughFileDownloaderWithStatesAlreadyDoneLocalPathAndDelete() throws Exception {
        // Robolectric builds the service and registers its binder for this intent, so
        // FileDownloader's bindService connects to it inside the test process.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        String server = GeetolSDK.getBaseUrl();
        String first = server + "audio/lazy1.mp3";
        // Two URLs are joined by "|"; only the first is downloaded and used for the file name.
        TalensInfo ok = track(201, first + "|" + server + "audio/lazy2.mp3");
        TalensDataModel model = TalensDataModel.getInstance(app);
        model.DownLoadTalen(ok, listener(model, 201));
        // State 8 marks a finished download; the events list must then hold exactly pending and
        // finish, in that order.
        settle("download", () -> state(model, 201) == 8);
        assertEquals(List.of("201 pending 0", "201 finish"), events);
        // The stored file is named by the upper-case hex MD5 of the first URL's UTF-8 bytes.
        // BigInteger with signum 1 reads the digest as positive, and %032X pads it back to 32
        // digits when it starts with zero bytes.
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(first.getBytes(StandardCharsets.UTF_8))));
        File file = new File(app.getFilesDir(), "talens/" + md5);
        assertEquals(8044, file.length());
        assertTrue(model.isDownLoadTalen(201));
        // Once the file exists, getTalenUrl returns the local path instead of the remote URL.
        assertEquals(file.getPath(), model.getTalenUrl(ok));

        // A second request for the same track reports "already" and adds no second entry.
        model.DownLoadTalen(ok, listener(model, 201));
        settle("already", () -> events.contains("201 already"));
        assertEquals(1, model.getDownLoadTalens().size());

        // This URL does not exist on the server, so the download ends in state -1. The entry stays
        // in the list, but getTalenUrl falls back to the remote URL.
        TalensInfo missing = track(202, server + "img/none.mp3");
        model.DownLoadTalen(missing, listener(model, 202));
        settle("error", () -> state(model, 202) == -1);
        assertTrue(events.contains("202 error"));
        assertEquals(missing.getAudio_url(), model.getTalenUrl(missing));
        assertFalse(model.isDownLoadTalen(202));

        // Port 0 picks a free port. The connection is accepted but never answered, so the download
        // stays in progress until pauseAll moves it to state 2. This call uses the overload with
        // no listener.
        try (ServerSocket silent = new ServerSocket(0)) {
            model.DownLoadTalen(track(203, "http://localhost:" + silent.getLocalPort() + "/slow.mp3"));
            try (Socket held = silent.accept()) {
                FileDownloader.getImpl().pauseAll();
                settle("paused", () -> state(model, 203) == 2);
            }
        }

        DownTalenDeleteListener deleted = new DownTalenDeleteListener() {
            public void OnSuccess() {
                events.add("deleted");
            }

            public void OnFail() {
                events.add("delete failed");
            }
        };
        // Entry 0 is track 201. Deleting it removes the file and the entry, and getTalenUrl falls
        // back to the first remote URL.
        model.deleteDownLoadTalen(model.getDownLoadTalens().get(0), deleted);
        settle("delete", () -> events.contains("deleted"));
        assertFalse(file.exists());
        assertEquals(Integer.MIN_VALUE, state(model, 201));
        assertEquals(first, model.getTalenUrl(ok));
        // Entry 0 is now track 202, whose file was never written. The delete therefore reports
        // failure, yet the entry is still removed.
        model.deleteDownLoadTalen(model.getDownLoadTalens().get(0), deleted);
        settle("delete of a missing file", () -> events.contains("delete failed"));
        assertEquals(Integer.MIN_VALUE, state(model, 202));
    }

    /** Picks saved as JSON; a new instance reads allmusicconfig back. */
    @Test
    public void picksAreSavedAsJsonAndTheAllPickIsReadBack() throws Exception {
        TalensInfo rain = track(101, "u");
        rain.setTitle("林间细雨");
        // saveAllUpdate stores the "all" pick; saveAnimal stores its track as JSON under the key
        // "animal".
        MusicDataModel.getInstance().saveAllUpdate(rain);
        MusicDataModel.getInstance().saveAnimal(track(102, "b"));
        assertEquals("t102", new JsonParser().parse(SpUtils.getInstance().getString("animal")).getAsJsonObject().get("title").getAsString());
        // Clearing the static instance makes getInstance build a new model, which must read the
        // saved all-pick back into its private "data" field.
        setStatic(MusicDataModel.class, "instance", null);
        TalensInfo back = (TalensInfo) field(MusicDataModel.getInstance(), "data");
        assertEquals("林间细雨", back.getTitle());
        assertEquals(101, back.getId());
    }

    /** TalensInfo tags drop empty brackets; only the first of "u1|u2" is the audio URL. */
    @Test
    public void tagsDropEmptyBracketsAndOnlyTheFirstOfSeveralUrlsIsUsed() {
        // Empty "[]" groups are dropped from tags, and only the part before "|" is kept as the
        // audio URL. A URL without "|" is kept whole.
        TalensInfo t = track(1, "u1|u2");
        t.setTag("[a][][][b]");
        assertEquals(List.of("a", "b"), t.getTag());
        t.setTag("[雨][户外]");
        assertEquals(List.of("雨", "户外"), t.getTag());
        assertEquals("u1", t.getAudio_url());
        assertEquals("u3", track(2, "u3").getAudio_url());
    }
}
