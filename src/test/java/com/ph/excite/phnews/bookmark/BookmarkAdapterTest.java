/*
 * Binds seven articles with different date strings and fifth constructor arguments into one reused
 * view holder, and joins each row's date text with '|'. RFC-style dates with 0 or 7 are shown in
 * the default time zone, but with 1 only when the zone is written as GMT; 1 with +0000 and the
 * impossible 2025-02-30 both give empty text. Stored-form dates show as MMM dd, yyyy with the
 * time, except the 7 case at midnight, which shows the date alone.
 */
package com.ph.excite.phnews.bookmark;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.NewsArticle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The row's date: stored "yyyy-MM-dd HH:mm:ss" dates at any position, else the form of the feed at that position. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkAdapterTest {

    @Test
    public void dateIsFormattedByItsShapeAndPosition() {
        String[][] cases = {
                {"0", "Tue, 03 Jun 2025 10:05:00 +0000"}, {"1", "Tue, 03 Jun 2025 10:05:00 +0000"},
                {"1", "Tue, 03 Jun 2025 10:05:00 GMT"}, {"7", "Tue, 03 Jun 2025 10:05:00 +0000"},
                {"1", "2025-06-03 10:05:00"}, {"7", "2025-06-03 00:00:00"}, {"0", "2025-02-30 10:05:00"}};
        ArrayList<NewsArticle> items = new ArrayList<>();
        for (String[] c : cases) items.add(new NewsArticle("T", "D", c[1], "http://news.example/1", Integer.parseInt(c[0]), "GMA"));
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        BookmarkAdapter adapter = new BookmarkAdapter(context, items);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        StringBuilder dates = new StringBuilder();
        for (int i = 0; i < cases.length; i++) {
            adapter.onBindViewHolder(holder, i);
            dates.append(((BookmarkAdapter.ViewHolder) holder).tv_date.getText()).append('|');
        }
        // Builds the expected text for the RFC dates from a fixed instant, in the JVM's default
        // time zone, which is the zone SimpleDateFormat uses when none is set.
        String gmt = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(new Date(1748945100000L));
        assertEquals(gmt + "||" + gmt + "|" + gmt + "|Jun 03, 2025 10:05|Jun 03, 2025||", dates.toString());
    }
}
