/*
 * Lists the day's raw-material or finished-goods production for WatchDog, one
 * colmn_row_todays_production row per map: journal no, item, quantity, quintals and warehouse,
 * under the keys of the column constants.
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

public class RMProductionTodaysReoprtAdapter extends BaseAdapter {

  /**
   * These are public so that the code filling the list can use the very strings getView looks up.
   */
  public static final String FIRST_COLUMN = "First";
  public static final String SECOND_COLUMN = "Second";
  public static final String THIRD_COLUMN = "Third";
  public static final String FOURTH_COLUMN = "Fourth";
  public static final String FIVE_COLUMN = "Fifth";

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  TextView tn_no,item,qty,qtl,ware;

  /**
   * The constructor takes a WatchDog, so only that activity can build this adapter. It is kept as
   * a plain Activity because getView needs nothing but its layout inflater.
   */
  public RMProductionTodaysReoprtAdapter(WatchDog activity, ArrayList<HashMap<String, String>> list){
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
    // A new row is inflated on each call with no parent, and convertView is discarded. Unlike
    // PurchaseReturnDetailBookAdapters, this adapter applies no striping, so rows keep the
    // layout's own background.
    convertView = inflater.inflate(R.layout.colmn_row_todays_production, null);

    tn_no =  convertView.findViewById(R.id.prtno);
    item =  convertView.findViewById(R.id.pritem);
    qty =  convertView.findViewById(R.id.prqty);
    qtl =  convertView.findViewById(R.id.prqtl);
    ware =  convertView.findViewById(R.id.prware);

    // A key absent from the map yields null, which shows as empty text. The map is looked up anew
    // on every call, so a change to the list shows on the next redraw.
    HashMap<String, String> map = list.get(position);
    tn_no.setText(map.get(FIRST_COLUMN));
    item.setText(map.get(SECOND_COLUMN));
    qty.setText(map.get(THIRD_COLUMN));
    qtl.setText(map.get(FOURTH_COLUMN));
    ware.setText(map.get(FIVE_COLUMN));
    return convertView;
  }
}
