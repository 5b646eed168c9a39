/*
 * Generic SQLite repository for a single table: subclasses supply the columns, a where clause
 * identifying an item, and the row/item mappings, and every public method builds on those.
 * Item-based overloads turn the item into a where clause with getWhereID and delegate. Instances
 * share the handle from StaticDataAccess, and failures are logged, so callers get null, an empty
 * list or 0 rather than an exception.
 */
package com.quadanex.shoppinglist.dataaccess.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public abstract class BaseDataAccess<T>{

    protected SQLiteDatabase sqLiteDatabase;
    protected String _table;

    protected BaseDataAccess(Context context, String table) {
        try {
            sqLiteDatabase = StaticDataAccess.getSqLiteDatabase(context);
            _table = table;
        } catch (Exception ex) {

        }
    }

    public T getItem(T item) {
        return getItem(getWhereID(item));
    }

    /**
     * Returns an item only when the clause matches exactly one row; zero rows, two or more rows,
     * or an exception all give null.
     */
    public T getItem(String where) {
        Cursor cursor = null;
        try {

            cursor = sqLiteDatabase.query(_table, getColumns(), where, null, null, null, null);
            if(cursor.getCount()==1){
                cursor.moveToFirst();
                return  mapCursorToItem(cursor);
            }

        } catch (Exception ex) {
            Log.d("BaseDataAccess",ex.getMessage());

        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Maps each matching row, in the given order, into a new list; if an exception is thrown, the
     * partial list is dropped and an empty one is returned.
     */
    public ArrayList<T> getListItems(String where, String order) {
        Cursor cursor = null;
        try {

            cursor = sqLiteDatabase.query(_table, getColumns(), where, null, null, null, order);
            ArrayList<T> list = new ArrayList<T>();
            if(cursor.getCount()>0) {
                cursor.moveToFirst();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    list.add(mapCursorToItem(cursor));
                }
            }
            return list;

        } catch (Exception ex) {
            Log.d("BaseDataAccess",ex.getMessage());
            return new ArrayList<T>();
        } finally {
            if (cursor != null) cursor.close();
        }

    }

    public ArrayList<T> getListItems(String order) {
        return getListItems("", order);
    }

    public Boolean existItem(T item){
        return existItem(getWhereID(item));
    }
    /**
     * Existence is tested through getItem, so a clause matching two rows reports false just like
     * one matching none.
     */
    public Boolean existItem(String where) {
        T item =getItem(where);
        return (item!=null);
    }

    public Integer insertItem(T item) {
        try {
            // With CONFLICT_IGNORE a row that breaks a constraint is skipped and the call returns
            // -1 instead of a row id; the long id is narrowed to int.
            int id = (int)sqLiteDatabase.insertWithOnConflict(_table, null, mapItemToContentValues(item), SQLiteDatabase.CONFLICT_IGNORE);
            return id;
        } catch (Exception ex) {
            Log.d("BaseDataAccess",ex.getMessage());
            return 0;
        }
    }
    public Integer updateItem(T item) {
        return updateItem(item, getWhereID(item));
    }
    public Integer updateItem(T item, String where) {
        try {
            // The result is the number of rows changed, not an id.
            int id = sqLiteDatabase.updateWithOnConflict(_table, mapItemToContentValues(item),where,null,SQLiteDatabase.CONFLICT_IGNORE);
            return id;
        } catch (Exception ex) {
            Log.d("BaseDataAccess",ex.getMessage());
            return 0;
        }
    }


    public Integer deleteItem(T item) {
        return deleteItem(getWhereID(item));
    }
    public Integer deleteItem(String where) {
        try {
            int numr = sqLiteDatabase.delete(_table,where,null);
            return numr;
        } catch (Exception ex) {
            Log.d("BaseDataAccess",ex.getMessage());
            return 0;
        }
    }

    public Integer setItem(T item) {
        return setItem(item, getWhereID(item));
    }
    /**
     * Updates when the clause matches exactly one row and inserts otherwise, so the result is a
     * row count in the first case and a row id (or -1) in the second. For example, a clause
     * matching two rows makes existItem false and leads to an insert.
     */
    public Integer setItem(T item, String where) {
        try {
            if(existItem(where)){
                return updateItem(item, where);
            }
            else{
                return insertItem(item);
            }
        } catch (Exception ex) {
            Log.d("BaseDataAccess",ex.getMessage());
            return 0;
        }
    }

    protected abstract String[] getColumns();
    protected abstract String getWhereID(T item);
    protected abstract T mapCursorToItem(Cursor cursor);
    protected abstract ContentValues mapItemToContentValues(T item);

}
