/*
 * Fills a ListView with UserModelTejas records, each lv_item_tejas row carrying fourteen text
 * values. These run from item, unit, quantity and rate, through discount and the IGST, SGST and
 * CGST percentages and amounts, to a total. getCount and getItem read the caller's list directly.
 * getView binds the record at a position into a row, creating the row and its ViewHolder only when
 * no recycled view is passed in. No figure is computed here: each amount shown is the value the
 * record already holds.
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
import report.arronics.adityaagro.getset.UserModelTejas;

public class CustomAdapterTejas extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, kept by reference; its size sets how many rows exist, and each index maps
     * to one row.
     */
    private ArrayList<UserModelTejas> UserModelTejasArrayList;

    public CustomAdapterTejas(Context context, ArrayList<UserModelTejas> userModelArrayList) {
        this.context =context;
        this.UserModelTejasArrayList = userModelArrayList;
    }

    @Override
    public int getCount() {
        return UserModelTejasArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return UserModelTejasArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView triggers the costly path: the row is inflated, all fourteen TextViews
        // are looked up, and they are stored in the tag. Later reuse of this row then skips every
        // findViewById.
        if (convertView == null) {


            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lv_item_tejas, null, true);

            holder.titem = convertView.findViewById(R.id.i_name);
            holder.tunit = convertView.findViewById(R.id.i_unit);
            holder.tqty = convertView.findViewById(R.id.i_qty);
            holder.trate = convertView.findViewById(R.id.i_rate);
            holder.tnetamt = convertView.findViewById(R.id.i_net_amt);
            holder.tdisper = convertView.findViewById(R.id.i_dis_per);
            holder.tdisamt = convertView.findViewById(R.id.i_dis_amt);
            holder.tigstper = convertView.findViewById(R.id.i_igst_per);
            holder.tigstamt = convertView.findViewById(R.id.i_igst_amt);
            holder.tsgstper = convertView.findViewById(R.id.i_sgst_per);
            holder.tsgstamt = convertView.findViewById(R.id.i_sgst_amt);
            holder.tcgstper = convertView.findViewById(R.id.i_cgst_per);
            holder.tcgstamt = convertView.findViewById(R.id.i_cgst_amt);
            holder.ttotalamt = convertView.findViewById(R.id.i_total_amt);


            convertView.setTag(holder);
        } else {

            // A recycled row is taken to carry a ViewHolder from this adapter, which holds because
            // only one layout is ever inflated here.
            holder = (ViewHolder) convertView.getTag();
        }

        // All fourteen views are rewritten on each call, so no value from a recycled row's earlier
        // record survives. The tdisamt view takes its text from getTot_dis.
        holder.titem.setText(UserModelTejasArrayList.get(position).getItem());
        holder.tunit.setText(UserModelTejasArrayList.get(position).getUnit());
        holder.tqty.setText(UserModelTejasArrayList.get(position).getQuantity());
        holder.trate.setText(UserModelTejasArrayList.get(position).getRate());
        holder.tnetamt.setText(UserModelTejasArrayList.get(position).getNet_amt());
        holder.tdisper.setText(UserModelTejasArrayList.get(position).getDis_per());
        holder.tdisamt.setText(UserModelTejasArrayList.get(position).getTot_dis());
        holder.tigstper.setText(UserModelTejasArrayList.get(position).getIgst_per());
        holder.tigstamt.setText(UserModelTejasArrayList.get(position).getIgst_amt());
        holder.tsgstper.setText(UserModelTejasArrayList.get(position).getSgst_per());
        holder.tsgstamt.setText(UserModelTejasArrayList.get(position).getSgst_amt());
        holder.tcgstper.setText(UserModelTejasArrayList.get(position).getCgst_per());
        holder.tcgstamt.setText(UserModelTejasArrayList.get(position).getCgst_amt());
        holder.ttotalamt.setText(UserModelTejasArrayList.get(position).getTotal_amt());

        return convertView;
    }




    /**
     * Caches the fourteen TextViews of one row. The fields are set once when the row is inflated
     * and are read on every later bind of that row.
     */
    private class ViewHolder {

        protected TextView titem;
        protected TextView tunit;
        protected TextView tqty;
        protected TextView trate;
        protected TextView tnetamt;
        protected TextView tdisper;
        protected TextView tdisamt;
        protected TextView tigstper;
        protected TextView tigstamt;
        protected TextView tsgstper;
        protected TextView tsgstamt;
        protected TextView tcgstper;
        protected TextView tcgstamt;
        protected TextView ttotalamt;






    }

}
