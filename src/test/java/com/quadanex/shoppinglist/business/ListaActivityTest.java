/*
 * Exercises list 1's main screen on the seeded demo tasks: ticking, hiding and sorting rows,
 * exporting and sharing a CSV, and the drawer with its rate dialog. Each test starts from a fresh
 * launch, so the four demo tasks and their totals of 18 units and 10.00 are the baseline for every
 * number here. Rows are found by title through row(), which lays the list out again, so a row is
 * fetched anew after each click.
 */
package com.quadanex.shoppinglist.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.AppTestBase;
import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class ListaActivityTest extends AppTestBase {

    private ListaActivity activity;

    @Before
    public void start() throws Exception {
        activity = AppTestBase.<ListaActivity>startLauncher().get();
    }

    /** Runs the frames that slide the drawer: the host draws the window, which moves it. */
    private void settle() {
        // The bitmap is only a target to draw the window into.
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        // Twenty steps of 50 ms run about one second, idling the looper and drawing each time so
        // the drawer's slide advances and ends.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    @Test
    public void tappingARowTicksTheTaskAndTappingAgainClearsIt() {
        row(activity, "Apples").findViewById(R.id.taskTextView).performClick();
        // A tap on the title toggles done in storage, and the title gets a strike-through.
        assertEquals(1, (int) task(activity, "Apples").done);
        TextView title = row(activity, "Apples").findViewById(R.id.taskTextView);
        assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Apples' 3 units are now done and 18 - 3 = 15 remain pending.
        assertEquals("3 / 15", text(activity, R.id.unitsPartTextView));
        // A tick vibrates 60 ms while vibration is on in the config.
        assertEquals(60, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        row(activity, "Apples").findViewById(R.id.taskTextView).performClick();
        // A second tap clears done, and the part returns to 0 / 18.
        assertEquals(0, (int) task(activity, "Apples").done);
        assertEquals("0 / 18", text(activity, R.id.unitsPartTextView));
    }

    @Test
    public void hideButtonDropsADoneTaskFromTheListAndTheTotals() {
        row(activity, "Apples").findViewById(R.id.taskTextView).performClick();
        View hide = row(activity, "Apples").findViewById(R.id.hideButton);
        // The hide button is shown once the task is ticked.
        assertEquals(View.VISIBLE, hide.getVisibility());
        hide.performClick();

        // A hidden task leaves the list and both totals: 18 - 3 = 15 units, and 10.00 - 2.40 (3 ×
        // 0.80) = 7.60.
        assertEquals(1, (int) task(activity, "Apples").hide);
        assertEquals(3, ((ListView) activity.findViewById(R.id.listSelect)).getAdapter().getCount());
        assertEquals("15", text(activity, R.id.unitsTotalTextView));
        assertEquals("7.60", text(activity, R.id.priceTotalTextView));
    }

    @Test
    public void sortItemFlipsTheOrderTheIconAndTheStoredMode() {
        // Apples is ticked first so that the sort mode has a done task to move.
        row(activity, "Apples").findViewById(R.id.taskTextView).performClick();
        ActionMenuItemView sort = activity.findViewById(R.id.action_sort_list);
        int before = shadowOf(sort.getItemData().getIcon()).getCreatedFromResId();
        sort.performClick();

        ListView list = activity.findViewById(R.id.listSelect);
        // Mode 1 puts done tasks after pending ones: Apples drops from first to last, and Bread,
        // first of the pending tasks by title, leads.
        assertEquals("Apples", ((TaskDomain) list.getAdapter().getItem(3)).title);
        assertEquals("Bread", ((TaskDomain) list.getAdapter().getItem(0)).title);
        assertEquals(1, (int) listOne(activity).typeSortList);
        assertEquals(R.drawable.ic_sort_white_48dp, before);
        // The menu icon swaps from ic_sort to ic_sort_by_alpha along with the mode.
        assertEquals(R.drawable.ic_sort_by_alpha_white_48dp,
                shadowOf(sort.getItemData().getIcon()).getCreatedFromResId());

        sort.performClick();
        // A second tap goes back to mode 0, plain title order, with Apples first again.
        assertEquals("Apples", ((TaskDomain) list.getAdapter().getItem(0)).title);
        assertEquals(0, (int) listOne(activity).typeSortList);
    }

    @Test
    public void exportWritesTheCsvAndSharesItThroughTheFileProvider() throws Exception {
        row(activity, "Apples").findViewById(R.id.taskTextView).performClick();
        // Apples is ticked and then hidden before the export, so its row carries 1 in both flags.
        row(activity, "Apples").findViewById(R.id.hideButton).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_export_csv);

        // The export goes to RumblyFilesCSV/export_rumbly_list.csv under the app's external
        // Documents folder.
        File csv = new File(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "RumblyFilesCSV"), "export_rumbly_list.csv");
        // Lines end in CRLF, and every field is quoted.
        String[] lines = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).split("\r\n");
        assertEquals("\"Done\",\"Hide\",\"Title\",\"Notes\",\"Units\",\"Unit price\"", lines[0]);
        // Numbers are written as doubles, so 3 units reads 3.0 and 0.80 reads 0.8; the hidden
        // Apples still comes first by title.
        assertEquals("\"1\",\"1\",\"Apples\",\"\",\"3.0\",\"0.8\"", lines[1]);
        // The header plus all four tasks: the hidden Apples is still exported.
        assertEquals(5, lines.length);

        // The file is shared through a chooser that wraps an ACTION_SEND of type text/csv.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.quadanex.shoppinglist.provider", uri.getAuthority());
        // The content URI opens through the resolver, and its first byte is the header's opening
        // quote, so it reaches the written file.
        assertTrue(activity.getContentResolver().openInputStream(uri).read() == '"');
    }

    @Test
    public void exportHeaderFollowsTheListType() throws Exception {
        ListDataAccess lists = new ListDataAccess(activity);
        ListDomain one = listOne(activity);
        File csv = new File(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "RumblyFilesCSV"), "export_rumbly_list.csv");
        // The type is changed directly in storage; because the export reads it, the header changes
        // without the screen being reloaded.
        one.typeList = 2;
        lists.updateItem(one);
        // The drawer's export item writes the same file as the menu action.
        activity.findViewById(R.id.exportListCSVLinearLayout).performClick();
        String[] lines = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).split("\r\n");
        // Type 2 swaps units and unit price for Value and Value date; an unset value is written as
        // 0.0 and an unset date as empty.
        assertEquals("\"Done\",\"Hide\",\"Title\",\"Notes\",\"Value\",\"Value date\"", lines[0]);
        assertEquals("\"0\",\"0\",\"Apples\",\"\",\"0.0\",\"\"", lines[1]);
        one.typeList = 0;
        lists.updateItem(one);
        activity.findViewById(R.id.exportListCSVLinearLayout).performClick();
        lines = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).split("\r\n");
        // Type 0 exports only the done, hide, title and notes columns.
        assertEquals("\"Done\",\"Hide\",\"Title\",\"Notes\"", lines[0]);
        // Index 3 is Eggs, after the header, Apples and Bread.
        assertEquals("\"0\",\"0\",\"Eggs\",\"Free range\"", lines[3]);
    }

    @Test
    public void drawerTogglesBackClosesItFirstAndRateDialogStartsViewOrShare() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View panel = activity.findViewById(R.id.drawerLinearLayout);
        // The home button toggles the drawer; settle() runs the frames that finish its slide
        // before the state is read.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawer.isDrawerOpen(panel));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(drawer.isDrawerOpen(panel));

        drawer.openDrawer(panel);
        settle();
        // Back with the drawer open only closes the drawer and leaves the screen running.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(panel));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.shareLinearLayout).performClick();
        android.support.v7.app.AlertDialog rate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The share item opens a rate dialog, and its positive button starts an ACTION_VIEW.
        rate.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.shareLinearLayout).performClick();
        rate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button starts an ACTION_SEND whose text ends in id= followed by the package
        // name.
        rate.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.quadanex.shoppinglist"));

        // With the drawer closed, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
