/*
 * Renders each colour scheme record as a swatch row with a name, a title strip, a background block
 * and a footer strip, parsing the record's colour strings into Android colours. Both getView and
 * getDropDownView route to getCustomView, so the closed view and the drop-down rows of a widget
 * using this adapter look identical. The global Utilities.Show_IDs flag decides, at inflate time,
 * whether the id label is shown.
 */
package com.quadanex.shoppinglist.business.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.domain.ColorListDomain;

import java.util.ArrayList;

public class ColorViewAdapter extends ArrayAdapter<ColorListDomain>
{

    /**
     * Passes 0 as the resource id because getCustomView inflates its own color_view layout instead
     * of relying on ArrayAdapter's default text view.
     */
    public ColorViewAdapter(Context context, ArrayList<ColorListDomain> domains)
    {
        super(context, 0, domains);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Reuses convertView when one is given; the id label is hidden only on a fresh inflate, so a
     * recycled row keeps the visibility it was created with.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        View view;
        ColorListDomain domain = getItem(position);

        if (convertView == null)
        {
            view = LayoutInflater.from(getContext()).inflate(R.layout.color_view, parent, false);
            if(!Utilities.Show_IDs)
            {
                TextView idTextView = (TextView) view.findViewById(R.id.idColorTextView);
                idTextView.setVisibility(View.GONE);
            }
        }
        else
        {
            view = convertView;
        }

        // Lookup view for data population

        TextView idTextView = (TextView) view.findViewById(R.id.idColorTextView);
        TextView colorNameTextView = (TextView) view.findViewById(R.id.nameColorTextView);
        TextView colorTitle = view.findViewById(R.id.titleColorTextView);
        TextView colorBackGround = view.findViewById(R.id.BackgroundColorTextView);
        TextView footerTextView = view.findViewById(R.id.footerColorTextView);


        // Populate the data into the template view using the data object
        idTextView.setText(domain.id.toString());
        colorNameTextView.setText(domain.NameColor.toString());
        colorBackGround.setText(domain.NameColor.toString());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot read, so each stored colour field must
        // hold such a string. TitleColor paints both the title strip and the footer strip.
        colorTitle.setBackgroundColor(Color.parseColor(domain.TitleColor.toString()));
        colorBackGround.setBackgroundColor(Color.parseColor(domain.BackGroundColor.toString()));
        footerTextView.setBackgroundColor(Color.parseColor(domain.TitleColor.toString()));
        // Return the completed view to render on screen
        return view;
    }
}
