/*
 * Checks that RegistrationErrorParser.parseErrorBody, given a Retrofit error response whose body
 * can't be read as the expected JSON, returns an ErrorRegResponse with code 0 and no message
 * instead of failing; parse wraps each body in such a response.
 */
package com.ph.excite.phnews.fcmnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ph.excite.phnews.fcmnotification.model.ErrorRegResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RegistrationErrorParserTest {

    static ErrorRegResponse parse(int code, String body) {
        return RegistrationErrorParser.parseErrorBody(
                Response.error(code, ResponseBody.create(MediaType.parse("text/html"), body)));
    }

    @Test
    public void unreadableErrorBodyGivesEmptyError() {
        // An HTML page and a truncated JSON object cover a non-JSON body and a malformed one, and
        // each must give the empty error rather than throw.
        for (String body : new String[]{"<html><body>Bad Gateway</body></html>", "{\"error_code\":5"}) {
            ErrorRegResponse e = parse(502, body);
            assertEquals(0, e.getError_code());
            assertNull(e.getError_msg());
        }
    }
}
