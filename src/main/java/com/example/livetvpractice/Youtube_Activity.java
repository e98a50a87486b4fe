package com.example.livetvpractice;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Youtube_Activity extends AppCompatActivity {

    WebView webView;
    FrameLayout fullscreenContainer;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    // Kept here as webView.getWebChromeClient() exists from API 26 only.
    WebChromeClient chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);
        webView = findViewById(R.id.webView);
        fullscreenContainer = findViewById(R.id.fullscreen_container);


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Keeps link navigation inside this WebView rather than handing it to a browser.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(chromeClient = new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one fullscreen view is held at a time; a second request is refused at once
                // so the page is not left waiting for it.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // Add the custom view to your UI and hide the WebView
                fullscreenContainer.addView(customView);
                fullscreenContainer.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                // Switch to landscape orientation
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // Set the system UI visibility to fullscreen for API 30 and higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The insets controller exists from API 30; older versions use the decor view
                    // flags below.
                    getWindow().getInsetsController().hide(
                            WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                    );
                    // Hidden bars reappear briefly on swipe and then hide again.
                    getWindow().getInsetsController().setSystemBarsBehavior(
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    );
                } else {
                    // Set the system UI visibility to fullscreen for older APIs
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                }
            }

            @Override
            public void onHideCustomView() {
                if (customView == null) {
                    return;
                }

                // Hide the custom view and show the WebView
                fullscreenContainer.removeView(customView);
                // Cleared before the callback so that a repeated hide request returns early at the
                // guard.
                customView = null;
                fullscreenContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // Tells the WebView the fullscreen view is gone so the page can leave its
                // fullscreen state.
                customViewCallback.onCustomViewHidden();

                // Always returns to portrait, whatever the orientation was before fullscreen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // Restore the system UI visibility
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    getWindow().getInsetsController().show(
                            WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                    );
                } else {
                    // This flag clears the fullscreen, hide-navigation and sticky flags set on
                    // entry.
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE
                    );
                }
            }
        });

        webView.loadUrl("https://m.youtube.com/watch?v=6csNnub-I8A");
    }

    /**
     * Order matters: leave fullscreen first, then go back in page history, then close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // Check if a custom view is currently displayed
        if (customView != null) {
            // If so, exit fullscreen mode
            chromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            // If there is a previous page in the WebView's history, go back
            webView.goBack();
        } else {
            // If no previous page, propagate the back button event to the superclass
            super.onBackPressed();
        }
    }
}
