package com.pudding.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context given once at start.
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
