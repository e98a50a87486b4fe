/*
 * Drives the screens around the channel grid under Robolectric: the YouTube web screen's
 * fullscreen video and back handling, the no-internet dialog and how it follows network callbacks,
 * the hundred-row list fragment, and the client check at start-up. Each test begins from the
 * @Before state with an empty stream link and internet reported online, and changes that through
 * Screen before launching when it needs offline or another server URL. Delayed work such as
 * retries and responses only runs when the main looper is idled, through Screen.await or idleFor,
 * so each assertion depends on coming after those calls.
 */
package com.example.livetvpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void online() {
        // The static link is cleared so that a value left from an earlier launch in the same
        // process cannot count as this launch's.
        MainActivity.VIDEO_PLAY_LINK = "";
        Screen.setOnline(true);
    }

    @Test
    public void youtubeScreenPlaysFullscreenAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Youtube_Activity.class);
        // Fails early if the manifest does not declare Youtube_Activity, before setup would try to
        // start it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Youtube_Activity activity = Robolectric.buildActivity(Youtube_Activity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        FrameLayout container = activity.findViewById(R.id.fullscreen_container);
        assertEquals("https://m.youtube.com/watch?v=6csNnub-I8A", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Slot 0 records whether the first custom view's hide callback ran and slot 1 the
        // second's; an array is used because the lambdas can only capture effectively final
        // locals.
        boolean[] hidden = new boolean[2];
        View video = new View(activity);
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(video, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // A second custom view while one is showing is expected to be refused at once: its
        // callback runs immediately and the container keeps exactly one child.
        chrome.onShowCustomView(new View(activity), () -> hidden[1] = true);
        assertTrue(hidden[1]);
        assertEquals(1, container.getChildCount());

        // Two history entries give the WebView a page to go back to, so a later back press can
        // take the goBack path instead of finishing.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("https://m.youtube.com/watch?v=next");
        // The first back press is expected to close the custom view: the first callback runs, the
        // container is emptied and hidden, the page shows again in portrait, and no goBack happens
        // yet.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        // With no custom view left, back is expected to go back one page in history rather than
        // finish.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The third press is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first dialog that is still showing and holds a retryBtn view, or null if none
     * does, so the client check's alert is never mistaken for it.
     */
    private static Dialog noInternetDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.retryBtn) != null) return dialog;
        }
        return null;
    }

    @Test
    public void noInternetDialogRetriesAndFollowsTheNetwork() {
        // Offline before setup, so the dialog is already shown when setup returns.
        Screen.setOnline(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Dialog dialog = noInternetDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        MaterialButton retry = dialog.findViewById(R.id.retryBtn);
        // A retry while still offline shows the waiting text and progress bar, and after 1500 ms
        // of looper time restores the retry text and hides the bar; the dialog stays up because
        // the network is still down.
        retry.performClick();
        assertEquals("⏳ Please Wait....", retry.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressBar).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("🔁 Retry", retry.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.progressBar).getVisibility());
        assertTrue(dialog.isShowing());

        Screen.setOnline(true);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Fragment before = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Every registered callback is told the network is available; the test expects the
            // dialog to go and a new fragment instance to take frameLayout's place, then the six
            // channels to load.
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(noInternetDialog());
        assertNotSame(before, activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
        Screen.await(() -> Screen.channelNames(activity).size() == 6);

        // Switching networks: the new one comes up before the old one is lost.
        Network other = ShadowNetwork.newInstance(2);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(other);
            // The test expects losing the old network to leave the dialog closed while the other
            // network is still up.
            callback.onLost(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(noInternetDialog());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // With the last network gone as well, the dialog is expected to show again; it is
            // dismissed so the next steps start with no dialog.
            callback.onLost(other);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = noInternetDialog();
        assertNotNull(again);
        again.dismiss();

        // In the background, a network coming up reloads the list without a crash.
        controller.pause().stop().saveInstanceState(new Bundle());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(other);
        }
        controller.start().resume();
        Screen.await(() -> Screen.channelNames(activity).size() == 6);

        controller.destroy();
        // Destroying the activity is expected to unregister every network callback it added.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void othersListShowsHundredRowsInOneColumn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Others_Fragment others = new Others_Fragment();
        // commitNow runs the transaction at once, so the fragment's views exist for the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, others).commitNow();
        RecyclerView list = others.recyclearView;
        assertEquals(100, list.getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void clientCheckRefusesAndExitCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a toast starting with "Con: {", taken here as the client check's reply having
        // arrived before its alert is read.
        Screen.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Con: {"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("❌ App Disabled", shadowOf(dialog).getTitle().toString());
        assertEquals("This app is disabled until its provider approves it.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The alert cannot be cancelled, so its positive button is the only way out, and pressing
        // it is expected to finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableClientCheckLetsTheAppGoOn() {
        // Port 9 on the loopback address gets no answer, so the check fails; the test expects a
        // "Con: Server Error" toast, the list still loading, no dialog and no finish, and
        // withSetting restores the property even if an assertion fails.
        Screen.withSetting("livetv.client.url", "http://127.0.0.1:9/Client_Controll_APK/controll.php", () -> {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screen.await(() -> ShadowToast.showedToast("Con: Server Error"));
            Screen.await(() -> Screen.channelNames(activity).size() == 6);
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            assertFalse(activity.isFinishing());
        });
    }
}
