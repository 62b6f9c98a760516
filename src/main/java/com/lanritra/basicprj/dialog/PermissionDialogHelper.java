/*
 * Keeps a single shared helper, created lazily, that shows at most one permission prompt at a
 * time. Each showDialog closes the previous dialog before building a new one whose two buttons
 * report to the caller's ActionCallBack.
 */
package com.lanritra.basicprj.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanritra.basicprj.callback.ActionCallBack;

/**
 * The permission prompt: confirm answers 1, refuse answers 3.
 */
public class PermissionDialogHelper {
    private static PermissionDialogHelper instance;
    private AlertDialog dialog;

    public static PermissionDialogHelper getInstance() {
        if (instance == null) {
            instance = new PermissionDialogHelper();
        }
        return instance;
    }

    public void showDialog(Activity activity, String message, final ActionCallBack callBack) {
        // Closing first stops a second call from stacking prompts and keeps the field pointing at
        // the visible dialog.
        dismiss();
        // Not cancelable, so the back key and outside taps do nothing; only a button closes it.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.onActionResult(1, null);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.onActionResult(3, null);
                    }
                })
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
