/*
 * Shows rows supplied by MarketingSalesOrderReportSiddhant in a ListView, each a HashMap whose
 * First to Fifth keys fill the five TextViews of a colmn_row_msor1 row. The constructor stores
 * that screen as an Activity, and its layout inflater is used for every row. getView inflates a
 * new row on each call.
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
import report.arronics.adityaagro.report.MarketingSalesOrderReportSiddhant;

public class MSORAdaapter1 extends BaseAdapter {

    public ArrayList<HashMap<String, String>> list;
    Activity activity;
    TextView tdate;
    TextView t_no;
    TextView ttype;
    TextView child_acc;
    TextView debit;


    public static final String FIRST_COLUMN="First";
    public static final String SECOND_COLUMN="Second";
    public static final String THIRD_COLUMN="Third";
    public static final String FOURTH_COLUMN="Fourth";
    public static final String FIVE_COLUMN="Fifth";


    int lastPosition;


    /**
     * Accepts only that report screen, which must be an Activity subclass for this assignment to
     * compile. The list is stored as given, not copied.
     */
    public MSORAdaapter1(MarketingSalesOrderReportSiddhant marketingSalesOrderReportSiddhant, ArrayList<HashMap<String, String>> resultList) {
        super();
        this.activity = marketingSalesOrderReportSiddhant;
        this.list = resultList;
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


        convertView = inflater.inflate(R.layout.colmn_row_msor1, null);
        // The field names do not follow the bound ids: tdate shows the First value in R.id.mid,
        // t_no shows the Second in mdate, and so on down to debit in mamt.
        tdate = convertView.findViewById( R.id.mid );
        t_no = convertView.findViewById( R.id.mdate );
        ttype = convertView.findViewById(R.id.mcustomer);
        child_acc = convertView.findViewById(R.id.mqty);
        debit = convertView.findViewById(R.id.mamt);

        HashMap<String,String> map = list.get(position);


        tdate.setText(map.get(FIRST_COLUMN));
        t_no.setText(map.get(SECOND_COLUMN));
        ttype.setText(map.get(THIRD_COLUMN));
        child_acc.setText(map.get(FOURTH_COLUMN));
        debit.setText(map.get(FIVE_COLUMN));

        return convertView;
    }


}
