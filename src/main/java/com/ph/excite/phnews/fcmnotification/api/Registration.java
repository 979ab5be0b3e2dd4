/*
 * Declares one server call: a POST of a raw body to register_user.php under RetrofitClient's base
 * URL, with a caller-supplied Content-Type header.
 */
package com.ph.excite.phnews.fcmnotification.api;

import okhttp3.RequestBody;

import com.ph.excite.phnews.fcmnotification.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Registration {
    @POST("register_user.php")
    Call<RegistrationResponse> register(@Header("Content-Type") String contentType,@Body RequestBody body);
}
