/*
 * Vibrates the device for 100 milliseconds, fetching the vibrator service from the stored context
 * on each call.
 */
package com.ph.excite.phnews.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {

    private Context context;
    private Vibrator vibrator;

    public VibrationHelper(Context context) {
        this.context = context;
    }

    public void vibrate() {

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);

    }
}
