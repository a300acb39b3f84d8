/*
 * Supplies ledger rows to an AdapterView. Each row is a HashMap whose keys "First" to "Seventh",
 * then "Eight", "Nine", "Ten" and "Eleven", fill eleven TextViews. The list is kept by reference,
 * so changes the caller makes show once the view refreshes. getView builds a new row for each
 * position and shades rows in two alternating colours.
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
import report.arronics.adityaagro.report.AccountLedger;

public class AccountLedgerAdaapter extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    int lastPosition;
    /**
     * These fields are reassigned on every getView call, so they point only at the views of the
     * most recently built row.
     */
    TextView balamt,ttype,credit,debit,child_acc,t_no,tdate,acctype,acctype1,acctype2,acctype3;



    /**
     * Accepts only an AccountLedger activity, which is used for its layout inflater.
     */
    public AccountLedgerAdaapter(AccountLedger activity, ArrayList<HashMap<String, String>> list) {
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

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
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



    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh row is inflated every time; convertView is not reused
        View vi = activity.getLayoutInflater().inflate(R.layout.colmn_row_account_ledger, null);

        tdate=vi.findViewById(R.id.tdate);
        t_no=vi.findViewById(R.id.tno);
        ttype=vi.findViewById(R.id.ttype);
        child_acc=vi.findViewById(R.id.caccount);
        debit=vi.findViewById(R.id.debit);
        credit=vi.findViewById(R.id.credit);
        balamt=vi.findViewById(R.id.balamt);
        acctype=vi.findViewById(R.id.acctype);
        acctype1=vi.findViewById(R.id.acctype1);
        acctype2=vi.findViewById(R.id.acctype2);
        acctype3=vi.findViewById(R.id.acctype3);

        // list.get throws IndexOutOfBoundsException for a position outside the list; within it, a
        // key missing from the map gives null, which TextView shows as empty text.
        HashMap < String, String > map = list.get(position);
        tdate.setText(map.get("First"));
        t_no.setText(map.get("Second"));
        ttype.setText(map.get("Third"));
        child_acc.setText(map.get("Fourth"));
        debit.setText(map.get("Fifth"));
        credit.setText(map.get("Sixth"));
        balamt.setText(map.get("Seventh"));
        acctype.setText(map.get("Eight"));
        acctype1.setText(map.get("Nine"));
        acctype2.setText(map.get("Ten"));
        acctype3.setText(map.get("Eleven"));




        // Even positions get colorFent1 and odd ones colorFent2: position 0 is colorFent1,
        // position 3 is colorFent2.
        if (position % 2 == 0)
        {
            vi.setBackgroundResource(R.color.colorFent1);
        }
        else
        {
            vi.setBackgroundResource(R.color.colorFent2);
        }


        return vi;
    }
}
