/*
 * Backs a list view with one detailed purchase-return row per map in the caller's list, each a
 * freshly inflated colmn_row_purchase_return_detail layout filled from the keys "First" to
 * "Twentyfive". Rows are striped by even or odd position.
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

/**
 * Every row reports id 0, so ids cannot tell rows apart; getItem(position) is the way to reach a
 * row's map.
 */
public class PurchaseReturnDetailBookAdapters extends BaseAdapter {

  /**
   * The caller's list is held by reference, not copied. getCount and getView read it directly, so
   * edits to it show once the list view asks again. An empty list gives zero rows.
   */
  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields point only at the views of the row built last. Each getView call overwrites all
   * twenty-five of them, so they carry no state between rows and say nothing about any other
   * position.
   */
  TextView id,manual,date,party,addr,vat,gstno,pancardno,lno,emp,pincode,remark,item,ware,qty,rate,netamt,sgst,cgst,igst,cess,tax_amt,discount,total_amt,ledger;

  public PurchaseReturnDetailBookAdapters(Activity activity, ArrayList<HashMap<String, String>> list){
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
    // A new row is inflated on every call and the passed-in convertView is dropped. With a null
    // parent, the layout root's layout_ attributes are not applied and the row is not attached
    // here; the list view attaches the returned view.
    convertView = inflater.inflate(R.layout.colmn_row_purchase_return_detail, null);

    id =  convertView.findViewById(R.id.idprdb);
    manual =  convertView.findViewById(R.id.manualprdb);
    date =  convertView.findViewById(R.id.dateprdb);
    party =  convertView.findViewById(R.id.partyprdb);
    addr =  convertView.findViewById(R.id.addrprdb);
    vat =  convertView.findViewById(R.id.vatprdb);
    gstno =  convertView.findViewById(R.id.gstnoprdb);
    pancardno =  convertView.findViewById(R.id.pancardnoprdb);
    lno =  convertView.findViewById(R.id.lnoprdb);
    emp =  convertView.findViewById(R.id.empprdb);
    pincode =  convertView.findViewById(R.id.pincodeprdb);
    remark =  convertView.findViewById(R.id.remarkprdb);
    item =  convertView.findViewById(R.id.itemprdb);
    ware =  convertView.findViewById(R.id.wareprdb);
    qty =  convertView.findViewById(R.id.qtyprdb);
    rate =  convertView.findViewById(R.id.rateprdb);
    netamt =  convertView.findViewById(R.id.netamtprdb);
    sgst =  convertView.findViewById(R.id.sgstprdb);
    cgst =  convertView.findViewById(R.id.cgstprdb);
    igst =  convertView.findViewById(R.id.igstprdb);
    cess =  convertView.findViewById(R.id.cessprdb);
    tax_amt =  convertView.findViewById(R.id.tax_amtprdb);
    discount =  convertView.findViewById(R.id.discountprdb);
    total_amt =  convertView.findViewById(R.id.total_amtprdb);
    ledger =  convertView.findViewById(R.id.ledgerprdb);

    // Each key must match the producer's key exactly as spelled, including "Eight", "Nine" and
    // "Tweleve". A missing key gives null, which TextView shows as empty text.
    HashMap<String, String> map = list.get(position);
    id.setText(map.get("First"));
    manual.setText(map.get("Second"));
    date.setText(map.get("Third"));
    party.setText(map.get("Fourth"));
    addr.setText(map.get("Fifth"));
    vat.setText(map.get("Sixth"));
    gstno.setText(map.get("Seventh"));
    pancardno.setText(map.get("Eight"));
    lno.setText(map.get("Nine"));
    emp.setText(map.get("Ten"));
    pincode.setText(map.get("Eleven"));
    remark.setText(map.get("Tweleve"));
    item.setText(map.get("Thirteen"));
    ware.setText(map.get("Fourteen"));
    qty.setText(map.get("Fifteen"));
    rate.setText(map.get("Sixteen"));
    netamt.setText(map.get("Seventeen"));
    sgst.setText(map.get("Eighteen"));
    cgst.setText(map.get("Nineteen"));
    igst.setText(map.get("Twenty"));
    cess.setText(map.get("Twentyone"));
    tax_amt.setText(map.get("Twentytwo"));
    discount.setText(map.get("Twentythree"));
    total_amt.setText(map.get("Twentyfour"));
    ledger.setText(map.get("Twentyfive"));

    // Striping follows parity: position 0 gets colorFent1, position 1 colorFent2, position 2
    // colorFent1 again. Because every row is inflated fresh, setting the color in both branches is
    // all that is needed; nothing carries over from another row.
    if (position % 2 == 0) {
      convertView.setBackgroundResource(R.color.colorFent1);
    } else {
      convertView.setBackgroundResource(R.color.colorFent2);
    }
    return convertView;
  }
}
