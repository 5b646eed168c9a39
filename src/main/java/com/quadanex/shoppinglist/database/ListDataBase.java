/*
 * Holds the SQL that creates the LISTS table and the insert that seeds one default list;
 * HelperDataBase runs the create on both create and upgrade, but the seed only on create.
 */
package com.quadanex.shoppinglist.database;

import com.quadanex.shoppinglist.business.global.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ListDataBase {

    public static final String TABLE = "LISTS";

    public class Columns {
        public static final String ID_LIST = "LI_ID";
        public static final String TITLE = "LI_TITLE";
        public static final String TYPE = "LI_TYPE";
        public static final String ID_COLORS = "LI_CL_COLORS";
        public static final String UUID_SHARE = "LI_UUID_SHARE";
        public static final String UPDATE_DATE = "LI_UPDATE_DATE";
        public static final String TYPE_CHART = "LI_TYPE_CHART";
        public static final String HIDE = "LI_HIDE";
        public static final String LABEL_CHART = "LI_LABEL_CHART";
        public static final String TYPE_SORT_LIST ="LI_TYPE_SORT_LIST";
    }

    /**
     * LI_ID is AUTOINCREMENT, so SQLite assigns increasing ids that are not reused after deletes;
     * the seed insert relies on this by leaving the column out.
     */
    public static String getSQLCreateTable() {
        return String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT,%s INTEGER,%s INTEGER,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s INTEGER,%s INTEGER)",
                TABLE,
                Columns.ID_LIST,
                Columns.TITLE,
                Columns.TYPE,
                Columns.ID_COLORS,
                Columns.UUID_SHARE,
                Columns.UPDATE_DATE,
                Columns.TYPE_CHART,
                Columns.HIDE,
                Columns.LABEL_CHART,
                Columns.TYPE_SORT_LIST);
    }

    public static String getSQLDropTable() {
        return "";
    }

    /**
     * Unlike ConfigDataBase, the upgrade list only creates the table and adds no default row.
     */
    public static List<String> getSQLUpdates(){
        List<String> list = new ArrayList<String>();
        list.add(getSQLCreateTable());
        return  list;
    }

    /**
     * Each call generates a fresh random UUID and reads the current time, so two calls produce
     * different statements.
     */
    public static List<String> getSQLInsertData() {
        List<String> list = new ArrayList<String>();
        String TITLE = "Shopping List";
        Integer ID_COLORS = 13;
        Integer TYPE = 1;
        String UUID_SHARE = UUID.randomUUID().toString();
        String UPDATE_DATE =  Utilities.getDateTime();
        Integer TYPE_CHART = 0;
        Integer HIDE = 0;
        Integer LABEL_CHART = 0;
        Integer TYPE_SORT_LIST = 0;
        // Text values (title, UUID, date) are wrapped in single quotes and numbers are inserted
        // bare; nine columns are named and nine values follow in the same order.
        list.add(String.format("INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s) VALUES ('%s', %s, %s, '%s', '%s', %s, %s, %s, %s)",
                TABLE,
                Columns.TITLE,
                Columns.ID_COLORS,
                Columns.TYPE,
                Columns.UUID_SHARE,
                Columns.UPDATE_DATE,
                Columns.TYPE_CHART,
                Columns.HIDE,
                Columns.LABEL_CHART,
                Columns.TYPE_SORT_LIST,
                TITLE,
                ID_COLORS,
                TYPE,
                UUID_SHARE,
                UPDATE_DATE,
                TYPE_CHART,
                HIDE,
                LABEL_CHART,
                TYPE_SORT_LIST));
        return list;
    }

}
