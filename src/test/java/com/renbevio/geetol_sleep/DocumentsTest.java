/*
 * Drives the sleep-document screens against the test server. SleepDocmentActivity loads three
 * documents into its list, and tapping one opens DocmentDetailsActivity, whose WebView loads that
 * document's page by id. With no active network, the activity shows its offline panel and a
 * dialog; after the network is back, the reload button fetches the list and hides the panel.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.renbevio.geetol_sleep.ui.activity.DocmentDetailsActivity;
import com.renbevio.geetol_sleep.ui.activity.SleepDocmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sleep documents, their offline panel and a document's page. */
public class DocumentsTest extends AppTest {

    @Test
    public void documentsLoadAndATapOpensThatDocument() throws Exception {
        SleepDocmentActivity activity = launch(SleepDocmentActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv);
        // Three rows mark the request as done; the list is laid out afterwards so view holders
        // exist for the text check and the tap.
        waitFor("documents", () -> list.getAdapter().getItemCount() == 3);
        laidOut(activity, R.id.rv);
        assertTrue(texts(list).contains("规律作息的好处"));

        // The row at position 1 holds the document with id 2, which the details page must load.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        DocmentDetailsActivity details = (DocmentDetailsActivity) launchNext();
        WebView web = details.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("app/doc/page?id=2"));
    }

    @Test
    public void offlineShowsThePanelAndReloadFetchesOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored for the reload step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the activity sees being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SleepDocmentActivity activity = launch(SleepDocmentActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.network).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.reload).performClick();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor("documents", () -> list.getAdapter().getItemCount() == 3);
        // The panel must be hidden again once the reload has filled the list.
        assertEquals(View.GONE, activity.findViewById(R.id.network).getVisibility());
    }
}
