/*
 * Feeds a list of strings to a ListView, one platform text row per entry, and reuses recycled
 * rows.
 */
package solnenor.resize;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// Rows of the size dialogs: one text row per entry.
public class Asha_LazyAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * This is the caller's list itself, not a copy, so after the caller changes it the ListView
     * must be told through notifyDataSetChanged.
     */
    private final ArrayList<String> data;

    public Asha_LazyAdapter(Activity activity, ArrayList<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // The root of this platform layout is a TextView, and the cast below relies on that.
            row = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) row).setText(data.get(position));
        return row;
    }
}
