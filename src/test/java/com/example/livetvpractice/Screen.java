package com.example.livetvpractice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: the host's network, waiting on the main looper, and what the channel grid shows. */
final class Screen {

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Runs body with the system property key set to value, then puts back the value it had. */
    static void withSetting(String key, String value, Runnable body) {
        String was = System.setProperty(key, value);
        try {
            body.run();
        } finally {
            System.setProperty(key, was);
        }
    }

    static void await(BooleanSupplier done) {
        await(done, 0);
    }

    /**
     * Runs the main looper until done holds, moving the clock on by stepMs each time: Volley and
     * ExoPlayer post their results to it.
     */
    static void await(BooleanSupplier done, long stepMs) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The channel names in the grid of the Channel_Fragment in frameLayout, as its cards show them. */
    static List<String> channelNames(MainActivity activity) {
        Channel_Fragment fragment = (Channel_Fragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frameLayout);
        RecyclerView grid = fragment.recyclearView;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) names.add(nameOn(grid.getChildAt(i)));
        return names;
    }

    static String nameOn(View card) {
        return ((TextView) card.findViewById(R.id.tvName)).getText().toString();
    }
}
