/*
 * Drives the home-screen widget as a launcher and host would, under Robolectric. PhNewsWidget is
 * the AppWidget provider and FetchArticleService fetches one widget's articles, then answers with
 * a broadcast. CategoryNewsArticle rows hold each widget's chosen category and its fetched
 * articles, keyed by widget id, and ListViewWidgetService supplies the list rows. The fetch helper
 * starts the service with the intent the app issued and calls StartApp.runLooper until the reply
 * broadcast is recorded. It then idles the main looper so the provider has updated the views,
 * which are read back through ShadowAppWidgetManager. The tests cover configuring, filling and
 * opening an article, then failure with retry, refetch and delete, then overlapping service
 * starts.
 */
package com.ph.excite.phnews.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.StartApp;
import com.ph.excite.phnews.databaseHelper.CategoryNewsArticle;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import com.ph.excite.phnews.StandInTest;

/** The home-screen widget, placed and configured as a launcher does, filled from the news API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName provider = new ComponentName(app, PhNewsWidget.class);
    /**
     * Binds widget ids to the provider and holds the views last applied to each id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Runs the service start the app asked for; returns the broadcast it answers with, once delivered. */
    private Intent fetch(Intent start, int widgetId) throws Exception {
        // The start must carry the widget id it is for; -1 means the extra is missing.
        assertEquals(widgetId, start.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Broadcasts already recorded are counted, so the reply is the first one after them.
        int sent = shadowOf(app).getBroadcastIntents().size();
        // Flags 0 and start id 1, as for a first start of the service.
        Robolectric.buildService(FetchArticleService.class, start).create().startCommand(0, 1);
        // At most 500 rounds keep a reply that never comes from hanging the test; get(sent) then
        // throws.
        for (int i = 0; i < 500 && shadowOf(app).getBroadcastIntents().size() == sent; i++) StartApp.runLooper(20);
        // Delivers the reply on the main looper, so the provider has updated the widget before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().get(sent);
    }

    private View view(int widgetId, int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    /** A row as the host gets it: getViewAt runs off the main thread while Glide answers on it. */
    private View row(RemoteViewsFactory factory, int position, ViewGroup list) throws Exception {
        // getViewAt runs on its own thread while this one pumps the looper; calling it here
        // directly would leave Glide's main-thread answer unprocessed.
        FutureTask<RemoteViews> rv = new FutureTask<>(() -> factory.getViewAt(position));
        new Thread(rv).start();
        while (!rv.isDone()) StartApp.runLooper(20);
        // Marks the row as a collection item, as a host does; otherwise apply does not attach the
        // row's fill-in click intent, which the tap later in the test relies on.
        rv.get().addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        return rv.get().apply(app, list);
    }

    private static String text(View row, int id) {
        // Trimmed so padding spaces in the layout text do not affect comparisons.
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void placeConfigureFillOpenAndBack() throws Exception {
        // Reads the provider's appwidget-provider XML from its receiver meta-data to find the
        // configuration activity, as a launcher does.
        XmlResourceParser info = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlPullParser.START_TAG) ;
        // The configure attribute is in the android namespace and holds the activity's class name.
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        // Views are recreated on every update, so each read sees the latest RemoteViews rather
        // than changes applied onto older views.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        widgets.bindAppWidgetId(7, provider);
        // Launched with the configure action and widget id extra a launcher sends.
        Activity config = Robolectric.buildActivity(Class.forName(configure).asSubclass(Activity.class),
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        ListView categories = config.findViewById(R.id.lv_categoryList);
        // The list shows one entry per string in R.array.categories.
        assertEquals(app.getResources().getStringArray(R.array.categories).length, categories.getCount());
        // Tapping position 2 chooses the third category, and the widget title then reads "Sports"
        // without any fetch.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        assertEquals("Sports", text(widgets.getViewFor(7), R.id.tv_widgetTitle));
        // RESULT_OK with the widget id in the result tells the launcher to keep the widget, and
        // the activity finishes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(7, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(config.isFinishing());

        // Configuring also started FetchArticleService for widget 7, and its reply must report
        // fetched data.
        assertEquals(PhNewsWidget.ACTION_ITEM_DATA_FETCH, fetch(shadowOf(app).getNextStartedService(), 7).getAction());
        ListView list = (ListView) view(7, R.id.lv_widgetNews);
        // With data, the list is shown and the progress view hidden.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, view(7, R.id.progress_widget).getVisibility());
        // The list's RemoteViewsAdapter, read from a private ListView field, holds the service
        // intent a host would bind to.
        Intent adapter = ((RemoteViewsAdapter) ReflectionHelpers.getField(list, "mRemoteAdapter")).getRemoteViewsServiceIntent();
        RemoteViewsFactory factory = Robolectric.setupService(ListViewWidgetService.class).onGetViewFactory(adapter);
        // Called in the host's order; getCount is only asked after onDataSetChanged.
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(15, factory.getCount());
        List<View> rows = new ArrayList<>();
        // The first seven rows are built, so rows 3 and 6 can be compared.
        for (int i = 0; i < 7; i++) rows.add(row(factory, i, list));
        View tapped = rows.get(3);
        // Title, description and date of row 3 are joined with "|", so one comparison checks all
        // three.
        assertEquals("Sports 26 & more|Report 26|May 28, 2024 10:46", text(tapped, R.id.tv_title) + "|"
                + text(tapped, R.id.tv_desc) + "|" + text(tapped, R.id.tv_date));
        ImageView none = tapped.findViewById(R.id.img_newsImage), image = rows.get(6).findViewById(R.id.img_newsImage);
        // Row 3 has no image and shows no_image; row 6 shows a bitmap with a real width.
        assertEquals(R.drawable.no_image, shadowOf(none.getDrawable()).getCreatedFromResId());
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);

        // The host taps a row: the list's template PendingIntent is sent with the row's fill-in intent.
        list.setAdapter(new ArrayAdapter<View>(app, 0, rows) {
            @Override
            public View getView(int position, View convert, ViewGroup parent) {
                return getItem(position);
            }
        });
        // The raw 4000 is an UNSPECIFIED height spec, so all seven rows are laid out and
        // getChildAt(3) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 4000);
        list.layout(0, 0, 480, 4000);
        // The tap sends the template PendingIntent merged with row 3's fill-in intent.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), open.getComponent().getClassName());
        // The extras carry row 3's link, title and publisher name to ActivityDetails.
        assertEquals("http://news.example/sp26", open.getStringExtra("url"));
        assertEquals("Sports 26 & more", open.getStringExtra("title"));
        assertEquals("Balita", open.getStringExtra("companyName"));
        // Built from the very intent the widget sent, as the system would start it.
        Activity details = Robolectric.buildActivity(ActivityDetails.class, open).setup().get();
        // Back from an article opened this way finishes the details screen and starts
        // MainActivity.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    private void choose(int widgetId, String category) {
        // A row with only a category name and a widget id records that widget's choice.
        CategoryNewsArticle choice = new CategoryNewsArticle();
        choice.categoryName = category;
        choice.widgetId = widgetId;
        choice.save();
    }

    @Test
    public void failureRetryUpdateAndDelete() throws Exception {
        // Both ids are bound, but only widget 9 gets a category.
        widgets.bindAppWidgetId(8, provider);
        widgets.bindAppWidgetId(9, provider);
        choose(9, "News");
        // One update broadcast for both ids makes the provider start one service per id; the
        // starts are taken in the order 8, then 9.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{8, 9}));
        // Runs the provider's update handling so the service starts are recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent update8 = shadowOf(app).getNextStartedService(), update9 = shadowOf(app).getNextStartedService();
        // Widget 8 has no category yet: the API refuses, and the widget swaps its list for the retry button.
        assertEquals(PhNewsWidget.ACTION_FETCHING_ERROR, fetch(update8, 8).getAction());
        assertEquals(View.VISIBLE, view(8, R.id.btn_widgetRetry).getVisibility());
        assertEquals(View.GONE, view(8, R.id.lv_widgetNews).getVisibility());
        assertEquals(PhNewsWidget.ACTION_ITEM_DATA_FETCH, fetch(update9, 9).getAction());
        // After the fetch, widget 9 holds 15 rows.
        assertEquals(15, CategoryNewsArticle.findByWidgetId(9).size());

        choose(8, "Sports");
        // The retry button sends its PendingIntent, and idling delivers it, which queues a new
        // start for widget 8.
        view(8, R.id.btn_widgetRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry button hides at once, before the new fetch answers.
        assertEquals(View.GONE, view(8, R.id.btn_widgetRetry).getVisibility());
        assertEquals(PhNewsWidget.ACTION_ITEM_DATA_FETCH, fetch(shadowOf(app).getNextStartedService(), 8).getAction());
        assertEquals(View.VISIBLE, view(8, R.id.lv_widgetNews).getVisibility());
        // After a fetch the title reads the lowercase "sports", unlike the "Sports" shown right
        // after configuring in the first test.
        assertEquals("sports", text(widgets.getViewFor(8), R.id.tv_widgetTitle));
        // A refetch replaces a widget's rows and leaves the other widget's rows alone.
        fetch(update9, 9);
        // Widget 8 still has 15 rows of its own category after widget 9 was fetched again with its
        // old start intent.
        List<CategoryNewsArticle> rows8 = CategoryNewsArticle.findByWidgetId(8), rows9 = CategoryNewsArticle.findByWidgetId(9);
        assertEquals("15 sports 15 news", rows8.size() + " " + rows8.get(14).categoryName + " " + rows9.size() + " " + rows9.get(0).categoryName);

        // Deleting widget 8 goes through the provider's delete broadcast.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8));
        shadowOf(Looper.getMainLooper()).idle();
        // Only widget 8's rows are removed; widget 9 keeps its 15.
        assertEquals(0, CategoryNewsArticle.findByWidgetId(8).size());
        assertEquals(15, CategoryNewsArticle.findByWidgetId(9).size());
    }

    /** Starts that reach the running service before the earlier replies: each reply answers for its own widget. */
    @Test
    public void eachFetchAnswersForItsOwnWidget() throws Exception {
        widgets.bindAppWidgetId(20, provider); // no category: refused
        widgets.bindAppWidgetId(21, provider);
        widgets.bindAppWidgetId(22, provider);
        choose(21, "News");
        choose(22, null); // a row with no category name: refused
        // Robolectric keeps one provider instance and fails on answers that overlap, so only what is sent is read.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.broadcastReceiver instanceof PhNewsWidget) app.unregisterReceiver(w.broadcastReceiver);
        // Broadcasts already recorded are counted so that only the three replies are read.
        int sent = shadowOf(app).getBroadcastIntents().size();
        // One service instance gets all three starts, so they overlap inside the same object.
        FetchArticleService service = Robolectric.buildService(FetchArticleService.class).create().get();
        for (int id = 20; id <= 22; id++) // no reply is handled before the last start
            service.onStartCommand(new Intent(app, FetchArticleService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id), 0, id);
        // Waits for all three replies, with the same 500-round bound as fetch.
        for (int i = 0; i < 500 && shadowOf(app).getBroadcastIntents().size() < sent + 3; i++) StartApp.runLooper(20);
        // The TreeMap orders answers by widget id, so the expected string does not depend on reply
        // order.
        Map<Integer, String> answers = new TreeMap<>();
        for (Intent b : shadowOf(app).getBroadcastIntents().subList(sent, sent + 3))
            answers.put(b.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), b.getAction());
        assertEquals("{20=" + PhNewsWidget.ACTION_FETCHING_ERROR + ", 21=" + PhNewsWidget.ACTION_ITEM_DATA_FETCH
                + ", 22=" + PhNewsWidget.ACTION_FETCHING_ERROR + "}", answers.toString());
    }
}
