/*
 * Supplies three-column cash book rows to an AdapterView from HashMaps keyed "First", "Second" and
 * "Third", laid out by colmn_row_cash_book2. Each row is inflated fresh and given one of two
 * background colours by position.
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

public class CashBookAdapters2 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    /**
     * Reassigned on each getView call, so they refer to the last row built.
     */
    TextView id,manual,date;
    int lastPosition;



    /**
     * The list is stored by reference, so changes the caller makes appear once the view is
     * refreshed.
     */
    public CashBookAdapters2(Activity activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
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



    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh row is inflated every time; convertView is not reused
        View v = activity.getLayoutInflater().inflate(R.layout.colmn_row_cash_book2, null);

             id= v.findViewById(R.id.idscb2);
             manual= v.findViewById(R.id.manualscb2);
             date= v.findViewById(R.id.datescb2);


        HashMap < String, String > map = list.get(position);
        id.setText(map.get("First"));
        manual.setText(map.get("Second"));
        date.setText(map.get("Third"));

        // Even rows get colorFent1 and odd rows colorFent2: position 2 gives colorFent1.
        if (position % 2 == 0)
        {
            v.setBackgroundResource(R.color.colorFent1);
        }
        else
        {
            v.setBackgroundResource(R.color.colorFent2);
        }


        return v;
    }

    @Override
    public long getItemId(int position) {
        // Id 0 for every row.
        return 0;
    }
}
