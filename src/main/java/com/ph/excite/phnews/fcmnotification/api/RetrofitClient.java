package com.ph.excite.phnews.fcmnotification.api;

import b.ab;
import b.t;
import b.w;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
                    .baseUrl("http://www.news-server.example/newsapp-batch/batch_script/app_server_fcm/")
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit;


    public static <S> S createService(Class<S> serviceClass) {
        b.b.a_2 interceptor = new b.b.a_2();
        interceptor.a(b.b.a_2.a_3.BODY);

        // Forces the form-urlencoded Content-Type on every request
        t headerAuthorizationInterceptor = new t() {
            @Override
            public ab a(t.a_2 chain) throws IOException {
                return chain.a(chain.a().e().a("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").a());
            }
        };

        w httpClient = new w.a_2()
                .b(60, TimeUnit.SECONDS)
                .a(60, TimeUnit.SECONDS)
                .a(interceptor)
                .a(headerAuthorizationInterceptor)
                .a();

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
