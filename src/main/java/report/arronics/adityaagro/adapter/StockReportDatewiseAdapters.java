/*
 * Renders date-wise stock-report rows in a list, one per map in the caller's list. For each
 * position it inflates colmn_row_stock_report_dt and copies eleven string values, keyed "First" to
 * "Eleven", into TextViews whose ids end in "strd". The list is held by reference, not copied.
 * Rows alternate between the colorFent1 and colorFent2 backgrounds by even or odd position.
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

public class StockReportDatewiseAdapters extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These are instance fields that every getView call reassigns, so each one points at a view in
   * the most recently built row.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate;
  int lastPosition;



  public StockReportDatewiseAdapters(Activity activity, ArrayList<HashMap<String, String>> list){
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
    // Returns the stored map itself. An index outside 0 to count-1 throws
    // IndexOutOfBoundsException from ArrayList.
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

    // Inflation happens on every call with a null root, so the convertView argument is always
    // ignored.
    convertView = inflater.inflate(R.layout.colmn_row_stock_report_dt, null);

    id =  convertView.findViewById(R.id.idstrd);
    manual =  convertView.findViewById(R.id.manualstrd);
    date =  convertView.findViewById(R.id.datestrd);
    typeofsale =  convertView.findViewById(R.id.typeofsalestrd);
    typid =  convertView.findViewById(R.id.typidstrd);
    party =  convertView.findViewById(R.id.partystrd);
    addr =  convertView.findViewById(R.id.addrstrd);
    mobile =  convertView.findViewById(R.id.mobilestrd);
    gstno =  convertView.findViewById(R.id.gstnostrd);
    pancardno =  convertView.findViewById(R.id.pancardnostrd);
    gststate =  convertView.findViewById(R.id.gststatestrd);


    // Each value is read by key and shown as is. Keys absent from the map give null.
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


    // Even positions take colorFent1 and odd ones take colorFent2; for example, position 9 gives 9
    // % 2 = 1, so colorFent2.
    int pos = position % 2;

    if (pos == 0)
      convertView.setBackgroundResource(R.color.colorFent1);
    else
      convertView.setBackgroundResource(R.color.colorFent2);

    return convertView;
  }
}
