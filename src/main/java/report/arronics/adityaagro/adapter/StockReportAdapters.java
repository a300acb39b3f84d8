/*
 * Shows stock-report rows in a list, one per map in the caller's list. Each position gets a
 * freshly inflated colmn_row_stock_report layout filled with twelve values keyed "First" through
 * "Tweleve". The last two cells use the ids gststatestr and gststatestr1. The list is kept by
 * reference and rows are striped by even or odd position.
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

public class StockReportAdapters extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields are shared TextView references that each getView call resets to the new row's
   * views.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate,gststate1;

  int lastPosition;



  public StockReportAdapters(Activity activity, ArrayList<HashMap<String, String>> list){
    super();
    this.activity = activity;
    this.list = list;
  }

  @Override
  public int getCount() {
    // The count comes straight from the caller's list, so it changes whenever that list does.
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

    // A fresh row is inflated every time, and whatever convertView held is discarded.
    convertView = inflater.inflate(R.layout.colmn_row_stock_report, null);

    id =  convertView.findViewById(R.id.idstr);
    manual =  convertView.findViewById(R.id.manualstr);
    date =  convertView.findViewById(R.id.datestr);
    typeofsale =  convertView.findViewById(R.id.typeofsalestr);
    typid =  convertView.findViewById(R.id.typidstr);
    party =  convertView.findViewById(R.id.partystr);
    addr =  convertView.findViewById(R.id.addrstr);
    mobile =  convertView.findViewById(R.id.mobilestr);
    gstno =  convertView.findViewById(R.id.gstnostr);
    pancardno =  convertView.findViewById(R.id.pancardnostr);
    gststate =  convertView.findViewById(R.id.gststatestr);
    gststate1 =  convertView.findViewById(R.id.gststatestr1);


    // getItem hands out this same map rather than a copy. A missing key gives null.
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
    // The twelfth cell reads the key "Tweleve", spelled exactly as the code that fills the map
    // must spell it.
    gststate1.setText(map.get("Tweleve"));


    // The parity of the position picks the stripe: 2 gives colorFent1 and 3 gives colorFent2.
    int pos = position % 2;

    if (pos == 0)
      convertView.setBackgroundResource(R.color.colorFent1);
    else
      convertView.setBackgroundResource(R.color.colorFent2);

    return convertView;
  }
}
