/*
 * Connectivity checks and a no-network dialog, all built on Global.main, which must be set before
 * any call. getNetWorkState supplies the result behind both hasNetwork and isWifi. closeDialog
 * dismisses whatever dialog setNetwork left showing.
 */
package com.dranolix.supersdkdemo.version;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public class NetworkUtils {

    private static AlertDialog networkDialog;
    private static AlertDialog dialog2;

    public static boolean hasNetwork() {
        return getNetWorkState() != 0;
    }

    public static void setNetwork() {
        // Must run on the UI thread. The dialog cannot be cancelled with the back key, so it goes
        // away only through its button or closeDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(Global.main);
        builder.setTitle("网络提示信息");
        builder.setMessage("网络不可用，请先设置网络!");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // Above API 10 the Wi-Fi settings screen is opened by action; older devices get
                // the wireless settings activity by explicit component.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction(Intent.ACTION_VIEW);
                }
                Global.main.startActivity(intent);
            }
        });
        // show() builds and shows its own dialog; that one is kept in networkDialog so closeDialog
        // can dismiss it.
        builder.create();
        networkDialog = builder.show();
        networkDialog.setCancelable(false);
    }

    public static void closeDialog() {
        // The null checks let this be called before any dialog was shown.
        if (networkDialog != null)
            networkDialog.dismiss();
        if (dialog2 != null)
            dialog2.dismiss();
    }
    public static boolean isWifi() {
        return getNetWorkState() == 1;
    }

    public static int getNetWorkState() {
        ConnectivityManager manager = (ConnectivityManager) Global.main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // 0 means no active or no connected network, 1 means Wi-Fi, and 2 means any other
        // connected type such as mobile data.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static void netWorkClose() {
    }

}
