/*
 * Lists the day's sales invoices for WatchDog, one colmn_row_todays_sale_invoice row per map:
 * invoice id, party, invoice no, item, quantity, rate and amount, under the keys of the column
 * constants (the seventh is "Seven").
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
import report.arronics.adityaagro.report.WatchDog;

public class SaleInvoiceTodaysReoprtAdapter extends BaseAdapter {

  /**
   * These are the keys getView reads from each row map. They are public so the list's producer can
   * share them.
   */
  public static final String FIRST_COLUMN = "First";
  public static final String SECOND_COLUMN = "Second";
  public static final String THIRD_COLUMN = "Third";
  public static final String FOURTH_COLUMN = "Fourth";
  public static final String FIVE_COLUMN = "Fifth";
  public static final String SIX_COLUMN = "Sixth";
  /**
   * This constant holds "Seven", not "Seventh", so a producer writing "Seventh" would leave the
   * amount empty.
   */
  public static final String SEVEN_COLUMN = "Seven";

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields only ever point at the views of the row built last. Each getView call overwrites
   * all seven of them.
   */
  TextView bill_id,party,bill_no,item,qty,rate,total_amt;

  /**
   * The constructor accepts only a WatchDog. It is stored as an Activity because getView needs
   * nothing but its layout inflater.
   */
  public SaleInvoiceTodaysReoprtAdapter(WatchDog activity, ArrayList<HashMap<String, String>> list){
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
    // All rows report id 0, so the id cannot identify a row; getItem(position) can.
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
    // Each call inflates a new row with no parent and ignores convertView. No striping is applied
    // here.
    convertView = inflater.inflate(R.layout.colmn_row_todays_sale_invoice, null);

    bill_id =  convertView.findViewById(R.id.sibid);
    party =  convertView.findViewById(R.id.siparty);
    bill_no =  convertView.findViewById(R.id.sibno);
    item =  convertView.findViewById(R.id.siitem);
    qty =  convertView.findViewById(R.id.siqty);
    rate =  convertView.findViewById(R.id.sirate);
    total_amt =  convertView.findViewById(R.id.sitotal_amt);

    // The map is read anew on every call. An absent key gives null, which shows as empty text.
    HashMap<String, String> map = list.get(position);
    bill_id.setText(map.get(FIRST_COLUMN));
    party.setText(map.get(SECOND_COLUMN));
    bill_no.setText(map.get(THIRD_COLUMN));
    item.setText(map.get(FOURTH_COLUMN));
    qty.setText(map.get(FIVE_COLUMN));
    rate.setText(map.get(SIX_COLUMN));
    total_amt.setText(map.get(SEVEN_COLUMN));
    return convertView;
  }
}
