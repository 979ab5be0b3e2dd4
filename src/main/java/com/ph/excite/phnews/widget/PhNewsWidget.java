/*
 * Drives the news widget. onUpdate draws each instance and starts FetchArticleService for it. The
 * service answers with ACTION_ITEM_DATA_FETCH or ACTION_FETCHING_ERROR, which onReceive turns into
 * a list refresh or a retry layout. The retry button broadcasts ACTION_RETRY_APICALL back here,
 * which shows progress and starts the service again. The rows themselves come through
 * ListViewWidgetService, and a removed widget's stored rows are deleted in onDeleted.
 */
package com.ph.excite.phnews.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.databaseHelper.CategoryNewsArticle;
import com.ph.excite.phnews.ui.ActivityDetails;

public class PhNewsWidget extends AppWidgetProvider {
    public static final String TAG = "PhNewsWidget";
    ComponentName componentName;

    private RemoteViews buildViews(Context context, int widgetId, boolean isUpdate) {
        context.getSharedPreferences("ConfigPrefs", Context.MODE_PRIVATE);
        // The name comes from the widget's stored rows, so it is absent until a fetch has saved
        // some.
        String categoryName = CategoryNewsArticle.getCategoryName(widgetId);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_news);

        Intent intentService = new Intent(context, ListViewWidgetService.class);
        intentService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Intent equality ignores extras. Putting the intent's own URI in its data makes each
        // widget's adapter intent distinct, so the host does not share one factory among several
        // widgets.
        intentService.setData(Uri.parse(intentService.toUri(Intent.URI_INTENT_SCHEME)));

        rv.setViewVisibility(R.id.lv_widgetNews, View.VISIBLE);
        // The list is filled by ListViewWidgetService for this widget id.
        rv.setRemoteAdapter(R.id.lv_widgetNews, intentService);

        Intent openDetailsIntent = new Intent(context, ActivityDetails.class);

        openDetailsIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        openDetailsIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using widgetId as the request code keeps each widget's template separate. Every row's
        // fill-in extras are merged into this template when the row is tapped.
        PendingIntent clickPI = PendingIntent.getActivity(context, widgetId, openDetailsIntent, 0);

        rv.setPendingIntentTemplate(R.id.lv_widgetNews, clickPI);
        // The stored name becomes the header, and the progress bar is hidden only when a non-empty
        // name exists, meaning rows have been saved. Otherwise the header gets the same empty or
        // absent name and the progress bar stays as the layout sets it.
        if (CategoryNewsArticle.getCategoryName(widgetId) != null && !CategoryNewsArticle.getCategoryName(widgetId).equals("")) {
            rv.setTextViewText(R.id.tv_widgetTitle, CategoryNewsArticle.getCategoryName(widgetId));
            rv.setViewVisibility(R.id.progress_widget, View.GONE);
        } else {
            rv.setTextViewText(R.id.tv_widgetTitle, categoryName);
        }

        return rv;
    }

    /**
     * Starts from the normal views, then hides the list and shows the retry button and progress
     * bar.
     */
    private RemoteViews buildFailedViews(Context context, int widgetId, boolean isUpdate) {
        RemoteViews rv = buildViews(context, widgetId, isUpdate);
        rv.setViewVisibility(R.id.lv_widgetNews, View.GONE);
        rv.setViewVisibility(R.id.btn_widgetRetry, View.VISIBLE);
        rv.setViewVisibility(R.id.progress_widget, View.VISIBLE);

        Intent intent = new Intent(context, PhNewsWidget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        intent.setAction(ACTION_RETRY_APICALL);
        // The request code widgetId keeps each widget's retry intent separate, since their extras
        // alone would not tell them apart.
        PendingIntent pendingIntentUpdate = PendingIntent.getBroadcast(context, widgetId, intent, 0);
        rv.setOnClickPendingIntent(R.id.btn_widgetRetry, pendingIntentUpdate);
        return rv;

    }


    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int widgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, widgetId,
                newOptions);
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {
            // Removes the stored rows of each deleted widget, so the database keeps no rows for
            // widgets that no longer exist.
            CategoryNewsArticle.deleteByWidgetId(appWidgetIds[i]);
        }
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * These actions are matched in onReceive. FetchArticleService sends DATA_FETCH and
     * FETCHING_FAILED, and the retry button sends RETRY_ACTION.
     */
    public static final String ACTION_RETRY_APICALL = "com.ph.excite.phnews.widget.RETRY_ACTION";
    public static final String ACTION_ITEM_DATA_FETCH = "com.ph.excite.phnews.DATA_FETCH";
    public static final String ACTION_FETCHING_ERROR = "com.ph.excite.phnews.FETCHING_FAILED";


    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The superclass sends the standard widget actions to onUpdate, onDeleted and the rest;
        // only the custom actions below are handled here.
        super.onReceive(context, intent);
        int widgetId;
        int[] widgetIds;
        String action = intent.getAction();
        Log.i(TAG, "fetch action: " + action);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        if (ACTION_ITEM_DATA_FETCH.equals(action)) {

            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            RemoteViews rv = buildViews(context, widgetId, true);
            Log.i(TAG, "update id: " + widgetId);
            // The notify makes the factory's onDataSetChanged reload the rows just saved, and
            // updateAppWidget then applies the refreshed header.
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.lv_widgetNews);
            appWidgetManager.updateAppWidget(widgetId, rv);

        } else if (ACTION_FETCHING_ERROR.equals(action)) {
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            RemoteViews rv = buildFailedViews(context, widgetId, true);
            appWidgetManager.updateAppWidget(widgetId, rv);

        } else if (ACTION_RETRY_APICALL.equals(action)) {
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // Starts from the failed layout, then shows progress and hides the button while the
            // new fetch runs, so the button cannot be tapped again meanwhile.
            RemoteViews rv = buildFailedViews(context, widgetId, true);
            rv.setViewVisibility(R.id.progress_widget, View.VISIBLE);
            rv.setViewVisibility(R.id.btn_widgetRetry, View.GONE);
            appWidgetManager.updateAppWidget(widgetId, rv);

            Intent myIntent = new Intent(context, FetchArticleService.class);
            myIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            myIntent.putExtra("fetch_flag", "update_fetch_data");
            // The service reads the widget id from this intent's extras.
            context.startService(myIntent);
        }

    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        // Each instance is drawn from its stored rows first, then a fetch is started for it.
        for (int i = 0; i < appWidgetIds.length; i++) {
            int widgetId = appWidgetIds[i];
            componentName = new ComponentName(context, PhNewsWidget.class);
            RemoteViews remoteViews = buildViews(context, widgetId, false);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
            Log.i(TAG, "onupdate start " + widgetId);

            Intent myIntent = new Intent(context, FetchArticleService.class);
            myIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            myIntent.putExtra("fetch_flag", "update_fetch_data");
            context.startService(myIntent);


        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
