/*
 * Fills a list view with scrap-report rows, one per map in the caller's list. For each position it
 * inflates colmn_row_scrap_report and copies ten string values, keyed "First" through "Ten", into
 * the row's TextViews. The list is shared by reference with the caller, and rows alternate between
 * two background colours by even or odd position.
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

public class ScrapReportAdapters extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * Each getView call rebinds these shared fields to the row it is building, so they hold no
   * lasting per-row state.
   */
  TextView id,manual,date,typeofsale,typid,party,addr,mobile,gstno,pancardno;
  int lastPosition;



  public ScrapReportAdapters(Activity activity, ArrayList<HashMap<String, String>> list){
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
    // All rows share id 0.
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

    // convertView is always replaced by a new inflation with a null root, so recycled views are
    // never used.
    convertView = inflater.inflate(R.layout.colmn_row_scrap_report, null);

    id =  convertView.findViewById(R.id.idscr);
    manual =  convertView.findViewById(R.id.manualscr);
    date =  convertView.findViewById(R.id.datescr);
    typeofsale =  convertView.findViewById(R.id.typeofsalescr);
    typid =  convertView.findViewById(R.id.typidscr);
    party =  convertView.findViewById(R.id.partyscr);
    addr =  convertView.findViewById(R.id.addrscr);
    mobile =  convertView.findViewById(R.id.mobilescr);
    gstno =  convertView.findViewById(R.id.gstnoscr);
    pancardno =  convertView.findViewById(R.id.pancardnoscr);


    // Each key's value goes to the TextView with the matching layout id. A missing key yields null
    // from get.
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


    // Position 0 gives pos 0 and colorFent1, while position 5 gives pos 1 and colorFent2.
    int pos = position % 2;

    if (pos == 0)
      convertView.setBackgroundResource(R.color.colorFent1);
    else
      convertView.setBackgroundResource(R.color.colorFent2);

    return convertView;
  }
}
