/*
 * Feeds a ListView from a list of UserModelFarmers records, one lv_item_farmers row per record
 * showing crop, acre, variety and remark text. The list is the caller's own and is read at each
 * getCount and getView call. getView reuses recycled rows by keeping their TextView lookups in a
 * ViewHolder set as the row's tag.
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
import report.arronics.adityaagro.getset.UserModelFarmers;

public class CustomAdapterFarmersEnq extends BaseAdapter {

    private Context context;
    private ArrayList<UserModelFarmers> UserModelFarmersArrayList;

    public CustomAdapterFarmersEnq(Context context, ArrayList<UserModelFarmers> userModelArrayList) {
        this.context =context;
        this.UserModelFarmersArrayList = userModelArrayList;
    }

    @Override
    public int getCount() {
        return UserModelFarmersArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a brand-new row pays for inflation and the four findViewById calls. A recycled row
        // returns its cached holder from getTag, which works because every row uses the same
        // layout.
        if (convertView == null) {


            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lv_item_farmers, null, true);

            holder.tcrop = convertView.findViewById(R.id.i_crop);
            holder.tacre = convertView.findViewById(R.id.i_acre);
            holder.tvariety = convertView.findViewById(R.id.i_variety);
            holder.tremark = convertView.findViewById(R.id.i_remark);


            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The holder's views are refilled on every call, recycled or not, because a reused row
        // still shows the record it was last bound to.
        holder.tcrop.setText(UserModelFarmersArrayList.get(position).getCrop());
        holder.tacre.setText(UserModelFarmersArrayList.get(position).getAcre());
        holder.tvariety.setText(UserModelFarmersArrayList.get(position).getVariety());
        holder.tremark.setText(UserModelFarmersArrayList.get(position).getRemark());

        return convertView;
    }




    private class ViewHolder {

        protected TextView tcrop;
        protected TextView tacre;
        protected TextView tvariety;
        protected TextView tremark;







    }

}
