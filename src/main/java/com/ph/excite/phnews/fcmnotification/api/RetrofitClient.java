/*
 * Builds Retrofit instances for the registration server from one shared builder with a Gson
 * converter. createService attaches a new OkHttp client with 60-second read and connect timeouts,
 * full body logging and a header interceptor, stores the resulting Retrofit in the static field
 * and returns a service proxy. getRetrofit returns that stored instance, and builds one with the
 * default client only when createService has not yet run.
 */
package com.ph.excite.phnews.fcmnotification.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
                    .baseUrl("https://www.news-server.example/newsapp-batch/batch_script/app_server_fcm/")
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit;


    public static <S> S createService(Class<S> serviceClass) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Forces the form-urlencoded Content-Type on every request
        Interceptor headerAuthorizationInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").build());
            }
        };

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(headerAuthorizationInterceptor)
                .build();

        // Each call replaces the shared instance, so later getRetrofit calls, such as the error
        // parser's converter lookup, see the client from the most recent createService.
        retrofit = retrofitBuilder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

    public static Retrofit getRetrofit(){
        if (retrofit == null){
            retrofit = retrofitBuilder.build();
        }

        return retrofit;
    }
}
