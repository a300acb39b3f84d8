/*
 * Shows sales-aging records in a list, one row per element of the supplied list. Each element is a
 * map from ordinal word keys ("First" to "Tweleve") to display strings. getView copies twelve of
 * those strings into a freshly inflated colmn_row_sar3 layout and shades the row by position.
 * No row is handed on for reuse. The TextView fields are reassigned on each
 * getView call, so between calls they only point at the row built most recently.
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

public class SalesAgingAdapters3 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition=0;
    TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,gststate2;
    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change what getCount
     * and getView return on the next redraw.
     */
    public SalesAgingAdapters3(Activity activity, ArrayList<HashMap<String, String>> list) {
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
     * The recycled view argument is never reused; a new row is inflated on every call. Row i reads
     * list.get(i), so i must be below getCount.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View vi=inflater.inflate(R.layout.colmn_row_sar3, null);
        id=vi.findViewById(R.id.idssar3);
        manual=vi.findViewById(R.id.manualssar3);
        date=vi.findViewById(R.id.datessar3);
        typeofsale=vi.findViewById(R.id.typeofsalessar3);
        typid=vi.findViewById(R.id.typidssar3);
        party=vi.findViewById(R.id.partyssar3);
        addr=vi.findViewById(R.id.addrssar3);
        mobile=vi.findViewById(R.id.mobilessar3);
        gstno=vi.findViewById(R.id.gstnossar3);
        pancardno=vi.findViewById(R.id.pancardnossar3);
        gststate=vi.findViewById(R.id.gststatessar3);
        gststate2=vi.findViewById(R.id.gststatessar32);
        // Keys must match exactly as spelled, including "Eight" and "Tweleve"; a key absent from
        // the map yields null for that field.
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
        gststate2.setText(map.get("Tweleve"));
        // Even positions get colorFent1 and odd ones colorFent2, so rows 0 and 2 share one shade
        // and row 1 takes the other.
        if (i % 2 == 0) {vi.setBackgroundResource(R.color.colorFent1);}
        else {vi.setBackgroundResource(R.color.colorFent2);}
        return vi;
    }
    /**
     * Every row reports id 0.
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
