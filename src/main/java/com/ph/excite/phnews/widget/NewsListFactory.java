/*
 * Supplies the rows of one widget's list. onDataSetChanged reloads that widget's stored
 * CategoryNewsArticle rows, and getViewAt turns each row into RemoteViews, loading its image with
 * Glide at a fixed square size. Each row gets a fill-in intent of article extras, which merges
 * with the template pending intent set by PhNewsWidget. onCreate sets an empty list, so getCount
 * returns 0 until the first reload.
 */
package com.ph.excite.phnews.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.databaseHelper.CategoryNewsArticle;
import com.ph.excite.phnews.util.DateFormatter;
import com.ph.excite.phnews.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NewsListFactory implements RemoteViewsService.RemoteViewsFactory {
    public static final String TAG = "NewsListFactory";
    private Context context = null;
    private int appWidgetId;

    private List<CategoryNewsArticle> articles;
    private int imageSize;

    public NewsListFactory(Context context, Intent intent) {
        this.context = context;
        // Defaults to 0 if the extra is missing. PhNewsWidget.buildViews always puts the id on the
        // adapter intent.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        Log.i(TAG, "at constructor - id: " + appWidgetId);
        // 50dp thumbnail size in pixels
        float density = this.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, density 2.0
        // gives 100.5, which becomes 100 px.
        imageSize = (int) (50.0f * density + 0.5f);
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    private void reloadArticles() {
        if (articles != null) {
            articles.clear();
        }
        // Replaces the list with the rows stored for this widget, so a fresh fetch shows up after
        // the host calls onDataSetChanged.
        articles = CategoryNewsArticle.findByWidgetId(appWidgetId);
        Log.i(TAG, "id to change: " + appWidgetId);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, which hasStableIds declares stable.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading row.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.items);

        CategoryNewsArticle record = articles.get(position);
        // The stored company id is shifted down by one before going into the click extras; for
        // example, 3 becomes 2.
        int companyId = record.companyId - 1;
        String companyName = record.companyName;
        String title = HtmlUtil.htmlToText(record.title);
        String newsDesc = HtmlUtil.htmlToText(record.content);
        String isoDate = record.newsDate;
        DateFormatter df = new DateFormatter();
        String newsDate = df.formatIsoDate(isoDate);
        String newsUrl = record.url;
        String imgUrl = record.image;

        rv.setTextViewText(R.id.tv_title, title);
        rv.setTextViewText(R.id.tv_desc, newsDesc);
        rv.setTextViewText(R.id.tv_date, newsDate);

        if (imgUrl != null) {
            try {
                // get() blocks until the bitmap is ready, which the factory's binder thread
                // allows. If the load is interrupted or fails, the trace is printed and the image
                // view keeps its layout default.
                Bitmap bitmap = Glide.with(context.getApplicationContext())
                        .load(imgUrl)
                        .asBitmap().placeholder(R.drawable.placeholder).centerCrop()
                        .into(imageSize, imageSize).get();
                rv.setImageViewBitmap(R.id.img_newsImage, bitmap);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            rv.setImageViewResource(R.id.img_newsImage, R.drawable.no_image);
        }

        Bundle extras = new Bundle();
        extras.putInt("companyId", companyId);
        extras.putString("companyName", companyName);
        extras.putString("title", title);
        extras.putString("url", newsUrl);
        extras.putString("description", newsDesc);
        extras.putString("date", newsDate);
        extras.putBoolean("from_widget", true);
        Intent click = new Intent();
        click.putExtras(extras);
        // Only the extras are set here; the host merges them into the template pending intent that
        // opens ActivityDetails.
        rv.setOnClickFillInIntent(R.id.lin_itemLayout, click);
        return rv;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the single items layout.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
        articles = new ArrayList<>();
    }

    @Override
    public void onDataSetChanged() {
        reloadArticles();
        Log.i(TAG, "change");

    }

    @Override
    public void onDestroy() {

    }

}
