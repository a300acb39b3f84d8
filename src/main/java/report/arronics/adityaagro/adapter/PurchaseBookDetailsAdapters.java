/*
 * Shows each map as a detailed purchase row with twenty-six text cells, from the key "First"
 * through "Twentysix". The list is kept by reference, so getCount and getItem always reflect the
 * caller's current contents. getView inflates colmn_row_purchase_detail for every row, binds each
 * cell to its fixed key, and alternates the background colour by whether the position is even or
 * odd.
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

public class PurchaseBookDetailsAdapters extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These fields refer only to the cells of the row built most recently. Each getView call
     * reassigns all twenty-six of them before filling them.
     */
    TextView id,date, manual,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,ware,emp,ratetyp,taxtyp,netamt,discount,sgst,cgst,igst,cess,tax_amt,other_amt,tfour,tfive,tsix;
    public PurchaseBookDetailsAdapters(Activity act, ArrayList<HashMap<String, String>> list) {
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
        // A new row is inflated on each call and convertView is not reused.
        View rowView = activity.getLayoutInflater().inflate(R.layout.colmn_row_purchase_detail, null);
        id = rowView.findViewById(R.id.idspd);
        manual = rowView.findViewById(R.id.manualspd);
        date = rowView.findViewById(R.id.datespd);
        typeofsale = rowView.findViewById(R.id.typeofsalespd);
        typid = rowView.findViewById(R.id.typidspd);
        party = rowView.findViewById(R.id.partyspd);
        addr = rowView.findViewById(R.id.addrspd);
        mobile = rowView.findViewById(R.id.mobilespd);
        gstno = rowView.findViewById(R.id.gstnospd);
        pancardno = rowView.findViewById(R.id.pancardnospd);
        gststate = rowView.findViewById(R.id.gststatespd);
        ware = rowView.findViewById(R.id.warespd);
        emp = rowView.findViewById(R.id.empspd);
        ratetyp = rowView.findViewById(R.id.ratetypspd);
        taxtyp=rowView.findViewById(R.id.taxtypspd);
        netamt = rowView.findViewById(R.id.netamtspd);
        discount = rowView.findViewById(R.id.discountspd);
        sgst= rowView.findViewById(R.id.sgstspd);
        cgst= rowView.findViewById(R.id.cgstspd);
        igst= rowView.findViewById(R.id.igstspd);
        cess= rowView.findViewById(R.id.cessspd);
        tax_amt= rowView.findViewById(R.id.tax_amtspd);
        other_amt= rowView.findViewById(R.id.other_amtspd);
        // These three cells use the plain ids tfour, tfive and tsix, without the spd suffix the
        // other cells use. They take the keys "Twentyfour", "Twentyfive" and "Twentysix".
        tfour=rowView.findViewById(R.id.tfour);
        tfive=rowView.findViewById(R.id.tfive);
        tsix=rowView.findViewById(R.id.tsix);
        // Each cell takes the value of one key. If a key is missing, the cell is set to null and
        // shows as empty text. The maps must use the spellings "Eight", "Nine" and "Tweleve"
        // exactly.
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
        tfour.setText(map.get("Twentyfour"));
        tfive.setText(map.get("Twentyfive"));
        tsix.setText(map.get("Twentysix"));
        // Rows alternate colours, so position 3 is odd and gets colorFent2.
        if (position % 2 == 0) {
            rowView.setBackgroundResource(R.color.colorFent1);
        } else {
            rowView.setBackgroundResource(R.color.colorFent2);
        }
        return rowView;
    }
}
