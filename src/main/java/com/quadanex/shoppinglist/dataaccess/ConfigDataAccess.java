/*
 * Maps rows of the CONFIG table to ConfigDomain objects and back through the BaseDataAccess hooks.
 * Each row holds a vibrate setting, a next-ad date kept as text, and a wall view type, keyed on
 * CG_ID.
 */
package com.quadanex.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadanex.shoppinglist.dataaccess.base.BaseDataAccess;
import com.quadanex.shoppinglist.domain.ConfigDomain;

public class ConfigDataAccess extends BaseDataAccess<ConfigDomain> {

    public static final String CG_VIBRATE = "CG_VIBRATE";
    public static final String CG_ID = "CG_ID";
    public static final String CG_AD_NEXT_DATE = "CG_AD_NEXT_DATE";
    public static final String CG_TYPE_VIEW_WALL = "CG_TYPE_VIEW_WALL";

    public ConfigDataAccess(Context context) {
        super(context, "CONFIG");
    }

    @Override
    protected String[] getColumns() {
        // The projection must list every column that mapCursorToItem reads. Otherwise
        // getColumnIndex returns -1 for that column.
        return new String[]{CG_ID, CG_VIBRATE, CG_AD_NEXT_DATE, CG_TYPE_VIEW_WALL};
    }

    @Override
    protected String getWhereID(ConfigDomain item) {
        // The key clause is built by concatenating the id, so item.id must be non-null. For
        // example, id 1 gives " (CG_ID = 1) ".
        return " (" + CG_ID + " = " + item.id.toString() + ") ";
    }

    @Override
    protected ConfigDomain mapCursorToItem(Cursor cursor) {
        ConfigDomain itemFound = new ConfigDomain();

        itemFound.id = cursor.getInt(cursor.getColumnIndex(CG_ID));
        itemFound.vibrate = cursor.getInt(cursor.getColumnIndex(CG_VIBRATE));
        // The next-ad date stays a raw string, and no "null" text is turned into an empty string
        // here.
        itemFound.ad_next_date = cursor.getString(cursor.getColumnIndex(CG_AD_NEXT_DATE));
        itemFound.typeViewWall = cursor.getInt(cursor.getColumnIndex(CG_TYPE_VIEW_WALL));

        return itemFound;
    }

    @Override
    protected ContentValues mapItemToContentValues(ConfigDomain item) {
        ContentValues initialValues = new ContentValues();

        initialValues.clear();

        // The id is written even when it is 0 or less.
        initialValues.put(CG_ID, item.id);
        initialValues.put(CG_VIBRATE, item.vibrate);
        initialValues.put(CG_AD_NEXT_DATE, item.ad_next_date);
        initialValues.put(CG_TYPE_VIEW_WALL, item.typeViewWall);

        return initialValues;
    }
}
