/*
 * Shows the packaging journal layout and nothing else; it has no input handling or server calls.
 */
package report.arronics.adityaagro.forms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import report.arronics.adityaagro.R;

public class PackagingJournalSiddhant extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packaging_journal);
    }
}
