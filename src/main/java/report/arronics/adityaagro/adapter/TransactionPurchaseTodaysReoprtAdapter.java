/*
 * Lists today's purchase transactions, one row per map in the caller's list. Each row is a newly
 * inflated colmn_row_todays_purchase layout. Its seven TextViews are filled from the keys held in
 * the public column constants, so the list's producer can share those keys. Unlike the other
 * report adapters here, this one sets no alternating background.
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

public class TransactionPurchaseTodaysReoprtAdapter extends BaseAdapter {

  /**
   * These are the map keys for each column. The seventh key is "Seven", so whoever fills a row
   * must use that exact string for the cell it feeds.
   */
  public static final String FIRST_COLUMN = "First";
  public static final String SECOND_COLUMN="Second";
  public static final String THIRD_COLUMN="Third";
  public static final String FOURTH_COLUMN="Fourth";
  public static final String FIVE_COLUMN="Fifth";
  public static final String SIX_COLUMN="Sixth";
  public static final String SEVEN_COLUMN="Seven";

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  TextView party,bill_no,total_amt1,net_amt,total_amt,gst_amt,mob_no;
  int lastPosition;



  /**
   * The parameter type is WatchDog, but it is stored in an Activity field, so only a WatchDog
   * instance can build this adapter.
   */
  public TransactionPurchaseTodaysReoprtAdapter(WatchDog activity, ArrayList<HashMap<String, String>> list){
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

    // A fresh row is inflated on every call with a null root, and convertView is never reused.
    convertView = inflater.inflate(R.layout.colmn_row_todays_purchase, null);

    bill_no =  convertView.findViewById(R.id.pbno);
    party =  convertView.findViewById(R.id.pvendor);
    mob_no =  convertView.findViewById(R.id.pmobile);
    net_amt =  convertView.findViewById(R.id.pnet_amt);
    gst_amt =  convertView.findViewById(R.id.pgst_amt);
    total_amt =  convertView.findViewById(R.id.ptotal_amt);
    total_amt1 =  convertView.findViewById(R.id.ptotal_amt1);

    // The first key fills bill_no and the second fills party. SEVEN_COLUMN fills total_amt1, and a
    // key missing from the map gives null.
    HashMap<String, String> map = list.get(position);
    bill_no.setText(map.get(FIRST_COLUMN));
    party.setText(map.get(SECOND_COLUMN));
    mob_no.setText(map.get(THIRD_COLUMN));
    net_amt.setText(map.get(FOURTH_COLUMN));
    gst_amt.setText(map.get(FIVE_COLUMN));
    total_amt.setText(map.get(SIX_COLUMN));
    total_amt1.setText(map.get(SEVEN_COLUMN));

    // The row is returned without any background change, so it keeps whatever background the
    // layout defines.
    return convertView;
  }
}
