/*
 * Renders sales-book detail rows, one per map in the supplied list, into the
 * colmn_row_sales_details layout. Each map supplies twenty-five display strings under ordinal keys
 * "First" through "Twentyfive". These cover the header fields through tax split, other, paid and
 * pending amounts. getView inflates a new row on every call, binds the strings in key order, then
 * shades the row by position parity. getViewTypeCount and getItemViewType keep any row from being
 * handed on for reuse. The TextView fields are overwritten per call and only reflect the latest row.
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

public class SalesBookDetailAdapters extends BaseAdapter {
    Activity activity;
    /**
     * Holds the caller's list directly, so it must stay the same list the caller edits for changes
     * to show.
     */
    public ArrayList<HashMap<String, String>> list;
    int lastPosition=0;
    /**
     * Field views are reassigned in every getView call, so no field can be relied on to hold a
     * particular row's view.
     */
    TextView id, manual, date, typeofsale, typid, party, addr, mobile, gstno, pancardno, gststate, ware, emp,ratetyp,taxtyp,netamt,discount,sgst,cgst,igst,cess,tax_amt,other_amt,
            paid_amt,pending_amt;
    public SalesBookDetailAdapters(Activity activity, ArrayList<HashMap<String, String>> list) {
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
     * Produces row i from list.get(i); the passed-in view is never reused, so each call inflates a
     * full layout.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View vi=inflater.inflate(R.layout.colmn_row_sales_details, null);
        // Ids here end in "sd", tying each field to the detail layout; all twenty-five must exist
        // there or setText below fails on null.
        id=vi.findViewById(R.id.idsd);
        manual=vi.findViewById(R.id.manualsd);
        date=vi.findViewById(R.id.datesd);
        typeofsale=vi.findViewById(R.id.typeofsalesd);
        typid=vi.findViewById(R.id.typidsd);
        party=vi.findViewById(R.id.partysd);
        addr=vi.findViewById(R.id.addrsd);
        mobile=vi.findViewById(R.id.mobilesd);
        gstno=vi.findViewById(R.id.gstnosd);
        pancardno=vi.findViewById(R.id.pancardnosd);
        gststate=vi.findViewById(R.id.gststatesd);
        ware=vi.findViewById(R.id.waresd);
        emp=vi.findViewById(R.id.empsd);
        ratetyp=vi.findViewById(R.id.ratetypsd);
        taxtyp=vi.findViewById(R.id.taxtypsd);
        netamt=vi.findViewById(R.id.netamtsd);
        discount=vi.findViewById(R.id.discountsd);
        sgst=vi.findViewById(R.id.sgstsd);
        cgst=vi.findViewById(R.id.cgstsd);
        igst=vi.findViewById(R.id.igstsd);
        cess=vi.findViewById(R.id.cesssd);
        tax_amt=vi.findViewById(R.id.tax_amtsd);
        other_amt=vi.findViewById(R.id.other_amtsd);
        paid_amt=vi.findViewById(R.id.paid_amtsd);
        pending_amt=vi.findViewById(R.id.pending_amtsd);
        // The map for row i must use these exact keys, including "Eight" and "Tweleve"; missing
        // keys produce null for that field.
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
        ratetyp.setText(map.get("Fourteen"));
        taxtyp.setText(map.get("Fifteen"));
        netamt.setText(map.get("Sixteen"));
        discount.setText(map.get("Seventeen"));
        // sgst, cgst and igst take "Eighteen", "Nineteen" and "Twenty" in that order, so the
        // producer must place the tax split under those keys.
        sgst.setText(map.get("Eighteen"));
        cgst.setText(map.get("Nineteen"));
        igst.setText(map.get("Twenty"));
        cess.setText(map.get("Twentyone"));
        tax_amt.setText(map.get("Twentytwo"));
        other_amt.setText(map.get("Twentythree"));
        paid_amt.setText(map.get("Twentyfour"));
        // "Twentyfive" is the last key read; any further entries in the map are not shown.
        pending_amt.setText(map.get("Twentyfive"));


        // Alternates by parity: position 6 is even and gets colorFent1, position 7 gets
        // colorFent2.
        if (i % 2 == 0) {vi.setBackgroundResource(R.color.colorFent1);}
        else {vi.setBackgroundResource(R.color.colorFent2);}
        return vi;
    }
    /**
     * Constant id 0 for every row.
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
