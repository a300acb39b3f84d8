/*
 * Shows a second table for MarketingSalesOrderReportSiddhant, where each HashMap row fills the
 * five TextViews of a colmn_row_msor2 row from the keys First to Fifth. It has the same structure
 * as the other sales order adapter but uses its own layout and ids. A new row is inflated on each
 * getView call.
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

public class MSORAdaapter2 extends BaseAdapter {

    /**
     * The report screen's list, kept by reference. Its size gives the row count.
     */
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


    public MSORAdaapter2(MarketingSalesOrderReportSiddhant marketingSalesOrderReportSiddhant, ArrayList<HashMap<String, String>> resultList) {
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
        // A new row is inflated every time and convertView is not reused, so each call also
        // re-runs the five lookups below.
        LayoutInflater inflater = activity.getLayoutInflater();


        convertView = inflater.inflate(R.layout.colmn_row_msor2, null);
        // Bindings go by id, not by field name: tdate fills mitem, t_no fills munit, ttype fills
        // m_qty, child_acc fills mrate and debit fills mtotal.
        tdate = convertView.findViewById( R.id.mitem );
        t_no = convertView.findViewById( R.id.munit );
        ttype = convertView.findViewById(R.id.m_qty);
        child_acc = convertView.findViewById(R.id.mrate);
        debit = convertView.findViewById(R.id.mtotal);

        HashMap<String,String> map = list.get(position);


        tdate.setText(map.get(FIRST_COLUMN));
        t_no.setText(map.get(SECOND_COLUMN));
        ttype.setText(map.get(THIRD_COLUMN));
        child_acc.setText(map.get(FOURTH_COLUMN));
        debit.setText(map.get(FIVE_COLUMN));

        return convertView;
    }


}
