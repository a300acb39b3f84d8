/*
 * Shows report rows in a ListView, where each row is a HashMap keyed by the column constants below
 * and is written into a colmn_row_cash_expences row of five TextViews. No row is handed on for
 * reuse. getView inflates a new row on every call and never uses convertView.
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
import report.arronics.adityaagro.report.WatchDog;

public class ExpenceCashTodaysReoprtAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so the owning screen can read or replace entries. Each map
     * must use the key strings First through Fifth to fill a row.
     */
    public ArrayList<HashMap<String, String>> list;
    Activity activity;
    /**
     * These fields hold the views of the most recently built row only; each getView call
     * overwrites them.
     */
    TextView bill_no;
    TextView party;
    TextView amt;
    TextView narration;
    TextView narrationl;


    public static final String FIRST_COLUMN="First";
    public static final String SECOND_COLUMN="Second";
    public static final String THIRD_COLUMN="Third";
    public static final String FOURTH_COLUMN="Fourth";
    public static final String FIVE_Column="Fifth";


    int lastPosition;


    public ExpenceCashTodaysReoprtAdapter(WatchDog watchDog, ArrayList<HashMap<String, String>> resultList) {
        super();
        this.activity = watchDog;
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


        convertView = inflater.inflate(R.layout.colmn_row_cash_expences, null);
        bill_no = convertView.findViewById( R.id.cebillno );
        party = convertView.findViewById( R.id.cename );
        amt = convertView.findViewById(R.id.ceamount);
        narration = convertView.findViewById(R.id.cenarration);
        narrationl = convertView.findViewById(R.id.narration);

        HashMap<String,String> map = list.get(position);


        bill_no.setText(map.get(FIRST_COLUMN));
        party.setText(map.get(SECOND_COLUMN));
        amt.setText(map.get(THIRD_COLUMN));
        narration.setText(map.get(FOURTH_COLUMN));
        narrationl.setText(map.get(FIVE_Column));

        return convertView;
    }


}
