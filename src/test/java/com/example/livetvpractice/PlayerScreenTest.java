package com.example.livetvpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * The grid order of the All tab; tests rely on these positions, such as Hindi Movies at index
     * 3, Sports One at index 0 and Cartoon Kids at index 5.
     */
    private static final List<String> ALL = Arrays.asList(
            "Sports One", "Bangla Live", "Bangla Music", "Hindi Movies", "English News", "Cartoon Kids");
    private static final String STREAMS = "http://127.0.0.1:8765/streams/";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private StyledPlayerView playerView;
    private Player player;
    /**
     * Launch can already show toasts, so backTwiceWithinTwoSecondsExits counts only the toasts
     * shown after this value.
     */
    private int toastsAtStart;

    @Before
    public void launch() {
        MainActivity.VIDEO_PLAY_LINK = "";
        Screen.setOnline(true);
        // A D-pad device, as a TV: the window is out of touch mode, so D-pad focus can move.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        playerView = activity.findViewById(R.id.player_view);
        player = playerView.getPlayer();
        // An empty link means the list has not loaded and no stream has been chosen yet; @Before
        // clears it so the wait cannot end early on a leftover value.
        Screen.await(() -> !MainActivity.VIDEO_PLAY_LINK.isEmpty());
        toastsAtStart = ShadowToast.shownToastCount();
    }

    private String stream() {
        // The URI of the player's current media item; throws NullPointerException if nothing has
        // been set.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Looks only at the RecyclerView's attached children, so a card that has not been laid out
     * cannot be found and ends the test with an AssertionError.
     */
    private View card(String name) {
        RecyclerView grid = activity.findViewById(R.id.recyclearView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (Screen.nameOn(card).equals(name)) return card;
        }
        throw new AssertionError(name + " not shown");
    }

    private void key(int keyCode) {
        // Sends only ACTION_DOWN with no matching ACTION_UP, so handlers have to act on key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void showsTabsSearchPlayerAndTheStandInsChannels() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] names = new String[tabs.getTabCount()];
        for (int i = 0; i < names.length; i++) names[i] = tabs.getTabAt(i).getText().toString();
        assertEquals(Arrays.asList("All", "Sports", "Bangla", "Hindi", "English", "Cartoon"), Arrays.asList(names));
        assertTrue(activity.findViewById(R.id.searchView) instanceof SearchView);
        assertTrue(playerView.isShown());
        assertEquals(ALL, Screen.channelNames(activity));
    }

    @Test
    public void listLoadsAndTheFirstStatus2StreamWaitsPaused() {
        // After loading, the Bangla Live stream is expected to be chosen rather than Sports One,
        // which is listed first; it is prepared but not playing, so the player sits in
        // STATE_BUFFERING with playWhenReady false.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(ALL, Screen.channelNames(activity));
        assertEquals(STREAMS + "bangla_live.m3u8", stream());
        assertFalse(player.getPlayWhenReady());
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());

        // Turned, the screen loads its list again and shows each channel once.
        controller.recreate();
        // recreate makes a new activity instance, so the field is read again. Since ALL has six
        // entries, a list filled twice would fail the equality check.
        activity = controller.get();
        Screen.await(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(ALL, Screen.channelNames(activity));
    }

    @Test
    public void withoutStatus2TheFirstListedChannelWaits() {
        Screen.withSetting("livetv.channel.url", "http://127.0.0.1:8765/api/live_tv_without_status_2.php", () -> {
            // The link is cleared so the wait lasts until selecting the Sports tab reloads from
            // the other URL. The chosen stream is expected to be kids_first, paused, while the
            // Sports grid shows only Sports Second.
            MainActivity.VIDEO_PLAY_LINK = "";
            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
            Screen.await(() -> !MainActivity.VIDEO_PLAY_LINK.isEmpty());
            assertEquals(STREAMS + "kids_first.m3u8", stream());
            assertFalse(player.getPlayWhenReady());
            assertEquals(Arrays.asList("Sports Second"), Screen.channelNames(activity));
        });
    }

    @Test
    public void failedRequestShowsTheError() {
        // Nothing answers on port 9, so the request fails; a toast starting with "Error: " and a
        // hidden progress bar are expected.
        Screen.withSetting("livetv.channel.url", "http://127.0.0.1:9/api/live_tv.php", () -> {
            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
            Screen.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: "));
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        });
    }

    @Test
    public void tabsShowTheirCategory() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        List<List<String>> expected = Arrays.asList(Arrays.asList("Sports One"),
                Arrays.asList("Bangla Live", "Bangla Music"), Arrays.asList("Hindi Movies"),
                Arrays.asList("English News"), Arrays.asList("Cartoon Kids"));
        // Tabs 1 to 5 map to expected entries 0 to 4; want is a fresh local on each pass so the
        // lambda can capture it, and the static currentCategoryList must hold as many items as the
        // grid shows.
        for (int i = 1; i <= 5; i++) {
            tabs.getTabAt(i).select();
            List<String> want = expected.get(i - 1);
            Screen.await(() -> Screen.channelNames(activity).equals(want));
            assertEquals(want.size(), MainActivity.currentCategoryList.size());
        }
    }

    @Test
    public void cardsPlayTheirStream() {
        // Clicking a card plays its stream at once and sets currentChannelIndex to the card's
        // position in ALL: Hindi Movies is at 3.
        card("Hindi Movies").performClick();
        assertEquals(STREAMS + "hindi_movies.m3u8", stream());
        assertTrue(player.getPlayWhenReady());
        assertEquals(3, MainActivity.currentChannelIndex);

        // requestFocus succeeds only because launch took the window out of touch mode. DPAD_CENTER
        // and ENTER are both expected to play the focused card.
        assertTrue(card("English News").requestFocus());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(STREAMS + "english_news.m3u8", stream());
        assertTrue(card("Sports One").requestFocus());
        key(KeyEvent.KEYCODE_ENTER);
        assertEquals(STREAMS + "sports_one.m3u8", stream());
        assertEquals(0, MainActivity.currentChannelIndex);

        // For Bangla Music the test expects the toast "Stream not available" and the Sports One
        // stream to keep playing.
        card("Bangla Music").performClick();
        assertEquals("Stream not available", ShadowToast.getTextOfLatestToast());
        assertEquals(STREAMS + "sports_one.m3u8", stream());
    }

    @Test
    public void nextAndPrevWrapAroundTheList() {
        // From the launch state, prev is expected to wrap to index 5, the last entry in ALL, and
        // next from there to wrap back to Sports One at index 0.
        activity.findViewById(R.id.prev_button).performClick();
        assertEquals(5, MainActivity.currentChannelIndex);
        assertEquals(STREAMS + "cartoon_kids.m3u8", stream());
        assertTrue(player.getPlayWhenReady());
        activity.findViewById(R.id.next_button).performClick();
        assertEquals(STREAMS + "sports_one.m3u8", stream());

        assertTrue(playerView.requestFocus());
        // With the player focused, right acts as next: 0 goes to 1, Bangla Live. Left twice then
        // goes 1 to 0 and 0 wraps to 5, Cartoon Kids.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(STREAMS + "bangla_live.m3u8", stream());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(STREAMS + "cartoon_kids.m3u8", stream());
    }

    @Test
    public void searchFiltersByNameIgnoringCase() {
        SearchView search = activity.findViewById(R.id.searchView);
        // The uppercase query "BANGLA" has to match "Bangla Live" and "Bangla Music", so matching
        // ignores case; an empty query brings back all six.
        search.setQuery("BANGLA", false);
        Screen.await(() -> Screen.channelNames(activity).equals(Arrays.asList("Bangla Live", "Bangla Music")));
        search.setQuery("", false);
        Screen.await(() -> Screen.channelNames(activity).equals(ALL));
    }

    @Test
    public void fullscreenFromTheButtonAndTheCentreKey() {
        View container = activity.findViewById(R.id.player_container);
        View button = activity.findViewById(com.google.android.exoplayer2.ui.R.id.exo_fullscreen);
        assertTrue(playerView.requestFocus());
        // Each toggle runs twice, once to enter fullscreen and once to leave it: first through
        // ExoPlayer's fullscreen button, then through DPAD_CENTER on the focused player.
        for (Runnable toggle : Arrays.<Runnable>asList(button::performClick, () -> key(KeyEvent.KEYCODE_DPAD_CENTER))) {
            toggle.run();
            assertEquals(View.GONE, activity.findViewById(R.id.searchView).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.relative_design).getVisibility());
            assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            toggle.run();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.searchView).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_design).getVisibility());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // Outside fullscreen the container goes back to 200 dp, converted with the display
            // density and rounded: 400 px at density 2.0, or 263 px at 1.3125 (262.5 rounded up).
            // It is also expected to sit below the search view again.
            assertEquals(Math.round(200 * activity.getResources().getDisplayMetrics().density), params.height);
            assertEquals(R.id.searchView, params.getRule(RelativeLayout.BELOW));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        }
        button.performClick();
        // Back while in fullscreen is expected to leave fullscreen rather than close the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchView).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        // Thread.sleep moves real time, not the looper clock, so the 2100 ms have to pass the
        // two-second window. The second press then counts as a first press again and shows the
        // toast a second time, and only the third press finishes.
        Thread.sleep(2100);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount() - toastsAtStart);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerErrorReconnectsAfterThreeSeconds() {
        // ExoPlayer retries the stand-in's 404 on the clock before it reports the error.
        Screen.await(() -> ShadowToast.showedToast("........."), 100);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // After 2800 ms the player is still idle; another 200 ms, 3000 ms in all, brings the
        // reconnect: the same stream is playing again and buffering.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(player.getPlayWhenReady());
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        assertEquals(STREAMS + "bangla_live.m3u8", stream());

        // A retry that comes due after the screen is stopped leaves the player paused.
        Screen.await(() -> player.getPlayerError() != null, 100);
        // Stopping the activity before the next 3000 ms retry comes due means the retry must not
        // set playWhenReady back to true.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(player.getPlayWhenReady());
    }

    /**
     * Builds a MotionEvent with one finger pointer for each x value, with pointer ids 0, 1 and so
     * on, all at y = 100. The remaining obtain arguments (times, meta state, buttons, device, edge
     * flags, source, flags) are zero, and both precisions are 1.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchScalesThePlayer() {
        playerView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // ACTION_POINTER_DOWN with index 1 shifted into the action bits marks the second finger,
        // which starts 200 px away from the first.
        playerView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        playerView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 500));
        // The fingers spread from 200 px apart to 400 px and then to 600 px, and the view is
        // expected to end with scale 1.5 on both axes.
        playerView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 700));
        assertEquals(1.5f, playerView.getScaleX(), 0.001f);
        assertEquals(1.5f, playerView.getScaleY(), 0.001f);
    }
}
