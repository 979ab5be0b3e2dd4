/*
 * Turns the body of a failed registration response into an ErrorRegResponse using the shared
 * Retrofit's Gson converter. If reading or converting the body throws IOException, it returns an
 * empty instance with code 0 and a null message.
 */
package com.ph.excite.phnews.fcmnotification;

import com.ph.excite.phnews.fcmnotification.api.RetrofitClient;
import com.ph.excite.phnews.fcmnotification.model.ErrorRegResponse;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Converter;
import retrofit2.Response;

public class RegistrationErrorParser {
    public static ErrorRegResponse parseErrorBody(Response<?> response) {
        Converter<ResponseBody, ErrorRegResponse> errorConverter =
                RetrofitClient.getRetrofit().responseBodyConverter(ErrorRegResponse.class, new Annotation[0]);
        try {
            return errorConverter.convert(response.errorBody());
        } catch (IOException e) {
            return new ErrorRegResponse();
        }
    }
}
