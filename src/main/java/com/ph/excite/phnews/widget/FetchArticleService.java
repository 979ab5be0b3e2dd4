/*
 * Keeps one widget's stored article rows up to date. It hashes the widget's category name, asks
 * CategoryNewsFetcher for the first page, and receives the result through the PageListener
 * callbacks. On success it replaces that widget's rows and broadcasts ACTION_ITEM_DATA_FETCH to
 * PhNewsWidget; on error it broadcasts ACTION_FETCHING_ERROR. The widgetId field carries the id
 * from onStartCommand into fetchArticles, while the callbacks get the id back from the fetcher.
 */
package com.ph.excite.phnews.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import com.ph.excite.phnews.databaseHelper.CategoryNewsArticle;
import com.ph.excite.phnews.model.api.CatArticles;
import com.ph.excite.phnews.rest.CategoryNewsFetcher;
import com.ph.excite.phnews.rest.CategoryNewsFetcher.PageListener;
import com.ph.excite.phnews.util.DateUtil;
import com.ph.excite.phnews.util.HashUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class FetchArticleService extends Service implements PageListener {
    private static final String TAG = "FetchArticleService";
    /**
     * Written by onStartCommand only when the start intent has extras; otherwise fetchArticles
     * reads whatever value it already holds, which is 0 on a fresh instance.
     */
    private int widgetId;

    /**
     * Static, so the last successful page is shared across service instances for the life of the
     * process; onPage writes it.
     */
    public static ArrayList<CatArticles> articles = null;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Lets this thread do disk and network work without StrictMode penalties on API levels
        // above Gingerbread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Log.i(TAG, "check onStartCommand");
        if (intent != null) {
            Log.i(TAG, "intent is not null");
            if (intent.getExtras() == null) {
                Log.i(TAG, "WidgetId: null");
            } else {
                // Falls back to INVALID_APPWIDGET_ID when the extras lack the widget id key.
                widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                Log.i(TAG, "WidgetId: " + widgetId);
            }
            // Runs even when the extras were missing, using the current widgetId.
            fetchArticles(intent);
        } else {
            Log.i(TAG, "intent is null");
        }
        // If the process is killed, the system does not recreate the service, so a lost fetch is
        // only retried by the next onUpdate or retry tap.
        return Service.START_NOT_STICKY;
    }

    private void sendUpdateBroadcast(int widgetId) {
        // An explicit intent to the provider class, so only PhNewsWidget receives the broadcast.
        Intent intent = new Intent(this, PhNewsWidget.class);
        intent.setAction(PhNewsWidget.ACTION_ITEM_DATA_FETCH);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Log.i(TAG, "send Update To: " + widgetId);
        // The ids of every placed instance of the provider go into EXTRA_APPWIDGET_IDS alongside
        // the single updated id.
        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, PhNewsWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
    }

    private void fetchArticles(final Intent intent) {
        // Lowercased before hashing, so the case of the stored name does not change the hash.
        // With no stored name the request goes out with an empty category, as for a widget
        // with no rows.
        String storedName = CategoryNewsArticle.getCategoryName(widgetId);
        final String categoryName = storedName == null ? "" : storedName.toLowerCase();
        String hash = "";
        try {
            // The hash covers a fixed prefix plus the lowercased category. If hashing throws, the
            // stack trace is printed, the hash stays empty, and the request is still sent.
            hash = HashUtil.sha1("exc!t3_n3ws@pp_" + categoryName);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CategoryNewsFetcher categoryNews = new CategoryNewsFetcher();
        // Asks for the first page of 15 articles, stamped with the current hour. It passes
        // widgetId so that onPage and onError can name the widget to update.
        categoryNews.loadFirstPage(categoryName, hash, 15, widgetId,DateUtil.currentHourStamp());
        // Registers this service to receive onPage or onError for this request.
        categoryNews.setPageListener(this);
    }

    /**
     * Carries only the single widget id; PhNewsWidget answers with the retry layout.
     */
    private void sendFailedBroadcast(int widgetId) {
        Intent intent = new Intent(this, PhNewsWidget.class);
        intent.setAction(PhNewsWidget.ACTION_FETCHING_ERROR);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sendBroadcast(intent);
    }

    @Override
    public void onError(String error, int widgetId) {
        Log.e(TAG, "Request Failed: " + error);
        stopSelf();
        sendFailedBroadcast(widgetId);
    }

    @Override
    public void onPage(ArrayList<CatArticles> articles, int widgetId) {
        stopSelf();
        Log.i(TAG, "Success Request");
        FetchArticleService.articles = articles;
        if (FetchArticleService.articles != null) {
            // Rows are deleted before inserting, so the widget's list is replaced rather than
            // appended to. A null page leaves the old rows and sends no broadcast.
            CategoryNewsArticle.deleteByWidgetId(widgetId);
            for (int i = 0; i < articles.size(); i++) {
                CategoryNewsArticle record = new CategoryNewsArticle();
                record.title = articles.get(i).getTitle();
                record.content = articles.get(i).getContent();
                record.url = articles.get(i).getUrl();
                record.image = articles.get(i).getImage();
                record.newsDate = articles.get(i).getNews_date();
                record.categoryName = articles.get(i).getCategoryName();
                record.companyName = articles.get(i).getCompany();
                // The company id arrives as a string and must be numeric. Otherwise parseInt
                // throws, leaving only the rows saved so far and sending no update broadcast.
                record.companyId = Integer.parseInt(articles.get(i).getCompany_id());
                record.widgetId = widgetId;
                record.save();
                Log.i(TAG, "check my update id: " + widgetId + " catName: " + articles.get(i).getCategoryName());
                // notify the widget once the last article is stored
                if (i == (articles.size() - 1)) {
                    sendUpdateBroadcast(widgetId);
                }

            }
            // An empty page leaves the widget with no rows; it is told all the same.
            if (articles.isEmpty())
                sendUpdateBroadcast(widgetId);
        }

    }
}
