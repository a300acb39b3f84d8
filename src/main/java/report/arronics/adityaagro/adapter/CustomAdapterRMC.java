/*
 * Binds a list of UserModelRMC records to a ListView, each lv_item_rmc row showing eight values:
 * item, unit, batch, warehouse, quantity, purchase price, amount and remark. getView inflates a
 * row only when the ListView offers none to recycle, and otherwise pulls the cached TextViews from
 * the row's tag. It then copies the record at the given position into them.
 */
package report.arronics.adityaagro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.getset.UserModelRMC;

public class CustomAdapterRMC extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, stored as given; its size is the row count and its order is the row
     * order.
     */
    private ArrayList<UserModelRMC> userModelArrayList;
    public CustomAdapterRMC(Context context, ArrayList<UserModelRMC> userModelArrayList) {
        this.context =context;
        this.userModelArrayList = userModelArrayList;
    }

    @Override
    public int getCount() {
        return userModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return userModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no recycled view, the row is inflated without a parent and is attached by the
        // ListView after getView returns. Its eight TextViews are found once and saved in a
        // ViewHolder on the tag.
        if (convertView == null) {


            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lv_item_rmc, null, true);

            holder.item = convertView.findViewById(R.id.t_item);
            holder.unit = convertView.findViewById(R.id.t_unit);
            holder.batch = convertView.findViewById(R.id.t_batch);
            holder.ware = convertView.findViewById(R.id.t_ware);
            holder.qty = convertView.findViewById(R.id.t_qty);
            holder.pur_price = convertView.findViewById(R.id.t_pur_price);
            holder.amt = convertView.findViewById(R.id.t_amt);
            holder.remark = convertView.findViewById(R.id.t_rmk);


            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Each setter reads the same position again. All eight views must be set on every call,
        // because a recycled row would otherwise keep the previous record's values.
        holder.item.setText(userModelArrayList.get(position).getItem());
        holder.unit.setText(userModelArrayList.get(position).getUnit());
        holder.batch.setText(userModelArrayList.get(position).getBatch());
        holder.ware.setText(userModelArrayList.get(position).getWarehouse());
        holder.qty.setText(userModelArrayList.get(position).getQuantity());
        holder.pur_price.setText(userModelArrayList.get(position).getPurPrice());
        holder.amt.setText(userModelArrayList.get(position).getAmount());
        holder.remark.setText(userModelArrayList.get(position).getRemark());

        return convertView;
    }


    private class ViewHolder {

        protected TextView item;
        protected TextView unit;
        protected TextView batch;
        protected TextView ware;
        protected TextView qty;
        protected TextView pur_price;
        protected TextView amt;
        protected TextView remark;

    }

}
