/*
 * Lists the tasks of one list whose TA_HIDE column is 1, ordered by TA_TITLE and tinted with the
 * list's color scheme, so the user can pick one. Tapping a row sends its idTask and idList back
 * with RESULT_OK, and onActivityResult in TaskEditActivity loads that task. The home button
 * returns RESULT_CANCELED with no data.
 */
package com.quadanex.shoppinglist.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.adapters.TaskSelectViewAdapter;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ListDomain;

public class TaskSelectActivity extends AppCompatActivity {
    private TaskDataAccess daTask;
    private Integer mIdList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_task);

        getSupportActionBar().setTitle(getString(R.string.Task_Select));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        daTask = new TaskDataAccess(TaskSelectActivity.this);

        // A missing idList extra becomes 0.
        mIdList = getIntent().getExtras().getInt("idList", 0);
        updateUI(mIdList);
    }

    /**
     * The list lookup uses the field mIdList and the task query uses the parameter; onCreate
     * passes the same value to both.
     */
    private void updateUI(Integer idList) {

        ListDataAccess daList=new ListDataAccess(TaskSelectActivity.this);
        ListDomain listDomain = new ListDomain();
        listDomain.id = mIdList;
        listDomain=daList.getItem(listDomain);

        ColorListDataAccess daColorList=new ColorListDataAccess(TaskSelectActivity.this);
        ColorListDomain colorListDomain=daColorList.getItem("CL_ID = "+listDomain.colorsList.toString());

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorListDomain.TitleColor.toString())));
        LinearLayout viewId=(LinearLayout)findViewById(R.id.layoutID);

        viewId.setBackground(new ColorDrawable(Color.parseColor(colorListDomain.BackGroundColor.toString())));

        TaskSelectViewAdapter adapter1 = new TaskSelectViewAdapter(this,
                daTask.getListItems("TA_LI_LIST = " + idList.toString() + " AND TA_HIDE = 1", "TA_TITLE"));
        ListView listView = (ListView) findViewById(R.id.listSelect);
        listView.setAdapter(adapter1);
    }

    /**
     * item is a view inside a row, and its parent holds the row's hidden id views, whose text is
     * parsed into the result. A 60 ms vibration confirms the pick before finishing.
     */
    public void onClickTextView(View item) {
        View ll = (View) item.getParent();
        TextView idTasktextView = (TextView) ll.findViewById(R.id.idTextView);
        TextView idListtextView = (TextView) ll.findViewById(R.id.idListTextView);

        Intent i = new Intent();
        i.putExtra("idTask", Integer.parseInt(idTasktextView.getText().toString()));
        i.putExtra("idList", Integer.parseInt(idListtextView.getText().toString()));

        setResult(RESULT_OK, i);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(60);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                setResult(RESULT_CANCELED, null);
                finish();
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * No menu items are inflated; only the up navigation enabled in onCreate is handled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
