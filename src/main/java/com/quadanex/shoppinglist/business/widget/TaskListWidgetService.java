/*
 * Hands the widget's task collection a ListWidgetProvider factory, built from the application
 * context and the full adapter intent set by TaskListWidgetProvider.
 */
package com.quadanex.shoppinglist.business.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class TaskListWidgetService extends RemoteViewsService {

    public TaskListWidgetService() {
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new ListWidgetProvider(this.getApplicationContext(), intent));
    }
}
