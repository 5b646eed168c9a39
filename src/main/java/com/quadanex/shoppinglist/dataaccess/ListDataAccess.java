/*
 * Maps rows of the LISTS table to ListDomain objects and back through the BaseDataAccess hooks.
 * Reading turns SQL NULL text columns into empty strings. Writing stamps a fresh update date,
 * assigns a share UUID when the item has none, and writes the id only when it is positive. The
 * widget provider uses typeList, colorsList and title from these objects.
 */
package com.quadanex.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.base.BaseDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;

import java.util.UUID;

public class ListDataAccess extends BaseDataAccess<ListDomain> {

    public static final String LI_ID = "LI_ID";
    public static final String LI_TITLE = "LI_TITLE";
    public static final String LI_TYPE = "LI_TYPE";
    public static final String LI_CL_COLORS = "LI_CL_COLORS";
    public static final String LI_UUID_SHARE = "LI_UUID_SHARE";
    public static final String LI_UPDATE_DATE = "LI_UPDATE_DATE";
    public static final String LI_TYPE_CHART = "LI_TYPE_CHART";
    public static final String LI_HIDE = "LI_HIDE";
    public static final String LI_LABEL_CHART = "LI_LABEL_CHART";
    public static final String LI_TYPE_SORT_LIST = "LI_TYPE_SORT_LIST";

    public ListDataAccess(Context context) {
        super(context, "LISTS");
    }

    @Override
    protected String[] getColumns() {
        return new String[]{LI_ID, LI_TITLE, LI_TYPE, LI_CL_COLORS, LI_UUID_SHARE, LI_UPDATE_DATE, LI_TYPE_CHART, LI_HIDE, LI_LABEL_CHART, LI_TYPE_SORT_LIST};
    }

    @Override
    protected String getWhereID(ListDomain item) {
        // The clause is built by concatenating the id. For example, id 12 gives " (LI_ID = 12) ".
        return " (" + LI_ID + " = " + item.id.toString() + ") ";
    }

    @Override
    protected ListDomain mapCursorToItem(Cursor cursor) {
        ListDomain itemFound = new ListDomain();

        itemFound.id = cursor.getInt(cursor.getColumnIndex(LI_ID));
        // Concatenating "" with a NULL column gives the text "null", which the next line turns
        // into an empty string. The same pair is used for uuid_share and update_date below.
        itemFound.title = "" + cursor.getString(cursor.getColumnIndex(LI_TITLE));
        if (itemFound.title.compareTo("null") == 0) itemFound.title = "";
        itemFound.colorsList = cursor.getInt(cursor.getColumnIndex(LI_CL_COLORS));
        // The widget provider switches on this value: 1, 2, 3, or anything else.
        itemFound.typeList = cursor.getInt(cursor.getColumnIndex(LI_TYPE));
        itemFound.uuid_share = "" + cursor.getString(cursor.getColumnIndex(LI_UUID_SHARE));
        if (itemFound.uuid_share.compareTo("null") == 0) itemFound.uuid_share = "";
        itemFound.update_date = "" + cursor.getString(cursor.getColumnIndex(LI_UPDATE_DATE));
        if (itemFound.update_date.compareTo("null") == 0) itemFound.update_date = "";
        itemFound.typeChart = cursor.getInt(cursor.getColumnIndex(LI_TYPE_CHART));
        itemFound.hide = cursor.getInt(cursor.getColumnIndex(LI_HIDE));
        itemFound.labelChart = cursor.getInt(cursor.getColumnIndex(LI_LABEL_CHART));
        itemFound.typeSortList = cursor.getInt(cursor.getColumnIndex(LI_TYPE_SORT_LIST));

        return itemFound;
    }

    @Override
    protected ContentValues mapItemToContentValues(ListDomain item) {
        ContentValues initialValues = new ContentValues();

        initialValues.clear();

        // When the id is 0 or negative, LI_ID is left out of the values.
        if (item.id > 0)
            initialValues.put(LI_ID, item.id);
        initialValues.put(LI_TITLE, item.title);
        initialValues.put(LI_CL_COLORS, item.colorsList);
        initialValues.put(LI_TYPE, item.typeList);
        // Every mapping stamps the current time from Utilities.getDateTime(), so writing an item
        // always updates its date.
        initialValues.put(LI_UPDATE_DATE, Utilities.getDateTime());
        // An empty share id, or the text "null", is replaced by a random UUID. The new value is
        // written back into the item, so the caller's object keeps it and later mappings reuse the
        // same UUID.
        if (item.uuid_share.isEmpty() || (item.uuid_share.compareTo("null")) == 0)
            item.uuid_share = UUID.randomUUID().toString();
        initialValues.put(LI_UUID_SHARE, item.uuid_share);
        initialValues.put(LI_TYPE_CHART, item.typeChart);
        initialValues.put(LI_HIDE, item.hide);
        initialValues.put(LI_LABEL_CHART, item.labelChart);
        initialValues.put(LI_TYPE_SORT_LIST, item.typeSortList);

        return initialValues;
    }
}
