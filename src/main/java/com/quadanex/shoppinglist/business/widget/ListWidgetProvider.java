/*
 * Supplies the rows of a home-screen widget's collection view. For one widget id it loads the
 * mapped list and that list's unhidden tasks, then builds one RemoteViews row per task whose look
 * depends on the list type and the task's done flag. Data is loaded in the constructor and again
 * in onDataSetChanged, while getCount and getViewAt only read the cached listTask, so rows change
 * only after a reload. Each row carries a fill-in intent with the task and list ids for click
 * handling.
 */
package com.quadanex.shoppinglist.business.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.dataaccess.WidgetDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;
import com.quadanex.shoppinglist.domain.WidgetDomain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ListWidgetProvider implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    private Integer appWidgetId;
    /**
     * Starts empty, so a widget with no stored mapping shows no rows.
     */
    private List<TaskDomain> listTask = new ArrayList();

    public ListWidgetProvider(Context context, Intent intent) {
        this.context = context;
        // Falls back to 0 when the intent lacks the widget id extra.
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        updateUI();
    }
    @Override
    public void onCreate() {
    }
    /**
     * Looks up the widget row by id, then its list, picks a sort order and loads that list's tasks
     * with TA_HIDE = 0. If no widget row is found, listTask keeps its previous contents.
     */
    public void updateUI() {
        WidgetDataAccess widgetDataAccess = new WidgetDataAccess(this.context);
        WidgetDomain widgetDomain = widgetDataAccess.getItem("WI_ID = " +  this.appWidgetId.toString());
        if(widgetDomain != null) {
            ListDataAccess listDataAccess = new ListDataAccess(this.context);
            ListDomain listDomain = new ListDomain();
            listDomain.id = widgetDomain.idList;
            listDomain = listDataAccess.getItem(listDomain);
            String sortOrder = "TA_TITLE, TA_VALUE_DATE DESC";
            // Sort type 0 orders by title, then by newest value date. Any other value first puts
            // unfinished tasks ahead (TA_DONE ascending), then applies the same keys.
            if (listDomain.typeSortList == 0) {
                sortOrder = "TA_TITLE, TA_VALUE_DATE DESC";
            }else{
                sortOrder = "TA_DONE ASC, TA_TITLE, TA_VALUE_DATE DESC";
            }
            TaskDataAccess taskDataAccess = new TaskDataAccess(this.context);
            this.listTask = taskDataAccess.getListItems("TA_LI_LIST = " + widgetDomain.idList.toString() + " AND TA_HIDE = 0", sortOrder);
            // Notes lists only show their first entry
            if (listDomain.typeList == 3 && this.listTask.size() > 0) {
                // Taken after sorting, so it is the first entry in the chosen order; the rest are
                // dropped.
                TaskDomain note = this.listTask.get(0);
                this.listTask = new ArrayList();
                this.listTask.add(note);
            }
        }
    }
    @Override
    public int getCount() {
        return this.listTask.size();
    }
    @Override
    public RemoteViews getViewAt(int position) {
        // A new RemoteViews on each call starts from the layout's default visibility, so the
        // branches below only set what differs.
        RemoteViews rv = new RemoteViews(this.context.getPackageName(), R.layout.widget_list_task_view);
        Intent intent = new Intent();
        TaskDomain taskDomain = this.listTask.get(position);
        // When a row is tapped, these extras are merged into the collection's pending-intent
        // template. Both the title and the notes view carry the intent.
        if(taskDomain != null){
            Bundle extras = new Bundle();
            extras.putInt("idTask", taskDomain.id);
            extras.putInt("idList", taskDomain.idList);
            intent.putExtras(extras);
        }
        rv.setOnClickFillInIntent(R.id.taskwidgetTextView, intent);
        rv.setOnClickFillInIntent(R.id.notesTextView, intent);
        // One list query per row, to get the type that decides which views are shown.
        ListDataAccess listDataAccess = new ListDataAccess(this.context);
        ListDomain listDomain = new ListDomain();
        listDomain.id = taskDomain.idList;
        listDomain = listDataAccess.getItem(listDomain);
        // Example: units 2 and unit_price 1.5 show as "2x" and "3.00"; grouping and decimal
        // separators follow the default locale.
        rv.setTextViewText(R.id.unitsTextView, new DecimalFormat("#,###.###").format(taskDomain.units) + "x");
        rv.setTextViewText(R.id.totalTextView, new DecimalFormat("#,##0.00#").format(taskDomain.units * taskDomain.unit_price));
        SpannableString spanString = new SpannableString(taskDomain.title);
        // Done tasks are struck through in the secondary color, with notes hidden except for notes
        // lists. Open tasks are bold in the primary color, and their notes show only when
        // non-empty.
        if(taskDomain.done > 0){
            spanString.setSpan(new StrikethroughSpan(), 0, taskDomain.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            rv.setTextViewText(R.id.taskwidgetTextView, spanString);
            rv.setTextColor(R.id.taskwidgetTextView, Utilities.getColor(context, R.color.secondary_text));
            if(listDomain.typeList != 3){
                rv.setViewVisibility(R.id.notesTextView, View.GONE);
            }
        }else{
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, taskDomain.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            rv.setTextViewText(R.id.taskwidgetTextView, spanString);
            rv.setTextColor(R.id.taskwidgetTextView, Utilities.getColor(context, R.color.primary_text));
            rv.setTextViewText(R.id.notesTextView, taskDomain.notes);
            if(listDomain.typeList != 3) {
                // compareTo against the empty string is positive for every non-empty string, so
                // this tests for any notes text.
                if (taskDomain.notes.compareTo("") > 0) {
                    rv.setViewVisibility(R.id.notesTextView, View.VISIBLE);
                } else {
                    rv.setViewVisibility(R.id.notesTextView, View.GONE);
                }
            }
        }
        // Hidden by default; only the notes-list case below shows it.
        rv.setViewVisibility(R.id.notesMultiLineTextView, View.GONE);
        // Type 1 shows quantity and total, 2 keeps the layout defaults, 3 replaces the whole row
        // with multi-line notes, and any other type hides quantity and total.
        switch(listDomain.typeList) {
            case 1:
                rv.setViewVisibility(R.id.unitsTextView, View.VISIBLE);
                rv.setViewVisibility(R.id.totalTextView, View.VISIBLE);
                break;
            case 2:
                break;
            case 3:
                // Se oculta la seccion izquierda
                rv.setViewVisibility(R.id.unitsTextView, View.GONE);
                rv.setViewVisibility(R.id.totalTextView, View.GONE);
                rv.setViewVisibility(R.id.taskwidgetTextView, View.GONE);
                rv.setViewVisibility(R.id.notesTextView, View.GONE);
                rv.setViewVisibility(R.id.notesMultiLineTextView, View.VISIBLE);
                rv.setTextViewText(R.id.notesMultiLineTextView, taskDomain.notes);
                break;
            default:
                rv.setViewVisibility(R.id.unitsTextView, View.GONE);
                rv.setViewVisibility(R.id.totalTextView, View.GONE);
                break;
        }
        return rv;
    }
    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }
    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so there is one view type.
        return 1;
    }
    @Override
    public long getItemId(int position) {
        // The position is returned as the row id.
        return position;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public void onDataSetChanged() {
        // The widget framework calls this when the host reports that the collection's data
        // changed. Reloading here lets the next getCount and getViewAt calls see current rows.
        updateUI();
    }
    @Override
    public void onDestroy() {
    }
}
