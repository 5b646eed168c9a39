/*
 * Shows the tasks of one stored list, colors the screen with that list's palette, adds a footer
 * with unit and price totals, and offers a side drawer with export, settings and share actions.
 * Changes go through child activities started for a result; onActivityResult reads their extras,
 * writes through the data-access objects and then calls updateUI to rebuild the view. The first
 * render happens in onCreateOptionsMenu, because updateUI uses the stored menu to set the sort
 * icon. Row buttons find their task and list ids in idTextView and idListTextView inside the
 * tapped row.
 */
package com.quadanex.shoppinglist.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.adapters.TaskViewAdapter;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.dataaccess.ConfigDataAccess;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ConfigDomain;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListaActivity extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * which child screen returned.
     */
    private static final int RESULT_TASK_EDIT = 1;
    private static final int RESULT_LIST_UPDATE = 2;
    private static final int RESULT_SETTINGS = 4;
    /**
     * Created once in onCreate and shared by every handler below.
     */
    private TaskDataAccess daTask;
    private ListDataAccess daList;
    /**
     * Id of the list on screen; onCreate sets it to 1 and nothing else in this class assigns it.
     */
    private Integer mIdList;
    /**
     * Kept so updateUI can change the sort icon; it is null until onCreateOptionsMenu runs, and
     * updateUI checks for that.
     */
    private Menu menuView;
    private DrawerLayout mDrawerLayout;
    private LinearLayout drawerLinearLayout;
    private ListView listView;

    /**
     * Sets the layout, the drawer views and the data-access objects, and turns the action bar's
     * home button into a menu icon that toggles the drawer. It does not draw the list; that waits
     * for onCreateOptionsMenu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_task);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLinearLayout = (LinearLayout) findViewById(R.id.drawerLinearLayout);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_white_24dp));

        daTask = new TaskDataAccess(this);
        daList = new ListDataAccess(this);

        mIdList = 1;
        Utilities.ShowAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list_task, menu);
        menuView = menu;
        // Rendering here, after menuView is set, lets the first pass also set the icon of the menu
        // item at index 1.
        updateUI(mIdList);
        return true;
    }

    /**
     * Handles only RESULT_OK, so a canceled child screen changes nothing. Each branch reads its
     * values from the returned intent's extras and expects that intent to be present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_SETTINGS:
                    ConfigDomain criteria_config = new ConfigDomain();
                    // The value defaults to 1 if the extra is missing, and only config row id 1 is
                    // read and updated; if that row is not found, nothing is stored.
                    Integer vibrate = data.getExtras().getInt("Vibrate", 1);
                    criteria_config.id = 1;
                    ConfigDataAccess da_config = new ConfigDataAccess(this.getBaseContext());
                    ConfigDomain config = da_config.getItem(criteria_config);
                    if (config != null) {
                        config.vibrate = vibrate;
                        da_config.setItem(config);
                    }
                    break;
                case RESULT_LIST_UPDATE:
                    ListDomain criteria = new ListDomain();
                    criteria.id = data.getExtras().getInt("idList", 0);
                    // A positive id loads the stored row, so fields not carried in the extras keep
                    // their values; id 0 leaves a new object to be filled and saved.
                    if (criteria.id > 0) {
                        criteria = daList.getItem(criteria);
                    }
                    criteria.title = data.getExtras().getString("titleList", "");
                    criteria.colorsList = data.getExtras().getInt("colorsList", 0);
                    criteria.typeList = data.getExtras().getInt("typeList", 0);
                    // The action defaults to "SAVE"; any other string matches neither case and
                    // does nothing.
                    switch (data.getExtras().getString("actionList", "SAVE")) {
                        case "SAVE":
                            // An empty title means the result is dropped and nothing is saved.
                            if (!criteria.title.isEmpty()) {
                                daList.setItem(criteria);
                                updateUI(criteria.id);
                            }
                            break;
                        case "DELETE":
                            // Deletes the list first and then every task whose TA_LI_LIST matches
                            // its id, returns idList 0 with RESULT_OK to whatever started this
                            // screen, and closes it.
                            daList.deleteItem(criteria);
                            daTask.deleteItem("TA_LI_LIST = " + criteria.id.toString());
                            Intent intent = new Intent(this, ListEditActivity.class);
                            intent.putExtra("idList", 0);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                    }
                    break;
                case RESULT_TASK_EDIT:
                    TaskDomain task = new TaskDomain();
                    task.id = data.getExtras().getInt("idTask", 0);
                    task.idList = data.getExtras().getInt("idList", 0);
                    // The stored task is loaded only when both ids are positive; otherwise a new
                    // task is built with the ids from the extras.
                    if (task.id > 0 && task.idList > 0) {
                        task = daTask.getItem(task);
                    }
                    task.title = data.getExtras().getString("titleTask", "");
                    task.notes = data.getExtras().getString("notesTask", "");
                    task.units = data.getExtras().getDouble("unitsTask", 0);
                    task.unit_price = data.getExtras().getDouble("unitPriceTask", 0);
                    task.value = data.getExtras().getDouble("valueTask", 0);
                    task.value_date = data.getExtras().getString("valueDateTask", "");
                    // Saving always clears hide, so a task hidden with onHideButtonClick shows
                    // again after it is edited and saved.
                    task.hide = 0;
                    String actionTask = data.getExtras().getString("actionTask", "SAVE");
                    ListDomain list = new ListDomain();
                    list.id = task.idList;
                    ListDataAccess list_da = new ListDataAccess(this.getBaseContext());
                    // The list is loaded only to check its type, which decides which text field
                    // must be non-empty.
                    list = list_da.getItem(list);
                    switch (actionTask) {
                        case "SAVE":
                            if (list.typeList != 3) {
                                if (!task.title.isEmpty()) {
                                    daTask.setItem(task);
                                    updateUI(task.idList);
                                }
                            } else {
                                // Type 3 lists need notes rather than a title and copy the notes
                                // into the title; for example, notes "milk, bread" with an empty
                                // title are saved with the title "milk, bread".
                                if (!task.notes.isEmpty()) {
                                    task.title = task.notes;
                                    daTask.setItem(task);
                                    updateUI(task.idList);
                                }
                            }
                            break;
                        case "DELETE":
                            // Deleting does not check title or notes.
                            daTask.deleteItem(task);
                            updateUI(task.idList);
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * Writes the list's tasks to a CSV file and offers it to other apps through a share chooser.
     * Tasks are filtered only by list id and sorted by TA_TITLE, so hidden tasks are included.
     * Nothing happens when the list is not found or has no tasks. The columns depend on typeList:
     * 1 adds units and unit price, 2 adds value and value date, and any other type has just done,
     * hide, title and notes.
     */
    public void ExportListCSV(Integer idList) {

        String csv_head;
        String csv_detail;

        ListDomain criteria = new ListDomain();
        criteria.id = idList;
        ListDomain list = daList.getItem(criteria);

        if (list != null) {
            TaskDataAccess list_da = new TaskDataAccess(this);
            ArrayList<TaskDomain> taskList = list_da.getListItems("TA_LI_LIST = " + list.id.toString(), "TA_TITLE");
            if (taskList.size() > 0) {
                switch (list.typeList) {
                    case 1:
                        csv_head = "\"" + getString(R.string.Done) + "\",\"" + getString(R.string.Hide) + "\",\"" + getString(R.string.Title) + "\",\"" + getString(R.string.Notes)
                                + "\",\"" + getString(R.string.Units) + "\",\"" + getString(R.string.Unit_Price) + "\"\r\n";
                        break;
                    case 2:
                        csv_head = "\"" + getString(R.string.Done) + "\",\"" + getString(R.string.Hide) + "\",\"" + getString(R.string.Title) + "\",\"" + getString(R.string.Notes)
                                + "\",\"" + getString(R.string.Value) + "\",\"" + getString(R.string.Value_Date) + "\"\r\n";
                        break;
                    default:
                        csv_head = "\"" + getString(R.string.Done) + "\",\"" + getString(R.string.Hide) + "\",\"" + getString(R.string.Title) + "\",\"" + getString(R.string.Notes) + "\"\r\n";
                        break;
                }
                csv_detail = "";
                // Each field is wrapped in double quotes, a quote inside title or notes is
                // doubled, and each row ends with CRLF. For example,
                // a type 1 task with done 1, hide 0, title Milk, empty notes, 2.0 units and unit
                // price 1.5 becomes "1","0","Milk","","2.0","1.5".
                for (TaskDomain task : taskList) {
                    switch (list.typeList) {
                        case 1:
                            csv_detail = csv_detail + "\"" + task.done.toString() + "\",\"" + task.hide.toString() + "\",\"" + task.title.replace("\"", "\"\"") + "\",\"" + task.notes.replace("\"", "\"\"") + "\",\"" + task.units.toString() + "\",\"" + task.unit_price.toString() + "\"\r\n";
                            break;
                        case 2:
                            csv_detail = csv_detail + "\"" + task.done.toString() + "\",\"" + task.hide.toString() + "\",\"" + task.title.replace("\"", "\"\"") + "\",\"" + task.notes.replace("\"", "\"\"") + "\",\"" + task.value.toString() + "\",\"" + task.value_date + "\"\r\n";
                            break;
                        default:
                            csv_detail = csv_detail + "\"" + task.done.toString() + "\",\"" + task.hide.toString() + "\",\"" + task.title.replace("\"", "\"\"") + "\",\"" + task.notes.replace("\"", "\"\"") + "\"\r\n";
                            break;
                    }
                }

                try {

                    // The folder and file name are the same every time, so every export targets
                    // the same file.
                    String filename = "export_rumbly_list.csv";

                    // getExternalFilesDir gives a folder specific to this app; mkdirs creates it
                    // on the first export.
                    File path = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "RumblyFilesCSV");
                    if (!path.exists()) path.mkdirs();
                    File csvFile = new File(path, filename);
                    if (!csvFile.exists()) {
                        csvFile.createNewFile();
                    }

                    Utilities.generateCsvFile(csvFile, csv_head + csv_detail);

                    String subject = "Export Rumbly List CSV";

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/csv");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

                    Context context = this;

                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri URI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", csvFile);

                    emailIntent.putExtra(Intent.EXTRA_STREAM, URI);
                    // The read grant lets the receiving app open the content URI without storage
                    // permission.
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser lists every app that accepts ACTION_SEND with text/csv.
                    startActivity(Intent.createChooser(emailIntent, "Export Rumbly List CSV"));

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Opens the drawer if it is closed and closes it if it is open.
     */
    public void OpenCloseDrawer() {
        if (mDrawerLayout.isDrawerOpen(drawerLinearLayout)) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer(drawerLinearLayout);
        }
    }

    /**
     * Called from the drawer, so the toggle after the export closes the drawer.
     */
    public void onClickExportListCSV(View v) {
        ExportListCSV(mIdList);
        OpenCloseDrawer();
    }

    /**
     * Flips the list's stored sort mode: 0 becomes 1, and any other value becomes 0. It then saves
     * the list, redraws and vibrates.
     */
    public void changeSortList() {
        ListDomain list = new ListDomain();
        list.id = mIdList;
        list = daList.getItem(list);

        if (list.typeSortList == 0) {
            list.typeSortList = 1;
        } else {
            list.typeSortList = 0;
        }
        daList.setItem(list);
        updateUI(mIdList);
        Utilities.vibrateAction(getBaseContext());
    }

    /**
     * Returns true for the items handled here. The default branch returns false so other handlers
     * can take the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                OpenCloseDrawer();
                return (super.onOptionsItemSelected(item));
            case R.id.action_edit_list:
                Intent intent = new Intent(this, ListEditActivity.class);
                intent.putExtra("idList", mIdList);
                // The edited list comes back to onActivityResult under RESULT_LIST_UPDATE.
                startActivityForResult(intent, RESULT_LIST_UPDATE);
                return true;
            case R.id.action_add_task:
                intent = new Intent(this, TaskEditActivity.class);
                // Task id 0 and the action "NEW" mark a task that does not exist yet; the result
                // comes back under RESULT_TASK_EDIT.
                intent.putExtra("idTask", 0);
                intent.putExtra("idList", mIdList);
                intent.putExtra("actionTask", "NEW");
                startActivityForResult(intent, RESULT_TASK_EDIT);
                return true;
            case R.id.action_export_csv:
                ExportListCSV(mIdList);
                return true;
            case R.id.action_sort_list:
                changeSortList();
                return true;
            default:
                return false;
        }
    }

    /**
     * Back closes an open drawer first; only a press with the drawer closed leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(drawerLinearLayout)) {
            mDrawerLayout.closeDrawers();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Loads the list by mIdList for the title, colors and sort mode, but loads tasks by the idList
     * argument. Colors come from the ColorListDataAccess row whose CL_ID equals the list's
     * colorsList. TitleColor paints the action bar, footer and drawer buttons, and BackGroundColor
     * paints the body, the drawer and the spacer. Both strings must be in a form Color.parseColor
     * accepts, such as #RRGGBB, or it throws. Nothing is redrawn if the list is not found.
     */
    private void updateUI(Integer idList) {
        ListDomain criteria = new ListDomain();
        criteria.id = mIdList;
        ListDomain list = daList.getItem(criteria);

        if (list != null) {
            getSupportActionBar().setTitle(list.title);

            ColorListDataAccess colorListDataAccess = new ColorListDataAccess(this);
            ColorListDomain color = colorListDataAccess.getItem("CL_ID = " + list.colorsList.toString());

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color.TitleColor.toString())));

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layoutID);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.BackGroundColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.layoutIDfooter);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.TitleColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.drawerLinearLayout);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.BackGroundColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.exportListCSVLinearLayout);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.TitleColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.whiteSpaceLinearLayout);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.BackGroundColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.settingsLinearLayout);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.TitleColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.shareLinearLayout);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.TitleColor.toString())));

            linearLayout = (LinearLayout) findViewById(R.id.buyRumblyPROLinearLayout);
            linearLayout.setBackground(new ColorDrawable(Color.parseColor(color.TitleColor.toString())));

            // Mode 0 sorts by title, then by newest value date. Any other mode puts pending tasks
            // first, because TA_DONE ASC puts done 0 before done 1, and then sorts by title. The
            // icon at menu index 1 shows the current mode.
            String mSortOrder = "TA_TITLE, TA_VALUE_DATE DESC";
            if (list.typeSortList == 0) {
                if (menuView != null) {
                    menuView.getItem(1).setIcon(R.drawable.ic_sort_white_48dp);
                }
                mSortOrder = "TA_TITLE, TA_VALUE_DATE DESC";
            } else {
                if (menuView != null) {
                    menuView.getItem(1).setIcon(R.drawable.ic_sort_by_alpha_white_48dp);
                }
                mSortOrder = "TA_DONE ASC, TA_TITLE, TA_VALUE_DATE DESC";
            }

            // TA_HIDE = 0 leaves hidden tasks out of both the list and the totals below.
            ArrayList<TaskDomain> listTasks = daTask.getListItems("TA_LI_LIST = " + idList.toString() + " AND TA_HIDE = 0", mSortOrder);

            TaskViewAdapter listTaskViewAdapter = new TaskViewAdapter(this, listTasks);

            ListView listTasks_lv = (ListView) findViewById(R.id.listSelect);
            listTasks_lv.setAdapter(listTaskViewAdapter);

            linearLayout = (LinearLayout) findViewById(R.id.layoutFooter);
            linearLayout.setVisibility(View.VISIBLE);

            // Units are summed per task and split by done. Price is units times unit_price. For
            // example, one done task with 2 units at 1.50 and one pending task with 3 units at
            // 2.00 give units 5 (2 / 3) and price 9.00 (3.00 / 6.00).
            Double unitsTotal = 0.0;
            Double unitsDone = 0.0;
            Double unitsPending = 0.0;
            Double priceTotal = 0.0;
            Double priceDone = 0.0;
            Double pricePending = 0.0;
            DecimalFormat df;
            for (TaskDomain itemtask : listTasks) {
                unitsTotal = unitsTotal + itemtask.units;
                if (itemtask.done > 0) {
                    unitsDone = unitsDone + itemtask.units;
                } else {
                    unitsPending = unitsPending + itemtask.units;
                }
                priceTotal = priceTotal + (itemtask.units * itemtask.unit_price);
                if (itemtask.done > 0) {
                    priceDone = priceDone + (itemtask.units * itemtask.unit_price);
                } else {
                    pricePending = pricePending + (itemtask.units * itemtask.unit_price);
                }
            }

            TextView tv;

            // Uses grouping and up to three decimals without trailing zeros, in the default
            // locale: 1234.5 becomes 1,234.5.
            df = new DecimalFormat("#,###.###");
            tv = (TextView) findViewById(R.id.unitsTotalTextView);
            tv.setText(df.format(unitsTotal));
            tv = (TextView) findViewById(R.id.unitsPartTextView);
            tv.setText(df.format(unitsDone) + " / " + df.format(unitsPending));

            // Always shows at least one integer digit and two or three decimals: 9 becomes 9.00,
            // and 1234.5678 rounds to 1,234.568.
            df = new DecimalFormat("#,##0.00#");
            tv = (TextView) findViewById(R.id.priceTotalTextView);
            tv.setText(df.format(priceTotal));
            tv = (TextView) findViewById(R.id.totalPartPartTextView);
            tv.setText(df.format(priceDone) + " / " + df.format(pricePending));

        }
    }

    /**
     * Drawer action that shows the rating dialog and then closes the drawer.
     */
    public void onClickShareRate(View v) {
        showRate();
        OpenCloseDrawer();
    }

    public void onClickBuyRumblyPRO(View v) {
        OpenCloseDrawer();
    }

    /**
     * The dialog cannot be canceled, so it closes only through one of its two buttons. The
     * positive button opens a web page with ACTION_VIEW. The negative button shares a plain-text
     * message with a store link built from the package name.
     */
    private void showRate() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(this.getString(R.string.app_name));
        alert.setMessage(this.getString(R.string.enjoy_using) + "\n\n" + this.getString(R.string.Thanks_for_your_support))
                .setCancelable(false)
                .setIcon(R.drawable.shoppinglist_shadow_512)
                .setPositiveButton(this.getString(R.string.Rate_Comment), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/legacy/"));
                        startActivity(i);
                    }
                })
                .setNegativeButton(this.getString(R.string.Share_App), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Hey_check_out) + " https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }

                });

        AlertDialog d = alert.create();
        d.show();
    }

    /**
     * The edit button sits two levels below the row layout, so two getParent calls reach the row
     * that holds the id text views. Non-numeric text there makes parseInt throw. No actionTask
     * extra is sent, so the result is handled as a save by default.
     */
    public void onEditButtonClick(View v) {
        View taskItemLinearLayout;
        TextView idTextView;
        TextView idListTextView;
        taskItemLinearLayout = (View) v.getParent().getParent();
        idTextView = (TextView) taskItemLinearLayout.findViewById(R.id.idTextView);
        idListTextView = (TextView) taskItemLinearLayout.findViewById(R.id.idListTextView);

        Intent intent = new Intent(this, TaskEditActivity.class);
        intent.putExtra("idTask", Integer.parseInt(idTextView.getText().toString()));
        intent.putExtra("idList", Integer.parseInt(idListTextView.getText().toString()));
        startActivityForResult(intent, RESULT_TASK_EDIT);
    }

    /**
     * Marks the task hidden and saves it. The redraw then drops it from the list and the totals;
     * it stays in CSV exports.
     */
    public void onHideButtonClick(View v) {
        View taskItemLinearLayout;
        TextView idTextView;
        TextView idListTextView;
        taskItemLinearLayout = (View) v.getParent().getParent();
        idTextView = (TextView) taskItemLinearLayout.findViewById(R.id.idTextView);
        idListTextView = (TextView) taskItemLinearLayout.findViewById(R.id.idListTextView);

        TaskDomain criteria = new TaskDomain();
        criteria.id = Integer.parseInt(idTextView.getText().toString());
        criteria.idList = Integer.parseInt(idListTextView.getText().toString());
        TaskDomain item = daTask.getItem(criteria);
        item.hide = 1;
        daTask.updateItem(item);
        updateUI(item.idList);
    }


    /**
     * The vibrate choice comes back to onActivityResult under RESULT_SETTINGS and is saved there.
     */
    private void showSettings() {
        Intent i = new Intent(this, SettingsActivity.class);
        startActivityForResult(i, RESULT_SETTINGS);
    }

    public void onClickSettings(View v) {
        showSettings();
        OpenCloseDrawer();
    }

    /**
     * The tapped text view is a direct child of the row, so only one getParent call is needed
     * here.
     */
    public void onClickTextView(View v) {
        View taskItemLinearLayout;
        TextView idTextView;
        TextView idListTextView;
        taskItemLinearLayout = (View) v.getParent();
        idTextView = (TextView) taskItemLinearLayout.findViewById(R.id.idTextView);
        idListTextView = (TextView) taskItemLinearLayout.findViewById(R.id.idListTextView);

        ListDomain l_criteria = new ListDomain();
        l_criteria.id = Integer.parseInt(idListTextView.getText().toString());
        ListDataAccess da_l = new ListDataAccess(this.getBaseContext());
        ListDomain list_l = da_l.getItem(l_criteria);

        // List types 0, 1 and 3 toggle done; type 2 and any other type leave the task unchanged.
        // An ad is shown after any tap.
        switch (list_l.typeList) {
            case 0:
            case 1:
            case 3:
                TaskDomain criteria = new TaskDomain();
                criteria.id = Integer.parseInt(idTextView.getText().toString());
                criteria.idList = Integer.parseInt(idListTextView.getText().toString());
                TaskDomain item = daTask.getItem(criteria);
                if (item != null) {
                    // Done 0 becomes 1, and any other value becomes 0, before the task is saved
                    // and redrawn.
                    if (item.done == 0) {
                        item.done = 1;
                    } else {
                        item.done = 0;
                    }
                    daTask.updateItem(item);
                    updateUI(item.idList);

                    Utilities.vibrateAction(getBaseContext());
                }
                break;
            case 2:
                onClickNada(v);
                break;
        }
        Utilities.ShowAd(this);
    }

    private void onClickNada(View v) {

    }
}
