/*
 * Holds the SQL that creates the COLORLISTS table and the inserts that seed its colour schemes;
 * HelperDataBase runs the seed on create and again on every upgrade. CL_ID is given explicitly,
 * from 1 with no gaps, because ListEditActivity selects the spinner row colorsList - 1.
 */
package com.quadanex.shoppinglist.database;

import java.util.ArrayList;
import java.util.List;

public class ColorListDataBase {

    public static final String TABLE = "COLORLISTS";

    public class Columns {
        public static final String ID_COLOR = "CL_ID";
        public static final String NAME_COLOR = "CL_NAME_COLOR";
        public static final String TITLE_COLOR = "CL_TITLE_COLOR";
        public static final String BACKGROUND_COLOR = "CL_BACKGROUND_COLOR";
    }

    public static String getSQLCreateTable() {
        return String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s TEXT,%s TEXT,%s TEXT)",
                TABLE,
                Columns.ID_COLOR,
                Columns.NAME_COLOR,
                Columns.TITLE_COLOR,
                Columns.BACKGROUND_COLOR);
    }

    public static String getSQLDropTable() {
        return "";
    }

    /**
     * One row a scheme: name, title colour (bar and footer) and background colour (body), both
     * #RRGGBB for Color.parseColor. The fixed ids make a repeated seed conflict and be skipped.
     */
    public static List<String> getSQLInsertData() {
        String[][] colors = {
                {"Red", "#D32F2F", "#FFEBEE"},
                {"Pink", "#C2185B", "#FCE4EC"},
                {"Purple", "#7B1FA2", "#F3E5F5"},
                {"Deep Purple", "#512DA8", "#EDE7F6"},
                {"Indigo", "#303F9F", "#E8EAF6"},
                {"Blue", "#1976D2", "#E3F2FD"},
                {"Light Blue", "#0288D1", "#E1F5FE"},
                {"Cyan", "#0097A7", "#E0F7FA"},
                {"Teal", "#00796B", "#E0F2F1"},
                {"Green", "#388E3C", "#E8F5E9"},
                {"Orange", "#F57C00", "#FFF3E0"},
                {"Blue Grey", "#455A64", "#ECEFF1"},
                {"Brown", "#5D4037", "#EFEBE9"}};
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < colors.length; i++) {
            list.add(String.format("INSERT INTO %s (%s, %s, %s, %s) VALUES (%s, '%s', '%s', '%s')",
                    TABLE,
                    Columns.ID_COLOR,
                    Columns.NAME_COLOR,
                    Columns.TITLE_COLOR,
                    Columns.BACKGROUND_COLOR,
                    i + 1,
                    colors[i][0],
                    colors[i][1],
                    colors[i][2]));
        }
        return list;
    }
}
