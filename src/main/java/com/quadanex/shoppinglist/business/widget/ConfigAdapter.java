/*
 * Renders each selectable list as a row in the widget setup screen: its id, its title, a fixed
 * cart icon, and a background in the list's title color, which is looked up per row through
 * ColorListDataAccess. ConfigWidgetActivity.onClickListItem reads the row's id text back to learn
 * which list was chosen, so the id is always written even when it is not shown.
 */
package com.quadanex.shoppinglist.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ListDomain;

import java.util.ArrayList;

public class ConfigAdapter extends ArrayAdapter<ListDomain> {

    public ConfigAdapter(Context context, ArrayList<ListDomain> lists) {
        // Resource id 0 is enough because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ListDomain list = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.widget_config_view, parent, false);
            // Hiding happens only when a row is first inflated. Recycled rows stay GONE, so one
            // check per new view covers every position.
            if (!Utilities.Show_IDs) {
                TextView fieldID = (TextView) convertView.findViewById(R.id.idListTextView);
                fieldID.setVisibility(View.GONE);
            }
        }
        TextView fieldID = (TextView) convertView.findViewById(R.id.idListTextView);
        TextView fieldTitle = (TextView) convertView.findViewById(R.id.titleListTextView);
        ImageView fieldImage = (ImageView) convertView.findViewById(R.id.iconListTypeImageView);
        // Populate the data into the template view using the data object
        fieldID.setText(list.id.toString());
        fieldTitle.setText(list.title);
        fieldImage.setImageResource(R.drawable.ic_shopping_cart_white_48dp);
        ColorListDataAccess colorListDataAccess = new ColorListDataAccess(getContext());
        // Runs one database query per bound row, keyed by the list's color-set id. TitleColor must
        // be a string that Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        ColorListDomain colorList = colorListDataAccess.getItem("CL_ID = " + list.colorsList.toString());
        LinearLayout layoutId = (LinearLayout) convertView.findViewById(R.id.layoutID);
        layoutId.setBackground(new ColorDrawable(Color.parseColor(colorList.TitleColor.toString())));
        // Return the completed view to render on screen
        return convertView;
    }
}
