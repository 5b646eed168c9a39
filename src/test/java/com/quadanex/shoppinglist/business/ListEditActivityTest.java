/*
 * Drives the list edit and settings screens from list 1's screen. Each test opens the child the
 * way the parent asked for it, changes the child, and leaves with back or a confirmed dialog. It
 * then hands the result back and checks both the stored rows and the parent screen. The child
 * saves when it is left, so the checks on stored data come after returnResult.
 */
package com.quadanex.shoppinglist.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import com.quadanex.shoppinglist.AppTestBase;
import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.dataaccess.ConfigDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.domain.ConfigDomain;
import com.quadanex.shoppinglist.domain.ListDomain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ListEditActivityTest extends AppTestBase {

    private ListaActivity lista;

    @Before
    public void start() throws Exception {
        lista = AppTestBase.<ListaActivity>startLauncher().get();
    }

    @Test
    public void editListSavesTitleTypeAndColourAndRecoloursTheScreen() {
        shadowOf(lista).clickMenuItem(R.id.action_edit_list);
        ListEditActivity edit = openChild(lista, ListEditActivity.class);
        assertEquals("Shopping List", ((EditText) edit.findViewById(R.id.titleEditText)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_shopping)).isChecked());
        Spinner colours = edit.findViewById(R.id.colorSpinner);
        // Position 12 is colour scheme 13, the last seeded one, because the spinner row is
        // colorsList - 1.
        assertEquals(12, colours.getSelectedItemPosition());

        ((EditText) edit.findViewById(R.id.titleEditText)).setText("Groceries");
        ((RadioButton) edit.findViewById(R.id.radio_note)).setChecked(true);
        colours.setSelection(0);
        // Lets the spinner's posted selection callback run before leaving, so the new choice is
        // picked up.
        ShadowLooper.idleMainLooper();
        edit.onBackPressed();
        returnResult(lista, edit);

        ListDomain saved = listOne(lista);
        assertEquals("Groceries", saved.title);
        // The note radio is stored as list type 3, and spinner position 0 as scheme 1.
        assertEquals(3, (int) saved.typeList);
        assertEquals(1, (int) saved.colorsList);
        assertEquals("Groceries", lista.getSupportActionBar().getTitle().toString());
        // #FFEBEE is scheme 1's background, so the parent has recoloured its body from the
        // returned result without being restarted.
        assertEquals(Color.parseColor("#FFEBEE"),
                ((ColorDrawable) lista.findViewById(R.id.layoutID).getBackground()).getColor());

        shadowOf(lista).clickMenuItem(R.id.action_edit_list);
        edit = openChild(lista, ListEditActivity.class);
        ((EditText) edit.findViewById(R.id.titleEditText)).setText("");
        edit.onBackPressed();
        returnResult(lista, edit);
        assertEquals("Groceries", listOne(lista).title);
    }

    @Test
    public void deleteConfirmedRemovesTheListAndItsTasksAndClosesTheScreen() {
        shadowOf(lista).clickMenuItem(R.id.action_edit_list);
        ListEditActivity edit = openChild(lista, ListEditActivity.class);
        shadowOf(edit).clickMenuItem(R.id.action_list_Delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        returnResult(lista, edit);

        assertNull(listOne(lista));
        // Deleting the list also removes every task with TA_LI_LIST = 1.
        assertEquals(0, new TaskDataAccess(lista).getListItems("TA_LI_LIST = 1", "TA_TITLE").size());
        // With its list gone, the list screen closes itself with RESULT_OK.
        assertTrue(lista.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
    }

    @Test
    public void settingsSwitchStoresVibrateAndTicksThenStopVibrating() {
        lista.findViewById(R.id.settingsLinearLayout).performClick();
        SettingsActivity settings = openChild(lista, SettingsActivity.class);
        Switch vibrate = settings.findViewById(R.id.vibrateSwitch);
        // Vibration starts on in config row 1 of the fresh database.
        assertTrue(vibrate.isChecked());
        vibrate.setChecked(false);
        settings.onBackPressed();
        returnResult(lista, settings);

        ConfigDomain config = new ConfigDomain();
        config.id = 1;
        assertEquals(0, (int) new ConfigDataAccess(lista).getItem(config).vibrate);
        row(lista, "Milk").findViewById(R.id.taskTextView).performClick();
        // With vibration off, ticking a task gives no buzz; the same tap vibrates 60 ms in
        // ListaActivityTest.
        assertEquals(0, shadowOf((Vibrator) lista.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
