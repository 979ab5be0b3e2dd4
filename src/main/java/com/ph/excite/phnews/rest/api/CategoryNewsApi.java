/*
 * Retrofit declaration of a GET on the news path. Each argument becomes a query parameter named by
 * its annotation, such as cat for category.
 */
package com.ph.excite.phnews.rest.api;

import com.ph.excite.phnews.model.api.ArticlesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryNewsApi {
    @GET("news")
    Call<ArticlesResponse> getArticles(
            @Query("cat") String category,
            @Query("key") String key,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("date") String date);
}
