/*
 * Builds the SQL for the CONFIG table, which holds one settings row, and the statement that seeds
 * that row; HelperDataBase runs these strings on create and upgrade.
 */
package com.quadanex.shoppinglist.database;

import com.quadanex.shoppinglist.business.global.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfigDataBase {

    public static final String TABLE = "CONFIG";

    public class Columns {
        public static final String ID_CONFIG = "CG_ID";
        public static final String VIBRATE = "CG_VIBRATE";
        public static final String AD_NEXT_DATE="CG_AD_NEXT_DATE";
        public static final String TYPE_VIEW_WALL="CG_TYPE_VIEW_WALL";
    }

    public static String getSQLCreateTable() {
        return String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s INTEGER,%s STRING,%s INTEGER)",
                TABLE,
                Columns.ID_CONFIG,
                Columns.VIBRATE,
                Columns.AD_NEXT_DATE,
                Columns.TYPE_VIEW_WALL);
    }

    public static String getSQLDropTable() {
        return "";
    }

    /**
     * The upgrade path creates the table and then seeds it, so an upgraded database gets the same
     * default row as a new one.
     */
    public static List<String> getSQLUpdates(){
        List<String> list = new ArrayList<String>();
        list.add( getSQLCreateTable());
        for(String sql:getSQLInsertData()){
            list.add(sql);
        }
        return  list;
    }

    public static List<String> getSQLInsertData() {
        List<String> list = new ArrayList<String>();

        String VIBRATE = "1";
        String TYPE_VIEW_WALL = "0";
        String AD_NEXT_DATE;
        try {
            // The current time string is parsed with the same pattern it is written back in,
            // shifted by Utilities.addDate, and reformatted; if parsing throws, the unshifted
            // current time is stored instead.
            Date date = new SimpleDateFormat(Utilities.Internal_DateTimeFormat).parse(Utilities.getDateTime());
            date = Utilities.addDate(date,0, 0, 1, 0, 0);
            AD_NEXT_DATE = new SimpleDateFormat(Utilities.Internal_DateTimeFormat).format(date);
        } catch (Exception ex){
            AD_NEXT_DATE =Utilities.getDateTime();
        }


        // The row id is fixed at 1, so running this insert a second time conflicts with the
        // primary key; the date is quoted because it contains spaces and slashes.
        list.add(String.format("INSERT INTO %s (%s, %s, %s, %s) VALUES (%s, %s, '%s', %s)",
                TABLE,
                Columns.ID_CONFIG,
                Columns.VIBRATE,
                Columns.AD_NEXT_DATE,
                Columns.TYPE_VIEW_WALL,
                1,
                VIBRATE,
                AD_NEXT_DATE,
                TYPE_VIEW_WALL));

        return list;
    }
}
