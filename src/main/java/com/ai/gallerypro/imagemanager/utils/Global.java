/*
 * Static helpers for debug logging and for setting or clearing activity window flags.
 */
package com.ai.gallerypro.imagemanager.utils;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class Global {

    public static void printLog(String tag, String msg) {
        // String.valueOf logs a null msg as "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            // ANDing with the complement clears only the given bits.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
