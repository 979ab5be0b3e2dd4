/*
 * Turns an HTML fragment into plain text, unescaping &amp; first so that "&amp;lt;" ends as "<";
 * null yields an empty string.
 */
package com.ph.excite.phnews.util;

import android.text.Html;

public class HtmlUtil {
    public static String htmlToText(String str) {
        if (str == null) {
            return "";
        }
        str = str.replace("&amp;", "&");
        CharSequence spanned = Html.fromHtml(str);
        return spanned.toString();
    }
}
