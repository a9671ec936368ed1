/*
 * Robolectric tests of the welcome screen opened through the package's launch intent. They cover
 * the first-run agreement dialog, permission answers, device registration, the countdown to Home,
 * and the cases that must not reach Home. Tests preset the ONE_START preference and the registered
 * flag to skip first-run steps, and they cut the network through the shadow connectivity manager.
 * They also point the SDK base URL at a local socket that never replies, so the update check stays
 * pending. answer feeds results for the last permission request back into the activity, granting
 * the permissions in the shadow application first when the result is a grant.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.renbevio.geetol_sleep.lp.utils.PreferencesUtil;
import com.renbevio.geetol_sleep.ui.activity.HomeActivity;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

/** Launch and splash, and the branches of SplashPresenter. */
public class SplashTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WelcomeActivity launchFromLauncher() {
        // Uses the launch intent the package manager returns for this app, as a launcher tap
        // would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(WelcomeActivity.class, launcher);
    }

    private static void answer(WelcomeActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The welcome screen is expected to ask with request code 111, and the same code is passed
        // back.
        assertEquals(111, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application makes later permission checks see the grant, not
            // only the results array passed to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(111, request.requestedPermissions, results);
    }

    @Test
    public void firstLaunchAgreesGrantsRegistersAndCountsDownToHome() throws Exception {
        WelcomeActivity activity = launchFromLauncher();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_agreement_agree).performClick();

        answer(activity, PackageManager.PERMISSION_GRANTED);
        // Registration runs off the test thread, so its success toast is polled for, and then the
        // countdown showing 3.
        waitFor("registration", () -> "设备注册成功！".equals(toast()));
        TextView time = activity.findViewById(R.id.tv_time);
        waitFor("countdown", () -> "3".equals(time.getText().toString()));
        assertTrue(AppDataModel.getInstance().isHadReg());
        assertFalse(AppDataModel.getInstance().getMainBanner().isEmpty());

        // Four seconds run the countdown out, so Home opens and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(launchNext() instanceof HomeActivity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchOfARegisteredDeviceSkipsDialogAndRegistration() {
        // With ONE_START set and the device already registered, no agreement dialog shows and no
        // permission is requested.
        PreferencesUtil.putString("ONE_START", "1");
        AppDataModel.getInstance().setHadReg();
        WelcomeActivity activity = launchFromLauncher();
        assertNull(ShadowDialog.getLatestDialog());
        TextView time = activity.findViewById(R.id.tv_time);
        waitFor("countdown", () -> "3".equals(time.getText().toString()));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** Leaving the splash while the update check is pending, or during the countdown, opens no home. */
    @Test
    public void leavingTheSplashOpensNoHome() throws Exception {
        PreferencesUtil.putString("ONE_START", "1");
        AppDataModel.getInstance().setHadReg();
        String server = GeetolSDK.getBaseUrl();
        // Port 0 binds a free port. Nothing ever accepts on it, so a request gets no reply and the
        // update check is still pending when the screen is left.
        ServerSocket silent = new ServerSocket(0);
        setStatic(GeetolSDK.class, "baseUrl", "http://localhost:" + silent.getLocalPort() + "/app/");
        WelcomeActivity checking = launchFromLauncher();
        checking.onBackPressed();
        destroy(checking);
        // Closing the socket lets the pending check fail, and the test waits one real second for
        // that before restoring the base URL.
        silent.close();
        long answered = System.currentTimeMillis() + 1000;
        waitFor("the update check to fail", () -> System.currentTimeMillis() > answered);
        setStatic(GeetolSDK.class, "baseUrl", server);

        WelcomeActivity counting = launchFromLauncher();
        TextView time = counting.findViewById(R.id.tv_time);
        waitFor("countdown", () -> "3".equals(time.getText().toString()));
        counting.onBackPressed();
        destroy(counting);
        // Four seconds would have ended the countdown, but no activity starts because the screen
        // was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineFirstStartOnlyTellsTheUser() {
        PreferencesUtil.putString("ONE_START", "1");
        // Offline on a first start only shows a toast and requests no permission.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity activity = launchFromLauncher();
        idle();
        assertEquals("网络连接失败，请先检查网络数据，并重新启动本应用", toast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void plainDenialAsksAgainAndDontAskAgainStillRegisters() {
        PreferencesUtil.putString("ONE_START", "1");
        WelcomeActivity activity = launchFromLauncher();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        for (String p : asked) {
            // With a rationale to show, a denial opens a dialog asking again and leaves the device
            // unregistered.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        answer(activity, PackageManager.PERMISSION_DENIED);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertFalse(AppDataModel.getInstance().isHadReg());

        for (String p : asked) {
            // Without a rationale, the don't-ask-again case, a denial still goes on to
            // registration.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        }
        answer(activity, PackageManager.PERMISSION_DENIED);
        waitFor("registration", () -> AppDataModel.getInstance().isHadReg());
    }
}
