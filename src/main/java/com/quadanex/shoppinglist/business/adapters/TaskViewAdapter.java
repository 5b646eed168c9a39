/*
 * Renders a task row whose layout depends on the type of the list it belongs to, fetched per row
 * through ListDataAccess. A first switch on typeList sets which units, price, total and title
 * labels are visible; the notes check may then re-show the title; a second switch fills those
 * labels and styles done tasks. Type 3 treats notes as the main text, type 2 shows a value with a
 * formatted date, and every other type shows units, unit price and total. Done tasks (done > 0)
 * swap the edit button for the hide button.
 */
package com.quadanex.shoppinglist.business.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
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

public class TaskViewAdapter extends ArrayAdapter<TaskDomain>
{
    public TaskViewAdapter(Context context, ArrayList<TaskDomain> domains)
    {
        super(context, 0, domains);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        TaskDomain domain = getItem(position);
        View view;

        // As in the other adapters, the id and share-uuid labels are hidden only when the row is
        // inflated, according to Utilities.Show_IDs at that moment.
        if (convertView == null)
        {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_task_view, parent, false);
            if(!Utilities.Show_IDs)
            {
                TextView idTextView = (TextView) view.findViewById(R.id.idTextView);
                TextView uuidListTextView = (TextView) view.findViewById(R.id.uuidListTextView);
                TextView idListTextView = (TextView) view.findViewById(R.id.idListTextView);
                TextView uuidTaskTextView = (TextView) view.findViewById(R.id.uuidTaskTextView);

                idTextView.setVisibility(View.GONE);
                idListTextView.setVisibility(View.GONE);
                uuidListTextView.setVisibility(View.GONE);
                uuidTaskTextView.setVisibility(View.GONE);
            }
        }
        else
        {
            view = convertView;
        }

        // Lookup view for data population
        TextView idTextView = view.findViewById(R.id.idTextView);
        TextView uuidListTextView = view.findViewById(R.id.uuidListTextView);
        TextView idListTextView = view.findViewById(R.id.idListTextView);
        TextView uuidTaskTextView = view.findViewById(R.id.uuidTaskTextView);



        TextView tvTitle = view.findViewById(R.id.taskTextView);
        TextView notesTextView = view.findViewById(R.id.notesTextView);

        ImageButton hideButton = view.findViewById(R.id.hideButton);
        ImageButton editButton = view.findViewById(R.id.EditButton);

        TextView unitsTextView = view.findViewById(R.id.unitsTextView);
        TextView unitPriceTextView = view.findViewById(R.id.unitPriceTextView);
        TextView totalTextView = view.findViewById(R.id.totalTextView);

        // The owning list is read through a ListDomain filter whose id is the task's list id; the
        // returned record supplies typeList and the list's share uuid.
        ListDataAccess listDataAccess = new ListDataAccess(getContext());
        ListDomain filter = new ListDomain();
        filter.id = domain.idList;
        ListDomain listItem =   listDataAccess.getItem(filter);
        if (listItem != null)
        {
            // Visibility by type: 1 shows units, unit price, total and title; 2 hides only units;
            // 3 hides all four including the title; any other value hides the three numeric labels
            // but keeps the title.
            switch (listItem.typeList)
            {
                case 1:
                    unitsTextView.setVisibility(View.VISIBLE);
                    unitPriceTextView.setVisibility(View.VISIBLE);
                    totalTextView.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    unitsTextView.setVisibility(View.GONE);
                    unitPriceTextView.setVisibility(View.VISIBLE);
                    totalTextView.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    unitsTextView.setVisibility(View.GONE);
                    unitPriceTextView.setVisibility(View.GONE);
                    totalTextView.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    break;

                default:
                    unitsTextView.setVisibility(View.GONE);
                    unitPriceTextView.setVisibility(View.GONE);
                    totalTextView.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
            }
        }


        // Populate the data into the template view using the data object
        idTextView.setText(domain.id.toString());
        uuidListTextView.setText( listItem != null ? listItem.uuid_share : "");
        idListTextView.setText(domain.idList.toString());
        tvTitle.setText(domain.title);
        uuidTaskTextView.setText( domain.uuid_share);


