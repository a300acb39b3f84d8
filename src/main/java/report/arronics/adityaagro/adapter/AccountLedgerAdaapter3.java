/*
 * Supplies six-column rows to an AdapterView from HashMaps keyed "First" to "Sixth", laid out by
 * colmn_row_account_ledger3. Each getView call inflates a row, fills it from the map at that
 * position and gives it one of two background colours by parity.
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

public class AccountLedgerAdaapter3 extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;

    /**
     * These point at the most recently built row only, since getView reassigns them on each call.
     */
    TextView ttype,t_no,tdate,child_acc,credit,debit;


    public AccountLedgerAdaapter3(Activity activity, ArrayList<HashMap<String, String>> list) {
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
        // All rows report id 0.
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
        View vi = activity.getLayoutInflater().inflate(R.layout.colmn_row_account_ledger3, null);

        tdate=vi.findViewById(R.id.tdate1);
        t_no=vi.findViewById(R.id.tno1);
        ttype=vi.findViewById(R.id.ttype1);
        // Fourth, Fifth and Sixth go to the views tdate12, tno12 and ttype12, alongside the first
        // three values in tdate1, tno1 and ttype1.
        child_acc=vi.findViewById(R.id.tdate12);
        debit=vi.findViewById(R.id.tno12);
        credit=vi.findViewById(R.id.ttype12);



        HashMap < String, String > map = list.get(position);
        tdate.setText(map.get("First"));
        t_no.setText(map.get("Second"));
        ttype.setText(map.get("Third"));
        child_acc.setText(map.get("Fourth"));
        debit.setText(map.get("Fifth"));
        credit.setText(map.get("Sixth"));






        // Alternates shading: rows 0, 2 and 4 get colorFent1, and rows 1, 3 and 5 get colorFent2.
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
