/*
 * Shows each map as a shorter purchase-return row built from colmn_row_purchase_returnbook2, with
 * thirteen cells whose ids end in prb. Only some map keys are read: "First" to "Third", "Fifth",
 * "Sixth", and "Eight" to "Fifteen". The list is kept by reference, and rows get alternating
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

public class PurchaseReturnBookAdapters2 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These fields are reassigned for each row that getView builds. Only the cells looked up there
     * receive values.
     */
    TextView id,date, manual,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,account,tax,css,total;
    public PurchaseReturnBookAdapters2(Activity act, ArrayList<HashMap<String, String>> list) {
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
        // Every row reports id 0.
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
        // A new row is inflated on every call, and convertView is ignored.
        View rowView = activity.getLayoutInflater().inflate(R.layout.colmn_row_purchase_returnbook2, null);
        id = rowView.findViewById(R.id.idprb);
        manual = rowView.findViewById(R.id.manualprb);
        date = rowView.findViewById(R.id.dateprb);
        typid = rowView.findViewById(R.id.typidprb);
        party = rowView.findViewById(R.id.partyprb);
        mobile = rowView.findViewById(R.id.mobileprb);
        gstno = rowView.findViewById(R.id.gstnoprb);
        pancardno = rowView.findViewById(R.id.pancardnoprb);
        gststate = rowView.findViewById(R.id.gststateprb);
        css=rowView.findViewById(R.id.cssprb);
        tax= rowView.findViewById(R.id.taxprb);
        total = rowView.findViewById(R.id.totalprb);
        account= rowView.findViewById(R.id.accountprb);
        // The keys "Fourth" and "Seventh" are not read here. "Tweleve" goes to css, "Thirteen" to
        // tax, "Fourteen" to total and "Fifteen" to account. A missing key leaves its cell empty.
        HashMap<String, String> map = list.get(position);
        id.setText(map.get("First"));
        manual.setText(map.get("Second"));
        date.setText(map.get("Third"));
        typid.setText(map.get("Fifth"));
        party.setText(map.get("Sixth"));
        mobile.setText(map.get("Eight"));
        gstno.setText(map.get("Nine"));
        pancardno.setText(map.get("Ten"));
        gststate.setText(map.get("Eleven"));
        css.setText((map.get("Tweleve")));
        total.setText((map.get("Fourteen")));
        tax.setText(map.get("Thirteen"));
        account.setText((map.get("Fifteen")));
        // Position 0 gets colorFent1, position 1 gets colorFent2, and the pattern repeats down the
        // list.
        if (position % 2 == 0) {
            rowView.setBackgroundResource(R.color.colorFent1);
        } else {
            rowView.setBackgroundResource(R.color.colorFent2);
        }
        return rowView;
    }
}
