/*
 * Gives each list adapter binding a NewsListFactory built from the application context and the
 * intent that carries the widget id.
 */
package com.ph.excite.phnews.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class ListViewWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return (new NewsListFactory(this.getApplicationContext(), intent));
    }

}
