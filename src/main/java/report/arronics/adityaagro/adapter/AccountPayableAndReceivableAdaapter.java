/*
 * Supplies account summary rows for the payable and receivable screens, filling eight TextViews of
 * colmn_row_account_payable_receivable from HashMap keys "First" to "Seventh" and "Eight". Either
 * activity type can construct it. The list is held by reference, so changes the caller makes
 * appear after a refresh. Each row is inflated anew and shaded by parity.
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

public class AccountPayableAndReceivableAdaapter extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;

    /**
     * Overwritten on each getView call, so they hold only the latest row's views.
     */
    TextView id,cust,mob,add,debit,close,type,credit;
    int lastPosition;


    public AccountPayableAndReceivableAdaapter(AccountReceivable activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }
    /**
     * Same body as the AccountReceivable constructor; only the accepted activity type differs.
     */
    public AccountPayableAndReceivableAdaapter(AccountPayable activity, ArrayList<HashMap<String, String>> list) {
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
        View v = activity.getLayoutInflater().inflate(R.layout.colmn_row_account_payable_receivable, null);

        id=v.findViewById(R.id.idap);
        cust=v.findViewById(R.id.accap);
        add=v.findViewById(R.id.addap);
        mob=v.findViewById(R.id.mobap);
        debit=v.findViewById(R.id.dbap);
        credit=v.findViewById(R.id.crap);
        close=v.findViewById(R.id.closeap);
        type=v.findViewById(R.id.typap);

        // The eighth key is spelled "Eight", not "Eighth"; a key that is not present yields null,
        // which is shown as empty text.
        HashMap < String, String > map = list.get(position);
        id.setText(map.get("First"));
        cust.setText(map.get("Second"));
        add.setText(map.get("Third"));
        mob.setText(map.get("Fourth"));
        debit.setText(map.get("Fifth"));
        credit.setText(map.get("Sixth"));
        close.setText(map.get("Seventh"));
        type.setText(map.get("Eight"));




        // Row 0 gets colorFent1, row 1 gets colorFent2, and so on alternately.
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
        // Every position reports id 0.
        return 0;
    }
}
