/*
 * Lists sales-return records, one row per map in the supplied list, using the
 * colmn_row_sales_returnbook layout. Each map gives nineteen display strings under ordinal keys
 * "First" through "Nineteen", ending at the cgst field. getView inflates a new row per call, binds
 * the strings in key order and alternates two background colours. No row is handed on for
 * reuse. The TextView fields are shared and end up bound to the last row built.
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

public class SalesReturnBookAdapters extends BaseAdapter {
    Activity activity;
    /**
     * Assigned directly from the constructor, so the adapter and its caller share one list object.
     */
    public ArrayList<HashMap<String, String>> list;
    int lastPosition=0;
    /**
     * Reassigned on every getView call; between calls they refer only to the most recently built
     * row.
     */
    TextView id, manual, date, typeofsale, typid, party, addr, mobile, gstno, pancardno, gststate, ware, emp,ratetyp,taxtyp,netamt,discount,sgst,cgst;
    public SalesReturnBookAdapters(Activity activity, ArrayList<HashMap<String, String>> list) {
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
     * Builds row i from list.get(i) with a freshly inflated layout; the recycled view argument is
     * never used.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View vi=inflater.inflate(R.layout.colmn_row_sales_returnbook, null);
        // Ids end in "sr" to match views in colmn_row_sales_returnbook; an id missing there leaves
        // the field null and its setText call fails.
        id=vi.findViewById(R.id.idsr);
        manual=vi.findViewById(R.id.manualsr);
        date=vi.findViewById(R.id.datesr);
        typeofsale=vi.findViewById(R.id.typeofsalesr);
        typid=vi.findViewById(R.id.typidsr);
        party=vi.findViewById(R.id.partysr);
        addr=vi.findViewById(R.id.addrsr);
        mobile=vi.findViewById(R.id.mobilesr);
        gstno=vi.findViewById(R.id.gstnosr);
        pancardno=vi.findViewById(R.id.pancardnosr);
        gststate=vi.findViewById(R.id.gststatesr);
        ware=vi.findViewById(R.id.waresr);
        emp=vi.findViewById(R.id.empsr);
        ratetyp=vi.findViewById(R.id.ratetypsr);
        taxtyp=vi.findViewById(R.id.taxtypsr);
        netamt=vi.findViewById(R.id.netamtsr);
        discount=vi.findViewById(R.id.discountsr);
        sgst=vi.findViewById(R.id.sgstsr);
        cgst=vi.findViewById(R.id.cgstsr);
        // Keys must be spelled exactly as read, including "Eight" and "Tweleve"; a key absent from
        // the map gives null.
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
        sgst.setText(map.get("Eighteen"));
        // "Nineteen" is the last key bound; later keys in the map, such as "Twenty", are not
        // displayed.
        cgst.setText(map.get("Nineteen"));
        // Even rows get colorFent1 and odd rows colorFent2, e.g. rows 0, 2, 4 alternate with rows
        // 1, 3.
        if (i % 2 == 0) {vi.setBackgroundResource(R.color.colorFent1);}
        else {vi.setBackgroundResource(R.color.colorFent2);}
        return vi;
    }
    /**
     * Returns 0 for every row.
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
