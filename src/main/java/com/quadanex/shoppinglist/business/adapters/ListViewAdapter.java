/*
 * Builds one card per list: its title and ids, an embedded ListView of the list's unhidden tasks
 * rendered by TaskWallViewAdapter, colours from the list's colour scheme, and a money total. Each
 * getView call queries TaskDataAccess and ColorListDataAccess, so data is read again every time a
 * card is bound. The total is computed for every list but shown only when typeList is 1.
 */
package com.quadanex.shoppinglist.business.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<ListDomain>
{
    public ListViewAdapter(Context context, ArrayList<ListDomain> domains)
    {
        super(context, 0, domains);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        ListDomain domain = getItem(position);

        // Only freshly inflated views get the id and uuid labels hidden per Utilities.Show_IDs;
        // recycled views already carry that state.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wall_table_view, parent, false);
            if(!Utilities.Show_IDs)
            {
                TextView idTextView = (TextView) convertView.findViewById(R.id.listIDTextView);
                TextView uuidTextView = convertView.findViewById(R.id.uuidListTextView);

                idTextView.setVisibility(View.GONE);
                uuidTextView.setVisibility(View.GONE);
            }
        }

        // Lookup view for data population
        TextView idTextView = (TextView) convertView.findViewById(R.id.listIDTextView);
        TextView uuidTextView = convertView.findViewById(R.id.uuidListTextView);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.listTitleTextView);
        ListView listView = convertView.findViewById(R.id.listWidget);
        LinearLayout layout = convertView.findViewById(R.id.layoutID);

        // Populate the data into the template view using the data object
        idTextView.setText(domain.id.toString());
        uuidTextView.setText(domain.uuid_share);
        tvTitle.setText(domain.title);

        TaskDataAccess taskDataAccess = new TaskDataAccess(getContext());
        // The condition restricts tasks to this list's id with TA_HIDE = 0, and TA_TITLE is passed
        // as the second argument; the same rows feed both the inner list and the total below.
        ArrayList<TaskDomain> listElements = taskDataAccess.getListItems("TA_LI_LIST = " + domain.id.toString() + " AND " +
                "TA_HIDE = 0", "TA_TITLE");
        ArrayAdapter<TaskDomain> listViewAdapter = new TaskWallViewAdapter( getContext() ,listElements);
        listView.setAdapter(listViewAdapter);

    // Called only after setAdapter, so the helper works on a ListView that already holds this
    // card's task adapter.
    Utilities.setListViewHeightBasedOnChildren(listView,600);

        ColorListDataAccess colorListDataAccess = new ColorListDataAccess(getContext());
        // The colour scheme is looked up by the list's colorsList value; its TitleColor tints the
        // card layout and its BackGroundColor the inner task list. Both strings go through
        // Color.parseColor, which throws on a colour it cannot read.
        ColorListDomain colorListDomain = colorListDataAccess.getItem("CL_ID = " + domain.colorsList.toString());
        layout.setBackgroundColor(Color.parseColor(colorListDomain.TitleColor.toString() ));
        listView.setBackground( new ColorDrawable(Color.parseColor(colorListDomain.BackGroundColor.toString())));
        //Enabled only for shopping list
        if (domain.typeList != 1)
        {
            TextView totalTextView = (TextView) convertView.findViewById(R.id.TotalTextView);
            totalTextView.setVisibility(View.GONE);
        }
        else
        {
            TextView totalTextView = (TextView) convertView.findViewById(R.id.TotalTextView);
            totalTextView.setVisibility(View.VISIBLE);
        }
        // Sums units times unit_price over the task rows shown in the inner list, e.g. 2 x 1.50
        // plus 1 x 3.25 gives 6.25.
        Double totalList = 0.0;
        for (TaskDomain taskItem:listElements)
        {
            totalList = totalList + (taskItem.units * taskItem.unit_price);
        }

        // The pattern keeps two to three decimals with grouping: 6.25 prints "6.25", 1234.5678
        // prints "1,234.568". The text is set even when the label is hidden for lists whose type
        // is not 1.
        DecimalFormat moneyFormat = new DecimalFormat("#,##0.00#");
        TextView totalTextView = (TextView) convertView.findViewById(R.id.TotalTextView);
        totalTextView.setText(moneyFormat.format(totalList));

        // Return the completed view to render on screen
        return convertView;
    }
}
