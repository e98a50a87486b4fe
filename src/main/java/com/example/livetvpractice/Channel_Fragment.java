/*
 * Shows live TV channels for one category as a grid of focusable cards, loaded as a JSON array
 * over HTTP with Volley. onCreate fixes the category, onCreateView builds the grid and starts
 * GetAllData, and its callback fills the adapter's list, the shared lists on MainActivity and,
 * when no play link is set yet, a default stream. The fragment and the adapter hold the same list
 * object, arrayList, so the load and updateList both write into what the grid shows.
 * filterChannels narrows the grid by name from MainActivity.currentCategoryList, and a click or
 * D-pad select hands the card's stream to MainActivity.playNewStream.
 */
package com.example.livetvpractice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Channel_Fragment extends Fragment {

    ProgressBar progress_bar;
    RecyclerView recyclearView;
    private MyAdapter myAdapter;
    /**
     * Category that decides which channels reach the grid; set once in onCreate and compared
     * case-insensitively, with "All" letting every category through.
     */
    String selectedCategory;
    /**
     * Handed to MyAdapter by reference, so clearing or refilling it here or in updateList changes
     * the grid's contents directly.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    // One queue for the process: each new one starts dispatcher threads that never stop.
    private static RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "Bangla" both when there are no arguments and when the bundle has no
            // "category" key.
            selectedCategory = getArguments().getString("category", "Bangla");
        } else {
            selectedCategory = "Bangla";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_fragment, container, false);
        progress_bar = view.findViewById(R.id.progress_bar);
        recyclearView = view.findViewById(R.id.recyclearView);

        recyclearView.setHasFixedSize(true);
        // The grid container doesn't take focus itself, so D-pad focus lands on the cards inside
        // it.
        recyclearView.setFocusable(false);

        int spanCount = calculateSpanCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclearView.setLayoutManager(gridLayoutManager);
        myAdapter = new MyAdapter(arrayList);
        recyclearView.setAdapter(myAdapter);

        // The request starts on every view creation, so coming back to this fragment reloads the
        // list.
        GetAllData();
        return view;
    }

    /**
     * Searches the last loaded category list, not what the grid shows now, so widening a search
     * brings back earlier matches; a null or blank query restores the whole category.
     */
    public void filterChannels(String query) {
        ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            filteredList.addAll(MainActivity.currentCategoryList);
        } else {
            // Case-insensitive substring match: "news" keeps "Sports News 24", and entries with no
            // name are dropped.
            String searchQuery = query.toLowerCase();
            for (HashMap<String, String> map : MainActivity.currentCategoryList) {
                String name = map.get("name");
                if (name != null && name.toLowerCase().contains(searchQuery)) {
                    filteredList.add(map);
                }
            }
        }
        myAdapter.updateList(filteredList);
    }

    /**
     * Clears the grid's list and the shared MainActivity state before the request, so a previous
     * load isn't mixed with the new response.
     */
    private void GetAllData() {
        progress_bar.setVisibility(View.VISIBLE);
        arrayList.clear();
        MainActivity.globalChannelList.clear();
        MainActivity.currentChannelIndex = 0;

        // A JVM system property can override the endpoint; otherwise the built-in address is used.
        String url = System.getProperty("livetv.channel.url", "http://203.0.113.10/api/live_tv.php");

        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    progress_bar.setVisibility(View.GONE);
                    // A search while loading refills arrayList, the adapter's list; start it empty.
                    arrayList.clear();
                    String firstStreamUrl = "";

                    // Each element is parsed on its own: missing keys become empty strings through
                    // optString, and an element that isn't an object is logged and skipped without
                    // stopping the loop.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            String id = obj.optString("id", "");
                            String name = obj.optString("name", "");
                            String category = obj.optString("category", "");
                            String stream = obj.optString("stream", "");
                            String logo = obj.optString("logo", "");
                            String status = obj.optString("status", "");

                            // Channels with status "1" are left out entirely
                            if (!"1".equals(status)) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", id);
                                map.put("name", name);
                                map.put("category", category);
                                map.put("stream", stream);
                                map.put("logo", logo);
                                map.put("status", status);

                                // Global list keeps every channel, regardless of the selected category
                                MainActivity.globalChannelList.add(map);

                                // Example: with selectedCategory "bangla", a channel whose
                                // category is "Bangla" is shown; with "All", every kept channel
                                // is.
                                if (selectedCategory.equalsIgnoreCase("All") || category.equalsIgnoreCase(selectedCategory)) {
                                    arrayList.add(map);
                                }

                                // The first channel with status "2" becomes the default stream
                                if ("2".equals(status) && firstStreamUrl.isEmpty()) {
                                    firstStreamUrl = stream;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (myAdapter != null) myAdapter.notifyDataSetChanged();
                    // Gets its own copy because filtering rewrites arrayList through updateList
                    // and still needs the full category to search.
                    MainActivity.currentCategoryList = new ArrayList<>(arrayList);
                    MainActivity.currentChannelIndex = 0;

                    // A default stream is loaded only when no play link is set yet, so a reload
                    // doesn't replace a stream already chosen.
                    if (MainActivity.VIDEO_PLAY_LINK == null || MainActivity.VIDEO_PLAY_LINK.isEmpty()) {
                        playDefaultChannel(firstStreamUrl);
                    }
                },
                error -> {
                    progress_bar.setVisibility(View.GONE);
                    // The failure can arrive after the fragment is detached, and the toast needs a
                    // live context.
                    if (isAdded() && getContext() != null) {
                        Toast.makeText(getContext(), "Error: " + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // The application context is used because the static queue outlives any one activity.
        if (queue == null) queue = Volley.newRequestQueue(getActivity().getApplicationContext());
        queue.add(request);
    }

    /**
     * Fits as many 120 dp columns as the width allows, clamped to 2..8: 1920 px at density 2.0 is
     * 960 dp, giving 8; 1080 px at 3.0 is 360 dp, giving 3; 1280 px at 1.0 gives 10, clamped to 8.
     */
    private int calculateSpanCount() {
        float screenWidthDp = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        int itemWidthDp = 120;
        int span = (int) (screenWidthDp / itemWidthDp);
        return span < 2 ? 2 : (span > 8 ? 8 : span);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private ArrayList<HashMap<String, String>> channelList;
        public MyAdapter(ArrayList<HashMap<String, String>> list) { this.channelList = list; }
        @NonNull @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.channel_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            HashMap<String, String> channelData = channelList.get(position);
            String ch_Name = channelData.get("name");
            String ch_stream = channelData.get("stream");
            String ch_logo = channelData.get("logo");

            // A missing or empty name shows "Unknown Channel".
            holder.tvName.setText((ch_Name == null || ch_Name.isEmpty()) ? "Unknown Channel" : ch_Name);
            // Glide shows the loading drawable until the logo arrives and the error drawable if
            // the load fails.
            Glide.with(holder.itemView.getContext()).load(ch_logo).placeholder(R.drawable.loading).error(R.drawable.error).into(holder.tvLogo);

            holder.tvCardView.setFocusable(true);
            holder.tvCardView.setClickable(true);
            // With focusable-in-touch-mode off, a tap clicks the card at once instead of first
            // moving focus to it.
            holder.tvCardView.setFocusableInTouchMode(false);

            // The focused card grows by 5% at full opacity; a card that loses focus returns to
            // normal size at 95% opacity.
            holder.tvCardView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.setScaleX(1.05f); v.setScaleY(1.05f);
                    v.setAlpha(1.0f);
                } else {
                    v.setScaleX(1.0f); v.setScaleY(1.0f);
                    v.setAlpha(0.95f);
                }
            });

            holder.tvCardView.setOnClickListener(v -> {
                // The position is read at click time because the bound one can be stale;
                // NO_POSITION means the item has left the adapter.
                int currentPos = holder.getAdapterPosition();
                if (currentPos != RecyclerView.NO_POSITION) {
                    if (ch_stream != null && !ch_stream.trim().isEmpty()) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            // This is the card's position in the list shown now, which after a
                            // search is the filtered list.
                            MainActivity.currentChannelIndex = currentPos;
                            ((MainActivity) activity).playNewStream(ch_stream);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Stream not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.tvCardView.setOnKeyListener((v, keyCode, event) -> {
                // Only key-down of the select keys becomes a click and is consumed; key-up and
                // arrow keys fall through so D-pad navigation keeps working.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        v.performClick();
                        return true;
                    }
                }
                return false;
            });
        }

        @Override public int getItemCount() { return channelList.size(); }
        /**
         * Clears before adding, so newList must not be channelList itself, or the result is empty.
         */
        public void updateList(ArrayList<HashMap<String, String>> newList) { channelList.clear(); channelList.addAll(newList); notifyDataSetChanged(); }
        private class MyViewHolder extends RecyclerView.ViewHolder {
            MaterialCardView tvCardView; ImageView tvLogo; TextView tvName;
            public MyViewHolder(@NonNull View itemView) { super(itemView); tvCardView = itemView.findViewById(R.id.tvCardView); tvLogo = itemView.findViewById(R.id.tvLogo); tvName = itemView.findViewById(R.id.tvName); }
        }
    }

    /**
     * Prefers the first status "2" stream found while parsing; without one it falls back to the
     * first kept channel in globalChannelList, and does nothing if that has no stream or the host
     * isn't MainActivity.
     */
    private void playDefaultChannel(String streamUrl) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            if (streamUrl != null && !streamUrl.isEmpty()) {
                ((MainActivity) activity).loadStreamWithoutPlay(streamUrl);
            } else if (MainActivity.globalChannelList != null && !MainActivity.globalChannelList.isEmpty()
                    && MainActivity.globalChannelList.get(0) != null) {
                String defaultStream = MainActivity.globalChannelList.get(0).get("stream");
                if (defaultStream != null && !defaultStream.isEmpty()) ((MainActivity) activity).loadStreamWithoutPlay(defaultStream);
            }
        }
    }
}
