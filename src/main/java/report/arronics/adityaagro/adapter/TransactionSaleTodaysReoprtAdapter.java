/*
 * Lists the day's sales or purchase orders for WatchDog, one colmn_row_todays_sale row per map:
 * order no, order type, party, broker, mobile, item, quantity, rate and amount, under the keys of the
 * column constants (the seventh is "Seven").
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

public class TransactionSaleTodaysReoprtAdapter extends BaseAdapter {

  /**
   * These are the keys getView reads from each row map. They are public so the list's producer can
   * use the same strings.
   */
  public static final String FIRST_COLUMN = "First";
  public static final String SECOND_COLUMN = "Second";
  public static final String THIRD_COLUMN = "Third";
  public static final String FOURTH_COLUMN = "Fourth";
  public static final String FIVE_COLUMN = "Fifth";
  public static final String SIX_COLUMN = "Sixth";
  /**
   * The seventh to ninth keys are "Seven", "Eight" and "Nine", not ordinal forms. The producer
   * must use these exact strings, or quantity, rate and amount stay empty.
   */
  public static final String SEVEN_COLUMN = "Seven";
  public static final String EIGHT_COLUMN = "Eight";
  public static final String NINE_COLUMN = "Nine";

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields hold only the views of the last row built. Each getView call overwrites all nine
   * of them.
   */
  TextView order_no,order_type,party,broker,mob_no,item,qty,rate,total_amt;

  /**
   * Only WatchDog can construct this adapter. It is kept as a plain Activity because getView needs
   * only its layout inflater.
   */
  public TransactionSaleTodaysReoprtAdapter(WatchDog activity, ArrayList<HashMap<String, String>> list){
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
    // All rows report id 0; getItem(position) is the way to reach a row's map.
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
    // Each call inflates a fresh row with no parent and discards convertView. No stripe color is
    // applied.
    convertView = inflater.inflate(R.layout.colmn_row_todays_sale, null);

    order_no =  convertView.findViewById(R.id.sono);
    order_type =  convertView.findViewById(R.id.sotype);
    party =  convertView.findViewById(R.id.sparty);
    broker =  convertView.findViewById(R.id.sbroker);
    mob_no =  convertView.findViewById(R.id.smobile);
    item =  convertView.findViewById(R.id.sitem);
    qty =  convertView.findViewById(R.id.sqty);
    rate =  convertView.findViewById(R.id.srate);
    total_amt =  convertView.findViewById(R.id.stotal_amt);

    // The lookups run on every call, so edits to a map show when the row is redrawn. Absent keys
    // show as empty text.
    HashMap<String, String> map = list.get(position);
    order_no.setText(map.get(FIRST_COLUMN));
    order_type.setText(map.get(SECOND_COLUMN));
    party.setText(map.get(THIRD_COLUMN));
    broker.setText(map.get(FOURTH_COLUMN));
    mob_no.setText(map.get(FIVE_COLUMN));
    item.setText(map.get(SIX_COLUMN));
    qty.setText(map.get(SEVEN_COLUMN));
    rate.setText(map.get(EIGHT_COLUMN));
    total_amt.setText(map.get(NINE_COLUMN));
    return convertView;
  }
}
