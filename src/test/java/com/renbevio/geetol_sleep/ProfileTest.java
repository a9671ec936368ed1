/*
 * Checks the profile rows and the VIP purchase screen against the stub server. tap clicks a view
 * and returns the activity launched next. started clicks a view and reads only the class name of
 * the next started intent, without creating that activity. A test that needs different server data
 * points the system property stubserver.data at a temporary copy, and the After method clears the
 * property so later tests read the default data again. Orders placed through the payment dialog
 * are read back by reflection from StubServer's static orders list.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevio.geetol_sleep.lp.view.WebActivity;
import com.renbevio.geetol_sleep.ui.activity.AboutActivity;
import com.renbevio.geetol_sleep.ui.activity.AudioActivity;
import com.renbevio.geetol_sleep.ui.activity.BrowserActivity;
import com.renbevio.geetol_sleep.ui.activity.MineActivity;
import com.renbevio.geetol_sleep.ui.activity.SuggestListActivity;
import com.renbevio.geetol_sleep.ui.activity.VipActivity;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import stubserver.StubServer;

/** Profile rows and VIP centre. */
public class ProfileTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void originalData() {
        System.clearProperty("stubserver.data");
    }

    private Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return launchNext();
    }

    private String started(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Joins the title text and the WebView's last loaded URL with a space, so a single string
     * checks both the page name and what was loaded.
     */
    private static String page(Activity web) {
        return ((TextView) web.findViewById(R.id.tv_title)).getText() + " " + shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /**
     * Returns null unless the most recent dialog is still showing, so a dismissed dialog counts as
     * absent.
     */
    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Every profile row opens its screen; the update check shows the newer version. */
    @Test
    public void profileRowsOpenTheirScreens() throws Exception {
        // HomeTest.loadUpdateData runs first. The update dialog at the end of the test then shows
        // 新版本1.1.0.
        HomeTest.loadUpdateData();
        MineActivity mine = launch(MineActivity.class);
        assertEquals(VipActivity.class.getName(), started(mine, R.id.bt_bottom));
        assertEquals(SuggestListActivity.class.getName(), started(mine, R.id.feedback_layout));
        assertEquals(AudioActivity.class.getName(), started(mine, R.id.audioButton));
        // The collection row does not open a list of its own; it leads to VipActivity.
        assertTrue(tap(mine, R.id.collection_layout) instanceof VipActivity);

        Activity help = tap(mine, R.id.help_layout);
        assertTrue(help instanceof BrowserActivity);
        assertEquals("帮助 " + AppDataModel.getInstance().getHelpUrl(), page(help));
        // The help page loads the help URL from AppDataModel, which here ends in doc/page?id=101.
        assertTrue(page(help).endsWith("doc/page?id=101"));
        Activity privacy = tap(mine, R.id.privacy);
        assertEquals(WebActivity.class, privacy.getClass());
        assertEquals("隐私政策 file:///android_asset/privacy.html", page(privacy));
        assertEquals("用户协议 file:///android_asset/user.html", page(tap(mine, R.id.user)));

        Activity about = tap(mine, R.id.about_us_layout);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about.getWindow().getDecorView()).contains(app.getString(R.string.app_name) + "\n版本 1.0\n"));

        mine.findViewById(R.id.check_update_layout).performClick();
        waitFor("update dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_new_code) != null);
        assertEquals("新版本1.1.0", ((TextView) shownDialog().findViewById(R.id.tv_new_code)).getText().toString());
    }

    /** No newer version on the server gives "当前已是最新版本！". */
    @Test
    public void updateCheckSaysLatestWhenTheServerIsNotNewer() throws Exception {
        // Copies the whole stubs/data tree into a temporary folder. Files.walk visits each
        // directory before its contents, so every folder exists before its files are copied into
        // it. In app.json, vercode 2 then becomes vercode 1, so the server reports no newer
        // version.
        Path data = Files.createTempDirectory("stubdata");
        try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Paths.get("stubs/data").relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to);
                }
            }
        }
        Path json = data.resolve("app.json");
        Files.writeString(json, Files.readString(json).replace("\"vercode\": 2", "\"vercode\": 1"));
        // The stub server reads the copied data from now on, and the After method removes the
        // property again.
        System.setProperty("stubserver.data", data.toString());

        MineActivity mine = launch(MineActivity.class);
        mine.findViewById(R.id.check_update_layout).performClick();
        // The dialog is showing while the check runs, and it is gone once the answer toast
        // appears.
        assertTrue(shownDialog() != null);
        waitFor("answer", () -> "当前已是最新版本！".equals(toast()));
        assertNull(shownDialog());
    }

    /** Status line, plan tiles, payment without plans fails, with plans is answered unpaid and VIP stays off. */
    @Test
    public void vipPaymentIsAnsweredUnpaidAndVipStaysOff() throws Exception {
        MineActivity mine = launch(MineActivity.class);
        VipActivity vip = (VipActivity) tap(mine, R.id.collection_layout);
        assertEquals(View.GONE, vip.findViewById(R.id.tv_delaytime).getVisibility());
        String tiles = texts(vip.findViewById(R.id.month).getRootView());
        assertTrue(tiles, tiles.contains("月度会员") && tiles.contains("季度会员") && tiles.contains("年度会员"));

        // Before any plan data is loaded, choosing WeChat pay only shows the failure toast
        // 套餐信息获取失败，请稍后再试.
        vip.findViewById(R.id.month).performClick();
        shownDialog().findViewById(R.id.tv_wx).performClick();
        assertEquals("套餐信息获取失败，请稍后再试", toast());

        // Once the data is loaded, paying by Alipay creates an order that the stub answers as
        // unpaid. The toast reads 订单未支付, the dialog closes, and IsVipOutOffTime stays true.
        HomeTest.loadUpdateData();
        vip.findViewById(R.id.month).performClick();
        Dialog pay = shownDialog();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("微信支付\n支付宝支付\n"));
        pay.findViewById(R.id.tv_ali).performClick();
        waitFor("order answer", () -> "订单未支付".equals(toast()));
        assertFalse(pay.isShowing());
        assertTrue(AppDataModel.getInstance().IsVipOutOffTime());
        assertEquals("¥18", ((TextView) vip.findViewById(R.id.monny1)).getText().toString());
        assertEquals("18.00", orders().get(0).get("price").getAsString());

        // After the attempt exactly one tile is chosen, and 立即开通 orders the plan it shows.
        View chosen = null;
        // A tile counts as chosen when its background was created from hy_xuanzhong, and the
        // assertNull fails as soon as a second tile matches.
        for (int id : new int[]{R.id.month, R.id.jidu, R.id.year}) {
            if (shadowOf(vip.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.hy_xuanzhong) {
                assertNull(chosen);
                chosen = vip.findViewById(id);
            }
        }
        // The bottom button must order the chosen tile's plan. For example, a price of "18.00" is
        // turned into "¥18" and then looked for in that tile's text.
        vip.findViewById(R.id.zf_bottom).performClick();
        shownDialog().findViewById(R.id.tv_wx).performClick();
        waitFor("second order", () -> orders().size() == 2);
        String price = orders().get(1).get("price").getAsString();
        assertTrue(price, texts(chosen).contains("¥" + price.replace(".00", "") + "\n"));
    }

    /**
     * Reads StubServer's private static orders list, with an unchecked cast. Any reflection
     * failure is rethrown as an AssertionError, so it appears as a test failure.
     */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> orders() {
        try {
            Field f = StubServer.class.getDeclaredField("orders");
            f.setAccessible(true);
            return (List<JsonObject>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
