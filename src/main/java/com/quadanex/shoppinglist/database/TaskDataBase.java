/*
 * Holds the SQL that creates the TASKS table and the inserts that seed the demo tasks of list 1;
 * HelperDataBase runs the create on both create and upgrade, and the seed on create only when
 * Utilities.BaseDatos_Demo is set.
 */
package com.quadanex.shoppinglist.database;

import com.quadanex.shoppinglist.business.global.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TaskDataBase {

    public static final String TABLE = "TASKS";

    public class Columns {
        public static final String ID_TASK = "TA_ID";
        public static final String ID_LIST = "TA_LI_LIST";
        public static final String TITLE = "TA_TITLE";
        public static final String UNITS = "TA_UNITS";
        public static final String UNIT_PRICE = "TA_UNIT_PRICE";
        public static final String DUE_DATE = "TA_DUE_DATE";
        public static final String NOTES = "TA_NOTES";
        public static final String DONE = "TA_DONE";
        public static final String HIDE = "TA_HIDE";
        public static final String UPDATE_DATE = "TA_UPDATE_DATE";
        public static final String UUID_SHARE = "TA_UUID_SHARE";
        public static final String VALUE = "TA_VALUE";
        public static final String VALUE_DATE = "TA_VALUE_DATE";
    }

    /**
     * TA_ID is AUTOINCREMENT like LI_ID; TaskDataAccess writes it only for a positive id.
     */
    public static String getSQLCreateTable() {
        return String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER,%s TEXT,%s REAL,%s REAL,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s TEXT,%s TEXT,%s REAL,%s TEXT)",
                TABLE,
                Columns.ID_TASK,
                Columns.ID_LIST,
                Columns.TITLE,
                Columns.UNITS,
                Columns.UNIT_PRICE,
                Columns.DUE_DATE,
                Columns.NOTES,
                Columns.DONE,
                Columns.HIDE,
                Columns.UPDATE_DATE,
                Columns.UUID_SHARE,
                Columns.VALUE,
                Columns.VALUE_DATE);
    }

    public static String getSQLDropTable() {
        return "";
    }

    public static List<String> getSQLUpdates(){
        List<String> list = new ArrayList<String>();
        list.add(getSQLCreateTable());
        return  list;
    }

    /**
     * Demo tasks of list 1 (the seeded shopping list): title, notes, units and unit price, all
     * pending and visible.
     */
    public static List<String> getSQLInsertData() {
        String[][] tasks = {
                {"Milk", "Semi-skimmed", "2", "1.25"},
                {"Bread", "", "1", "2.10"},
                {"Eggs", "Free range", "12", "0.25"},
                {"Apples", "", "3", "0.80"}};
        List<String> list = new ArrayList<String>();
        for (String[] task : tasks) {
            list.add(String.format("INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s) VALUES (%s, '%s', '%s', %s, %s, %s, %s, '%s', '%s')",
                    TABLE,
                    Columns.ID_LIST,
                    Columns.TITLE,
                    Columns.NOTES,
                    Columns.UNITS,
                    Columns.UNIT_PRICE,
                    Columns.DONE,
                    Columns.HIDE,
                    Columns.UPDATE_DATE,
                    Columns.UUID_SHARE,
                    1,
                    task[0],
                    task[1],
                    task[2],
                    task[3],
                    0,
                    0,
                    Utilities.getDateTime(),
                    UUID.randomUUID().toString()));
        }
        return list;
    }
}
