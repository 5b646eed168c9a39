/*
 * Binds each task to a compact selection row showing its id, owning list id, title and notes from
 * the select_task_view layout. The two id labels are hidden when a row is first inflated if
 * Utilities.Show_IDs is false; recycled rows are reused as they are and only their texts are
 * overwritten.
 */
package com.quadanex.shoppinglist.business.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.domain.TaskDomain;

import java.util.ArrayList;

public class TaskSelectViewAdapter extends ArrayAdapter<TaskDomain>
{
    /**
     * Resource id 0 is passed because getView inflates select_task_view itself.
     */
    public TaskSelectViewAdapter(Context context, ArrayList<TaskDomain> domains)
    {
        super(context, 0, domains);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        TaskDomain domain = getItem(position);

        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_task_view, parent, false);

            if(!Utilities.Show_IDs)
            {
                TextView idTextView = (TextView) convertView.findViewById(R.id.idTextView);
                TextView idListTextView = (TextView) convertView.findViewById(R.id.idListTextView);

                idTextView.setVisibility(View.GONE);
                idListTextView.setVisibility(View.GONE);
            }

        }

        // Lookup view for data population
        TextView idTextView = (TextView) convertView.findViewById(R.id.idTextView);
        TextView idListTextView = (TextView) convertView.findViewById(R.id.idListTextView);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.taskTextView);
        TextView notesTextView = convertView.findViewById(R.id.notesTextView);

            // Populate the data into the template view using the data object
            idTextView.setText(domain.id.toString());
            // idList, like id just above, is turned into a string with toString, so both must be
            // set on every task given to this adapter.
            idListTextView.setText( domain.idList.toString());
            tvTitle.setText(domain.title);

            notesTextView.setText( domain.notes);

            // Return the completed view to render on screen
            return convertView;

    }
}
