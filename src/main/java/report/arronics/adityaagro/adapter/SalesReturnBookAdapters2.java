/*
 * Shows one list row per map in the caller's list, using the colmn_row_sales_returnbook2 layout.
 * For each row it copies eleven string values, keyed "First" through "Eleven", into that layout's
 * TextViews. The adapter keeps a reference to the caller's list rather than a copy, so edits to
 * that list appear only after the list view is refreshed. Rows alternate between the colorFent1
 * and colorFent2 backgrounds by even or odd position.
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

public class SalesReturnBookAdapters2 extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields are shared across all calls, and getView points them at the newest row each time,
   * so they only ever refer to the last row built.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno,gststate;
  int lastPosition;



  public SalesReturnBookAdapters2(Activity activity, ArrayList<HashMap<String, String>> list){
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

    // Any recycled convertView is thrown away and a new row is always inflated. Passing null as
    // the root means the layout's own root layout params are not resolved against the parent.
    convertView = inflater.inflate(R.layout.colmn_row_sales_returnbook2, null);

    id =  convertView.findViewById(R.id.idsrb);
    manual =  convertView.findViewById(R.id.manualsrb);
    date =  convertView.findViewById(R.id.datesrb);
    typeofsale =  convertView.findViewById(R.id.typeofsalesrb);
    typid =  convertView.findViewById(R.id.typidsrb);
    party =  convertView.findViewById(R.id.partysrb);
    addr =  convertView.findViewById(R.id.addrsrb);
    mobile =  convertView.findViewById(R.id.mobilesrb);
    gstno =  convertView.findViewById(R.id.gstnosrb);
    pancardno =  convertView.findViewById(R.id.pancardnosrb);
    gststate =  convertView.findViewById(R.id.gststatesrb);


    // A key missing from the map gives null from get, so the keys the list's producer uses must
    // match these spellings exactly.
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


    // The parity of the position picks the stripe: position 4 gives 0 and colorFent1, and position
    // 7 gives 1 and colorFent2.
    int pos = position % 2;

    if (pos == 0)
      convertView.setBackgroundResource(R.color.colorFent1);
    else
      convertView.setBackgroundResource(R.color.colorFent2);

    return convertView;
  }
}
