/*
 * Fetches category news pages through Retrofit and reports them to one of two listeners. The
 * first-page load passes results straight to a PageListener. The paging load drops articles whose
 * ids were already recorded for the category, inserts ad placeholders, stores the list in
 * MainActivity.articles and hands it to an ArticlesListener. Both loads store their request in a
 * shared field, so cancel() stops whichever was started last. Listeners must be set before a
 * response arrives, since the callbacks call them without checking for null.
 */
package com.ph.excite.phnews.rest;

import android.util.Log;

import com.ph.excite.phnews.model.api.ArticlesResponse;
import com.ph.excite.phnews.model.api.CatArticles;
import com.ph.excite.phnews.rest.api.CategoryNewsApi;
import com.ph.excite.phnews.ui.MainActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryNewsFetcher {
    private static final String TAG = "CategoryNewsFetcher";

    /**
     * Overwritten by each load, so only the latest request can be cancelled. cancel() needs a load
     * to have run first, because this field is only assigned there.
     */
    Call<ArticlesResponse> call;

    ArticlesListener articlesListener;
    PageListener pageListener;


    public void cancel() {
        call.cancel();
    }

    public void setArticlesListener(ArticlesListener listener) {
        articlesListener = listener;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    /**
     * Always requests offset 0. The page argument is not sent; it is only passed back to the
     * listener so the caller can match the result to its request.
     */
    public void loadFirstPage(final String category, String key, final int limit, final int page, String date) {
        call = RetrofitClient.createService(CategoryNewsApi.class).getArticles(category, key, limit, 0, date);
        call.enqueue(new Callback<ArticlesResponse>() {
            @Override
            public void onResponse(Call<ArticlesResponse> call,
                                   Response<ArticlesResponse> response) {
                Log.i(TAG, "response success" + response.code() + " " + response.message());

                if (response.isSuccessful()) {
                    pageListener.onPage(response.body().getArticles(), page);
                } else {
                    pageListener.onError("Fetching " + category + " data failed: " + response.message(), page);
                }
            }

            @Override
            public void onFailure(Call<ArticlesResponse> call, Throwable throwable) {
                Log.i(TAG, "response failed");
                // Unlike loadPage, a cancelled request here is still reported to the listener as
                // an error.
                if (call.isCanceled()) {
                    pageListener.onError("Request is cancelled", page);
                } else {
                    pageListener.onError(throwable.getMessage(), page);
                }
            }
        });
    }


    public void loadPage (final String category, String key, final int limit, int offset, String date){
        Log.i(TAG, "cat123: " + category + " key: " + key + " limit: " + limit + " offset: " + offset + " date: " + date);
        call = RetrofitClient.createService(CategoryNewsApi.class).getArticles(category, key, limit, offset, date);
        call.enqueue(new Callback<ArticlesResponse>() {
            @Override
            public void onResponse(Call<ArticlesResponse> call,
                                   Response<ArticlesResponse> response) {
                Log.i(TAG, "response success" + response.code() + " " + response.message());

                if (response.isSuccessful()) {

                    // Replaced with a fresh list on every successful page, so the static field
                    // holds only the latest page's new articles.
                    MainActivity.articles = new ArrayList<>();

                    Log.i("API REQUEST", "response: " + response.body().getArticles().size());

                    // keep only articles whose id has not been shown yet for this category
                    for (int j = 0; j < response.body().getArticles().size(); j++) {
                        Log.i(TAG, "checkCategory: " + category);
                        // The category's id list persists across calls, so an id seen on an
                        // earlier page is skipped. Each new id is added as its article is kept,
                        // which also drops repeats inside one response.
                        if (MainActivity.getCategoryList(category).contains(response.body().getArticles().get(j).getId())) {
                            Log.i(TAG, "testing: " + response.body().getArticles().get(j).getId());
                            Log.i(TAG, "contains same id: " + response.body().getArticles().get(j).getId());
                        } else {
                            MainActivity.articles.add(response.body().getArticles().get(j));
                            MainActivity.getCategoryList(category).add(response.body().getArticles().get(j).getId());
                            Log.i(TAG, "testing: " + response.body().getArticles().get(j).getId());
                            Log.i(TAG, "does not contain same id");
                        }
                    }

                    for(int k = 0; k < MainActivity.getCategoryList(category).size(); k++)
                        Log.i(TAG, "complete list of article ID list shown from: " + category + "  " + MainActivity.getCategoryList(category).get(k));

                    // counter is 1 at i = 0, so the test fires at i = 6, 13, 20 (counter 7, 14,
                    // 21). At i = 6 the article is copied to index 7 and index 6 becomes the ad,
                    // so the list grows by one. The loop rereads size() and visits the moved
                    // article at i = 7. Seven new articles thus become eight entries; six or fewer
                    // get no ad.
                    int counter = 1;

                    // every seventh position becomes an ad placeholder, the article moves one step down
                    for (int i = 0; i < MainActivity.articles.size(); i++) {

                            if (counter%7 == 0) {
                                CatArticles ad = new CatArticles();
                                ad.setTitle("ad");
                                CatArticles tmp = MainActivity.articles.get(i);
                                MainActivity.articles.add(i + 1, tmp);
                                MainActivity.articles.set(i, ad);
                            }

                            counter++;
                            Log.i(TAG, "complete list of articles shown: " + MainActivity.articles.get(i).getId());
                            Log.i(TAG, "counter " + counter);
                    }

                    articlesListener.onArticles(MainActivity.articles);
                    Log.i("Another One", "Article size: " + MainActivity.articles.size());
                } else {
                    Log.i(TAG, "response error" + response.code() + " " + response.message());
                    articlesListener.onError("Fetching " + category + " data failed: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ArticlesResponse> call, Throwable throwable) {
                Log.i(TAG, "response failed");
                // A cancelled request is only logged, so the listener hears nothing. Any other
                // failure gets a fixed connection message instead of the exception text.
                if (call.isCanceled()) {
                    Log.e(TAG, "Request is cancelled");
                } else {
                    articlesListener.onError("Connection error! Please check your internet connection.");
                }
            }
        });
    }




    public interface ArticlesListener {

        void onArticles(ArrayList<CatArticles> articles);
        void onError(String error);

    }

    public interface PageListener {
        void onPage(ArrayList<CatArticles> articles, int page);
        void onError(String error, int page);
    }
}
