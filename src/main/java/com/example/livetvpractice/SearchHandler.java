/*
 * Connects a SearchView to the channel list. The constructor stores the view, styles its inner
 * text field and registers a query listener. Every submit and every text change is passed to the
 * Channel_Fragment currently in frameLayout through filterChannels. The fragment is looked up on
 * each event, so the filter follows tab changes that replace it.
 */
package com.example.livetvpractice;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

public class SearchHandler {

    private final SearchView searchView;

    public SearchHandler(SearchView searchView) {
        this.searchView = searchView;
        initSearch();
    }

    private void initSearch() {

        // search_src_text is the id of SearchView's own internal EditText in androidx.appcompat,
        // which is the field that shows the hint and the typed text.
        EditText searchText =
                searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        searchText.setHint("🔍  চ্যানেল খুঁজুন...");
        searchText.setHintTextColor(android.graphics.Color.GRAY);
        searchText.setTextColor(android.graphics.Color.BLACK);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                sendSearchToFragment(query);
                // Returning true marks the query as handled, so SearchView takes no default submit
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on each keystroke, including when the text is cleared to empty.
                sendSearchToFragment(newText);
                return true;
            }
        });
    }

    /**
     * Works only when the view's context is an AppCompatActivity. When frameLayout holds no
     * fragment yet, the query is dropped.
     */
    private void sendSearchToFragment(String query) {
        Context context = searchView.getContext();

        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;

            Channel_Fragment fragment =
                    (Channel_Fragment) activity
                            .getSupportFragmentManager()
                            .findFragmentById(R.id.frameLayout);

            if (fragment != null) {
                fragment.filterChannels(query);
            }
        }
    }
}
