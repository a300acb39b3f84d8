/*
 * Shows the stored raw-material consumption rows in a list and, when the save button is tapped,
 * turns each row into a JSON object and logs all of them as one string. onCreate sets up the
 * action bar, loads every row from OpenHelperRMC once and hands that same list to
 * CustomAdapterRMC. The click handler later reads that same list, so it sees only the rows present
 * when the screen opened. Both the home arrow and the back key close the screen.
 */
package report.arronics.adityaagro.forms;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.Database.OpenHelperRMC;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.adapter.CustomAdapterRMC;
import report.arronics.adityaagro.getset.QCUserModel;
import report.arronics.adityaagro.getset.UserModelRMC;

public class ShowRMConsumeDetails extends AppCompatActivity {
    ListView listView;

    private OpenHelperRMC databaseHelper;
    private ArrayList<UserModelRMC> userModelArrayList;
    private CustomAdapterRMC customAdapter;
    ActionBar actionbar;
    ArrayList<String> stringArray = new ArrayList<>();
    Button save;
    private QCUserModel qcUserModel;
    String item_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_rmconsume_details);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // parseColor needs the resource text in "#RRGGBB" or "#AARRGGBB" form and throws
        // IllegalArgumentException for anything else.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Raw Material Consume Details");
        save=findViewById(R.id.rmcsave);
        listView =
                findViewById(R.id.lv_rmc);
        databaseHelper = new OpenHelperRMC(this);
        // The adapter and the save handler share this one list object, so both work on the same
        // UserModelRMC instances.
        userModelArrayList = databaseHelper.getAllUsers();
        customAdapter=new CustomAdapterRMC(this,userModelArrayList);
        listView.setAdapter(customAdapter);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray mArray = new JSONArray();

                // If the list is empty the loop does not run, and item_details becomes "[]".
                for (int i = 0; i < userModelArrayList.size(); i++){
                    try {
                        JSONObject obj = new JSONObject();

                        // Every getter must return a non-null value: toString() on null throws
                        // NullPointerException, and the JSONException catch below does not handle
                        // it.
                        obj.put("Aitem",userModelArrayList.get(i).getItem().toString());
                        obj.put("Bunit",userModelArrayList.get(i).getUnit().toString());
                        obj.put("Cbatch",userModelArrayList.get(i).getBatch().toString());
                        obj.put("Dwarehouse",userModelArrayList.get(i).getWarehouse().toString());
                        obj.put("Equantity",userModelArrayList.get(i).getQuantity().toString());
                        obj.put("Fpurchaseprice",userModelArrayList.get(i).getPurPrice().toString());
                        obj.put("Gamount",userModelArrayList.get(i).getAmount().toString());
                        obj.put("IMjrUnit",userModelArrayList.get(i).getMjrUnit().toString());
                        obj.put("JMjrUnitQty",userModelArrayList.get(i).getMjrUnitQty().toString());
                        obj.put("HRemark",userModelArrayList.get(i).getRemark().toString());

                        mArray.put(obj);
                        // Each row is stored as its JSON text. Two rows therefore give
                        // item_details as "[{...}, {...}]": ArrayList.toString wraps the items in
                        // brackets and separates them with a comma and a space.
                        stringArray.add(obj.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                item_details =String.valueOf(stringArray);
                Log.d("TAG", "onClick: "+ item_details);



            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow in the action bar is handled like the back key, so it also closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
