/*
 * Supplies six-column payable or receivable rows to an AdapterView. Each row is a HashMap whose
 * values are looked up by the public column-key constants and written into the views of
 * colmn_row_account_payable2. An AccountReceivable or an AccountPayable activity can construct it,
 * and both constructors store the activity and the list the same way. Rows are inflated fresh and
 * shaded in two alternating colours.
 */
package report.arronics.adityaagro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.report.AccountPayable;
import report.arronics.adityaagro.report.AccountReceivable;

public class AccountPayableAdaapter2 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;

    /**
     * Reassigned in every getView call, so they refer to the views of the last row built.
     */
    TextView ttype,credit,debit,child_acc,t_no,tdate;
    int lastPosition;


    /**
     * The two constructors differ only in the activity type they accept; the list is stored by
     * reference, not copied.
     */
    public AccountPayableAdaapter2(AccountReceivable activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }
    public AccountPayableAdaapter2(AccountPayable activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }


    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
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



    /**
     * Callers filling the list must use these strings as keys; a map without one of them leaves
     * that column empty.
     */
    public static final String FIRST_COLUMN="First";
    public static final String SECOND_COLUMN="Second";
    public static final String THIRD_COLUMN="Third";
    public static final String FOURTH_COLUMN="Fourth";
    public static final String FIVE_COLUMN="Fifth";
    public static final String SIX_COLUMN="Sixth";



    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh row is inflated every time; convertView is not reused
        View v = activity.getLayoutInflater().inflate(R.layout.colmn_row_account_payable2, null);

        tdate=v.findViewById(R.id.artdate);
        t_no=v.findViewById(R.id.artno);
        ttype=v.findViewById(R.id.arttype);
        child_acc=v.findViewById(R.id.arcaccount);
        debit=v.findViewById(R.id.ardebit);
        credit=v.findViewById(R.id.arcredit);

        HashMap < String, String > map = list.get(position);
        tdate.setText(map.get(FIRST_COLUMN));
        t_no.setText(map.get(SECOND_COLUMN));
        ttype.setText(map.get(THIRD_COLUMN));
        child_acc.setText(map.get(FOURTH_COLUMN));
        debit.setText(map.get(FIVE_COLUMN));
        credit.setText(map.get(SIX_COLUMN));





        // The parity of position picks the colour, e.g. position 4 gives colorFent1 and position 5
        // gives colorFent2.
        if (position % 2 == 0)
        {
            v.setBackgroundResource(R.color.colorFent1);
        }
        else
        {
            v.setBackgroundResource(R.color.colorFent2);
        }


        return v;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no row identity.
        return 0;
    }
}
