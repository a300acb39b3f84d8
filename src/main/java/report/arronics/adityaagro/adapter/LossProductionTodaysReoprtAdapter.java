/*
 * Displays rows in a ListView, where each entry is a HashMap whose First to Fifth keys fill the
 * five TextViews of a colmn_row_loss_productions row. getView builds a fresh row on every call,
 * and the view-type methods keep any row from being handed on for reuse. The WatchDog passed in is stored
 * as the Activity whose inflater creates the rows.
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

public class LossProductionTodaysReoprtAdapter extends BaseAdapter {

    public ArrayList<HashMap<String, String>> list;
    Activity activity;
    /**
     * These are shared across calls. After getView returns they point at the last row built, so
     * they do not stand for any particular row's views.
     */
    TextView rid;
    TextView ritm;
    TextView rbatch;
    TextView rgodown;
    TextView rgodown2;


    /**
     * The keys rows are read with. A map missing one leaves that TextView blank, because setText
     * treats null as empty text. For example, {First=7, Second=X} fills rid and ritm and leaves
     * the other three empty.
     */
    public static final String FIRST_COLUMN="First";
    public static final String SECOND_COLUMN="Second";
    public static final String THIRD_COLUMN="Third";
    public static final String FOURTH_COLUMN="Fourth";
    public static final String FIVE_COLUMN="Fifth";



    int lastPosition;


    public LossProductionTodaysReoprtAdapter(WatchDog watchDog, ArrayList<HashMap<String, String>> resultList) {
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


        convertView = inflater.inflate(R.layout.colmn_row_loss_productions, null);
        rid = convertView.findViewById( R.id.lid );
        ritm = convertView.findViewById( R.id.litem );
        rbatch = convertView.findViewById(R.id.lebatch);
        // rgodown and rgodown2 are bound to lpbatch and lpbatch2 and receive the Fourth and Fifth
        // values.
        rgodown = convertView.findViewById(R.id.lpbatch);
        rgodown2 = convertView.findViewById(R.id.lpbatch2);

        HashMap<String,String> map = list.get(position);


        rid.setText(map.get(FIRST_COLUMN));
        ritm.setText(map.get(SECOND_COLUMN));
        rbatch.setText(map.get(THIRD_COLUMN));
        rgodown.setText(map.get(FOURTH_COLUMN));
        rgodown2.setText(map.get(FIVE_COLUMN));

        return convertView;
    }


}
