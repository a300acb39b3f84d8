/*
 * Backs a list view with one detailed sales-return row per map in the caller's list. Each row is a
 * freshly inflated colmn_row_sales_return_detail layout filled from twenty-three string values.
 * Header values use the keys "First" to "Fifteen", and amount values use the keys "Sixteen" to
 * "Twentythree". The list is held by reference, and rows are striped by even or odd position.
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

public class SalesReturnDetailBookAdapters extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * All twenty-three TextView fields are instance state that every getView call overwrites, so
   * between calls they refer only to the last row built.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,ware,emp,ratetyp,taxtyp,
      netamt,discount,sgst,cgst,igst,cess,tax_amt,other_amt;

  int lastPosition;



  public SalesReturnDetailBookAdapters(Activity activity, ArrayList<HashMap<String, String>> list){
    super();
    this.activity = activity;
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
    // Every row reports id 0, so these ids cannot tell rows apart.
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
  public View getView(int position, View convertView, ViewGroup parent) {

    LayoutInflater inflater = activity.getLayoutInflater();

    // A new row is inflated on every call, whatever convertView held. The null root leaves the XML
    // root's layout params unresolved against parent.
    convertView = inflater.inflate(R.layout.colmn_row_sales_return_detail, null);

    id =  convertView.findViewById(R.id.idsdb);
    manual =  convertView.findViewById(R.id.manualsdb);
    date =  convertView.findViewById(R.id.datesdb);
    typeofsale =  convertView.findViewById(R.id.typeofsalesdb);
    typid =  convertView.findViewById(R.id.typidsdb);
    party =  convertView.findViewById(R.id.partysdb);
    addr =  convertView.findViewById(R.id.addrsdb);
    mobile =  convertView.findViewById(R.id.mobilesdb);
    gstno =  convertView.findViewById(R.id.gstnosdb);
    pancardno =  convertView.findViewById(R.id.pancardnosdb);
    gststate =  convertView.findViewById(R.id.gststatesdb);
    ware =  convertView.findViewById(R.id.waresdb);
    emp =  convertView.findViewById(R.id.empsdb);
    ratetyp =  convertView.findViewById(R.id.ratetypsdb);
    taxtyp =  convertView.findViewById(R.id.taxtypsdb);

    netamt =  convertView.findViewById(R.id.netamtsdb);
    discount =  convertView.findViewById(R.id.discountsdb);
    sgst =  convertView.findViewById(R.id.sgstsdb);
    cgst =  convertView.findViewById(R.id.cgstsdb);
    igst =  convertView.findViewById(R.id.igstsdb);
    cess =  convertView.findViewById(R.id.cesssdb);
    tax_amt =  convertView.findViewById(R.id.tax_amtsdb);
    other_amt =  convertView.findViewById(R.id.other_amtsdb);

    // getItem returns this same map object. An out-of-range position makes ArrayList.get throw
    // IndexOutOfBoundsException, and a key missing from the map yields null.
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
    // The keys here, "Tweleve" onward, must be spelled exactly as the code that builds the map
    // spells them, or these cells get null.
    ware.setText(map.get("Tweleve"));
    emp.setText(map.get("Thirteen"));
    ratetyp.setText(map.get("Fourteen"));
    taxtyp.setText(map.get("Fifteen"));

    // The eight amount cells from netamt to other_amt read keys "Sixteen" to "Twentythree" in the
    // same order as the layout ids above.
    netamt.setText(map.get("Sixteen"));
    discount.setText(map.get("Seventeen"));
    sgst.setText(map.get("Eighteen"));
    cgst.setText(map.get("Nineteen"));
    igst.setText(map.get("Twenty"));
    cess.setText(map.get("Twentyone"));
    tax_amt.setText(map.get("Twentytwo"));
    other_amt.setText(map.get("Twentythree"));


    // Even positions such as 0 or 2 get colorFent1, and odd positions such as 1 or 3 get
    // colorFent2. A new view is built on every call, so no old stripe needs clearing.
    int pos = position % 2;

    if (pos == 0)
      convertView.setBackgroundResource(R.color.colorFent1);
    else
      convertView.setBackgroundResource(R.color.colorFent2);

    // The returned row is always the newly inflated one, never the convertView that was passed in.
    return convertView;
  }
}
