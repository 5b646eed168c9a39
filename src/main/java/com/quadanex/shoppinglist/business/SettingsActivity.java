/*
 * Lets the user turn vibration on or off. When the screen opens, the switch is set from config row
 * id 1. On back or up, the switch state is returned as the "Vibrate" extra (1 or 0) with
 * RESULT_OK. Nothing is written to storage here; ListaActivity saves the value when the result
 * arrives.
 */
package com.quadanex.shoppinglist.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Switch;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ConfigDataAccess;
import com.quadanex.shoppinglist.domain.ConfigDomain;

public class SettingsActivity extends AppCompatActivity {

    private Switch vibrateSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        vibrateSwitch = (Switch) findViewById(R.id.vibrateSwitch);
        updateUI();
        Utilities.ShowAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Checks the switch only when the stored vibrate value is 1. Any other value unchecks it, and
     * a missing config row leaves the switch as the layout set it.
     */
    public void updateUI() {
        getSupportActionBar().setTitle(getBaseContext().getString(R.string.Settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ConfigDataAccess config_da = new ConfigDataAccess(this.getBaseContext());
        ConfigDomain criteria = new ConfigDomain();
        criteria.id = 1;
        ConfigDomain config = config_da.getItem(criteria);
        if (config != null) {
            Boolean vibrate = false;
            if (config.vibrate == 1) {
                vibrate = true;
            }
            vibrateSwitch.setChecked(vibrate);
        }
    }

    /**
     * exitSettings sets the result and finishes before the default back handling runs, so the
     * caller always receives the switch state.
     */
    @Override
    public void onBackPressed() {
        exitSettings();
        super.onBackPressed();
    }

    public void exitSettings() {
        Intent resultIntent = new Intent();
        if (vibrateSwitch.isChecked()) {
            resultIntent.putExtra("Vibrate", 1);
        } else {
            resultIntent.putExtra("Vibrate", 0);
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Returns true for the up button so nothing else handles it after exitSettings has closed the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitSettings();
                return true;
            default:
                return false;
        }
    }


}
