/*
 * Follows the app's chain of screens headlessly: twenty rounds drain the main looper, start each
 * service the app requested and build each activity it started by component. The newest activity,
 * or a dialog still showing over it, is then reported as the screen on top.
 */
package com.renbevio.geetol_sleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric plays the host. Starts the app from its launcher intent, runs the main
 * looper, builds every activity and service the app starts, then prints the visible texts of the
 * screen on top and writes its screenshot to target/start-screen.png. Run by the README's start
 * command, with the server stand-in running (-Dgeetol.server, default http://localhost:8080/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    static {
        // A value given on the command line is kept; only an absent property gets the local
        // default.
        if (System.getProperty("geetol.server") == null) {
            System.setProperty("geetol.server", "http://localhost:8080/");
        }
    }

    /**
     * Controllers in launch order; the last one counts as the top screen when no dialog shows.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher activity; a package without one gives null, and
        // launch then fails.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher);
        // With the 100 ms sleep, twenty rounds give work that other threads post to the main
        // looper about two seconds to arrive; anything later is not seen.
        for (int i = 0; i < 20; i++) {
            // Queued main-looper tasks run first, because they may be what starts the services and
            // activities drained below.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                // Each service gets create and one start command (flags 0, startId 1); its
                // controller is not kept, so it is never destroyed.
                Class<? extends Service> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // An implicit intent names no class to build, so it is skipped.
                if (next.getComponent() != null) {
                    launch(next);
                }
            }
            Thread.sleep(100);
        }
        // A showing dialog covers the activity, so it wins; only the most recent dialog is
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView()
                : activities.get(activities.size() - 1).get().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(top, texts);
        System.out.println("Screen on top:\n" + texts);
        // createBitmap throws on a zero width or height, so this needs the decor view laid out by
        // setup.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must exist or the
        // stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its window exists
        // to be drawn later.
        activities.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An invisible or gone view drops its whole subtree: a visible layout holding TextView A
        // and an invisible frame holding TextView B yields only A and a newline.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
