/*
 * Exercises the data-access layer against a fresh database, covering seeded tables, single-row and
 * multi-row reads, insert-or-update, null handling and distinct queries. StaticDataAccess hands
 * out the SQLiteDatabase that the DataAccess classes query. One test inserts through that database
 * directly so that it can store a null title.
 */
package com.quadanex.shoppinglist.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.quadanex.shoppinglist.AppTestBase;
import com.quadanex.shoppinglist.database.helper.HelperDataBase;
import com.quadanex.shoppinglist.dataaccess.base.StaticDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ConfigDomain;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;

public class DataAccessTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHoldsTheFiveTablesWithTheirSeeds() {
        // The test expects the returned database to already hold the seed rows checked below.
        SQLiteDatabase db = StaticDataAccess.getSqLiteDatabase(context);
        ConfigDomain config = new ConfigDomain();
        config.id = 1;
        assertNotNull(new ConfigDataAccess(context).getItem(config));

        ColorListDataAccess colors = new ColorListDataAccess(context);
        assertEquals(13, colors.getListItems("CL_ID").size());
        ColorListDomain colour13 = colors.getItem("CL_ID = 13");
        // parseColor throws on text it cannot read, so these bare calls check that colour 13
        // stores valid colour strings.
        Color.parseColor(colour13.TitleColor);
        Color.parseColor(colour13.BackGroundColor);

        ListDomain list = new ListDomain();
        list.id = 1;
        list = new ListDataAccess(context).getItem(list);
        assertEquals("Shopping List", list.title);
        assertEquals(1, (int) list.typeList);
        // The seeded list uses colour scheme 13, one of the thirteen seeded colours.
        assertEquals(13, (int) list.colorsList);

        TaskDataAccess tasks = new TaskDataAccess(context);
        assertEquals(4, tasks.getListItems("TA_LI_LIST = 1", "TA_TITLE").size());
        assertEquals(0, new WidgetDataAccess(context).getListItems("").size());

        // The upgrade path re-runs creates and seeds; existing rows make them fail quietly.
        new HelperDataBase(context).onUpgrade(db, 1, 2);
        // The counts are unchanged after the upgrade, so the seeds were not added twice.
        assertEquals(13, colors.getListItems("CL_ID").size());
        assertEquals(4, tasks.getListItems("TA_LI_LIST = 1", "TA_TITLE").size());
    }

    @Test
    public void getItemGivesNullUnlessExactlyOneRowMatches() {
        TaskDataAccess tasks = new TaskDataAccess(context);
        assertNull(tasks.getItem("TA_ID = 999"));
        // Four tasks match this filter, yet getItem gives null, and existItem likewise answers
        // false when more than one row matches.
        assertNull(tasks.getItem("TA_LI_LIST = 1"));
        assertFalse(tasks.existItem("TA_LI_LIST = 1"));
    }

    @Test
    public void setItemUpdatesAnExistingRowAndInsertsANewOneWithAShareUuid() {
        TaskDataAccess tasks = new TaskDataAccess(context);
        TaskDomain milk = tasks.getItem("TA_TITLE = 'Milk'");
        milk.units = 5.0;
        // The update path of setItem is expected to return 1 and to store the changed units.
        assertEquals(1, (int) tasks.setItem(milk));
        assertEquals(5.0, tasks.getItem(milk).units, 0);

        TaskDomain added = new TaskDomain();
        added.idList = 1;
        added.title = "Tea";
        // A task without an id is inserted, and setItem returns the new id and fills uuid_share on
        // the passed object, which is stored as well.
        int id = tasks.setItem(added);
        assertFalse(added.uuid_share.isEmpty());
        TaskDomain stored = tasks.getItem("TA_ID = " + id);
        assertEquals("Tea", stored.title);
        assertEquals(added.uuid_share, stored.uuid_share);
        assertEquals(5, tasks.getListItems("TA_LI_LIST = 1", "TA_TITLE").size());
    }

    @Test
    public void nullTextReadsAsEmpty() {
        ContentValues row = new ContentValues();
        row.put("TA_LI_LIST", 2);
        row.putNull("TA_TITLE");
        // Writing the raw row skips the domain classes, so TA_TITLE can be stored as SQL NULL.
        long id = StaticDataAccess.getSqLiteDatabase(context).insert("TASKS", null, row);
        TaskDomain read = new TaskDataAccess(context).getItem("TA_ID = " + id);
        // Null text columns come back as empty strings, and so do the columns the insert left out.
        assertEquals("", read.title);
        assertEquals("", read.uuid_share);
        assertEquals("", read.value_date);
    }

    @Test
    public void distinctQueriesGiveEachValueOfOneListOnceSorted() {
        TaskDataAccess tasks = new TaskDataAccess(context);
        TaskDomain again = new TaskDomain();
        again.idList = 1;
        again.title = "Milk";
        again.value_date = "2026/01/02 10:00:00";
        // A second Milk in list 1, this time with a date, checks that each title is reported once;
        // Zucchini belongs to list 2 and must not appear.
        tasks.setItem(again);
        TaskDomain other = new TaskDomain();
        other.idList = 2;
        other.title = "Zucchini";
        tasks.setItem(other);

        assertEquals(Arrays.asList("Apples", "Bread", "Eggs", "Milk"), tasks.getDistinctTitle(1));
        // The seeded tasks' dates read back as the text null, listed before the one added date.
        assertEquals(Arrays.asList("null", "2026/01/02 10:00:00"), tasks.getDistinctValueDate(1));
    }

    @Test
    public void everyQueryClosesItsCursor() {
        TaskDataAccess tasks = new TaskDataAccess(context);
        // The reset clears reports from earlier work, so only the four queries below are checked,
        // and an unclosed cursor would add an error.
        ShadowCloseGuard.reset();
        tasks.getItem("TA_TITLE = 'Milk'");
        tasks.getListItems("TA_LI_LIST = 1", "TA_TITLE");
        tasks.getDistinctTitle(1);
        tasks.getDistinctValueDate(1);
        assertEquals(0, ShadowCloseGuard.getErrors().size());
    }
}
