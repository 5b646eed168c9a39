/*
 * Drives the home-screen task widget under Robolectric, where a shadow AppWidgetManager hosts the
 * widget. ConfigWidgetActivity maps the widget to a list, TaskListWidgetProvider draws it and
 * reacts to broadcasts, and TaskListWidgetService supplies its row views. The mapping is stored in
 * the widgets table and read back through mappedList. The tests follow a user's order: place the
 * widget, configure it, then tap it. Each test runs on a widget id created just before it.
 */
package com.quadanex.shoppinglist.business.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.quadanex.shoppinglist.AppTestBase;
import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.ListaActivity;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.dataaccess.WidgetDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;
import com.quadanex.shoppinglist.domain.WidgetDomain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

public class WidgetTest extends AppTestBase {

    private final Application context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager host;
    private int widgetId;

    /** The home screen places the widget and opens its configure screen with the widget id. */
    @Before
    public void placeWidget() {
        // Creating the widget through the shadow manager gives it an id and a host view that
        // getViewFor can read after each update.
        host = shadowOf(AppWidgetManager.getInstance(context));
        widgetId = host.createWidget(TaskListWidgetProvider.class, R.layout.widget_list_task);
    }

    private ConfigWidgetActivity configure(Intent intent) {
        ConfigWidgetActivity config = Robolectric.buildActivity(ConfigWidgetActivity.class, intent).setup().get();
        // Running queued main-thread work lets broadcasts and updates sent during setup finish
        // before the test inspects the widget.
        ShadowLooper.idleMainLooper();
        return config;
    }

    private Integer mappedList(int id) {
        WidgetDomain widget = new WidgetDataAccess(context).getItem("WI_ID = " + id);
        // Null means there is no row for that widget id, which the cancel case relies on.
        return widget == null ? null : widget.idList;
    }

    @Test
    public void configureMapsListOneRefreshesAndReturnsTheIdOrCancels() {
        ConfigWidgetActivity config = configure(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // With only the seeded list present, configuring maps the widget to list 1 at once. It
        // also keeps the screen open and sets an OK result carrying the widget id.
        assertEquals(1, (int) mappedList(widgetId));
        assertFalse(config.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(widgetId, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The first broadcast sent is the provider's refresh action, after which the widget shows
        // the list title.
        Intent refresh = shadowOf(context).getBroadcastIntents().get(0);
        assertEquals(TaskListWidgetProvider.BUTTON_REFRESH_CLICK, refresh.getAction());
        assertEquals("Shopping List", text(host.getViewFor(widgetId), R.id.listTitleTextView));

        ListDomain notes = new ListDomain();
        notes.title = "Notes";
        notes.typeList = 3;
        notes.colorsList = 2;
        new ListDataAccess(context).insertItem(notes);
        // A second list now exists, and this intent carries only the widget id, with no configure
        // action.
        config = configure(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        ListView lists = layout((ListView) config.findViewById(R.id.listSelect));
        assertEquals("Notes", text(lists.getChildAt(0), R.id.titleListTextView));
        // Tapping a list row stores that list's id for the widget and finishes the screen.
        lists.getChildAt(0).performClick();
        assertEquals(2, (int) mappedList(widgetId));
        assertTrue(config.isFinishing());

        shadowOf(config).clickMenuItem(R.id.action_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());

        // Without a widget id, the screen finishes at once as cancelled and no mapping is saved
        // under the invalid id.
        config = configure(new Intent());
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
        assertNull(mappedList(AppWidgetManager.INVALID_APPWIDGET_ID));
    }

    @Test
    public void updateShowsTitleColoursTotalsAndTheFactoryStylesRows() {
        configure(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        View widget = host.getViewFor(widgetId);
        assertEquals("Shopping List", text(widget, R.id.listTitleTextView));
        // The units total shows as a whole number and the price total with two decimals, and the
        // footer holding them is visible.
        assertEquals("18", text(widget, R.id.unitsTotalTextView));
        assertEquals("10.00", text(widget, R.id.priceTotalTextView));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.layoutFooter).getVisibility());
        assertEquals(Color.parseColor("#5D4037"),
                ((ColorDrawable) widget.findViewById(R.id.layoutTitle).getBackground()).getColor());

        TaskDomain apples = task(context, "Apples");
        apples.done = 1;
        new TaskDataAccess(context).updateItem(apples);
        // The factory gets the widget id through the intent, so it serves rows for the list mapped
        // above.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(TaskListWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // There is one row for each of list 1's four seeded tasks.
        assertEquals(4, rows.getCount());
        View first = rows.getViewAt(0).apply(context, new FrameLayout(context));
        TextView title = first.findViewById(R.id.taskwidgetTextView);
        assertEquals("Apples", title.getText().toString());
        // Apples is six characters long, and as a done task its title carries one strikethrough
        // span over it; the five-character second title carries none.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 6, StrikethroughSpan.class).length);
        assertEquals("3x", text(first, R.id.unitsTextView));
        assertEquals(View.VISIBLE, first.findViewById(R.id.totalTextView).getVisibility());
        View second = rows.getViewAt(1).apply(context, new FrameLayout(context));
        assertEquals(0, ((Spanned) ((TextView) second.findViewById(R.id.taskwidgetTextView)).getText())
                .getSpans(0, 5, StrikethroughSpan.class).length);
    }

    @Test
    public void rowTapFlipsDoneRefreshRedrawsAndViewOpensTheList() {
        configure(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        TaskDataAccess tasks = new TaskDataAccess(context);
        TaskDomain milk = task(context, "Milk");
        // The broadcast stands in for a row tap: its action plus the task and list ids in the
        // extras lead the provider to mark Milk as done in storage.
        context.sendBroadcast(new Intent(context, TaskListWidgetProvider.class).setAction("taskDoneView")
                .putExtra("idTask", milk.id).putExtra("idList", milk.idList));
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) tasks.getItem(milk).done);

        ListDomain one = listOne(context);
        one.title = "Weekend";
        new ListDataAccess(context).updateItem(one);
        // The refresh button rereads the list, so the renamed title appears once the looper runs.
        host.getViewFor(widgetId).findViewById(R.id.refreshButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Weekend", text(host.getViewFor(widgetId), R.id.listTitleTextView));

        host.getViewFor(widgetId).findViewById(R.id.viewButton).performClick();
        ShadowLooper.idleMainLooper();
        // The view button launches ListaActivity, which is recorded as the next started activity.
        Intent view = shadowOf(context).getNextStartedActivity();
        assertEquals(ListaActivity.class.getName(), view.getComponent().getClassName());
    }
}
