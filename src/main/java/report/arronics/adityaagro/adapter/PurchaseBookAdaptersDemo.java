/*
 * Shows each map as a short row with four text cells, taken from the keys "First" to "Fourth".
 * Each row is inflated from colmn_row_purchase_demo and given alternating background colours by
 * position.
 */
package report.arronics.adityaagro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import report.arronics.adityaagro.R;

public class PurchaseBookAdaptersDemo extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These fields are reassigned on every getView call and hold only the newest row's cells.
     */
    TextView id,date, manual,typeofsale;
    public PurchaseBookAdaptersDemo(Activity act, ArrayList<HashMap<String, String>> list) {
        activity = act;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    // Rows are never handed on for reuse: getView builds each row itself.
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        View rowView = activity.getLayoutInflater().inflate(R.layout.colmn_row_purchase_demo, null);
        id = rowView.findViewById(R.id.idsp1);
        manual = rowView.findViewById(R.id.manualsp1);
        date = rowView.findViewById(R.id.datesp1);
        typeofsale = rowView.findViewById(R.id.typeofsalesp1);

        // A key that is absent gives null, and the cell shows as empty.
        HashMap<String, String> map = list.get(position);
        id.setText(map.get("First"));
        manual.setText(map.get("Second"));
        date.setText(map.get("Third"));
        typeofsale.setText(map.get("Fourth"));

        // An even position gets colorFent1 and an odd position gets colorFent2.
        if (position % 2 == 0) {
            rowView.setBackgroundResource(R.color.colorFent1);
        } else {
            rowView.setBackgroundResource(R.color.colorFent2);
        }
        return rowView;
    }
}
