/*
 * Static connectivity helpers. isInternetAvailable checks that the active network has the INTERNET
 * capability. showNoInternetDialog shows one non-cancelable dialog kept in a static field.
 * monitorNetwork registers a callback that dismisses that dialog and runs a listener when a
 * network comes up, and shows the dialog again once every tracked network is lost. The activity
 * passed to monitorNetwork must be a LifecycleOwner, because the callback is unregistered when
 * that activity is destroyed.
 */
package com.example.livetvpractice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.HashSet;
import java.util.Set;

public class NetworkUtils {

    /**
     * Shared by every caller, so both the monitor callback and a dialog's own retry button act on
     * the most recently created dialog.
     */
    private static AlertDialog dialog;

    /**
     * Returns false when there is no ConnectivityManager, no active network, or no capabilities.
     * The INTERNET capability means the network is meant to reach the internet, not that it has
     * been checked to do so.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network == null) return false;

            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        return false;
    }

    public static void showNoInternetDialog(Activity activity) {
        // An open dialog is left as is, so repeated calls show at most one.
        if (dialog != null && dialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.no_internet_layout, null);
        builder.setView(view);
        // Non-cancelable: back and outside taps do not close it; only a successful retry or a
        // network coming up dismisses it.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        MaterialCardView progressBar = view.findViewById(R.id.progressBar);
        MaterialButton retryBtn = view.findViewById(R.id.retryBtn);

        progressBar.setVisibility(View.GONE);
        retryBtn.setVisibility(View.VISIBLE);

        // Retry shows the progress card, waits 1500 ms, then checks again: success dismisses the
        // dialog, failure restores the button.
        retryBtn.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            retryBtn.setText("⏳ Please Wait....");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (NetworkUtils.isInternetAvailable(activity)) {
                    NetworkUtils.dialog.dismiss();
                } else {
                    progressBar.setVisibility(View.GONE);
                    retryBtn.setText("🔁 Retry");
                    retryBtn.setVisibility(View.VISIBLE);
                }
            }, 1500);
        });
    }

    public interface NetworkListener {
        void onNetworkAvailable();
    }

    public static void monitorNetwork(Activity activity, NetworkListener listener) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) return;

        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            // The matching networks that are up.
            private final Set<Network> networks = new HashSet<>();

            @Override
            public void onAvailable(Network network) {
                // Tracking every network that comes up lets onLost tell the loss of one network
                // apart from the loss of all of them.
                networks.add(network);
                // Network callbacks arrive off the main thread, so the dialog and listener work is
                // posted to the UI thread.
                activity.runOnUiThread(() -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onNetworkAvailable();
                    }
                });
            }

            // Fires for any matching network that is lost; the dialog shows only when none is left.
            @Override
            public void onLost(Network network) {
                networks.remove(network);
                if (!networks.isEmpty()) return;
                activity.runOnUiThread(() -> {
                    showNoInternetDialog(activity);
                });
            }
        };

        // Built with no added capabilities or transports, so the callback follows whatever
        // networks the default request matches.
        NetworkRequest request = new NetworkRequest.Builder().build();

        // Matching networks that are already up are also reported through onAvailable, so the
        // listener can run soon after registration.
        cm.registerNetworkCallback(request, callback);
        // Unregistered when the activity is destroyed, so no dead activity is held or called.
        ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                cm.unregisterNetworkCallback(callback);
            }
        });
    }
}
