/*
 * Launches MainActivity under Robolectric with internet reported online and waits until a stream
 * link is set and at least one dialog has shown. It then prints each dialog's title and message,
 * the latest toast, the tab labels, the channel names in the grid, and the player's stream with
 * whether it is playing. It has no assertions, so it fails only if the wait times out or a cast or
 * lookup throws.
 */
package com.example.livetvpractice;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host of the README's start command, not a test: launches MainActivity under Robolectric with
 * the network online, lets the list load from the stand-ins and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Screen.setOnline(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screen.await throws after 15 seconds of real time if either condition never holds.
        Screen.await(() -> !MainActivity.VIDEO_PLAY_LINK.isEmpty() && !ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is cast to AlertDialog, so a dialog of any other kind would throw
            // ClassCastException here.
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
        for (String name : Screen.channelNames(activity)) System.out.println("Channel: " + name);
        Player player = ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        System.out.println("Player: " + player.getCurrentMediaItem().localConfiguration.uri
                + (player.getPlayWhenReady() ? " (playing)" : " (prepared, paused)"));
    }
}
