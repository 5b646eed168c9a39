/*
 * Maps rows of the TASKS table to TaskDomain objects and back through the BaseDataAccess hooks. It
 * also offers two queries that return distinct titles or distinct value dates for one list. A
 * task's key is the pair of its list id and task id, and the widget toggles done flags through
 * that key. Reading turns most NULL text columns into empty strings. Writing stamps the update
 * date and fills a missing share UUID.
 */
package com.quadanex.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.base.BaseDataAccess;
import com.quadanex.shoppinglist.domain.TaskDomain;

import java.util.ArrayList;
import java.util.UUID;

public class TaskDataAccess extends BaseDataAccess<TaskDomain> {

    public static final String TA_ID = "TA_ID";
    public static final String TA_LI_LIST = "TA_LI_LIST";
    public static final String TA_TITLE = "TA_TITLE";
    public static final String TA_UNITS = "TA_UNITS";
    public static final String TA_UNIT_PRICE = "TA_UNIT_PRICE";
    public static final String TA_DUE_DATE = "TA_DUE_DATE";
    public static final String TA_NOTES = "TA_NOTES";
    public static final String TA_DONE = "TA_DONE";
    public static final String TA_HIDE = "TA_HIDE";
    public static final String TA_UPDATE_DATE = "TA_UPDATE_DATE";
    public static final String TA_UUID_SHARE = "TA_UUID_SHARE";
    public static final String TA_VALUE = "TA_VALUE";
    public static final String TA_VALUE_DATE = "TA_VALUE_DATE";

    public TaskDataAccess(Context context) {
        super(context, "TASKS");
    }

    @Override
    protected String[] getColumns() {
        return new String[]{TA_ID, TA_LI_LIST, TA_TITLE, TA_UNITS, TA_UNIT_PRICE, TA_DUE_DATE, TA_NOTES, TA_HIDE, TA_DONE, TA_UPDATE_DATE, TA_UUID_SHARE, TA_VALUE, TA_VALUE_DATE};
    }

    @Override
    protected String getWhereID(TaskDomain item) {
        // Tasks are keyed on the list id and the task id together, so both must be set on the
        // item. For example, list 4 and task 9 give " (TA_LI_LIST = 4 AND TA_ID = 9) ".
        return " (" + TA_LI_LIST + " = " + item.idList + " AND " + TA_ID + " = " + item.id + ") ";
    }

    @Override
    protected TaskDomain mapCursorToItem(Cursor cursor) {
        TaskDomain itemFound = new TaskDomain();

        itemFound.id = cursor.getInt(cursor.getColumnIndex(TA_ID));
        itemFound.idList = cursor.getInt(cursor.getColumnIndex(TA_LI_LIST));
        // A NULL title becomes the text "null", which the next line turns into "". The same
        // conversion is applied to due_date, update_date, uuid_share and value_date below.
        itemFound.title = "" + cursor.getString(cursor.getColumnIndex(TA_TITLE));
        if (itemFound.title.compareTo("null") == 0) itemFound.title = "";
        // Units and unit price feed the widget footer totals, where the price is computed as units
        // times unit price.
        itemFound.units = 0d + cursor.getDouble(cursor.getColumnIndex(TA_UNITS));
        itemFound.unit_price = 0d + cursor.getDouble(cursor.getColumnIndex(TA_UNIT_PRICE));
        itemFound.due_date = "" + cursor.getString(cursor.getColumnIndex(TA_DUE_DATE));
        if (itemFound.due_date.compareTo("null") == 0) itemFound.due_date = "";
        itemFound.notes = "" + cursor.getString(cursor.getColumnIndex(TA_NOTES));
        itemFound.hide = cursor.getInt(cursor.getColumnIndex(TA_HIDE));
        // The widget flips this value between 0 and 1.
        itemFound.done = cursor.getInt(cursor.getColumnIndex(TA_DONE));
        itemFound.update_date = "" + cursor.getString(cursor.getColumnIndex(TA_UPDATE_DATE));
        if (itemFound.update_date.compareTo("null") == 0) itemFound.update_date = "";
        itemFound.uuid_share = "" + cursor.getString(cursor.getColumnIndex(TA_UUID_SHARE));
        if (itemFound.uuid_share.compareTo("null") == 0) itemFound.uuid_share = "";
        itemFound.value = 0d + cursor.getDouble(cursor.getColumnIndex(TA_VALUE));
        itemFound.value_date = "" + cursor.getString(cursor.getColumnIndex(TA_VALUE_DATE));
        if (itemFound.value_date.compareTo("null") == 0) itemFound.value_date = "";

        return itemFound;
    }

