/*
 * Supplies eight-column ledger rows for the receivable and payable screens. It takes values from
 * HashMaps keyed "First" to "Seventh" and "Eight" and writes them into
 * colmn_row_account_receivable2. The constructors for both activity types store the activity and
 * the list unchanged. getView builds a new row for each position and alternates its background
 * colour.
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

public class AccountReceivableAdaapter2 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;

    /**
     * Reassigned on each getView call, so only the views of the last built row stay referenced.
     */
    TextView ttype,credit,t_no,credit1,tdate,credit2,debit,child_acc;
    int lastPosition;


    public AccountReceivableAdaapter2(AccountReceivable activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }
    public AccountReceivableAdaapter2(AccountPayable activity, ArrayList<HashMap<String, String>> list) {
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



    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh row is inflated every time; convertView is not reused
        View v = activity.getLayoutInflater().inflate(R.layout.colmn_row_account_receivable2, null);

        tdate=v.findViewById(R.id.artdater);
        t_no=v.findViewById(R.id.artnor);
        ttype=v.findViewById(R.id.arttyper);
        child_acc=v.findViewById(R.id.arcaccountr);
        debit=v.findViewById(R.id.ardebitr);
        credit=v.findViewById(R.id.arcreditr);
        // Seventh and Eight land in arbalamtr and aracctyper through the fields credit1 and
        // credit2.
        credit1=v.findViewById(R.id.arbalamtr);
        credit2=v.findViewById(R.id.aracctyper);


        // A missing key gives null, which TextView displays as empty.
        HashMap < String, String > map = list.get(position);
        tdate.setText(map.get("First"));
        t_no.setText(map.get("Second"));
        ttype.setText(map.get("Third"));
        child_acc.setText(map.get("Fourth"));
        debit.setText(map.get("Fifth"));
        credit.setText(map.get("Sixth"));
        credit1.setText(map.get("Seventh"));
        credit2.setText(map.get("Eight"));




        // Even positions get colorFent1 and odd ones colorFent2; e.g. position 7 gives 7 % 2 = 1,
        // so colorFent2.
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
        // Ids are 0 for every row, so they do not identify items.
        return 0;
    }
}
