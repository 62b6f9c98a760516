/*
 * Stand-in for the Wancms channel SDK (a sign-in and billing service that can't be had here).
 * Login is a dialog with an account field; billing answers unpaid unless a test's own call sets
 * payAnswer; the float view is a logout button over the activity. What the adapter hands in is
 * kept in the static fields below.
 */
package com.wancms.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONObject;

public class WancmsSDKManager {
    /** Billing pays only when a test's own call sets this. */
    public static boolean payAnswer = false;
    public static String payOrderId;
    public static String payAmount;
    public static String[] role;
    public static int restarts;
    public static boolean recycled;
    public static int permissionRequestCode;
    public static Button floatView;

    private static WancmsSDKManager instance;
    private Activity activity;
    private OnLogoutListener logoutListener;

    /**
     * Reports InstanceSuccess on the main looper after it returns.
     */
    public static WancmsSDKManager getInstance(Activity activity, final OnInstanceLinstener listener) {
        if (instance == null) {
            instance = new WancmsSDKManager();
        }
        instance.activity = activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.InstanceSuccess();
            }
        });
        return instance;
    }

    public void showLogin(Activity activity, boolean auto, final OnLoginListener listener) {
        final EditText account = new EditText(activity);
        account.setHint("渠道账号");
        new AlertDialog.Builder(activity)
                .setTitle("渠道登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String username = account.getText().toString().trim();
                        if (username.isEmpty()) {
                            listener.loginError(new LoginErrorMsg("账号不能为空"));
                            return;
                        }
                        LogincallBack callBack = new LogincallBack();
                        callBack.username = username;
                        callBack.logintime = System.currentTimeMillis() / 1000;
                        callBack.sign = Integer.toHexString((username + callBack.logintime).hashCode());
                        listener.loginSuccess(callBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.loginError(new LoginErrorMsg("取消登录"));
                    }
                })
                .show();
    }

    public void showPay(Activity activity, String roleid, String money, String serverid, String productname,
                        String productdesc, String attach, OnPaymentListener listener) {
        payOrderId = attach;
        payAmount = money;
        if (payAnswer) {
            listener.paymentSuccess(new PaymentCallbackInfo("支付成功"));
        } else {
            listener.paymentError(new PaymentErrorMsg("未支付"));
        }
    }

    /**
     * Keeps the latest listener behind one logout button over the activity.
     */
    public void showFloatView(OnLogoutListener listener) {
        logoutListener = listener;
        if (floatView == null || floatView.getContext() != activity || floatView.getParent() == null) {
            floatView = new Button(activity);
            floatView.setText("注销");
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutListener.logoutSuccess(new LogoutcallBack());
                }
            });
            activity.addContentView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setRoleDate(Activity activity, String roleid, String rolename, String rolelevel, String serverid,
                            String servername, JSONObject ext) {
        role = new String[]{roleid, rolename, rolelevel, serverid, servername};
    }

    public void ReStartServer() {
        restarts++;
    }

    /**
     * Releases the SDK: the float view goes.
     */
    public void recycle() {
        recycled = true;
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionRequestCode = requestCode;
    }
}
