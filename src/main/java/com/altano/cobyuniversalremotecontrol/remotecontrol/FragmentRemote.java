package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;

/**
 * One saved remote: a searchable grid of the buttons stored in the remote table under the tab's
 * title. A tap sends the button's code.
 */
public class FragmentRemote extends Fragment {

    private String title;        //The saved remote_fragment, ex: Power On Fragment

    public DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    ArrayList<MoreButton> buttons = new ArrayList<>();
    MoreButtonAdapter mAdapter;

    /**
     * Only the title is kept: the buttons, with their own frequencies and frames, are read from
     * the remote rows saved under it.
     */
    public static FragmentRemote newInstance(int position, String title, String frequancy, String mainFrame, String model, String device) {
        FragmentRemote fragmentRemote = new FragmentRemote();
        Bundle args = new Bundle();
        // "someTitle" is the key onCreate reads back.
        args.putString("someTitle", title);
        fragmentRemote.setArguments(args);
        return fragmentRemote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored when the fragment is recreated, so the title survives where a
        // field set in newInstance would not.
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_remote, container, false);
        final Activity activity = getActivity();

        // Filled before the adapter is built, so the first draw already has every button.
        GetButtonsByDatabase(activity);

        mAdapter = new MoreButtonAdapter(activity, buttons, R.layout.remote_button_item);
        GridView mGridView = view.findViewById(R.id.remote_grid);
        mGridView.setAdapter(mAdapter);

        EditText mSearchbox = view.findViewById(R.id.remote_search);
        mSearchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs asynchronously; the grid updates when its results are published.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Read through the adapter, so the position matches the filtered grid.
                MoreButton mButton = mAdapter.getItem(position);
                // The tapped button's own frequency and frame are sent, not those of another row
                // under the same title.
                new NewOnClickListener(activity, mButton.getmFrequancy(), mButton.getmMainFrame(), itemView, true).onClick(itemView);
            }
        });

        return view;
    }

    /**
     * Reads the remote rows saved under this tab's title, in table order.
     */
    private void GetButtonsByDatabase(Activity activity) {
        // onCreateView runs again when the view is recreated, and buttons outlives the view, so it
        // is emptied first.
        buttons.clear();
        mDbHelper = new DbHelper(activity);
        db = mDbHelper.getReadableDatabase();

        String[] columns = {"_id", "fragment", "button_fragment", "device", "brand", "frequency", "main_frame"};
        // The title is bound as an argument, so quotes in it cannot break the query.
        cursor = db.query("remote", columns, "fragment = ?", new String[]{title}, null, null, null);

        while (cursor.moveToNext()) {
            int mFreq;
            // As in FragmentPowerRemote, an empty or unreadable frequency falls back to 38000 Hz.
            try {
                // For example "36000" gives 36000, while "36 kHz" or a null value falls back.
                mFreq = Integer.parseInt(cursor.getString(cursor.getColumnIndex("frequency")));
            } catch (Exception ignored) {
                mFreq = 38000;
            }
            buttons.add(new MoreButton(activity,
                    cursor.getString(cursor.getColumnIndex("button_fragment")),
                    cursor.getString(cursor.getColumnIndex("fragment")),
                    mFreq,
                    cursor.getString(cursor.getColumnIndex("main_frame"))));
        }

        // The MoreButton objects hold the strings already read, so nothing reads the cursor after
        // this.
        cursor.close();
        db.close();
    }
}
