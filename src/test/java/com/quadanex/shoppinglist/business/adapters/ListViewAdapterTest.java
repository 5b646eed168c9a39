/*
 * Renders list cards and task rows through the adapters on a seeded database, then checks the
 * views they produce. The first test edits data through the data-access classes and builds a
 * ListViewAdapter from all lists. It then reads back each card's title, colour, total and nested
 * task rows. The second test gives two task adapters a task whose list id matches no stored list.
 */
package com.quadanex.shoppinglist.business.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quadanex.shoppinglist.AppTestBase;
import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;


public class ListViewAdapterTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cardShowsTitleUnhiddenTaskRowsColoursAndTotalForShoppingListsOnly() {
        TaskDataAccess tasks = new TaskDataAccess(context);
        TaskDomain eggs = task(context, "Eggs");
        // Hiding Eggs leaves three of list 1's four seeded tasks, which is why the nested row
        // adapter below is expected to hold three entries.
        eggs.hide = 1;
        tasks.updateItem(eggs);
        ListDataAccess lists = new ListDataAccess(context);
        ListDomain note = new ListDomain();
        note.title = "Ideas";
        // This type differs from the seeded list's type 1, so this card is expected to hide its
        // total.
        note.typeList = 3;
        note.colorsList = 1;
        lists.insertItem(note);

        // Ordering by LI_ID puts the seeded list at position 0 and the inserted note at position
        // 1.
        ListViewAdapter adapter = new ListViewAdapter(context, lists.getListItems("LI_ID"));
        View card = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Shopping List", text(card, R.id.listTitleTextView));
        assertEquals(Color.parseColor("#5D4037"),
                ((ColorDrawable) card.findViewById(R.id.layoutID).getBackground()).getColor());
        assertEquals(View.VISIBLE, card.findViewById(R.id.TotalTextView).getVisibility());
        assertEquals("7.00", text(card, R.id.TotalTextView));
        ListView rows = card.findViewById(R.id.listWidget);
        assertEquals(3, rows.getAdapter().getCount());
        // Row 0 is Apples, whose units are shown as a count followed by x.
        View apples = rows.getAdapter().getView(0, null, rows);
        assertEquals("Apples", text(apples, R.id.titleTextView));
        assertEquals("3x", text(apples, R.id.unitsTextView));

        View ideas = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("Ideas", text(ideas, R.id.listTitleTextView));
        assertEquals(View.GONE, ideas.findViewById(R.id.TotalTextView).getVisibility());
    }

    @Test
    public void taskRowsStillRenderWhenTheirListIsNotFound() {
        TaskDomain orphan = task(context, "Milk");
        // No stored list has id 99, yet both adapters are still expected to draw the task title.
        orphan.idList = 99;
        ArrayList<TaskDomain> rows = new ArrayList<>(Collections.singletonList(orphan));
        View row = new TaskViewAdapter(context, rows).getView(0, null, new FrameLayout(context));
        assertEquals("Milk", text(row, R.id.taskTextView));
        View wallRow = new TaskWallViewAdapter(context, rows).getView(0, null, new FrameLayout(context));
        assertEquals("Milk", text(wallRow, R.id.titleTextView));
    }
}
