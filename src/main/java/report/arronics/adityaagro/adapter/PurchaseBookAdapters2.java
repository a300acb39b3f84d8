/*
 * Shows each map in the list as one table row with thirteen text cells, filled from the keys
 * "First" to "Thirteen". The list is kept by reference and is read by getCount, getItem and
 * getView. Every row is inflated fresh and shaded by whether its position is even or odd.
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

public class PurchaseBookAdapters2 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These cells belong to the last row that getView built. Each call overwrites all thirteen
     * fields.
     */
    TextView id,date, manual,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,ware,emp;
    public PurchaseBookAdapters2(Activity act, ArrayList<HashMap<String, String>> list) {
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
        // Every row has id 0.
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
        // This adapter inflates colmn_row_sales2, whose cell ids end in s1. Any new cell must be
        // added to that layout for findViewById to find it.
        View rowView = activity.getLayoutInflater().inflate(R.layout.colmn_row_sales2, null);
        id = rowView.findViewById(R.id.ids1);
        manual = rowView.findViewById(R.id.manuals1);
        date = rowView.findViewById(R.id.dates1);
        typeofsale = rowView.findViewById(R.id.typeofsales1);
        typid = rowView.findViewById(R.id.typids1);
        party = rowView.findViewById(R.id.partys1);
        addr = rowView.findViewById(R.id.addrs1);
        mobile = rowView.findViewById(R.id.mobiles1);
        gstno = rowView.findViewById(R.id.gstnos1);
        pancardno = rowView.findViewById(R.id.pancardnos1);
        gststate = rowView.findViewById(R.id.gststates1);
        ware = rowView.findViewById(R.id.wares1);
        emp = rowView.findViewById(R.id.emps1);
        // list.get throws if the position is outside the list. A missing key leaves its cell
        // empty, and "Tweleve" must be spelled as it is in the maps.
        HashMap<String, String> map = list.get(position);
        id.setText(map.get("First"));
        manual.setText(map.get("Second"));
        date.setText(map.get("Third"));
        typeofsale.setText(map.get("Fourth"));
        typid.setText(map.get("Fifth"));
        party.setText(map.get("Sixth"));
        addr.setText(map.get("Seventh"));
        mobile.setText(map.get("Eight"));
        gstno.setText(map.get("Nine"));
        pancardno.setText(map.get("Ten"));
        gststate.setText(map.get("Eleven"));
        ware.setText(map.get("Tweleve"));
        emp.setText(map.get("Thirteen"));
        // Positions 0, 2, 4 use colorFent1 and positions 1, 3, 5 use colorFent2.
        if (position % 2 == 0) {
            rowView.setBackgroundResource(R.color.colorFent1);
        } else {
            rowView.setBackgroundResource(R.color.colorFent2);
        }
        return rowView;
    }
}
