/*
 * Lists each customer's pending amount by age, one colmn_row_sar2 row per map keyed "First" to
 * "Ten". The customer name ("First") sits in idssar2, which SalesAgingReport reads when a row is tapped.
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

public class SalesAgingAdapters2 extends BaseAdapter {

  /**
   * The caller's list is held by reference, not copied; getCount and getView read it directly.
   */
  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * Each field shows whatever sits under the key it is given below. The names do not constrain the
   * content.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno;

  public SalesAgingAdapters2(Activity activity, ArrayList<HashMap<String, String>> list){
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
    // Every row reports id 0; getItem(position) returns the row's map.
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
    // A new row is inflated on every call with no parent, and convertView is dropped, so no state
    // passes between rows.
    convertView = inflater.inflate(R.layout.colmn_row_sar2, null);

    id =  convertView.findViewById(R.id.idssar2);
    manual =  convertView.findViewById(R.id.manualssar2);
    date =  convertView.findViewById(R.id.datessar2);
    typeofsale =  convertView.findViewById(R.id.typeofsalessar2);
    typid =  convertView.findViewById(R.id.typidssar2);
    party =  convertView.findViewById(R.id.partyssar2);
    addr =  convertView.findViewById(R.id.addrssar2);
    mobile =  convertView.findViewById(R.id.mobilessar2);
    gstno =  convertView.findViewById(R.id.gstnossar2);
    pancardno =  convertView.findViewById(R.id.pancardnossar2);

    // There are ten lookups, "First" to "Ten", with "Eight" and "Nine" spelled so. Missing keys
    // show as empty text.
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

    // Even positions get colorFent1 and odd ones colorFent2, so rows 0, 1 and 2 alternate 1, 2, 1.
    // Both branches set the color because each row starts fresh.
    if (position % 2 == 0) {
      convertView.setBackgroundResource(R.color.colorFent1);
    } else {
      convertView.setBackgroundResource(R.color.colorFent2);
    }
    return convertView;
  }
}
