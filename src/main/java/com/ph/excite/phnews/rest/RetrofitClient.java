/*
 * Builds Retrofit services backed by an OkHttp client that logs full bodies and keeps a 10 MB disk
 * HTTP cache. The application interceptor lets requests accept cached responses up to seven days
 * stale when there is no network. The network interceptor marks each fetched response cacheable
 * for two minutes. Each createService call builds a new client and Retrofit instance from the
 * shared builder.
 */
package com.ph.excite.phnews.rest;

import com.ph.excite.phnews.PhNewsApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
	/**
	 * Reassigned on every createService call; nothing in this class reads it back.
	 */
	private static Retrofit retrofit = null;

	private static Retrofit.Builder builder =
			new Retrofit.Builder()
					.baseUrl("http://api.example/")
					.addConverterFactory(GsonConverterFactory.create());

	public static Interceptor offlineCacheInterceptor() {

		return new Interceptor() {
			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Request request = chain.request();

				// max-stale tells OkHttp to accept a stored response up to seven days past its
				// expiry.
				if (!PhNewsApplication.hasNetwork()) {
					CacheControl cacheControl = new CacheControl.Builder()
							.maxStale(7, TimeUnit.DAYS)
							.build();

					request = request.newBuilder()
							.cacheControl(cacheControl)
							.build();
				}

				return chain.proceed(request);
			}
		};
	}

	public static Interceptor onlineCacheInterceptor() {

		return new Interceptor() {
			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Response originalResponse = chain.proceed(chain.request());

				CacheControl cacheControl = new CacheControl.Builder()
						.maxAge(2, TimeUnit.MINUTES)
						.build();

				// Replaces any Cache-Control the server sent with max-age=120. As a network
				// interceptor it only sees responses fetched from the network, which are the ones
				// that get stored.
				return originalResponse.newBuilder()
						.header("Cache-Control", cacheControl.toString())
						.build();
			}
		};
	}

	private static Cache createCache() {

		Cache cache;

		try {
			cache = new Cache(new File(PhNewsApplication.getContext().getCacheDir(), "http-cache"),
					10 * 1024 * 1024); // 10 MB
		} catch (Exception e) {
			// A null cache leaves the client with no cache, so both interceptors then have no
			// stored responses to work with.
			cache = null;
		}

		return cache;
	}

	public static <S> S createService(Class<S> serviceClass) {


		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);


		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.readTimeout(60, TimeUnit.SECONDS)
				.connectTimeout(60, TimeUnit.SECONDS)
				.addInterceptor(logging)
				.addInterceptor(offlineCacheInterceptor())
				.addNetworkInterceptor(onlineCacheInterceptor())
				.cache(createCache())
				.build();

		retrofit = builder.client(okHttpClient).build();
		return retrofit.create(serviceClass);
	}
}
