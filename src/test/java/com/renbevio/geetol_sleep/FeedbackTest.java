/*
 * Walks the feedback screens against the test server. The first test follows one thread from an
 * empty list through add, details, reply and end. Each child screen's result is handed back with
 * receiveResult, using the intent captured before launchNext started it. Other tests check the
 * forms' required-field toasts, paging of 20 rows with a failed page in between, and
 * ImageChoseAdapter's image limit.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.renbevio.geetol_sleep.ui.activity.SuAddActivity;
import com.renbevio.geetol_sleep.ui.activity.SuDetailsActivity;
import com.renbevio.geetol_sleep.ui.activity.SuRebackActivity;
import com.renbevio.geetol_sleep.ui.activity.SuggestListActivity;
import com.renbevio.geetol_sleep.ui.adapter.ImageChoseAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

/** Feedback list, add, thread details, reply and end; the forms' required fields; paging. */
public class FeedbackTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addListOpenReplyAndEndAThread() throws Exception {
        SuggestListActivity list = launch(SuggestListActivity.class);
        // The toast text means that there is no feedback yet, so the thread added below is the
        // list's only row.
        waitFor("empty list", () -> "当前没有反馈".equals(toast()));

        list.findViewById(R.id.bt_bottom).performClick();
        // peek leaves the intent queued for launchNext, and the captured intent is used later to
        // deliver the add screen's result to the list.
        Intent addIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        SuAddActivity add = (SuAddActivity) launchNext();
        type(add, R.id.et_title, "闹钟不响");
        type(add, R.id.et_content, "设置了七点但没有响");
        // Position 2 of the type grid is the type that the details page later shows as "类型：网络问题".
        laidOut(add, R.id.rc_type).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Storage permission is granted first, so tapping the add cell starts the picker that the
        // result below answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        laidOut(add, R.id.rc_imag).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A 16×16 JPEG written to the cache directory stands in for the picked image and is
        // returned as the picker's data URI.
        File picked = new File(add.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        add.findViewById(R.id.bt_bottom).performClick();
        // The add screen finishes with RESULT_OK only after the server accepts the submission.
        waitFor("submitted", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rc);
        // After the result, the list reloads and must hold exactly the new thread.
        waitFor("reloaded list", () -> rows.getAdapter().getItemCount() == 1);
        laidOut(list, R.id.rc).findViewHolderForAdapterPosition(0).itemView.performClick();
        SuDetailsActivity details = (SuDetailsActivity) launchNext();
        waitFor("details", () -> texts(details.getWindow().getDecorView()).contains("类型：网络问题"));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rc_imag)).getAdapter().getItemCount());

        details.findViewById(R.id.bt_bottom).performClick();
        Intent replyIntent = shadowOf(details).peekNextStartedActivityForResult().intent;
        SuRebackActivity reply = (SuRebackActivity) launchNext();
        type(reply, R.id.et_content, "今天又没响");
        reply.findViewById(R.id.bt_bottom).performClick();
        waitFor("replied", reply::isFinishing);
        shadowOf(details).receiveResult(replyIntent, Activity.RESULT_OK, null);
        RecyclerView chat = details.findViewById(R.id.rc_chat);
        // The thread then holds two messages: the received-reply text "您的反馈已收到" and the new reply.
        // The reply must come after it in the combined text, and the state reads "待回复".
        waitFor("reply shown", () -> chat.getAdapter().getItemCount() == 2);
        String thread = texts(laidOut(details, R.id.rc_chat));
        assertTrue(thread, thread.indexOf("今天又没响") > thread.indexOf("您的反馈已收到"));
        assertTrue(texts(details.findViewById(R.id.tv_state)).contains("待回复"));

        // Ending the thread closes details and shows the "服务已结束" toast.
        details.findViewById(R.id.tv_end).performClick();
        waitFor("ended", details::isFinishing);
        assertEquals("服务已结束", toast());
    }

    @Test
    public void formsRequireTitleAndContent() {
        SuAddActivity add = launch(SuAddActivity.class);
        // The title is checked before the content. A GONE progress bar shows that neither failed
        // check started a request.
        add.findViewById(R.id.bt_bottom).performClick();
        assertEquals("反馈标题不能为空哦", toast());
        type(add, R.id.et_title, "标题");
        add.findViewById(R.id.bt_bottom).performClick();
        assertEquals("反馈内容不能为空哦", toast());
        assertEquals(View.GONE, add.findViewById(R.id.progressBar).getVisibility());

        // The reply screen gets a thread id through the "data" extra; with empty content it shows
        // a toast and stays open.
        SuRebackActivity reply = launch(SuRebackActivity.class, new Intent(add, SuRebackActivity.class).putExtra("data", 1));
        reply.findViewById(R.id.bt_bottom).performClick();
        assertEquals("回复内容不能为空哦", toast());
        assertTrue(!reply.isFinishing());
    }

    @Test
    public void aPullUpLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        AtomicInteger added = new AtomicInteger();
        // 21 threads are added one at a time. onSuccess raises the counter, and the loop waits for
        // it and lowers it again, so each post completes before the next starts.
        for (int i = 0; i < 21; i++) {
            HttpUtils.getInstance().postAddService("标题" + i, "内容" + i, "其他", "", new BaseCallback<ResultBean>() {
                @Override public void onRequestBefore() { }
                @Override public void onFailure(Request request, Exception e) { }
                @Override public void onSuccess(Response response, ResultBean r) { added.incrementAndGet(); }
                @Override public void onError(Response response, int code, Exception e) { }
            });
            waitFor("added", () -> added.get() > 0);
            added.decrementAndGet();
        }
        SuggestListActivity list = launch(SuggestListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rc);
        // The first page holds 20 rows, which leaves one thread for the next page.
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 20);
        View pull = list.findViewById(R.id.pr_su_list);
        String server = GeetolSDK.getBaseUrl();
        // Port 1 on localhost refuses the connection, so this pull-up fails. The check that
        // follows shows the progress bar is hidden again after the failure.
        setStatic(GeetolSDK.class, "baseUrl", "http://localhost:1/app/");
        pullUp(pull);
        waitFor("failed page", () -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // With the real base URL restored, the next pull-up loads the 21st row. A further pull-up
        // finds nothing and shows the "没有更多数据了" toast.
        setStatic(GeetolSDK.class, "baseUrl", server);
        pullUp(pull);
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 21);
        pullUp(pull);
        waitFor("nothing more", () -> "没有更多数据了".equals(toast()));
    }

    /** The image picker's adapter: the last image allowed takes the place of the add cell. */
    @Test
    public void theLastAllowedImageTakesTheAddCell() {
        SuAddActivity add = launch(SuAddActivity.class);
        // The limit is 2, and one image plus the add cell gives two cells. Adding "b.jpg" reaches
        // the limit, so the new image takes the add cell's place and the count stays 2.
        ImageChoseAdapter adapter = new ImageChoseAdapter(add, 2, new ArrayList<>(List.of("a.jpg")), null);
        ((RecyclerView) add.findViewById(R.id.rc_imag)).setAdapter(adapter);
        laidOut(add, R.id.rc_imag);
        adapter.AddAloneData("b.jpg");
        assertEquals(2, laidOut(add, R.id.rc_imag).getChildCount());
    }

    private static void pullUp(View view) {
        RecyclerView rows = view.findViewById(R.id.rc);
        // The list is scrolled to its last row and given 100 ms of looper time, so the
        // pull-to-refresh view is at its bottom before the drag starts.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        // The drag starts 10 px above the bottom and moves up 60 px in each of 10 steps, 10 ms
        // apart. Release comes at height − 610, a 600 px upward pull.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, view.getHeight() - 10 - i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, view.getHeight() - 610, 0));
    }
}
