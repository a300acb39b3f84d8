/*
 * Backs a second date-wise stock-report list, turning each map in the caller's list into one row.
 * Each row is a fresh colmn_row_stock_report_dt2 layout filled with ten string values keyed
 * "First" to "Ten". The caller's list is shared by reference. Row backgrounds alternate between
 * two colours by even or odd position.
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

public class StockReportDatewiseAdapters2 extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields are reset by each getView call to point at the row being built, so they hold
   * nothing between rows.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno;
  int lastPosition;



  public StockReportDatewiseAdapters2(Activity activity, ArrayList<HashMap<String, String>> list){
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
    // Every row gets the same id, 0.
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

    // convertView is always overwritten by a new inflation with no parent root, so recycled rows
    // are not used.
    convertView = inflater.inflate(R.layout.colmn_row_stock_report_dt2, null);

    id =  convertView.findViewById(R.id.idstrd2);
    manual =  convertView.findViewById(R.id.manualstrd2);
    date =  convertView.findViewById(R.id.datestrd2);
    typeofsale =  convertView.findViewById(R.id.typeofsalestrd2);
    typid =  convertView.findViewById(R.id.typidstrd2);
    party =  convertView.findViewById(R.id.partystrd2);
    addr =  convertView.findViewById(R.id.addrstrd2);
    mobile =  convertView.findViewById(R.id.mobilestrd2);
    gstno =  convertView.findViewById(R.id.gstnostrd2);
    pancardno =  convertView.findViewById(R.id.pancardnostrd2);


    // Values are read from the map at this position by fixed keys, and a key that is not present
    // gives null.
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


    // The stripe is chosen by parity: position 6 gives colorFent1 and position 11 gives
    // colorFent2.
    int pos = position % 2;

    if (pos == 0)
      convertView.setBackgroundResource(R.color.colorFent1);
    else
      convertView.setBackgroundResource(R.color.colorFent2);

    return convertView;
  }
}
