/*
 * Serves rows from mproducts, the list currently shown. The first filter copies the full list into
 * mDisplayedValues; each later query rebuilds a match list from that copy, and publishResults
 * swaps it into mproducts and refreshes the view. getView binds each row's name and icon, so
 * positions and taps always refer to the filtered list.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List and grid adapter for Word entries with prefix filtering on the name.
 */
public class WordAdapter extends ArrayAdapter<Word> implements Filterable {

    /**
     * The full list as it was at the first filter; null until then and never reassigned
     * afterwards.
     */
    private ArrayList<Word> mDisplayedValues;
    private int mLayout;
    /**
     * The shown list: at first the caller's list, then whichever list the last filter published.
     */
    private ArrayList<Word> mproducts;

    WordAdapter(Context context, ArrayList<Word> words, int layout) {
        // Counts and items are served from mproducts, which filtering replaces.
        super(context, 0, words);
        mLayout = layout;
        mproducts = words;
    }

    @Override
    public int getCount() {
        return mproducts.size();
    }

    @Override
    public Word getItem(int i) {
        // The position is into the filtered list, so a click handler has to read items through the
        // adapter.
        return mproducts.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current list, so it changes whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // Recycled rows are reused as they are; the name and icon are set again below, so no stale
        // values remain.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        Word currentWord = getItem(position);
        TextView textView = listItemView.findViewById(R.id.txt_pdt_name);
        // Either view may be missing from a given layout, so each one is set only when found.
        if (textView != null && currentWord != null) {
            textView.setText(currentWord.getmText());
        }
        ImageView imageView = listItemView.findViewById(R.id.image);
        if (imageView != null && currentWord != null) {
            if (currentWord.hasImage()) {
                imageView.setImageResource(currentWord.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a name-only row leaves no space for the icon.
                imageView.setVisibility(View.GONE);
            }
        }
        return listItemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, but all of them share the adapter's fields, so the
        // snapshot lasts across calls.
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList<Word>; this
                // runs on the UI thread, as Filter guarantees.
                mproducts = (ArrayList<Word>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread; it only reads the snapshot and builds a new list, and
                // leaves the shown list to publishResults.
                FilterResults results = new FilterResults();
                ArrayList<Word> filteredList = new ArrayList<Word>();

                // The unfiltered list is kept from the first filter on.
                if (mDisplayedValues == null) {
                    // A copy, so later swaps of mproducts leave the full list intact.
                    mDisplayedValues = new ArrayList<Word>(mproducts);
                }

                if (constraint == null || constraint.length() == 0) {
                    // An empty query publishes the snapshot itself, which restores every entry.
                    results.count = mDisplayedValues.size();
                    results.values = mDisplayedValues;
                } else {
                    // Case-insensitive prefix match on the name.
                    String prefix = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mDisplayedValues.size(); i++) {
                        Word data = mDisplayedValues.get(i);
                        // Keeps the snapshot's order: the prefix "so" over the sound bar brands
                        // keeps Sonos and then Sony, so getItem(0) returns Sonos.
                        if (data.getmText().toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                            filteredList.add(data);
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                }
                return results;
            }
        };
    }

}
