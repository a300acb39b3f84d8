/*
 * Fills a list with full sales-book records, one row per map in the supplied list, using the
 * colmn_row_sales layout. Each map holds thirty-seven display strings under the ordinal word keys
 * "First" through "Thirtyseven". getView binds them in order to party, GST, tax, payment,
 * transport, consignee and return fields. It inflates a new row each time and alternates the
 * background by position. getViewTypeCount and getItemViewType together keep any row from
 * being handed on for reuse. The TextView fields are shared across calls and are overwritten whenever
 * another row is built.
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

public class SalesBookAdapters extends BaseAdapter {
    Activity activity;
    /**
     * Public and assigned straight from the constructor argument, so callers and this adapter
     * share the same list object.
     */
    public ArrayList<HashMap<String, String>> list;
    int lastPosition=0;
    /**
     * These TextViews are instance fields, not per-row holders, so after a call they refer only to
     * the views of the row just returned.
     */
    TextView id, manual, date, typeofsale, typid, party, addr, mobile, gstno, pancardno, gststate, ware, emp,ratetyp,taxtyp,netamt,discount,sgst,cgst,igst,cess,tax_amt,other_amt,
    paid_amt,pending_amt,total_amt,rmk,transporter,drivername;
    TextView drivermob,vehicalno,consigneename,consigneeaddr,consigneemob,isreturn,returnid,returnamt;
    public SalesBookAdapters(Activity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.list = list;   }
    @Override
    public int getCount() {
        // Row count is the list size, so an empty list shows no rows.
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
     * Builds row i from list.get(i), so i must be between 0 and getCount minus one, or the list
     * lookup throws.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent every time; the view argument passed in is ignored.
        View vi=inflater.inflate(R.layout.colmn_row_sales, null);
        // Each id ends in "s", pairing this layout's views with their fields; a wrong id here
        // returns null and the matching setText call fails.
        id=vi.findViewById(R.id.ids);
        manual=vi.findViewById(R.id.manuals);
        date=vi.findViewById(R.id.dates);
        typeofsale=vi.findViewById(R.id.typeofsales);
        typid=vi.findViewById(R.id.typids);
        party=vi.findViewById(R.id.partys);
        addr=vi.findViewById(R.id.addrs);
        mobile=vi.findViewById(R.id.mobiles);
        gstno=vi.findViewById(R.id.gstnos);
        pancardno=vi.findViewById(R.id.pancardnos);
        gststate=vi.findViewById(R.id.gststates);
        ware=vi.findViewById(R.id.wares);
        emp=vi.findViewById(R.id.emps);
        ratetyp=vi.findViewById(R.id.ratetyps);
        taxtyp=vi.findViewById(R.id.taxtyps);
        netamt=vi.findViewById(R.id.netamts);
        discount=vi.findViewById(R.id.discounts);
        sgst=vi.findViewById(R.id.sgsts);
        cgst=vi.findViewById(R.id.cgsts);
        igst=vi.findViewById(R.id.igsts);
        cess=vi.findViewById(R.id.cesss);
        tax_amt=vi.findViewById(R.id.tax_amts);
        other_amt=vi.findViewById(R.id.other_amts);
        paid_amt=vi.findViewById(R.id.paid_amts);
        pending_amt=vi.findViewById(R.id.pending_amts);
        total_amt=vi.findViewById(R.id.total_amts);
        rmk=vi.findViewById(R.id.rmks);
        transporter=vi.findViewById(R.id.transporters);
        drivername=vi.findViewById(R.id.drivernames);
        drivermob=vi.findViewById(R.id.drivermobs);
        vehicalno=vi.findViewById(R.id.vehicalnos);
        consigneename=vi.findViewById(R.id.consigneenames);
        consigneeaddr=vi.findViewById(R.id.consigneeaddrs);
        consigneemob=vi.findViewById(R.id.consigneemobs);
        isreturn=vi.findViewById(R.id.isreturns);
        returnid=vi.findViewById(R.id.returnids);
        returnamt=vi.findViewById(R.id.returnamts);
        // Keys must be spelled exactly as below, including "Eight" and "Tweleve"; a missing key
        // gives null for that view.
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
        // ware takes the "Tweleve" value, so the twelfth string lands in the warehouse field here.
        ware.setText(map.get("Tweleve"));
        emp.setText(map.get("Thirteen"));
        ratetyp.setText(map.get("Fourteen"));
        taxtyp.setText(map.get("Fifteen"));
        netamt.setText(map.get("Sixteen"));
        discount.setText(map.get("Seventeen"));
        sgst.setText(map.get("Eighteen"));
        cgst.setText(map.get("Nineteen"));
        igst.setText(map.get("Twenty"));
        cess.setText(map.get("Twentyone"));
        tax_amt.setText(map.get("Twentytwo"));
        other_amt.setText(map.get("Twentythree"));
        paid_amt.setText(map.get("Twentyfour"));
        pending_amt.setText(map.get("Twentyfive"));
        total_amt.setText(map.get("Twentysix"));
        rmk.setText(map.get("Twentyseven"));
        transporter.setText(map.get("Twentyeight"));
        drivername.setText(map.get("Twentynine"));
        // Keys switch from the "Twenty" series to the "Thirty" series here and run to
        // "Thirtyseven", the last value bound.
        drivermob.setText(map.get("Thirty"));
        vehicalno.setText(map.get("Thirtyone"));
        consigneename.setText(map.get("Thirtytwo"));
        consigneeaddr.setText(map.get("Thirtythree"));
        consigneemob.setText(map.get("Thirtyfour"));
        isreturn.setText(map.get("Thirtyfive"));
        returnid.setText(map.get("Thirtysix"));
        returnamt.setText(map.get("Thirtyseven"));
        // Parity picks the shade: position 4 gives 4 % 2 == 0 and colorFent1, position 5 gives
        // colorFent2.
        if (i % 2 == 0) {vi.setBackgroundResource(R.color.colorFent1);}
        else {vi.setBackgroundResource(R.color.colorFent2);}
        return vi;
    }
    /**
     * All rows report id 0, so ids cannot tell rows apart.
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
