/*
 * Shows a list of string maps as rows of a purchase-book table in an Android list, one row for
 * each map. The Activity is used only for its layout inflater. The list is stored as the reference
 * passed in, and getCount, getItem and getView all read from it. getView builds a new row, fills
 * twenty-three text cells from fixed map keys "First" to "Twentythree", and gives rows alternating
 * background colours.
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

public class PurchaseBookAdapters extends BaseAdapter {
    Activity activity;
    /**
     * Public and kept by reference, so a caller who adds or removes maps changes what getCount and
     * getItem return without going through the adapter.
     */
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These fields hold the cells of the most recently built row only. Every getView call
     * reassigns all of them, so no state passes from one row to the next.
     */
    TextView id,date, manual,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,ware,emp,ratetyp,taxtyp,netamt,discount,sgst,cgst,igst,cess,tax_amt,other_amt;
    public PurchaseBookAdapters(Activity act, ArrayList<HashMap<String, String>> list) {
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
        // Every row reports id 0, so the list cannot tell rows apart by id.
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
        // A new row is inflated on every call and convertView is never read, so each call runs a
        // full layout inflation.
        View rowView = activity.getLayoutInflater().inflate(R.layout.colmn_row_purchase, null);
        id = rowView.findViewById(R.id.idsp);
        manual = rowView.findViewById(R.id.manualsp);
        date = rowView.findViewById(R.id.datesp);
        typeofsale = rowView.findViewById(R.id.typeofsalesp);
        typid = rowView.findViewById(R.id.typidsp);
        party = rowView.findViewById(R.id.partysp);
        addr = rowView.findViewById(R.id.addrsp);
        mobile = rowView.findViewById(R.id.mobilesp);
        gstno = rowView.findViewById(R.id.gstnosp);
        pancardno = rowView.findViewById(R.id.pancardnosp);
        gststate = rowView.findViewById(R.id.gststatesp);
        ware = rowView.findViewById(R.id.waresp);
        emp = rowView.findViewById(R.id.empsp);
        ratetyp = rowView.findViewById(R.id.ratetypsp);
        taxtyp=rowView.findViewById(R.id.taxtypsp);
        netamt = rowView.findViewById(R.id.netamtsp);
        discount = rowView.findViewById(R.id.discountsp);
        sgst= rowView.findViewById(R.id.sgstsp);
        cgst= rowView.findViewById(R.id.cgstsp);
        igst= rowView.findViewById(R.id.igstsp);
        cess= rowView.findViewById(R.id.cesssp);
        tax_amt= rowView.findViewById(R.id.tax_amtsp);
        other_amt= rowView.findViewById(R.id.other_amtsp);
        // A key that is missing from the map gives null, and TextView shows null as empty text.
        // The spellings "Eight", "Nine" and "Tweleve" must match the keys in the maps exactly, or
        // those cells stay blank.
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
        igst.setText((map.get("Twenty")));
        cess.setText(map.get("Twentyone"));
        tax_amt.setText(map.get("Twentytwo"));
        other_amt.setText(map.get("Twentythree"));
        // Even positions get colorFent1 and odd positions get colorFent2, so positions 0, 1 and 2
        // come out Fent1, Fent2, Fent1.
        if (position % 2 == 0) {
            rowView.setBackgroundResource(R.color.colorFent1);
        } else {
            rowView.setBackgroundResource(R.color.colorFent2);
        }
        return rowView;
    }
}
