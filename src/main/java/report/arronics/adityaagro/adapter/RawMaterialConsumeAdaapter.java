/*
 * Lists the operating expenses of a raw material consumption, one colmn_row_rmc_oe row per map:
 * the expense ("First") and its amount ("Second"). Rows are inflated fresh and striped by position.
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

public class RawMaterialConsumeAdaapter extends BaseAdapter {

  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  TextView expence,amount;

  public RawMaterialConsumeAdaapter(Activity activity, ArrayList<HashMap<String, String>> list){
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
    convertView = inflater.inflate(R.layout.colmn_row_rmc_oe, null);

    expence =  convertView.findViewById(R.id.rmcoe_expence);
    amount =  convertView.findViewById(R.id.rmcoe_amount);

    HashMap<String, String> map = list.get(position);
    expence.setText(map.get("First"));
    amount.setText(map.get("Second"));

    if (position % 2 == 0) {
      convertView.setBackgroundResource(R.color.colorFent1);
    } else {
      convertView.setBackgroundResource(R.color.colorFent2);
    }
    return convertView;
  }
}
