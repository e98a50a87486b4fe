/*
 * Hosts a live-TV screen: an ExoPlayer plays HLS streams above an area filled with a category
 * fragment picked by tabs. onCreate wires things in order: views, the first fragment, a track
 * selector capped at 1080p, a short-buffer load control, the player and its error-retry listener,
 * then the gesture, focus, tab, button and back handlers. Next and previous read the shared static
 * currentCategoryList and currentChannelIndex, and both switch through playNewStream, which swaps
 * in a fresh HLS source and records the URL in VIDEO_PLAY_LINK. The fullscreen button, D-pad and
 * back key all toggle one isFullscreen flag through enterFullscreenMode and
 * exitFullscreenProperly. onStop pauses the player and onDestroy releases it, and a pending retry
 * checks for that release.
 */
package com.example.livetvpractice;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity owns one ExoPlayer, built in onCreate and nulled in onDestroy; the methods that can
 * run later check it for null before use.
 */
public class MainActivity extends AppCompatActivity {
    public static ArrayList<HashMap<String, String>> globalChannelList = new ArrayList<>();
    /**
     * The list that next and previous cycle through, indexed by currentChannelIndex; each entry
     * gives its URL under the "stream" key. While it is empty both switchers return without
     * changing anything.
     */
    public static ArrayList<HashMap<String, String>> currentCategoryList = new ArrayList<>();
    public static int currentChannelIndex = 0;
    /**
     * Holds the URL last passed to playNewStream or loadStreamWithoutPlay; onCreate builds its
     * first media source from whatever value this has when the activity is created.
     */
    public static String VIDEO_PLAY_LINK = "";
    /**
     * Loading keeps between 2 and 5 seconds of media ahead, which keeps live streams close to the
     * live edge.
     */
    private static final int MIN_BUFFER_MS = 2000;
    private static final int MAX_BUFFER_MS = 5000;
    private final int MAX_RETRY = 2;
    private int retryCount = 0;
    private StyledPlayerView playerView;
    private ExoPlayer player;
    private RelativeLayout playerContainer;
    private FrameLayout frameLayout;
    /**
     * Time in ms of the last back press outside fullscreen; at 0 the first press can never fall
     * within 2000 ms of it, so the first press always shows the exit hint.
     */
    private long backPressedTime = 0;
    /**
     * Set while a retry is pending; it only stops repeat toasts, since each error still posts its
     * own retry.
     */
    private boolean isReconnecting = false;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * The single flag every fullscreen toggle reads, so the button, D-pad and back key stay in
     * step.
     */
    private boolean isFullscreen = false;
    private DefaultTrackSelector trackSelector;
    private boolean isUiMode = false;
    private boolean isPlayerMode = true;
    TabLayout tabLayout;
    private RelativeLayout relative_design;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        // Edge-to-edge lets content draw behind the status and navigation bars, so the root is
        // padded by their insets to keep the controls visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playerContainer = findViewById(R.id.player_container);
        playerView = findViewById(R.id.player_view);
        frameLayout = findViewById(R.id.frameLayout);
        tabLayout = findViewById(R.id.tabLayout);
        MaterialCardView next_button = findViewById(R.id.next_button);
        MaterialCardView prev_button = findViewById(R.id.prev_button);
        relative_design = findViewById(R.id.relative_design);

        ClientController.checkClient(MainActivity.this);