    @Override
    protected ContentValues mapItemToContentValues(TaskDomain item) {
        ContentValues initialValues = new ContentValues();

        initialValues.clear();

        // TA_ID is written only for a positive id. Otherwise the column is left out of the values.
        if (item.id > 0)
            initialValues.put(TA_ID, item.id);
        initialValues.put(TA_LI_LIST, item.idList);
        initialValues.put(TA_TITLE, item.title);
        initialValues.put(TA_UNITS, item.units);
        initialValues.put(TA_UNIT_PRICE, item.unit_price);
        initialValues.put(TA_DUE_DATE, item.due_date);
        initialValues.put(TA_NOTES, item.notes);
        initialValues.put(TA_DONE, item.done);
        initialValues.put(TA_HIDE, item.hide);
        // Each write stamps the current time from Utilities.getDateTime().
        initialValues.put(TA_UPDATE_DATE, Utilities.getDateTime());
        // A missing share id, meaning empty or the text "null", gets a random UUID, which is also
        // stored back into the item.
        if (item.uuid_share.isEmpty() || (item.uuid_share.compareTo("null")) == 0)
            item.uuid_share = UUID.randomUUID().toString();
        initialValues.put(TA_UUID_SHARE, item.uuid_share);
        initialValues.put(TA_VALUE, item.value);
        initialValues.put(TA_VALUE_DATE, item.value_date);
        // This runs after TA_VALUE_DATE has already been put, so it changes only the item object.
        if (item.value_date.isEmpty() || (item.value_date.compareTo("null")) == 0)
            item.value_date = "";

        return initialValues;
    }

    public ArrayList<String> getDistinctTitle(Integer idList) {
        Cursor cursor = null;
        try {
            // This is a distinct query (first argument true) that reads only the title column of
            // one list, ordered by title. The list id is concatenated into the clause, so idList
            // must be non-null.
            cursor = sqLiteDatabase.query(true, this._table, new String[]{
                            TA_TITLE},
                    TA_LI_LIST + " = " + idList.toString(),
                    null,
                    null, null, TA_TITLE, null);

            ArrayList<String> results = new ArrayList<String>();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Here a NULL title is kept as the text "null".
                    results.add("" + cursor.getString(cursor.getColumnIndex(TA_TITLE)));
                    cursor.moveToNext();
                }
            }
            return results;
        } catch (Exception exception) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return new ArrayList<String>();
    }

    public ArrayList<String> getDistinctValueDate(Integer idList) {
        Cursor cursor = null;
        try {
            // Returns each distinct value date of the list once, sorted ascending as text. Any
            // failure gives an empty list.
            cursor = sqLiteDatabase.query(true, this._table, new String[]{
                            TA_VALUE_DATE},
                    TA_LI_LIST + " = " + idList.toString(),
                    null,
                    null, null, TA_VALUE_DATE + " ASC", null);

            ArrayList<String> results = new ArrayList<String>();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    results.add("" + cursor.getString(cursor.getColumnIndex(TA_VALUE_DATE)));
                    cursor.moveToNext();
                }
            }
            return results;
        } catch (Exception exception) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return new ArrayList<String>();
    }

}
