/*
 * Maps rows of the WIDGETS table, which link a home-screen widget id (WI_ID) to a list id
 * (WI_LI_LIST), through the BaseDataAccess hooks. The widget provider looks a row up by widget id
 * to decide which list to draw, and it treats no row as an unmapped widget.
 */
package com.quadanex.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadanex.shoppinglist.dataaccess.base.BaseDataAccess;
import com.quadanex.shoppinglist.domain.WidgetDomain;

public class WidgetDataAccess extends BaseDataAccess<WidgetDomain> {

    public static final String WI_ID = "WI_ID";
    public static final String WI_LI_LIST = "WI_LI_LIST";

    public WidgetDataAccess(Context context) {
        super(context, "WIDGETS");
    }

    @Override
    protected String[] getColumns() {
        return new String[]{WI_ID, WI_LI_LIST};
    }

    @Override
    protected String getWhereID(WidgetDomain item) {
        // The widget id is the key, so each widget maps to at most one list through this lookup.
        // For example, id 57 gives " (WI_ID = 57) ".
        return " (" + WI_ID + " = " + item.id.toString() + ") ";
    }

    @Override
    protected WidgetDomain mapCursorToItem(Cursor cursor) {
        WidgetDomain itemFound = new WidgetDomain();

        itemFound.id = cursor.getInt(cursor.getColumnIndex(WI_ID));
        itemFound.idList = cursor.getInt(cursor.getColumnIndex(WI_LI_LIST));

        return itemFound;
    }

    @Override
    protected ContentValues mapItemToContentValues(WidgetDomain item) {
        ContentValues initialValues = new ContentValues();

        initialValues.clear();

        // The widget id is always written, because it comes from the system rather than being
        // generated.
        initialValues.put(WI_ID, item.id);
        initialValues.put(WI_LI_LIST, item.idList);

        return initialValues;
    }
}