        // Check Internet Connection
        if (NetworkUtils.isInternetAvailable(this)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, getFragment("All"))
                    .commit();
        } else {
            NetworkUtils.showNoInternetDialog(MainActivity.this);
        }
        //Monitor Live Network Change
        NetworkUtils.monitorNetwork(MainActivity.this, () -> {
            // Internet restored, reload fragment; this may come while the screen is stopped, after
            // its state is saved, where commit() throws.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, getFragment("All"))
                    .commitAllowingStateLoss();
        });

        // Starting with focus on the player means D-pad keys hit the channel and fullscreen
        // handling in dispatchKeyEvent at once.
        playerView.requestFocus();

        SearchView searchView = findViewById(R.id.searchView);
        new SearchHandler(searchView);

        // Limit video to 1080p
        trackSelector = new DefaultTrackSelector(this);
        // Mixed-MIME adaptiveness lets adaptive selection switch between video renditions that use
        // different codecs, still within the 1920x1080 cap.
        trackSelector.setParameters(
                trackSelector.buildUponParameters()
                        .setMaxVideoSize(1920, 1080)
                        .setAllowVideoMixedMimeTypeAdaptiveness(true)
        );

        // Playback starts once 500 ms is buffered, or 1000 ms after a rebuffer; with the byte
        // target unset and time prioritized, these durations rather than a byte count decide when
        // loading pauses.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        MIN_BUFFER_MS,      // min buffer
                        MAX_BUFFER_MS,      // max buffer
                        500,                // buffer for playback
                        1000                 // buffer for playback after rebuffer
                )
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        // A desktop browser user agent is sent with every request, and redirects between http and
        // https are followed instead of failing.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64)")
                .setAllowCrossProtocolRedirects(true);

        player = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        playerView.setPlayer(player);

        // Media source
        MediaItem mediaItem = MediaItem.fromUri(VIDEO_PLAY_LINK);
        // Chunkless preparation lets the HLS source prepare from playlist information without
        // first downloading a media segment where the playlist allows it.
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem);

        // The source is set but not prepared here, so nothing loads until playNewStream or
        // loadStreamWithoutPlay calls prepare().
        player.setMediaSource(mediaSource);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                if (!isReconnecting) {
                    isReconnecting = true;
                    Toast.makeText(MainActivity.this, ".........", Toast.LENGTH_SHORT).show();
                }
                // Retries 3000 ms later on the main thread. The null and lifecycle checks skip it
                // after onDestroy. stop() keeps the media source, so prepare() reloads the same
                // stream; it plays only while the screen is started, as onStop paused it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (player != null && !MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                        try {
                            player.stop();
                            player.prepare();
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) player.play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isReconnecting = false;
                }, 3000);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                } else if (state == Player.STATE_READY) {
                    retryCount = 0;
                }
            }
        });
        // The callback's own argument is ignored; the activity's flag decides the direction, so a
        // toggle done by key or back stays consistent with the button.
        playerView.setFullscreenButtonClickListener(isFullScreen -> {
            if (!isFullscreen) {
                enterFullscreenMode();
            } else {
                exitFullscreenProperly();
            }

        });
        enablePinchToZoom();

        playerView.setOnFocusChangeListener((v, hasFocus) -> {
            isPlayerMode = hasFocus;
            isUiMode = !hasFocus;
        });

        tabLayout.setOnFocusChangeListener((v, hasFocus) -> {
            isUiMode = hasFocus;
            isPlayerMode = !hasFocus;
        });

        // Default fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, getFragment("All"))
                .commit();

        // Positions 0 to 5 map to the categories in tab order and any other position leaves the
        // current fragment. Each selection replaces the list with a new fragment, while
        // reselecting the same tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, getFragment("All"))
                            .commit();
                } else if (tab.getPosition() == 1) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, getFragment("Sports"))
                            .commit();
                } else if (tab.getPosition() == 2) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, getFragment("Bangla"))
                            .commit();
                } else if (tab.getPosition() == 3) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, getFragment("Hindi"))
                            .commit();
                } else if (tab.getPosition() == 4) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, getFragment("English"))
                            .commit();
                } else if (tab.getPosition() == 5) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, getFragment("Cartoon"))
                            .commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        next_button.setOnClickListener(v -> {
            playNextChannel();
        });
        prev_button.setOnClickListener(v -> {
            playPreviousChannel();
        });

        // Fullscreen is left first without touching the timer. Otherwise a second press within
        // 2000 ms exits: a press at 10000 shows the hint and stores 10000; one at 11500 passes
        // 12000 > 11500 and finishes, while one at 12500 shows the hint again and restarts the
        // window.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isFullscreen) {
                    exitFullscreenProperly();
                    return;
                }
                if (backPressedTime + 2000 > System.currentTimeMillis()) {
                    finish(); // App Exit
                } else {
                    Toast.makeText(MainActivity.this, "Press again to exit", Toast.LENGTH_SHORT).show();
                }
                backPressedTime = System.currentTimeMillis();
            }
        });

    }

    // Helper method to get fragment with category
    private Channel_Fragment getFragment(String category) {
        // The category travels in the fragment's arguments under "category", so it is restored
        // with the fragment when the system recreates it.
        Channel_Fragment fragment = new Channel_Fragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scaling compounds on each gesture step: starting from 1.0, factors of 1.1 then 1.1 give 1.1
     * then 1.21, with no lower or upper bound applied.
     */
    private void enablePinchToZoom() {
        scaleGestureDetector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scaleFactor = detector.getScaleFactor();
                        playerView.setScaleX(playerView.getScaleX() * scaleFactor);
                        playerView.setScaleY(playerView.getScaleY() * scaleFactor);
                        return true;
                    }
                });

        playerView.setOnTouchListener((v, event) -> {
            scaleGestureDetector.onTouchEvent(event);
            return false; // let the default handler receive the touch too
        });
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel: 200 dp
     * at density 2.75 gives 550 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling after release makes the posted retry and the stream methods skip the player once
        // the activity is gone.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing here keeps audio from playing in the background; the retry only resumes play
        // while the activity is at least STARTED.
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Shows the player area and records the URL even when the player is gone; with a player, stop
     * and clear drop the old stream before a new HLS source with the same headers is prepared and
     * played.
     */
    public void playNewStream(String url) {
        playerContainer.setVisibility(View.VISIBLE);
        VIDEO_PLAY_LINK = url;
        if (player != null) {
            player.stop();
            player.clearMediaItems();

            MediaItem mediaItem = MediaItem.fromUri(url);

            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64)")
                    .setAllowCrossProtocolRedirects(true);

            HlsMediaSource mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);
            player.prepare();
            player.play();
        }
    }

    // Switch to the next channel, wrapping around
    public void playNextChannel() {
        // Advances with wrap-around: with 3 channels and index 2, the index becomes 3, which is
        // not below the size, so it resets to 0.
        if (currentCategoryList.size() == 0) return;

        currentChannelIndex++;
        if (currentChannelIndex >= currentCategoryList.size()) {
            currentChannelIndex = 0;
        }

        String nextUrl = currentCategoryList.get(currentChannelIndex).get("stream");
        playNewStream(nextUrl);
    }

    // Switch to the previous channel, wrapping around
    public void playPreviousChannel() {
        // Steps back with wrap-around: with 3 channels and index 0, the index becomes -1 and is
        // reset to size - 1, which is 2.
        if (currentCategoryList.size() == 0) return;

        currentChannelIndex--;
        if (currentChannelIndex < 0) {
            currentChannelIndex = currentCategoryList.size() - 1;
        }

        String prevUrl = currentCategoryList.get(currentChannelIndex).get("stream");
        playNewStream(prevUrl);
    }

    /**
     * Does the same swap as playNewStream but ends paused, so prepare() starts loading and a later
     * play() begins from buffered data.
     */
    public void loadStreamWithoutPlay(String url) {
        playerContainer.setVisibility(View.VISIBLE);
        VIDEO_PLAY_LINK = url;
        if (player != null) {
            player.stop();
            player.clearMediaItems();

            MediaItem mediaItem = MediaItem.fromUri(url);
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent("Mozilla/5.0")
                    .setAllowCrossProtocolRedirects(true);

            HlsMediaSource mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);
            player.prepare();
            player.pause(); // prepared but not playing
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are acted on; key-ups pass through unchanged, so each press
        // triggers one action.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();

        // While the player has focus or the screen is fullscreen, left and right switch channels
        // and center or enter toggle fullscreen; these are consumed, and every other key falls
        // through to normal dispatch.
        if (playerView.hasFocus() || isFullscreen) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                playNextChannel();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                playPreviousChannel();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!isFullscreen) {
                    enterFullscreenMode();
                } else {
                    exitFullscreenProperly();
                }
                return true;
            }
        }
        if (tabLayout.hasFocus()) {
            return super.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Orientation is forced only on non-TV devices, since TVs report the leanback feature and
     * already run in landscape.
     */
    private void enterFullscreenMode() {
        isFullscreen = true;
        if (!isTvDevice()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Hide the rest of the UI
        relative_design.setVisibility(View.GONE);
        findViewById(R.id.searchView).setVisibility(View.GONE);
        // The sticky immersive flags hide the status and navigation bars; a swipe shows them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        // The same match_parent parameters go to both the container and the player view, so the
        // video fills the whole window.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        playerContainer.setLayoutParams(params);
        playerView.setLayoutParams(params);
        playerContainer.requestLayout();
    }

    private void exitFullscreenProperly() {
        isFullscreen = false;

        if (!isTvDevice()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // sab visibility again run
        relative_design.setVisibility(View.VISIBLE);
        findViewById(R.id.searchView).setVisibility(View.VISIBLE);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Restores the player area to a 200 dp strip under the search view; the player view keeps
        // match_parent from fullscreen, so it fills that strip.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(200)
        );
        params.addRule(RelativeLayout.BELOW, R.id.searchView);

        playerContainer.setLayoutParams(params);
        playerContainer.requestLayout();
    }

    private boolean isTvDevice() {
        // The leanback feature is what Android TV devices report, so it serves as the TV test for
        // orientation handling.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
