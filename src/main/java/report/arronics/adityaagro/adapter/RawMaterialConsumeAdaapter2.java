/*
 * Lists the raw material lines of a consumption, one colmn_row_rmc row per map keyed "First" to
 * "Eight": item, unit, batch, warehouse, quantity, purchase price, amount and remark.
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

public class RawMaterialConsumeAdaapter2 extends BaseAdapter {

  /**
   * The caller's list is held by reference, not copied, so getCount and getView always see its
   * current contents.
   */
  public ArrayList<HashMap<String, String>> list;
  Activity activity;
  /**
   * These fields hold only the views of the most recently built row. Each getView call overwrites
   * all eight of them.
   */
  TextView item,unit,batch,ware,qty,pur_price,amt,remark;

  public RawMaterialConsumeAdaapter2(Activity activity, ArrayList<HashMap<String, String>> list){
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
    // Each call inflates a fresh row with no parent and drops convertView, so no view from another
    // row is ever reused.
    convertView = inflater.inflate(R.layout.colmn_row_rmc, null);

    item =  convertView.findViewById(R.id.rmcd_item);
    unit =  convertView.findViewById(R.id.rmcd_unit);
    batch =  convertView.findViewById(R.id.rmcd_batch);
    ware =  convertView.findViewById(R.id.rmcd_ware);
    qty =  convertView.findViewById(R.id.rmcd_qty);
    pur_price =  convertView.findViewById(R.id.rmcd_pur_price);
    amt =  convertView.findViewById(R.id.rmcd_amt);
    remark =  convertView.findViewById(R.id.rmcd_remark);

    // The eighth key is "Eight", and the producer must spell it the same way. Missing keys show as
    // empty text.
    HashMap<String, String> map = list.get(position);
    item.setText(map.get("First"));
    unit.setText(map.get("Second"));
    batch.setText(map.get("Third"));
    ware.setText(map.get("Fourth"));
    qty.setText(map.get("Fifth"));
    pur_price.setText(map.get("Sixth"));
    amt.setText(map.get("Seventh"));
    remark.setText(map.get("Eight"));

    // Even positions get colorFent1 and odd ones colorFent2, so rows 0, 1 and 2 get 1, 2, 1. The
    // color is set in both branches because nothing carries over from another row.
    if (position % 2 == 0) {
      convertView.setBackgroundResource(R.color.colorFent1);
    } else {
      convertView.setBackgroundResource(R.color.colorFent2);
    }
    return convertView;
  }
}
