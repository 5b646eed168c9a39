/*
 * Renders a compact task row for the inner list on each list card, using the
 * wall_table_view_list_view layout. Per row it loads the owning list twice through ListDataAccess:
 * once by an LI_ID condition string for the share uuid, and once by a ListDomain filter for
 * typeList. Title styling is reset on each call before the type switch, so a recycled row from
 * another type does not keep its size or line settings. Type 3 shows notes, type 1 a units count
 * and money total, type 2 a value with a short date, and other types only the title.
 */
package com.quadanex.shoppinglist.business.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskWallViewAdapter extends ArrayAdapter<TaskDomain>
{
    public TaskWallViewAdapter(Context context, ArrayList<TaskDomain> domains)
    {
        super(context, 0, domains);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        TaskDomain domain = getItem(position);

        // The four id and uuid labels are hidden only on a fresh inflate, when Utilities.Show_IDs
        // is false.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wall_table_view_list_view, parent, false);
            if(!Utilities.Show_IDs)
            {
                TextView idTextView = convertView.findViewById(R.id.idTextView);
                TextView idListTextView = convertView.findViewById(R.id.listIDTextView);
                TextView uuidListTextView = convertView.findViewById(R.id.uuidListTextView);
                TextView uuidTaskTextView = convertView.findViewById(R.id.uuidTaskTextView);

                idTextView.setVisibility(View.GONE);
                idListTextView.setVisibility(View.GONE);
                uuidListTextView.setVisibility(View.GONE);
                uuidTaskTextView.setVisibility(View.GONE);
            }

        }

        // Lookup view for data population
        TextView idTextView = (TextView) convertView.findViewById(R.id.idTextView);
        TextView idListTextView = (TextView) convertView.findViewById(R.id.listIDTextView);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.titleTextView);
        TextView unitsTextView = (TextView) convertView.findViewById(R.id.unitsTextView);
        TextView priceTotalTextView = (TextView) convertView.findViewById(R.id.priceTotalTextView);
        TextView uuidListTextView = convertView.findViewById(R.id.uuidListTextView);
        TextView uuidTaskTextView = convertView.findViewById(R.id.uuidTaskTextView);
        TextView valueDateTextView = convertView.findViewById(R.id.valueDateTextView);

            // Populate the data into the template view using the data object
            idTextView.setText(domain.id.toString());
            idListTextView.setText( domain.idList.toString());
            tvTitle.setText(domain.title);

            // This lookup passes a condition string built from the task's list id; its result
            // feeds only the list uuid label.
            ListDomain listItem = new ListDataAccess(getContext()).getItem("LI_ID = " + domain.idList.toString());
            uuidListTextView.setText(  listItem != null ? listItem.uuid_share : "");

            uuidTaskTextView.setText(  domain.uuid_share);

        ListDataAccess listDataAccess = new ListDataAccess(getContext());
        ListDomain filter = new ListDomain();
        filter.id = domain.idList;
        // This second lookup of the same list, through a filter object, provides the typeList used
        // by the switch below.
        ListDomain listItem2 =   listDataAccess.getItem(filter);

        DecimalFormat unitsFormat = new DecimalFormat("#,###.###");
        // Single line at size 16 is the state every row starts from; type 3 below switches to
        // multi-line at size 24.
        tvTitle.setSingleLine(true);
        tvTitle.setTextSize(16);
        // done > 0 strikes the title and uses secondary colour with normal weight; otherwise the
        // strike bit is cleared and primary colour with bold is applied, the bit masks keeping
        // other paint flags intact.
        if (domain.done > 0)
        {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvTitle.setTextColor(Utilities.getColor( getContext(), R.color.secondary_text));
            tvTitle.setTypeface(null, Typeface.NORMAL);
        }
        else
        {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() &  (~Paint.STRIKE_THRU_TEXT_FLAG) );
            tvTitle.setTextColor(Utilities.getColor( getContext(), R.color.primary_text));
            tvTitle.setTypeface(null, Typeface.BOLD);
        }

        switch (listItem2 != null ? listItem2.typeList : 0)
        {
            case 3:
                 unitsTextView.setVisibility(View.GONE);
                priceTotalTextView.setVisibility(View.GONE);
                valueDateTextView.setVisibility(View.GONE);
                // Type 3 replaces the title text with the task's notes and forces normal weight,
                // overriding the bold set for open tasks.
                tvTitle.setText(domain.notes);
                tvTitle.setSingleLine(false);
                tvTitle.setTextSize(24);
                tvTitle.setTypeface(null, Typeface.NORMAL);
                break;

            case 1:

                unitsTextView.setVisibility(View.VISIBLE);
                priceTotalTextView.setVisibility(View.VISIBLE);
                valueDateTextView.setVisibility(View.GONE);
                // For 2.0 units at 1.5 each this shows "2x" and a total of "3.00"; the units
                // pattern drops trailing zeros while the money pattern keeps two to three
                // decimals.
                unitsTextView.setText( unitsFormat.format(domain.units) + "x");
                DecimalFormat moneyFormat = new DecimalFormat("#,##0.00#");
                priceTotalTextView.setText( moneyFormat.format(domain.units * domain.unit_price));
            break;

            case 2:
                unitsTextView.setVisibility(View.GONE);
                priceTotalTextView.setVisibility(View.VISIBLE);
                valueDateTextView.setVisibility(View.VISIBLE);
                // Type 2 shows the value with the units pattern, e.g. 12.5 as "12.5", and
                // value_date read as "yyyy/MM/dd HH:mm:ss" and reformatted with the DateFormat_EEE
                // resource pattern; a date that fails to parse leaves the label empty.
                priceTotalTextView.setText( unitsFormat.format(domain.value) );
                SimpleDateFormat sfd = new SimpleDateFormat(Utilities.Internal_DateTimeFormat);
                try
                {
                    Date date =  sfd.parse(domain.value_date);
                    SimpleDateFormat  simpleDateFormat =  new SimpleDateFormat(getContext().getString(R.string.DateFormat_EEE));
                    valueDateTextView.setText( simpleDateFormat.format(date) );

                }
                catch (Exception ex)
                {
                    valueDateTextView.setText( "" );
                }
                break;
            // Unknown types show only the title.
            default:
                unitsTextView.setVisibility(View.GONE);
                priceTotalTextView.setVisibility(View.GONE);
                valueDateTextView.setVisibility(View.GONE);
        }
        // Return the completed view to render on screen
        return convertView;
    }
}
