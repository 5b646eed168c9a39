/*
 * Covers the task edit form and the hidden-task search it opens, starting from list 1's screen
 * with the seeded demo tasks. Each test opens the form from the add menu or from a row's edit
 * button, types into it, and leaves with back or a confirmed delete. It then hands the result to
 * the list screen and checks the stored tasks, the row count and the totals. Leaving with back
 * saves the task, but a blank title, or a note list with no notes, stores nothing.
 */
package com.quadanex.shoppinglist.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.quadanex.shoppinglist.AppTestBase;
import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class TaskEditActivityTest extends AppTestBase {

    private ListaActivity lista;

    @Before
    public void start() throws Exception {
        lista = AppTestBase.<ListaActivity>startLauncher().get();
    }

    /**
     * Replaces a field's text, which fires the form's text watchers as typing would; the live
     * total depends on this.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Counts the rows now shown on the list screen, where hidden tasks are left out.
     */
    private int rows() {
        return ((ListView) lista.findViewById(R.id.listSelect)).getAdapter().getCount();
    }

    @Test
    public void addOpensABlankFormAndSavesATitledTaskButNotAnEmptyOne() {
        shadowOf(lista).clickMenuItem(R.id.action_add_task);
        TaskEditActivity edit = openChild(lista, TaskEditActivity.class);
        assertEquals("", text(edit, R.id.titleEditText));
        // A new task starts at 1 unit.
        assertEquals("1", text(edit, R.id.unitsEditText));
        type(edit, R.id.titleEditText, "Tea");
        type(edit, R.id.unitsEditText, "2");
        type(edit, R.id.unitPriceEditText, "1.5");
        edit.onBackPressed();
        returnResult(lista, edit);

        // 2 × 1.5 = 3.0 is stored, which adds 3.00 to the seeded 10.00 for 13.00 and makes a fifth
        // row.
        assertEquals(3.0, task(lista, "Tea").units * task(lista, "Tea").unit_price, 0.0001);
        assertEquals(5, rows());
        assertEquals("13.00", text(lista, R.id.priceTotalTextView));

        shadowOf(lista).clickMenuItem(R.id.action_add_task);
        edit = openChild(lista, TaskEditActivity.class);
        edit.onBackPressed();
        // Back on a blank form returns RESULT_CANCELED and adds no row.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        returnResult(lista, edit);
        assertEquals(5, rows());
    }

    @Test
    public void editButtonFillsTheFormTypingUpdatesTheTotalAndBackSaves() {
        row(lista, "Milk").findViewById(R.id.EditButton).performClick();
        TaskEditActivity edit = openChild(lista, TaskEditActivity.class);
        assertEquals("Milk", text(edit, R.id.titleEditText));
        assertEquals("Semi-skimmed", text(edit, R.id.notesEditText));
        // The form opens with Milk's stored total, 2 × 1.25 = 2.50.
        assertEquals("2.50", text(edit, R.id.totalTextView));
        type(edit, R.id.unitsEditText, "4");
        // The total follows each edit: 4 × 1.25 = 5.00, then 4 × 2 = 8.00.
        assertEquals("5.00", text(edit, R.id.totalTextView));
        type(edit, R.id.unitPriceEditText, "2");
        assertEquals("8.00", text(edit, R.id.totalTextView));
        edit.onBackPressed();
        returnResult(lista, edit);

        assertEquals(4.0, task(lista, "Milk").units, 0);
        // A whole number of units shows without decimals, followed by x.
        assertEquals("4 x", text(row(lista, "Milk"), R.id.unitsTextView));
        // The list total drops Milk's 2.50 and adds 8.00: 10.00 - 2.50 + 8.00 = 15.50.
        assertEquals("15.50", text(lista, R.id.priceTotalTextView));
    }

    @Test
    public void deleteConfirmedRemovesTheTask() {
        row(lista, "Milk").findViewById(R.id.EditButton).performClick();
        TaskEditActivity edit = openChild(lista, TaskEditActivity.class);
        shadowOf(edit).clickMenuItem(R.id.action_task_Delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes the task; idling the looper lets its handling finish
        // before the result is handed back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        returnResult(lista, edit);

        assertNull(task(lista, "Milk"));
        assertEquals(3, rows());
        // Units fall by Milk's 2, from 18 to 16, and one row goes.
        assertEquals("16", text(lista, R.id.unitsTotalTextView));
    }

    @Test
    public void searchListsHiddenTasksAndAPickedOneIsShownAgainWhenSaved() {
        // Apples and Bread are each ticked and then hidden, leaving 2 rows.
        row(lista, "Apples").findViewById(R.id.taskTextView).performClick();
        row(lista, "Apples").findViewById(R.id.hideButton).performClick();
        row(lista, "Bread").findViewById(R.id.taskTextView).performClick();
        row(lista, "Bread").findViewById(R.id.hideButton).performClick();
        assertEquals(2, rows());
        // A hidden copy of Eggs is stored with list 2; the search's count of 2 leaves it out.
        TaskDomain eggs = task(lista, "Eggs");
        eggs.hide = 1;
        eggs.idList = 2;
        new TaskDataAccess(lista).insertItem(eggs);

        shadowOf(lista).clickMenuItem(R.id.action_add_task);
        TaskEditActivity edit = openChild(lista, TaskEditActivity.class);
        // The search icon opens TaskSelectActivity as a child of the form, so its pick returns to
        // the form, not to the list screen.
        edit.findViewById(R.id.searchImageView).performClick();
        TaskSelectActivity select = openChild(edit, TaskSelectActivity.class);
        ListView hidden = select.findViewById(R.id.listSelect);
        // Only Apples and Bread, the two tasks hidden above, are offered.
        assertEquals(2, hidden.getAdapter().getCount());
        // Tapping a row picks that task and finishes the select screen.
        row(select, "Apples").findViewById(R.id.taskTextView).performClick();
        returnResult(edit, select);

        assertEquals("Apples", text(edit, R.id.titleEditText));
        edit.onBackPressed();
        returnResult(lista, edit);
        // Saving the picked task shows it again instead of adding a new one: rows go from 2 to 3,
        // and Apples is stored neither hidden nor done.
        assertEquals(3, rows());
        assertEquals(0, (int) task(lista, "Apples").hide);
        assertEquals(0, (int) task(lista, "Apples").done);
    }

    @Test
    public void aNoteListSavesTheNotesAsTitleAndNothingWithoutNotes() {
        ListDataAccess lists = new ListDataAccess(lista);
        ListDomain one = listOne(lista);
        // Type 3 is the note list, the type that the note radio stores.
        one.typeList = 3;
        lists.updateItem(one);

        shadowOf(lista).clickMenuItem(R.id.action_add_task);
        TaskEditActivity edit = openChild(lista, TaskEditActivity.class);
        type(edit, R.id.titleEditText, "Note");
        type(edit, R.id.notesEditText, "milk, bread");
        edit.onBackPressed();
        returnResult(lista, edit);
        // In a note list the notes become the title, so the task is found by its notes and not by
        // the typed Note.
        assertEquals("milk, bread", task(lista, "milk, bread").notes);

        shadowOf(lista).clickMenuItem(R.id.action_add_task);
        edit = openChild(lista, TaskEditActivity.class);
        type(edit, R.id.titleEditText, "Empty");
        edit.onBackPressed();
        returnResult(lista, edit);
        // With no notes, nothing is saved even though a title was typed; the rows stay at 5, the
        // four seeded tasks plus the note.
        assertNull(task(lista, "Empty"));
        assertEquals(5, rows());
    }
}
