/*
 * Edits one task of a shopping list. The starting intent carries idTask and idList, and updateUI
 * loads the list's color scheme and either the stored task or blank defaults. From then on, the
 * hidden id views hold the ids that every later action reads back. The units and unit-price fields
 * are tied together by touch, focus and text listeners that all lead into updateUI_Units_Price,
 * which formats both fields and the total. Reentry flags guard that path because its own setText
 * calls fire the same watchers. Leaving by back, home or OK returns the form to the caller with an
 * actionTask extra of SAVE, or DELETE after the delete action, while the search action and button
 * open TaskSelectActivity, whose pick is reloaded through onActivityResult.
 */
package com.quadanex.shoppinglist.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import java.text.DecimalFormat;

public class TaskEditActivity extends AppCompatActivity {
    /**
     * Created in onCreate, it loads the task shown in the form and, in onActivityResult, writes
     * back the task chosen in the picker.
     */
    private TaskDataAccess daTask;
    /**
     * Request code for TaskSelectActivity; onActivityResult acts only on this code combined with
     * RESULT_OK.
     */
    public static final int RESULT_TASK_SELECT = 1;
    /**
     * Shared by both numeric fields: the first touch after a focus change selects the whole text,
     * and later touches leave the cursor where the tap puts it until focus changes again.
     */
    private boolean textFocus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_edit);

        // The id views stay in the layout even when hidden, because other methods parse their text
        // as the current task and list ids.
        if (!Utilities.Show_IDs) {
            TextView idTasktextView = (TextView) findViewById(R.id.idTextView);
            TextView idListtextView = (TextView) findViewById(R.id.idListTextView);
            idTasktextView.setVisibility(View.GONE);
            idListtextView.setVisibility(View.GONE);
        }
        getSupportActionBar().setTitle(getString(R.string.Task_Edit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A default bar color; updateUI soon replaces it with the list's title color.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Utilities.getColor(getBaseContext(), R.color.primary)));

        daTask = new TaskDataAccess(TaskEditActivity.this);

        final EditText etUnits = (EditText) findViewById(R.id.unitsEditText);
        final EditText etUnitPrice = (EditText) findViewById(R.id.unitPriceEditText);

        //Units
        etUnits.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The event is forwarded by hand and true is returned, so the field still handles
                // the tap while this listener decides when to select everything.
                etUnits.onTouchEvent(event);
                if (!textFocus) {
                    etUnits.setSelection(0, etUnits.getText().length()); // mark all text
                    textFocus = true;
                }
                return true;
            }
        });
        etUnits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // An emptied units field falls back to 1 on leaving it, the same default the
                // watcher already assumed; this setText fires the watcher again.
                if (!hasFocus) {
                    EditText etUnits = (EditText) findViewById(R.id.unitsEditText);
                    if (etUnits.getText().toString().isEmpty()) {
                        etUnits.setText("1");
                    }
                }
                textFocus = false;
            }
        });
        etUnits.addTextChangedListener(new TextWatcher() {
            // Per-watcher guard so that a change made while this method runs does not re-enter it.
            boolean isEditing;
            public void afterTextChanged(Editable s) {
                if (isEditing) {
                    return;
                }
                isEditing = true;
                TaskDomain taskDomain = new TaskDomain();
                String val = s.toString();
                // An empty units field counts as 1 and an unparseable one as 0, which
                // updateUI_Units_Price shows as no total.
                if (val.isEmpty()) {
                    val = "1";
                }
                try {
                    taskDomain.units = Utilities.parseDecimal(val);
                } catch (Exception ex) {
                    taskDomain.units = 0d;
                }

                //Price
                EditText etUnitPrice = (EditText) findViewById(R.id.unitPriceEditText);
                // The price is read from the other field so the total always uses both current
                // values; an empty price counts as 0.
                val = etUnitPrice.getText().toString();
                if (val.isEmpty()) {
                    val = "0";
                }
                try {
                    taskDomain.unit_price = Utilities.parseDecimal(val);
                } catch (Exception ex) {
                    taskDomain.unit_price = 0d;
                }

                // UNITS leaves the units field as typed, so the cursor is not disturbed, while
                // price and total are redrawn; for example, units 3 and price 1.25 give a total of
                // 3.75.
                updateUI_Units_Price(taskDomain, "UNITS");
                isEditing = false;
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

//Price
        etUnitPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Same select-all-on-first-touch handling as the units field, sharing the same
                // textFocus flag.
                etUnitPrice.onTouchEvent(event);
                if (!textFocus) {
                    etUnitPrice.setSelection(0, etUnitPrice.getText().length()); // mark all text
                    textFocus = true;
                }
                return true;
            }
        });
        etUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    EditText etUnitPrice = (EditText) findViewById(R.id.unitPriceEditText);
                    // On leaving, the price is normalised to two or three decimals with grouping,
                    // so 3.5 becomes 3.50 and 1.005 stays 1.005.
                    DecimalFormat del2 = new DecimalFormat("#,##0.00#");
                    Double price = Utilities.parseDecimal(etUnitPrice.getText().toString());
                    etUnitPrice.setText(del2.format(price));
                }
                textFocus = false;
            }
        });
        etUnitPrice.addTextChangedListener(new TextWatcher() {
            boolean isEditing;

            public void afterTextChanged(Editable s) {
                if (isEditing) {
                    return;
                }
                isEditing = true;
                // Mirror of the units watcher with the roles swapped: an empty price counts as 0,
                // empty units as 1, and PRICE keeps the price field as typed.
                TaskDomain taskDomain = new TaskDomain();
                String val = s.toString();
                if (val.isEmpty()) {
                    val = "0";
                }
                try {
                    taskDomain.unit_price = Utilities.parseDecimal(val);
                } catch (Exception ex) {
                    taskDomain.unit_price = 0d;
                }

                //Units
                EditText etUnits = (EditText) findViewById(R.id.unitsEditText);
                val = etUnits.getText().toString();
                if (val.isEmpty()) {
                    val = "1";
                }
                try {
                    taskDomain.units = Utilities.parseDecimal(val);
                } catch (Exception ex) {
                    taskDomain.units = 0d;
                }

                updateUI_Units_Price(taskDomain, "PRICE");
                isEditing = false;
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });


        // Fills the form from the ids this activity was started with.
        updateUI(getIntent());
        //Ad here
        Utilities.ShowAd(this);
    }

    /**
     * Renders the form for the idTask and idList extras of the given intent, which is either the
     * starting intent or the picker's result. The list is loaded first to find its color scheme by
     * CL_ID, whose title and background colors tint the action bar, the search icon and the
     * layout.
     */
    private void updateUI(Intent intent) {
        Integer idTask = intent.getExtras().getInt("idTask");
        Integer idList = intent.getExtras().getInt("idList");
        ListDataAccess daList=new ListDataAccess(TaskEditActivity.this);
        ListDomain listDomain = new ListDomain();
        listDomain.id = idList;
        listDomain=daList.getItem(listDomain);

        ColorListDataAccess daColorList=new ColorListDataAccess(TaskEditActivity.this);
        ColorListDomain colorListDomain=daColorList.getItem("CL_ID = "+listDomain.colorsList.toString());

        // Color.parseColor needs the stored color strings in a form it accepts, such as #RRGGBB.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorListDomain.TitleColor.toString())));
        View viewId= findViewById(R.id.layoutID);
        viewId.setBackground(new ColorDrawable(Color.parseColor(colorListDomain.BackGroundColor.toString())));

        ImageView searchImageView=(ImageView)findViewById(R.id.searchImageView);
        searchImageView.setBackgroundColor(Color.parseColor(colorListDomain.TitleColor.toString()));


        TextView idTasktextView = (TextView) findViewById(R.id.idTextView);
        TextView idListtextView = (TextView) findViewById(R.id.idListTextView);
        EditText titleEditText = (EditText) findViewById(R.id.titleEditText);
        EditText notesEditText = (EditText) findViewById(R.id.notesEditText);

        EditText unitsEditText = (EditText) findViewById(R.id.unitsEditText);
        EditText unitPriceEditText = (EditText) findViewById(R.id.unitPriceEditText);
        TextView totalTextView = (TextView) findViewById(R.id.totalTextView);

        //show layout units, price
        LinearLayout layoutUnitsPrice = (LinearLayout) findViewById(R.id.layoutUnitsPrice);
        layoutUnitsPrice.setVisibility(View.VISIBLE);

        LinearLayout lTitleLayout = (LinearLayout) findViewById(R.id.titleLinearLayout);
        lTitleLayout.setVisibility(View.VISIBLE);


        //Update Task
        if (idTask > 0) {
            TaskDomain taskDomain = new TaskDomain();

            taskDomain.id = intent.getExtras().getInt("idTask");
            taskDomain.idList = intent.getExtras().getInt("idList");

            taskDomain = daTask.getItem(taskDomain);

            idTasktextView.setText(taskDomain.id.toString());
            idListtextView.setText(taskDomain.idList.toString());
            titleEditText.setText(taskDomain.title);
            notesEditText.setText(taskDomain.notes);

            updateUI_Units_Price(taskDomain, "");
        } else {
            //New task item
            idTasktextView.setText("0");
            idListtextView.setText(Integer.valueOf(intent.getExtras().getInt("idList")).toString());
            // Setting units to 1 fires the units watcher, which redraws price and total.
            unitsEditText.setText("1");
            titleEditText.setText("");
            notesEditText.setText("");
        }
    }

    /**
     * Set while updateUI_Units_Price writes to the fields, so the watchers those writes fire call
     * back in and return before changing anything.
     */
    private boolean isUpdateUI = false;

    /**
     * actionTask names the field being typed into, UNITS or PRICE, and that field is not
     * rewritten; any other value rewrites both. The total appears only when units and price are
     * both above zero, otherwise the literal TOTAL is shown.
     */
    public void updateUI_Units_Price(TaskDomain taskDomain, String actionTask) {
        ListDomain listDomain = new ListDomain();
        listDomain.id = taskDomain.idList;

        // With a list id, the list is read and only lists of type 1 get units and price
        // maintained; an id of 0 skips that check.
        if (listDomain.id != 0) {
            ListDataAccess daList = new ListDataAccess(TaskEditActivity.this.getBaseContext());
            listDomain = daList.getItem(listDomain);
            if (listDomain.typeList != 1) {
                return;
            }
        }
        if (isUpdateUI) return;
        isUpdateUI = true;
        EditText etUnits = (EditText) TaskEditActivity.this.findViewById(R.id.unitsEditText);
        EditText etUnitPrice = (EditText) TaskEditActivity.this.findViewById(R.id.unitPriceEditText);
        TextView tvTotal = (TextView) TaskEditActivity.this.findViewById(R.id.totalTextView);

        //Units
        DecimalFormat df = new DecimalFormat("#,###.###");

        if (actionTask != "UNITS") {
            // Zero or negative units are shown as 1. For example, a stored 0 appears as 1 while
            // the total reads TOTAL, because the total uses the stored 0 and the watcher fired
            // here returns on isUpdateUI.
            if (taskDomain.units > 0) {
                etUnits.setText(df.format(taskDomain.units));
                etUnits.setSelection(0, etUnits.getText().length()); // mark all text
            } else {
                etUnits.setText("1");
            }
        }

        // Units allow up to three decimals without forced zeros, while price and total always show
        // at least two.
        df = new DecimalFormat("#,##0.00#");

        //Price
        if (actionTask != "PRICE") {
            // A price of zero or less empties the field rather than showing 0.00.
            if (taskDomain.unit_price > 0) {
                etUnitPrice.setText(df.format(taskDomain.unit_price));
                etUnitPrice.setSelection(0, etUnitPrice.getText().length()); // mark all text
            } else {
                etUnitPrice.setText("");
            }
        }
        //Total
        df = new DecimalFormat("#,##0.00#");
        if (taskDomain.units > 0 && taskDomain.unit_price > 0) {
            tvTotal.setText(df.format(taskDomain.units * taskDomain.unit_price));
        } else {
            tvTotal.setText("TOTAL");
        }
        isUpdateUI = false;
    }

    /**
     * Opens the task picker for the list held in the hidden id views; the chosen task comes back
     * in onActivityResult.
     */
    public void onSelectButtonClick(View v) {

        TextView idTasktextView = (TextView) findViewById(R.id.idTextView);
        TextView idListtextView = (TextView) findViewById(R.id.idListTextView);

        Intent i = new Intent(this, TaskSelectActivity.class);
        i.putExtra("idTask", Integer.parseInt(idTasktextView.getText().toString()));
        i.putExtra("idList", Integer.parseInt(idListtextView.getText().toString()));
        startActivityForResult(i, RESULT_TASK_SELECT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_edit, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The form is handed to the caller before the default back handling runs.
        Intent i = getIntentUI();
        saveFinish(i);
        super.onBackPressed();
    }

    /**
     * Packs the form into a result Intent. The "0" prefix lets an empty units or price field parse
     * as 0, and for example 2.5 becomes 02.5, the same value. The NOTHING default is replaced by
     * saveFinish or the delete branch before RESULT_OK is set.
     */
    private Intent getIntentUI() {
        Intent intent = new Intent();
        TextView idTasktextView = (TextView) findViewById(R.id.idTextView);
        TextView idListtextView = (TextView) findViewById(R.id.idListTextView);
        EditText titleEditText = (EditText) findViewById(R.id.titleEditText);
        EditText notesEditText = (EditText) findViewById(R.id.notesEditText);
        EditText unitsEditText = (EditText) TaskEditActivity.this.findViewById(R.id.unitsEditText);
        EditText unitPriceEditText = (EditText) TaskEditActivity.this.findViewById(R.id.unitPriceEditText);

        intent.putExtra("idTask", Integer.parseInt(idTasktextView.getText().toString()));
        intent.putExtra("idList", Integer.parseInt(idListtextView.getText().toString()));

        intent.putExtra("titleTask", titleEditText.getText().toString());
        intent.putExtra("notesTask", notesEditText.getText().toString());

        intent.putExtra("unitsTask", Utilities.parseDecimal("0" + unitsEditText.getText().toString().trim()));
        intent.putExtra("unitPriceTask", Utilities.parseDecimal("0" + unitPriceEditText.getText().toString().trim()));

        //Nothing default
        intent.putExtra("actionTask", "NOTHING");

        return intent;
    }

    /**
     * A task with no title is not returned: the caller gets RESULT_CANCELED and no data. Otherwise
     * SAVE goes out with the form, including id 0 for a new task. The activity finishes either
     * way, and the method always returns true.
     */
    private Boolean saveFinish(Intent i) {
        EditText titleEditText = (EditText) findViewById(R.id.titleEditText);
        if (!titleEditText.getText().toString().isEmpty()) {
            i.putExtra("actionTask", "SAVE");
            setResult(RESULT_OK, i);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The form intent is built for every item, although only OK, Delete and home use it.
        Intent i = getIntentUI();
        TextView idTasktextView = (TextView) findViewById(R.id.idTextView);
        TextView idListtextView = (TextView) findViewById(R.id.idListTextView);
        EditText titleEditText = (EditText) findViewById(R.id.titleEditText);
        EditText notesEditText = (EditText) findViewById(R.id.notesEditText);

        int id = item.getItemId();

        switch (id) {
            case R.id.action_task_search: {
                Intent iSearch = new Intent(this, TaskSelectActivity.class);
                iSearch.putExtra("idTask", Integer.parseInt(idTasktextView.getText().toString()));
                iSearch.putExtra("idList", Integer.parseInt(idListtextView.getText().toString()));
                startActivityForResult(iSearch, RESULT_TASK_SELECT);
                return true;
            }
            case R.id.action_task_Ok: {
                saveFinish(i);
                return false;
            }
            case R.id.action_task_Delete: {
                // Only a stored task, whose id is not "0", can be deleted; for a new task the item
                // does nothing.
                if (idTasktextView.getText().toString().compareTo("0") != 0) {
                    // The DELETE result is set before the dialog, so confirming only has to
                    // finish. Cancelling leaves it set until a later back, OK or home replaces it
                    // through saveFinish.
                    i.putExtra("actionTask", "DELETE");
                    setResult(RESULT_OK, i);
                    new AlertDialog.Builder(TaskEditActivity.this)
                            .setTitle(getString(R.string.Delete_Task_Item))
                            .setMessage(getString(R.string.Do_you_want_to_DELETE_task) + " - " + titleEditText.getText().toString())
                            .setIcon(android.R.drawable.ic_menu_delete)
                            .setPositiveButton(getString(R.string.Delete), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //Delete task
                                    finish();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //Nothing
                                    dialog.dismiss();
                                }
                            }).show();
                    return true;
                } else {
                    //New task item
                    return false;
                }

            }
            case android.R.id.home: {
                saveFinish(i);
                return false;
            }
            default:
                return false;
        }

    }

    /**
     * A task picked in TaskSelectActivity has its done flag cleared and is stored, and then the
     * form is redrawn from the returned ids, so the edit screen switches to that task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_TASK_SELECT:
                    TaskDomain taskDomain = new TaskDomain();
                    taskDomain.id = data.getExtras().getInt("idTask", 0);
                    taskDomain.idList = data.getExtras().getInt("idList", 0);
                    taskDomain = daTask.getItem(taskDomain);
                    // If no task is found, the write is skipped, but the form is still redrawn
                    // from the returned ids.
                    if (taskDomain != null) {
                        taskDomain.done = 0;
                        daTask.setItem(taskDomain);
                    }
                    updateUI(data);
                    break;
            }
        }
    }
}
