/*
 * Sends this device's messaging token to the app server and records success in default shared
 * preferences. sendRegistration builds a form-encoded string from the token, the device name from
 * AppSettings and the caller's unsubscribe flag, then posts it asynchronously through a service
 * from RetrofitClient. The outcome arrives in a callback: a successful response sets
 * isTokenRegistered to true, an HTTP error body is parsed by RegistrationErrorParser and logged,
 * and a transport failure is only logged.
 */
package com.ph.excite.phnews.fcmnotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.ph.excite.phnews.fcmnotification.api.Registration;
import com.ph.excite.phnews.fcmnotification.api.RetrofitClient;
import com.ph.excite.phnews.fcmnotification.model.ErrorRegResponse;
import com.ph.excite.phnews.fcmnotification.model.RegistrationResponse;
import com.ph.excite.phnews.util.AppSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenRegistrar {

    private static final String TAG = "TokenRegistrar";
    Context context;
    String regId;
    String deviceName;


    public TokenRegistrar(Context context, String regId, String deviceName) {
        this.context = context;
        this.regId = regId;
        this.deviceName = deviceName;
    }

    /**
     * unsubscribeFlag is sent unchanged as unsubscribe_flg; the instance ID service passes "0".
     */
    public void sendRegistration(final String unsubscribeFlag) {

        Map<String, String> params = new HashMap<>();
        params.put("regId", regId);
        params.put("device_name", AppSettings.getDeviceName());
        params.put("unsubscribe_flg", unsubscribeFlag);

        // Joins the entries as key=value pairs separated by '&'. There is no trailing '&' because
        // the separator is added only while another entry follows. Each value is percent-encoded,
        // so a device name of "My Phone" goes out as My%20Phone. HashMap order is unspecified, so
        // the order of the pairs can vary.
        StringBuilder dataBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> current = iterator.next();
            dataBuilder.append(current.getKey())
                    .append('=')
                    .append(Uri.encode(current.getValue()));
            if(iterator.hasNext()){
                dataBuilder.append('&');
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), dataBuilder.toString());

        Registration registration = RetrofitClient.createService(Registration.class);

        Call<RegistrationResponse> call = registration.register("application/x-www-form-urlencoded;charset=UTF-8", body);
        // enqueue returns at once and the callback runs later, so the preference write happens
        // only after the server answers.
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "response" + response.body().getData());
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("isTokenRegistered", true);
                    editor.commit();
                } else {
                    ErrorRegResponse errorResponse = RegistrationErrorParser.parseErrorBody(response);
                    Log.i(TAG, "Error: " + errorResponse.toString());
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Log.i("response", "failed");
            }
        });
    }
}
