/*
 * Adapts a list of MoreButton entries to rows built from the given layout, filling only those of
 * four views (two text, two image) that the layout contains. getCount and getItem read mproducts,
 * not the list held by ArrayAdapter, so whatever list the filter last published is what the view
 * shows. The first filtering pass copies the full list into mDisplayedValues, and every later pass
 * searches that copy. A filter pass keeps entries whose name starts with the typed text, ignoring
 * case, and an empty query brings back the full copy.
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

public class MoreButtonAdapter extends ArrayAdapter<MoreButton> implements Filterable {

    /**
     * Snapshot of the full list, made on the first filter pass; later passes search it, so
     * widening a query after narrowing it brings earlier entries back.
     */
    private ArrayList<MoreButton> mDisplayedValues;
    private int mLayout;
    /**
     * The list getCount and getItem read; it starts as the list passed in and is replaced by each
     * published filter result.
     */
    private ArrayList<MoreButton> mproducts;

    MoreButtonAdapter(Context context, ArrayList<MoreButton> product, int layout) {
        // The resource id passed to the superclass is 0 because getView inflates mLayout itself.
        super(context, 0, product);
        mLayout = layout;
        mproducts = product;
    }

    /**
     * Overridden to count mproducts, so the row count follows the latest filter result.
     */
    public int getCount() {
        return mproducts.size();
    }

    public MoreButton getItem(int i) {
        return mproducts.get(i);
    }

    public long getItemId(int position) {
        // The id is the position itself, so it changes when filtering reorders or removes rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // A recycled row is reused as is; only a null convertView causes a new inflation.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).
                    inflate(mLayout, parent, false);
        }
        MoreButton currentMoreButton = getItem(position);
        // Each view is looked up separately and skipped when the layout lacks it, so one adapter
        // serves layouts with any mix of these ids.
        TextView nameTextView = listItemView.findViewById(R.id.default_text_view);
        if (nameTextView != null && currentMoreButton != null) {
            String buttonName = currentMoreButton.getmButtonName();
            // Underscores become spaces in this view only; a name "Vol_Up" shows as "Vol Up" here,
            // while txt_pdt_name below shows the raw name.
            buttonName = buttonName.replaceAll("_", " ");
            nameTextView.setText(buttonName);
        }
        ImageView imageView = listItemView.findViewById(R.id.image);
        if (imageView != null && currentMoreButton != null) {
            // Entries without an image hide the view with GONE, so it takes no space in the row.
            if (currentMoreButton.hasImage()) {
                imageView.setImageResource(currentMoreButton.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView imageView1 = listItemView.findViewById(R.id.image1);
        if (imageView1 != null && currentMoreButton != null) {
            imageView1.setImageResource(currentMoreButton.getImageResourceId());
        }
        TextView textView = listItemView.findViewById(R.id.txt_pdt_name);
        if (textView != null && currentMoreButton != null) {
            String buttonName = currentMoreButton.getmButtonName();
            textView.setText(buttonName);
        }
        return listItemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values is typed Object, hence the unchecked cast suppressed on
                // getFilter. Filter calls this on the UI thread after performFiltering has run on
                // a worker thread.
                mproducts = (ArrayList<MoreButton>) results.values; // has
                // the
                // filtered
                // values
                notifyDataSetChanged(); // notifies the data with new
                // filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults(); // Holds the
                // results of a
                // filtering
                // values
                ArrayList<MoreButton> FilteredArrList = new ArrayList<MoreButton>();

                // Made only once; mproducts may already hold a filtered subset by the next pass,
                // so the snapshot keeps the full set.
                if (mDisplayedValues == null) {
                    mDisplayedValues = new ArrayList<MoreButton>(mproducts);
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null or empty returns
                 *  the mDisplayedValues(Original) values else does the Filtering
                 *  and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mDisplayedValues.size();
                    // An empty or null query returns the snapshot itself, so mproducts then points
                    // at mDisplayedValues.
                    results.values = mDisplayedValues;
                } else {
                    // Both sides are lowercased with the default locale before a prefix match; the
                    // query "po" matches "Power" and "POWER_ON" but not "Tv_Power".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mDisplayedValues.size(); i++) {
                        MoreButton data = mDisplayedValues.get(i);
                        if (data.getmButtonName().toLowerCase(Locale.getDefault())
                                .startsWith(constraint.toString())) {
                            FilteredArrList.add(data);
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

}
