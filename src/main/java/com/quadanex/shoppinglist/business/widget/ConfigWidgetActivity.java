/*
 * Configuration screen the widget host opens when a list widget is placed. It shows lists of types
 * 0, 1 and 3 sorted by title and links the widget id to a list through WidgetDataAccess. It then
 * broadcasts the refresh action to TaskListWidgetProvider and returns RESULT_OK with the widget id
 * so the host keeps the widget. onCreate already stores list 1 for the widget as the default and
 * leaves the screen open. onClickListItem repeats the same save, broadcast and result steps with
 * the tapped list and closes the screen, and the cancel menu item returns RESULT_CANCELED.
 */
package com.quadanex.shoppinglist.business.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.WidgetDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.WidgetDomain;

import java.util.ArrayList;

public class ConfigWidgetActivity extends AppCompatActivity {
    private static final String BUTTON_VIEW_CLICK = "buttonViewClick";
    private static final String TASK_DONE_CLICK = "taskDoneView";
    /**
     * Action set on the refresh broadcast sent to TaskListWidgetProvider.
     */
    private static final String BUTTON_REFRESH_CLICK = "buttonRefreshClick";

    /**
     * Starts invalid, so onCreate can detect a launch that lacks the host's widget id extra.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_config);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Utilities.getColor(getBaseContext(), R.color.primary)));
        getSupportActionBar().setTitle(getString(R.string.Select_list_to_display));
        // Construct the data source
        ArrayList<ListDomain> dataSource = new ListDataAccess(this).getListItems("LI_TYPE IN (0,1,3)", "LI_TITLE");
        // Create the adapter to convert the array to views
        ConfigAdapter adapter = new ConfigAdapter(this, dataSource);
        // Attach the adapter to a ListView
        ListView listView = (ListView) findViewById(R.id.listSelect);
        listView.setAdapter(adapter);
        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The host passes the id of the widget being configured in this extra.
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        WidgetDataAccess widgetDataAccess = new WidgetDataAccess(this);
        WidgetDomain widget = new WidgetDomain();
        widget.id = mAppWidgetId;
        // The mapping to list 1 is written at once, before any row is tapped.
        widget.idList = 1;
        widgetDataAccess.setItem(widget);
        Intent intentPending = new Intent(this, TaskListWidgetProvider.class);
        intentPending.setAction(BUTTON_REFRESH_CLICK);
        // Asks the widget provider to redraw using the mapping just written.
        sendBroadcast(intentPending);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // The host keeps the new widget only when the result is RESULT_OK and carries the same
        // widget id.
        setResult(RESULT_OK, resultValue);
    }

    private PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, this.getClass());
        intent.setAction(action);
        return PendingIntent
                .getBroadcast(context, 0, intent, 0);
    }

    /**
     * Handles a tapped row. The list id comes from the row's id text that ConfigAdapter fills in,
     * so Show_IDs changes only whether it is visible, not this lookup. The method then saves the
     * widget-to-list mapping, triggers a refresh and reports success the same way onCreate does.
     * parseInt throws NumberFormatException if that text is not a number.
     */
    public void onClickListItem(View v) {
        Integer idList = Integer.parseInt((((TextView)v.findViewById(R.id.idListTextView)).getText().toString()));
        WidgetDataAccess widgetDataAccess = new WidgetDataAccess(this);
        WidgetDomain widget = new WidgetDomain();
        widget.id = mAppWidgetId;
        widget.idList = idList;
        widgetDataAccess.setItem(widget);
        Intent intent = new Intent(this, TaskListWidgetProvider.class);
        intent.setAction(BUTTON_REFRESH_CLICK);
        sendBroadcast(intent);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_widget_config, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_cancel) {
            // RESULT_CANCELED tells the host to drop the widget being added.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        // Returning false leaves any other item to default handling.
        return false;
    }
}
