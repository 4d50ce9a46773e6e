/*
 * Shows how many records the database holds in total, how many are active ("Y") and how many
 * inactive ("N"), and opens ViewActivity with an "active" extra of 0 or 1. Counts are read in
 * onResume, so they refresh each time the screen returns to the foreground.
 */
package tk.lanvavo.logicu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.records.RecordDatabase;

import tk.lanvavo.logicu.R;

public class RecordViewActivity extends AppCompatActivity {
    private Button activeButton, inactiveButton;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_view);

        Toolbar toolbar = findViewById(R.id.viewToolBar);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Button_temp id holds the active-count button.
        activeButton = findViewById(R.id.Button_temp);
        inactiveButton = findViewById(R.id.recordViewInactiveButton);
    }

    @Override
    protected final void onResume() {
        super.onResume();

        // The instance must be initialized before getInstance.
        RecordDatabase.initializeInstance(getApplicationContext());
        RecordDatabase database = RecordDatabase.getInstance();

        int dispatchingCount = database.countRecords("all", "");
        setTitle("Total records = " + dispatchingCount);

        int activeCount = database.countRecords("active", "Y");
        // The label, a blank line and the count are shown together, for example the label, then
        // "\n\n", then 12.
        activeButton.setText(String.format("%s\n\n%d", getString(R.string.activeCases), activeCount));

        int inactiveCount = database.countRecords("active", "N");
        inactiveButton.setText(String.format("%s\n\n%d", getString(R.string.inactiveCases), inactiveCount));
    }

    public void onActiveClick(View view) {
        Bundle bundle = new Bundle();
        // The active button passes 0.
        bundle.putInt("active", 0);

        Intent intent = new Intent(this, ViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onDispachClick(View view) {
        Bundle bundle = new Bundle();
        // This handler passes 1 under the same key.
        bundle.putInt("active", 1);

        Intent intent = new Intent(this, ViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
