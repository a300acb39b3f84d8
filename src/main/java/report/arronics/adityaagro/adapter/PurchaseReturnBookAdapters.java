/*
 * Shows each map as a purchase-return row with twenty text cells, filled from the keys "First" to
 * "Twenty". The list is kept by reference and read directly by getCount, getItem and getView. Each
 * getView call inflates colmn_row_purchase_returnbook, binds the cells by their pr-suffixed ids,
 * and sets an alternating background colour.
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

public class PurchaseReturnBookAdapters extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These fields hold the newest row's cells only, and every getView call replaces them.
     */
    TextView id,date, manual,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,ware,emp,ratetyp,taxtyp,netamt,discount,sgst,cgst,cgst1;
    public PurchaseReturnBookAdapters(Activity act, ArrayList<HashMap<String, String>> list) {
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
        // All rows share id 0.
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
        // Every call inflates a new row and does not use convertView.
        View rowView = activity.getLayoutInflater().inflate(R.layout.colmn_row_purchase_returnbook, null);
        id = rowView.findViewById(R.id.idpr);
        manual = rowView.findViewById(R.id.manualpr);
        date = rowView.findViewById(R.id.datepr);
        typeofsale = rowView.findViewById(R.id.typeofsalepr);
        typid = rowView.findViewById(R.id.typidpr);
        party = rowView.findViewById(R.id.partypr);
        addr = rowView.findViewById(R.id.addrpr);
        mobile = rowView.findViewById(R.id.mobilepr);
        gstno = rowView.findViewById(R.id.gstnopr);
        pancardno = rowView.findViewById(R.id.pancardnopr);
        gststate = rowView.findViewById(R.id.gststatepr);
        ware = rowView.findViewById(R.id.warepr);
        emp = rowView.findViewById(R.id.emppr);
        ratetyp = rowView.findViewById(R.id.ratetyppr);
        taxtyp=rowView.findViewById(R.id.taxtyppr);
        netamt = rowView.findViewById(R.id.netamtpr);
        discount = rowView.findViewById(R.id.discountpr);
        sgst= rowView.findViewById(R.id.sgstpr);
        cgst= rowView.findViewById(R.id.cgstpr);
        // The field named cgst1 is bound to the view with id cgstpr2 and gets the value under key
        // "Twenty".
        cgst1 = rowView.findViewById(R.id.cgstpr2);
        // A missing key gives null, which leaves the cell empty. Keys such as "Eight" and
        // "Tweleve" must match the maps' spelling exactly.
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
        ratetyp.setText(map.get("Fourteen"));
        taxtyp.setText(map.get("Fifteen"));
        netamt.setText(map.get("Sixteen"));
        discount.setText((map.get("Seventeen")));
        sgst.setText(map.get("Eighteen"));
        cgst.setText((map.get("Nineteen")));
        cgst1.setText((map.get("Twenty")));
        // Even positions get colorFent1 and odd positions get colorFent2.
        if (position % 2 == 0) {
            rowView.setBackgroundResource(R.color.colorFent1);
        } else {
            rowView.setBackgroundResource(R.color.colorFent2);
        }
        return rowView;
    }
}
