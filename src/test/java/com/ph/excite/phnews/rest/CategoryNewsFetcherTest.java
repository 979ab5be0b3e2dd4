/*
 * Exercises CategoryNewsFetcher's paging and RetrofitClient's offline cache interceptor under
 * Robolectric. load starts a page request, attaches a listener, then pumps the main looper until
 * the listener reports either the page or an error, and gives the result as a comma-separated id
 * string. The first test depends on the seen-id lists that persist across calls per category and
 * are emptied by MainActivity.clearAllLists, so its steps must stay in order. The second test
 * builds its own OkHttpClient whose last interceptor records the outgoing request instead of using
 * the network.
 */
package com.ph.excite.phnews.rest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ph.excite.phnews.StartApp;
import com.ph.excite.phnews.model.api.CatArticles;
import com.ph.excite.phnews.ui.MainActivity;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ph.excite.phnews.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class CategoryNewsFetcherTest extends StandInTest {

    /** The page's ids as the listener gets them ("ad" for an ad row), or the error message. */
    private static String load(String category, int offset) throws Exception {
        // A one-element array lets the anonymous listener hand its result back to this method.
        final String[] got = new String[1];
        CategoryNewsFetcher fetcher = new CategoryNewsFetcher();
        // The listener is set only after loadPage, so the result is read only once the looper loop
        // below delivers it.
        fetcher.loadPage(category, "key", 15, offset, "2024060100");
        fetcher.setArticlesListener(new CategoryNewsFetcher.ArticlesListener() {
            @Override
            public void onArticles(ArrayList<CatArticles> articles) {
                StringBuilder s = new StringBuilder();
                // Ad rows are recognised by the title "ad" and written as "ad"; every other row is
                // written as its id.
                for (CatArticles a : articles) s.append(s.length() > 0 ? "," : "").append("ad".equals(a.getTitle()) ? "ad" : a.getId());
                got[0] = s.toString();
            }

            @Override
            public void onError(String error) {
                got[0] = error;
            }
        });
        // Up to 100 rounds of StartApp.runLooper(30), stopping as soon as either callback has
        // filled got[0]; a null return means neither one arrived.
        for (int i = 0; i < 100 && got[0] == null; i++) StartApp.runLooper(30);
        return got[0];
    }

    @Test
    public void pagesGetAnAdAtEverySeventhPlaceAndSkipIdsSeenInTheirCategory() throws Exception {
        MainActivity.clearAllLists();
        // Fifteen articles with an ad after every six give 17 rows, with ads at positions 6 and
        // 13.
        assertEquals("ne22,ne13,ne4,ne26,ne17,ne8,ad,ne30,ne21,ne12,ne3,ne25,ne16,ad,ne7,ne29,ne20", load("news", 0));
        // Offsets 10-24: the five seen before are skipped, the ten new ones get one ad.
        assertEquals("ne11,ne2,ne24,ne15,ne6,ne28,ad,ne19,ne10,ne1,ne23", load("news", 10));
        // Every id of the first pages is now in the news seen list, so the listener gets an empty
        // page.
        assertEquals("", load("news", 0)); // all seen before
        assertEquals(17, load("sports", 0).split(",").length); // another category's ids are its own
        MainActivity.clearAllLists();
        // After clearing, the same first page comes back in full.
        assertEquals(17, load("news", 0).split(",").length);
        // An empty category ends in onError, whose message carries the HTTP reason.
        assertEquals("Fetching  data failed: Bad Request", load("", 0));
    }

    @Test
    public void offlineRequestsAcceptAWeekOldCachedAnswer() throws Exception {
        final Request[] sent = new Request[1];
        // The offline interceptor runs first; the second records the request it passes on and
        // answers with an empty 200.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(RetrofitClient.offlineCacheInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build();
                }).build();
        Request request = new Request.Builder().url("http://api.example/news?cat=news").build();
        client.newCall(request).execute();
        // While a network is active, no max-stale directive is added (-1).
        assertEquals(-1, sent[0].cacheControl().maxStaleSeconds());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the interceptor adds a max-stale of one week: 7 × 24 × 3600 =
        // 604800 seconds.
        shadowOf(cm).setActiveNetworkInfo(null);
        client.newCall(request).execute();
        assertEquals(7 * 24 * 3600, sent[0].cacheControl().maxStaleSeconds());
    }
}
