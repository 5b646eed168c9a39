/*
 * Maps rows of the COLORLISTS table to ColorListDomain objects and back, using the BaseDataAccess
 * hooks for columns, key clause and conversion. Each row keys a colour name, a title colour and a
 * background colour on CL_ID. The widget provider reads this table and parses the two colour
 * strings.
 */
package com.quadanex.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadanex.shoppinglist.dataaccess.base.BaseDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;

public class ColorListDataAccess extends BaseDataAccess<ColorListDomain> {

    public static final String CL_ID = "CL_ID";
    public static final String CL_NAME_COLOR = "CL_NAME_COLOR";
    public static final String CL_TITLE_COLOR = "CL_TITLE_COLOR";
    public static final String CL_BACKGROUND_COLOR = "CL_BACKGROUND_COLOR";

    public ColorListDataAccess(Context context) {
        super(context, "COLORLISTS");
    }

    @Override
    protected String[] getColumns() {
        // Each column mapped in mapCursorToItem must appear in this projection. Otherwise
        // getColumnIndex returns -1 for it.
        return new String[]{CL_ID, CL_NAME_COLOR, CL_TITLE_COLOR, CL_BACKGROUND_COLOR};
    }

    @Override
    protected String getWhereID(ColorListDomain item) {
        // Builds the key clause by concatenating the id. For example, id 3 gives " (CL_ID = 3) ".
        // The id must be non-null.
        return " (" + CL_ID + " = " + item.id.toString() + ") ";
    }

    @Override
    protected ColorListDomain mapCursorToItem(Cursor cursor) {
        ColorListDomain itemFound = new ColorListDomain();

        itemFound.id = cursor.getInt(cursor.getColumnIndex(CL_ID));
        itemFound.NameColor = cursor.getString(cursor.getColumnIndex(CL_NAME_COLOR));
        itemFound.TitleColor = cursor.getString(cursor.getColumnIndex(CL_TITLE_COLOR));
        itemFound.BackGroundColor = cursor.getString(cursor.getColumnIndex(CL_BACKGROUND_COLOR));

        return itemFound;
    }

    @Override
    protected ContentValues mapItemToContentValues(ColorListDomain item) {
        ContentValues initialValues = new ContentValues();

        initialValues.clear();

        // The id is always written, even when it is 0. ListDataAccess and TaskDataAccess leave the
        // id out unless it is greater than 0.
        initialValues.put(CL_ID, item.id);
        initialValues.put(CL_NAME_COLOR, item.NameColor);
        initialValues.put(CL_TITLE_COLOR, item.TitleColor);
        initialValues.put(CL_BACKGROUND_COLOR, item.BackGroundColor);

        return initialValues;
    }
}
