/*
 * Shows a one-column grid of others_item rows. onCreateView inflates others_fragment, then
 * attaches MyAdpater and a GridLayoutManager with a span of 1. The adapter reports a fixed count
 * of 100, and onBindViewHolder leaves each row exactly as inflated.
 */
package com.example.livetvpractice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Others_Fragment extends Fragment {

    RecyclerView recyclearView;
    private MyAdpater myAdpater;

    public Others_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.others_fragment, container, false);
        recyclearView = v.findViewById(R.id.recyclearView);

        myAdpater = new MyAdpater();
        recyclearView.setAdapter(myAdpater);
        // A grid with one span lays rows out like a vertical list.
        recyclearView.setLayoutManager(new GridLayoutManager(getActivity(),1));

        return v;
    }

    private class MyAdpater extends RecyclerView.Adapter<MyAdpater.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflating with the parent but attachToRoot false lets the row take the
            // RecyclerView's layout params while RecyclerView itself adds the view.
            View v = getLayoutInflater().inflate(R.layout.others_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Fixed count: the list always has 100 rows, whatever data exists.
            return 100;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }

}
