/*
 * Opens the app's SQLite database through SQLiteOpenHelper and builds its schema from the
 * statements the table classes supply. On first creation each table is created in turn and default
 * rows are inserted. On a version upgrade the config, list and task upgrade lists run, followed by
 * the color seed data. Every statement runs in its own try block, so a failing statement is logged
 * and the rest still run.
 */
package com.quadanex.shoppinglist.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.database.ColorListDataBase;
import com.quadanex.shoppinglist.database.ConfigDataBase;
import com.quadanex.shoppinglist.database.ListDataBase;
import com.quadanex.shoppinglist.database.TaskDataBase;
import com.quadanex.shoppinglist.database.WidgetDataBase;

public class HelperDataBase extends SQLiteOpenHelper{

    public static final String DB_NAME = "com.quadanex.shoppinglist.database";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file and calls
     * onUpgrade when it is higher, so raising it is what triggers the upgrade path.
     */
    public static final int DB_VERSION = 1;

    public HelperDataBase(Context context){
        super(context,DB_NAME,null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(ConfigDataBase.getSQLCreateTable());
        } catch(Exception ex){
            Log.println(0, "Error", ex.getMessage());
        }
        try {
            sqLiteDatabase.execSQL(ColorListDataBase.getSQLCreateTable());
        } catch(Exception ex){
            Log.println(0, "Error", ex.getMessage());
        }
        try {
            sqLiteDatabase.execSQL(ListDataBase.getSQLCreateTable());
        } catch(Exception ex){
            Log.println(0, "Error", ex.getMessage());
        }
        try {
            sqLiteDatabase.execSQL(TaskDataBase.getSQLCreateTable());
        } catch(Exception ex){
            Log.println(0, "Error", ex.getMessage());
        }
        try {
            sqLiteDatabase.execSQL(WidgetDataBase.getSQLCreateTable());
        } catch(Exception ex){
            Log.println(0, "Error", ex.getMessage());
        }

        // Seeding runs only after all five create statements have been attempted.
        insertData(sqLiteDatabase);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // CREATE statements for tables that already exist throw here and are only logged; the
        // config seed row, with its fixed id 1, fails the same way if it is already present.
        for(String sql:ConfigDataBase.getSQLUpdates()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }
        for(String sql:ListDataBase.getSQLUpdates()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }
        for(String sql:TaskDataBase.getSQLUpdates()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }
        // Color seed statements run on every upgrade, after the table updates.
        for(String sql:ColorListDataBase.getSQLInsertData()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }

    }

    public void insertData(SQLiteDatabase sqLiteDatabase) {
        for(String sql:ColorListDataBase.getSQLInsertData()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }
        for(String sql:ConfigDataBase.getSQLInsertData()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }
        for(String sql:ListDataBase.getSQLInsertData()){
            try {
                sqLiteDatabase.execSQL(sql);
            } catch(Exception ex){
                Log.println(0, "Error", ex.getMessage());
            }
        }
        // Task rows are seeded only when the Utilities.BaseDatos_Demo flag is set, while color,
        // config and list rows are attempted on every create.
        if( Utilities.BaseDatos_Demo == true) {
            for (String sql : TaskDataBase.getSQLInsertData()) {
                try {
                    sqLiteDatabase.execSQL(sql);
                } catch (Exception ex) {
                    Log.println(0, "Error", ex.getMessage());
                }
            }
        }
    }
}
