package com.renbevio.geetol_sleep;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.ui.activity.HomeActivity;
import com.renbevio.geetol_sleep.ui.activity.SleepReportActivity;
import com.renbevio.geetol_sleep.ui.activity.VipActivity;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.renbevio.geetol_sleep.ui.model.MusicDataModel;
import com.renbevio.geetol_sleep.ui.model.TalensDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests: Robolectric hosts the app, the server stand-in runs in-process and the
 * geetol.server setting points the app at it. The host's part (building the services and
 * activities the app starts) and the reset of the app's process-wide state live here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int port;
    private final List<ServiceController<?>> services = new ArrayList<>();
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (port == 0) {
            port = StubServer.start(0);
        }
        System.setProperty("geetol.server", "http://localhost:" + port + "/");
    }

    /** A new process for each test: the statics a real process would start with. */
    @Before
    public void newProcess() throws Exception {
        StubServer.reset();
        for (Class<?> c : new Class<?>[]{AppDataModel.class, MusicDataModel.class, TalensDataModel.class, SpUtils.class}) {
            setStatic(c, "instance", null);
        }
        setStatic(HomeActivity.class, "isStart", false);
        setStatic(SleepReportActivity.class, "isStart", false);
        VipActivity.activity = null;
        MusicService.uris.clear();
        MusicService.LongMp3Mode = null;
        MusicService.isPlaying = false;
        MusicService.isMultiple = true;
        setStatic(MusicService.class, "playServiceBR", null);
    }

    @After
    public void endProcess() {
        for (ActivityController<?> a : activities) {
            if (!(a.get() instanceof HomeActivity)) { // HomeActivity.onDestroy ends the process
                a.pause().stop().destroy();
            }
        }
        for (ServiceController<?> s : services) {
            s.destroy();
        }
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The list, measured and laid out at 1080x1920 so its rows exist. */
    protected static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies come on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /** Destroys a launched activity, as the system does once the user has left it. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> a : activities) {
            if (a.get() == activity) {
                activities.remove(a);
                a.pause().stop().destroy();
                return;
            }
        }
    }

    /** Builds the next activity of this app that was started, as the system would (system screens are skipped). */
    protected Activity launchNext() throws Exception {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                fail("no activity was started");
            }
        } while (intent.getComponent() == null);
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Creates and starts every service the app has asked for, as the system would. */
    protected void startServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> s = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            services.add(s);
        }
    }

    /** The services of the given class that startServices built. */
    protected <T> List<T> built(Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (ServiceController<?> s : services) {
            if (cls.isInstance(s.get())) {
                out.add(cls.cast(s.get()));
            }
        }
        return out;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
