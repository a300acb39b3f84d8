/*
 * Shows a shorter sales-book row, binding thirteen values from each map in the supplied list into
 * the colmn_row_sales2 layout. Keys run "First" through "Thirteen", ending with the warehouse and
 * employee fields. getView inflates a fresh row per call, fills it, and alternates two background
 * colours. No row is handed on for reuse. The shared TextView fields end up pointing
 * at whichever row was built last.
 */
package report.arronics.adityaagro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import report.arronics.adityaagro.R;

public class SalesBookAdapters2 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition=0;
    TextView id, manual, date, typeofsale, typid, party, addr, mobile, gstno, pancardno, gststate, ware, emp;
    /**
     * Stores the caller's list by reference; adding or removing maps there changes getCount
     * directly.
     */
    public SalesBookAdapters2(Activity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.list = list;   }
    @Override
    public int getCount() {
        return list.size();  }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    /**
     * Ignores the recycled view and inflates anew; row i uses list.get(i), so i must be a valid
     * index.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View vi=inflater.inflate(R.layout.colmn_row_sales2, null);
        // All ids carry the suffix "1", matching views in colmn_row_sales2 rather than the other
        // sales layouts.
        id=vi.findViewById(R.id.ids1);
        manual=vi.findViewById(R.id.manuals1);
        date=vi.findViewById(R.id.dates1);
        typeofsale=vi.findViewById(R.id.typeofsales1);
        typid=vi.findViewById(R.id.typids1);
        party=vi.findViewById(R.id.partys1);
        addr=vi.findViewById(R.id.addrs1);
        mobile=vi.findViewById(R.id.mobiles1);
        gstno=vi.findViewById(R.id.gstnos1);
        pancardno=vi.findViewById(R.id.pancardnos1);
        gststate=vi.findViewById(R.id.gststates1);
        ware=vi.findViewById(R.id.wares1);
        emp=vi.findViewById(R.id.emps1);
        // Keys are read exactly as spelled, such as "Eight" and "Tweleve"; absent keys yield null
        // values.
        HashMap<String, String> map = list.get(i);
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
        // Row 0 gets colorFent1, row 1 colorFent2, row 2 colorFent1 again, following i % 2.
        if (i % 2 == 0) {vi.setBackgroundResource(R.color.colorFent1);}
        else {vi.setBackgroundResource(R.color.colorFent2);}
        return vi;
    }
    /**
     * Every row returns id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }
    // Rows are never handed on for reuse: getView builds each row itself.
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

}
