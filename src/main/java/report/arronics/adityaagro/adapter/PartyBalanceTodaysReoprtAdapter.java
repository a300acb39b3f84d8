/*
 * Lists rows in a ListView from HashMaps keyed First through Sixth plus Seven, each key filling
 * one of seven TextViews in a colmn_row_todays_party_balance row. The adapter takes its inflater
 * from the WatchDog activity passed in. It inflates a new row for every getView call and hands
 * no row on for reuse.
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

public class PartyBalanceTodaysReoprtAdapter extends BaseAdapter {

    public ArrayList<HashMap<String, String>> list;
    Activity activity;
    /**
     * Overwritten on each getView call; they refer to the last row built, not to any chosen
     * position.
     */
    TextView bill_no;
    TextView party;
    TextView mob_no;
    TextView net_amt;
    TextView gst_amt;
    TextView total_amt;
    TextView total_amt1;



    public static final String FIRST_COLUMN="First";
    public static final String SECOND_COLUMN="Second";
    public static final String THIRD_COLUMN="Third";
    public static final String FOURTH_COLUMN="Fourth";
    public static final String FIVE_COLUMN="Fifth";
    public static final String SIX_COLUMN="Sixth";
    /**
     * The seventh key is the string Seven, not Seventh. Code that builds the row maps must use
     * exactly that spelling, or the total_amt1 view stays empty.
     */
    public static final String SEVEN_COLUMN="Seven";



    int lastPosition;


    public PartyBalanceTodaysReoprtAdapter(WatchDog watchDog, ArrayList<HashMap<String, String>> resultList) {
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


        convertView = inflater.inflate(R.layout.colmn_row_todays_party_balance, null);
        bill_no = convertView.findViewById( R.id.bno2 );
        party = convertView.findViewById( R.id.party2 );
        mob_no = convertView.findViewById(R.id.mobile2);
        net_amt = convertView.findViewById(R.id.net_amt2);
        gst_amt = convertView.findViewById(R.id.gst_amt2);
        total_amt = convertView.findViewById(R.id.total_amt2);
        // total_amt1 is looked up under R.id.total_amt21, and total_amt under total_amt2.
        total_amt1 = convertView.findViewById(R.id.total_amt21);

        HashMap<String,String> map = list.get(position);


        bill_no.setText(map.get(FIRST_COLUMN));
        party.setText(map.get(SECOND_COLUMN));
        mob_no.setText(map.get(THIRD_COLUMN));
        net_amt.setText(map.get(FOURTH_COLUMN));
        gst_amt.setText(map.get(FIVE_COLUMN));
        total_amt.setText(map.get(SIX_COLUMN));
        total_amt1.setText(map.get(SEVEN_COLUMN));

        return convertView;
    }


}
