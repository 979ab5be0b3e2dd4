/*
 * Shows the bookmarks screen: it loads saved articles from NewsDB into a BookmarkAdapter, or shows
 * a no-bookmarks message when none are stored. The menu entries for week, month, year and all open
 * a confirm dialog through confirmDelete. On confirm, the dialog deletes from NewsDB, logs the
 * choice through EventTracker and calls loadBookmarks again to rebuild the list. The activity is
 * the adapter's EmptyListListener, so a single long-press delete that removes the last row also
 * switches to the message.
 */
package com.ph.excite.phnews.bookmark;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.databaseHelper.NewsDB;
import com.ph.excite.phnews.model.NewsArticle;
import com.ph.excite.phnews.ui.BaseDrawerActivity;
import com.ph.excite.phnews.ui.dialog.CustomDialog;
import com.ph.excite.phnews.util.EventTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Bookmarks extends AppCompatActivity implements BookmarkAdapter.EmptyListListener {

    @BindView(R.id.rv_bookmarkNews)
    RecyclerView rv_bookmarkNews;

    @BindView(R.id.tv_noBookmarks)
    TextView tv_noBookmarks;

    NewsDB newsDb;

    SimpleDateFormat dateFormat;

    Calendar calendar;

    String dateString;

    Date itemDate, now;

    BookmarkAdapter adapter;
    private EventTracker tracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(BaseDrawerActivity.getInstance().isNightModeEnabled() ? R.style.AppTheme_Dark : R.style.AppTheme);
        setContentView(R.layout.activity_bookmark);

        Toolbar toolbar = findViewById(R.id.btoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must come after setContentView, because binding looks the views up in the layout just
        // set.
        ButterKnife.bind(this);

        tracker = EventTracker.getInstance(this);

        // Month comes first; deleteOlderThan parses the stored expiry dates in this order.
        dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        calendar = Calendar.getInstance();
        // Taken once when the activity is created; every later age check compares against this
        // moment, not against the time of the delete.
        now = Calendar.getInstance().getTime();
        newsDb = new NewsDB();
        loadBookmarks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmark,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The delete entries break instead of returning, so they also reach
            // super.onOptionsItemSelected.
            case R.id.menu_dltPerWeek:
                confirmDelete("week");
                break;
            case R.id.menu_dltPerMonth:
                confirmDelete("month");
                break;
            case R.id.menu_dltPerYear:
                confirmDelete("year");
                break;
            case R.id.menu_dltAllBookmark:
                confirmDelete("all");
                break;
        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListEmpty() {

        tv_noBookmarks.setVisibility(View.VISIBLE);
        rv_bookmarkNews.setVisibility(View.GONE);

    }

    /**
     * For each date that NewsDB returns for expiryType, parses it with dateFormat and, if it lies
     * before now, asks NewsDB to delete by that date and type. Only week, month and year delete
     * anything, and an empty list skips the loop.
     */
    private void deleteOlderThan(String expiryType){

        final ArrayList<String> dateList = newsDb.getExpiryDates(expiryType);

        if (dateList.size() > 0) {
            for (int i = 0; i < dateList.size(); i++) {

                dateString = dateList.get(i);
                try {
                    // On a ParseException the calendar keeps its previous time, so itemDate
                    // repeats the last date it held, or the time the calendar was created if
                    // nothing was parsed yet.
                    calendar.setTime(dateFormat.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                itemDate = calendar.getTime();

                // A date equal to now is not deleted, because after is strict.
                if(now.after(itemDate)){
                    switch (expiryType){
                        case "week":
                            NewsDB.deleteExpired(dateString,"week");
                            break;
                        case "month":
                            NewsDB.deleteExpired(dateString,"month");
                            break;
                        case "year":
                            NewsDB.deleteExpired(dateString,"year");
                            break;
                        default:
                            break;
                    }
                }

            }
        }

    }

    private void confirmDelete(final String timeExpiry){

        // An unknown type leaves the message empty, and the dialog still shows.
        String message = "";
        switch (timeExpiry){
            case "week":
                message = getString(R.string.dlt_week_ago);
                break;
            case "month":
                message = getString(R.string.dlt_month_ago);
                break;
            case "year":
                message = getString(R.string.dlt_year_ago);
                break;
            case "all":
                message = getString(R.string.dlt_all);
                break;
        }

        final CustomDialog dialog = new CustomDialog(this,R.layout.custom_dialog,getString(R.string.delete),message,false);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (timeExpiry){
                    case "week":
                        deleteOlderThan("week");
                        tracker.logEvent("User_Interaction","Bookmark","Week Ago");
                        break;
                    case "month":
                        deleteOlderThan("month");
                        tracker.logEvent("User_Interaction","Bookmark","Months Ago");
                        break;
                    case "year":
                        deleteOlderThan("year");
                        tracker.logEvent("User_Interaction","Bookmark","Years Ago");
                        break;
                    case "all":
                        // All bookmarks are removed without any date check.
                        NewsDB.deleteAll();
                        tracker.logEvent("User_Interaction","Bookmark","All Bookmarks");
                        break;
                }
                // Reloading builds a fresh adapter from NewsDB, so the list shows what the delete
                // left; if nothing is left, the message appears instead.
                loadBookmarks();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void loadBookmarks(){

        // items goes to the adapter as is, and the adapter's deletions act on this same list.
        ArrayList<NewsArticle> items = newsDb.getNewsItems();

        if(items.size() > 0){

            // Layout manager with a fixed value of 300 for its overridden state-based hook
            LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                // Lays out 300 extra pixels beyond the visible area, so rows just off screen are
                // ready before the user scrolls to them.
                @Override
                protected int getExtraLayoutSpace(RecyclerView.State state) {
                    return 300;
                }
            };
            rv_bookmarkNews.setLayoutManager(layoutManager);
            tv_noBookmarks.setVisibility(View.GONE);
            rv_bookmarkNews.setVisibility(View.VISIBLE);

            // Each load replaces the adapter and the layout manager, dropping any earlier ones.
            adapter = new BookmarkAdapter(this,items);
            adapter.setListener(this);
            rv_bookmarkNews.setAdapter(adapter);
        }else{
            tv_noBookmarks.setVisibility(View.VISIBLE);
            rv_bookmarkNews.setVisibility(View.GONE);
        }
    }

}
