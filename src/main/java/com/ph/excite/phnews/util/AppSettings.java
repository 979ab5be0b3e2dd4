/*
 * Builds a readable device name from the build manufacturer and model and capitalizes its words.
 */
package com.ph.excite.phnews.util;

import android.os.Build;
import android.text.TextUtils;

public class AppSettings {
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already begins with the manufacturer, only the model is used, so the
        // manufacturer is not repeated. Otherwise the capitalized manufacturer is prefixed and the
        // model is left as it is.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // Only the first letter at the start or after whitespace is uppercased. For example,
            // "my phone 2x" becomes "My Phone 2X", because digits don't clear the flag.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }
}
