/*
 * Draws each placed home-screen widget for a shopping list and handles its clicks. For every
 * widget id, onUpdate finds the list mapped to that widget in the WIDGETS table, loads the list's
 * title, colours and visible tasks, fills the title and footer totals, and hands the task rows to
 * TaskListWidgetService through a remote adapter. Clicks come back to this same class as
 * broadcasts with one of three private actions. onReceive toggles a task's done flag, opens the
 * list screen, or redraws every instance through the private onUpdate(Context) overload.
 */
package com.quadanex.shoppinglist.business.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.ListaActivity;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.dataaccess.WidgetDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;
import com.quadanex.shoppinglist.domain.WidgetDomain;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TaskListWidgetProvider extends AppWidgetProvider {

    public static final String BUTTON_REFRESH_CLICK = "buttonRefreshClick";
    private final static String BUTTON_VIEW_CLICK = "buttonViewClick";
    private final static String TASK_DONE_CLICK = "taskDoneView";

    public TaskListWidgetProvider() {
        super();
    }

    /**
     * Builds a broadcast back to this provider for one action. The list id passed in is used as
     * the request code and is also stored under both the widget-id extra and "idList". Because
     * the three actions differ, their PendingIntents
     * stay separate even when they share the same request code. FLAG_UPDATE_CURRENT replaces the
     * extras of any matching PendingIntent that already exists.
     */
    private PendingIntent getPendingSelfIntent(Context context, Integer idList, String action) {
        Intent intent = new Intent(context, getClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idList);
        intent.putExtra("idList", idList);
        intent.setAction(action);

        return PendingIntent.getBroadcast(context, idList, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_list_task);

            Integer intAppWidgetId = appWidgetId;
            // Stays 0 when the widget has no mapping row. The click intents then carry list id 0.
            Integer idList = 0;

            Intent intent = new Intent(context, TaskListWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intAppWidgetId);
            // Intent equality ignores extras but compares data. Writing the intent's own URI form
            // into its data makes each widget's adapter intent distinct, so the system does not
            // reuse one widget's collection for another.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            if (!Utilities.Show_IDs) {
                views.setViewVisibility(R.id.idListTextView, View.GONE);
            }

            WidgetDataAccess widgetDataAccess = new WidgetDataAccess(context);
            WidgetDomain widgetDomain = new WidgetDomain();
            widgetDomain.id = intAppWidgetId;
            // Looks up the widget row by its app widget id. If the result is null, the layout
            // keeps its default texts and colours, but the adapter and click handlers are still
            // attached below.
            WidgetDomain widgetDomainResult = widgetDataAccess.getItem(widgetDomain);

            if (widgetDomainResult != null) {
                idList = widgetDomainResult.idList;

                ListDataAccess listDataAccess = new ListDataAccess(context);
                ListDomain listDomain = new ListDomain();
                listDomain.id = widgetDomainResult.idList;
                ListDomain listDomainResult = listDataAccess.getItem(listDomain);

                if (listDomainResult != null) {
                    views.setTextViewText(R.id.idListTextView, listDomainResult.id.toString());
                    views.setTextViewText(R.id.listTitleTextView, listDomainResult.title);

                    ColorListDataAccess colorListDataAccess = new ColorListDataAccess(context);
                    // Selects the colour row whose CL_ID equals the list's colorsList value.
                    ColorListDomain colorListDomainResult = colorListDataAccess.getItem("CL_ID = " + listDomainResult.colorsList.toString());

                    // Color.parseColor throws IllegalArgumentException when the stored string is
                    // not a colour it can parse. The title colour is used for both the header and
                    // the footer.
                    views.setInt(R.id.layoutTitle, "setBackgroundColor", Color.parseColor(colorListDomainResult.TitleColor.toString()));
                    views.setInt(R.id.listWidget, "setBackgroundColor", Color.parseColor(colorListDomainResult.BackGroundColor.toString()));
                    views.setInt(R.id.layoutFooter, "setBackgroundColor", Color.parseColor(colorListDomainResult.TitleColor.toString()));

                    // Both parts are hidden first, and the switch then shows what the list type
                    // needs. Type 1 shows the footer and the task list. Type 2 leaves both hidden.
                    // Type 3 and any other value show only the task list.
                    views.setViewVisibility(R.id.layoutFooter, View.GONE);
                    views.setViewVisibility(R.id.listWidget, View.GONE);

                    switch (listDomainResult.typeList) {
                        case 1:
                            views.setViewVisibility(R.id.layoutFooter, View.VISIBLE);
                            views.setViewVisibility(R.id.listWidget, View.VISIBLE);
                            break;
                        case 2:
                            // footer and list stay hidden
                            break;
                        case 3:
                            views.setViewVisibility(R.id.layoutFooter, View.GONE);
                            views.setViewVisibility(R.id.listWidget, View.VISIBLE);
                            break;
                        default:
                            views.setViewVisibility(R.id.layoutFooter, View.GONE);
                            views.setViewVisibility(R.id.listWidget, View.VISIBLE);
                            break;
                    }

                    TaskDataAccess taskDataAccess = new TaskDataAccess(context);
                    // Only tasks of the mapped list with TA_HIDE = 0 are read. Hidden tasks count
                    // toward neither total.
                    ArrayList<TaskDomain> taskDomainResultArray = taskDataAccess.getListItems("TA_LI_LIST = " + idList.toString() + " AND TA_HIDE = 0", TaskDataAccess.TA_TITLE);

                    // type 3 lists only count their first task
                    if (listDomainResult.typeList == 3 && taskDomainResultArray.size() > 0) {
                        // Keeps element 0 of the order returned by getListItems.
                        TaskDomain task = taskDomainResultArray.get(0);
                        taskDomainResultArray = new ArrayList<TaskDomain>();
                        taskDomainResultArray.add(task);
                    }

                    Double TotalUnit = 0.0d;
                    Double TotalPrice = 0.0d;

                    // Units are summed directly, and price is summed as units times unit price.
                    // For example, tasks (2 units at 1.5) and (3 units at 0) give 5 units and a
                    // price of 3.0.
                    for (TaskDomain taskDomain : taskDomainResultArray) {
                        TotalUnit = TotalUnit + taskDomain.units;
                        TotalPrice = TotalPrice + (taskDomain.units * taskDomain.unit_price);
                    }

                    // Drops trailing fraction zeros and keeps at most three decimals. In a locale
                    // with comma grouping, 1234.5 shows as "1,234.5".
                    DecimalFormat formatUnits = new DecimalFormat("#,###.###");
                    views.setTextViewText(R.id.unitsTotalTextView, formatUnits.format(TotalUnit));

                    // Always shows at least two decimals and at most three. For example, 0 shows
                    // as "0.00" and 3 as "3.00".
                    DecimalFormat formatPrice = new DecimalFormat("#,##0.00#");
                    views.setTextViewText(R.id.priceTotalTextView, formatPrice.format(TotalPrice));

                } else {
                    // Reached when the widget maps to a list id with no LISTS row. The widget
                    // shows id "0", a not-found title and the app's default colours, and the
                    // footer and list visibility keep their layout defaults.
                    views.setTextViewText(R.id.idListTextView, "0");
                    views.setTextViewText(R.id.listTitleTextView, context.getString(R.string.List_not_found));
                    views.setInt(R.id.layoutTitle, "setBackgroundColor", context.getResources().getColor(R.color.primary_dark));
                    views.setInt(R.id.listWidget, "setBackgroundColor", context.getResources().getColor(R.color.primary_light));
                }
            }

            views.setRemoteAdapter(R.id.listWidget, intent);

            views.setOnClickPendingIntent(R.id.viewButton, getPendingSelfIntent(context, idList, BUTTON_VIEW_CLICK));
            views.setOnClickPendingIntent(R.id.refreshButton, getPendingSelfIntent(context, idList, BUTTON_REFRESH_CLICK));
            // onReceive reads an "idTask" extra for this action. That extra is not in the
            // template, so it has to come from each row's fill-in intent when the system merges it
            // with this template.
            views.setPendingIntentTemplate(R.id.listWidget, getPendingSelfIntent(context, idList, TASK_DONE_CLICK));

            appWidgetManager.updateAppWidget(intAppWidgetId, views);
            // Forces the collection to query its factory again, so task changes show up, not just
            // the new header.
            appWidgetManager.notifyAppWidgetViewDataChanged(intAppWidgetId, R.id.listWidget);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Redraws every instance of this provider by fetching all its widget ids from the manager. The
     * click actions call it after changing data.
     */
    private void onUpdate(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidgetComponentName = new ComponentName(context.getPackageName(), getClass().getName());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);
        onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Runs first so the standard widget broadcasts, such as update requests, still reach
        // onUpdate. Only the widget's own clicks below vibrate.
        super.onReceive(ctx, intent);

        String Action = intent.getAction();

        switch (Action) {
            case TASK_DONE_CLICK:
                Utilities.vibrateAction(ctx);
                TaskDataAccess taskDataAccess = new TaskDataAccess(ctx);
                TaskDomain taskDomainFilter = new TaskDomain();

                // Bundle.getInt returns 0 when a key is missing.
                taskDomainFilter.id = intent.getExtras().getInt("idTask");
                taskDomainFilter.idList = intent.getExtras().getInt("idList");

                // The task is found by both list id and task id, because TaskDataAccess keys tasks
                // on the pair.
                TaskDomain taskDomain = taskDataAccess.getItem(taskDomainFilter);

                // Flips the done flag: 0 becomes 1, and any non-zero value becomes 0.
                if (taskDomain.done == 0) {
                    taskDomain.done = 1;
                } else {
                    taskDomain.done = 0;
                }

                taskDataAccess.updateItem(taskDomain);

                // Redraws every widget, not only the one clicked, since several widgets may show
                // the same list.
                onUpdate(ctx);
                break;
            case BUTTON_VIEW_CLICK:
                Utilities.vibrateAction(ctx);
                Integer idList = intent.getExtras().getInt("idList", 0);
                ListDataAccess listDataAccess = new ListDataAccess(ctx);
                // Opens the list screen only when a LISTS row with that id exists. This means id 0
                // from an unmapped widget does nothing.
                if (listDataAccess.existItem("LI_ID = " + idList)) {
                    Intent intentView = new Intent(ctx, ListaActivity.class);
                    // Starting an activity from a receiver context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentView.putExtra("idList", idList);
                    ctx.startActivity(intentView);
                }
                break;
            case BUTTON_REFRESH_CLICK:
                Utilities.vibrateAction(ctx);
                onUpdate(ctx);
                break;
        }
    }

}
