/*
 * Lazily opens one database through HelperDataBase on the first call and returns that same handle
 * to every later caller in the process; later contexts are ignored.
 */
package com.quadanex.shoppinglist.dataaccess.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quadanex.shoppinglist.database.helper.HelperDataBase;

public class StaticDataAccess {

    private static HelperDataBase helperDataBase;
    private static SQLiteDatabase sqLiteDatabase;
    public static SQLiteDatabase getSqLiteDatabase(Context context){
        if(sqLiteDatabase==null){
            helperDataBase = new HelperDataBase(context);
            sqLiteDatabase = helperDataBase.getReadableDatabase();
        }
        return sqLiteDatabase;
    }
}