        notesTextView.setText( domain.notes);
        // compareTo("") returns the string's length, so this is true for any non-empty notes, e.g.
        // "milk" gives 4. Empty notes hide the notes label and force the title visible, overriding
        // the type 3 hiding above.
        if(notesTextView.getText().toString().compareTo("") > 0)
        {
            notesTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            notesTextView.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Size and colour are reset before the second switch because a recycled row may still
        // carry the type 3 styling of size 20 and primary colour.
        notesTextView.setTextSize(14);

        notesTextView.setTextColor(Utilities.getColor( getContext(), R.color.secondary_text));

        //Obtener el tipo de lista
        switch (listItem != null ? listItem.typeList : 0)
        {
            // Type 3 rows show notes as the main text, so the done state is marked on the notes
            // label rather than the title.
            case 3:
                notesTextView.setTextSize(20);
                notesTextView.setTextColor(Utilities.getColor( getContext(), R.color.primary_text));
                if (domain.done > 0)
                {
                    // OR-ing and AND-NOT-ing Paint.STRIKE_THRU_TEXT_FLAG toggles only the
                    // strike-through bit and keeps the other paint flags, which matters on
                    // recycled rows.
                    notesTextView.setPaintFlags(notesTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    hideButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                }
                else
                {
                    notesTextView.setPaintFlags(notesTextView.getPaintFlags() &  (~Paint.STRIKE_THRU_TEXT_FLAG) );
                    hideButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                }

                break;

            // Covers type 1 and every value other than 2 and 3, including unknown types whose
            // numeric labels were hidden above; their texts are still filled. Labels are matched
            // by value, so default appearing before case 2 does not change which branch runs.
            default:
                tvTitle.setText(domain.title);

                DecimalFormat unitsFormat = new DecimalFormat("#,###.###");
                // "#,###.###" drops trailing zeros and keeps up to three decimals: 2.0 prints "2
                // x", 1.25 prints "1.25 x". The money pattern below always shows at least two
                // decimals, so 2 x 1.5 gives a total of "3.00".
                unitsTextView.setText( unitsFormat.format(domain.units) + " x");

                DecimalFormat moneyFormat = new DecimalFormat("#,##0.00#");
                unitPriceTextView.setText(view.getResources().getText(R.string.Unit_Price) + ": " +  moneyFormat.format(domain.unit_price));
                totalTextView.setText(moneyFormat.format(domain.units * domain.unit_price));

                // A done task gets a struck, normal-weight title, secondary colour on the title
                // and numeric labels, hidden notes and the hide button; an open task reverses each
                // of these except notes visibility, which stays as the notes check set it.
                if (domain.done > 0)
                {
                    tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTitle.setTextColor(Utilities.getColor( getContext(), R.color.secondary_text));
                    unitsTextView.setTextColor(Utilities.getColor( getContext(), R.color.secondary_text));
                    unitPriceTextView.setTextColor(Utilities.getColor( getContext(), R.color.secondary_text));
                    totalTextView.setTextColor(Utilities.getColor( getContext(), R.color.secondary_text));
                    tvTitle.setTypeface(null, Typeface.NORMAL);


                    hideButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    notesTextView.setVisibility(View.GONE);
                }
                else
                {
                    tvTitle.setPaintFlags(tvTitle.getPaintFlags() &  (~Paint.STRIKE_THRU_TEXT_FLAG) );
                    tvTitle.setTextColor(Utilities.getColor( getContext(), R.color.primary_text));
                    unitsTextView.setTextColor(Utilities.getColor( getContext(), R.color.primary_text));
                    unitPriceTextView.setTextColor(Utilities.getColor( getContext(), R.color.primary_text));
                    totalTextView.setTextColor(Utilities.getColor( getContext(), R.color.primary_text));
                    tvTitle.setTypeface(null, Typeface.BOLD);

                    hideButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                tvTitle.setText(domain.title);
                // Type 2 reuses the unit price label for the value date and the total label for
                // the value. value_date must follow "yyyy/MM/dd HH:mm:ss" to be reformatted with
                // the DateFormat_EEEE string resource pattern; a parse failure is caught and
                // leaves the label empty.
                SimpleDateFormat sfd = new SimpleDateFormat(Utilities.Internal_DateTimeFormat);
                try
                {
                    Date date =  sfd.parse(domain.value_date);
                    SimpleDateFormat  simpleDateFormat =  new SimpleDateFormat(getContext().getString(R.string.DateFormat_EEEE));
                    unitPriceTextView.setText( simpleDateFormat.format(date) );

                }
                catch (Exception ex)
                {
                    unitPriceTextView.setText( "" );
                }
                // Same pattern as units, so a value of 12.5 shows "12.5".
                DecimalFormat valueFormat = new DecimalFormat("#,###.###");
                totalTextView.setText( valueFormat.format(domain.value) );

                break;
        }


        // Return the completed view to render on screen
        return view;
    }
}
