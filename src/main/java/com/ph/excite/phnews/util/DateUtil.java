/*
 * Returns the current local hour as a ten-digit stamp of year, month, day and hour.
 */
package com.ph.excite.phnews.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {

    public static String currentHourStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        return sdf.format(Calendar.getInstance().getTime());
    }

}
