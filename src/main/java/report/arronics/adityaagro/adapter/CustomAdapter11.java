/*
 * Feeds a ListView from a list of UserModelSahil records, each lv_item row showing the values from
 * getItemName, getItemUnit, getQuantity and getRate. getCount and getItem read the caller's list
 * directly, and getView reuses recycled rows through a ViewHolder kept in each row's tag.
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
import report.arronics.adityaagro.getset.UserModelSahil;

public class CustomAdapter11 extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear on the next
     * getCount or getView call once the ListView is told to refresh.
     */
    private ArrayList<UserModelSahil> userModelArrayList;

    public CustomAdapter11(Context context, ArrayList<UserModelSahil> userModelArrayList) {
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
        // A null convertView means no recycled row is offered, so a fresh lv_item row is inflated
        // and its four TextViews are looked up once and kept in the tag. A recycled view already
        // carries that holder, which holds true because this adapter has a single row layout.
        if (convertView == null) {


            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lv_item, null, true);

            holder.titem = convertView.findViewById(R.id.i_name);
            holder.tunit = convertView.findViewById(R.id.i_unit);
            holder.tqty = convertView.findViewById(R.id.i_qty);
            holder.trate = convertView.findViewById(R.id.i_rate);


            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.titem.setText(userModelArrayList.get(position).getItemName());
        holder.tunit.setText(userModelArrayList.get(position).getItemUnit());
        holder.tqty.setText(userModelArrayList.get(position).getQuantity());
        holder.trate.setText(userModelArrayList.get(position).getRate());

        return convertView;
    }


    private class ViewHolder {

        protected TextView titem;
        protected TextView tunit;
        protected TextView tqty;
        protected TextView trate;



    }

}
