/*
 * Supplies the SQL for the WIDGETS table: two integer columns, with WI_ID as the primary key. It
 * has no seed data, and its upgrade list is just the create statement.
 */
package com.quadanex.shoppinglist.database;

import java.util.ArrayList;
import java.util.List;

public class WidgetDataBase {

    public static final String TABLE = "WIDGETS";

    public class Columns {
        public static final String ID_WIDGET = "WI_ID";
        public static final String ID_LIST = "WI_LI_LIST";

    }

    public static String getSQLCreateTable() {
        return String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s INTEGER)",
                TABLE,
                Columns.ID_WIDGET,
                Columns.ID_LIST);
    }

    public static String getSQLDropTable() {
        return "";
    }

    public static List<String> getSQLUpdates(){
        List<String> list = new ArrayList<String>();
        list.add(getSQLCreateTable());
        return  list;
    }
}
