/*
 * Gives the game one static entry point and adapts its types to the plug-in's. Activity lifecycle
 * calls are forwarded untouched to an IAppLife, auth and login go to IAuth and ILogin, and user
 * name and exit go to IOther. Pay and role data are copied field by field into JHPayInfo and
 * JHRoleInfo before DKPSDK receives them. The four face objects are built once when the class
 * loads and are shared by all calls. submitEventInfo alone does network work, on a thread it
 * starts itself.
 */
package com.dranolix.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranolix.bridgecsdk.DKPAppLife;
import com.dranolix.bridgecsdk.DKPAuth;
import com.dranolix.bridgecsdk.DKPLogin;
import com.dranolix.bridgecsdk.DKPOther;
import com.dranolix.bridgecsdk.DKPSDK;
import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.pudding.juhe.bean.JHAuthInfo;
import com.pudding.juhe.bean.JHPayInfo;
import com.pudding.juhe.bean.JHRoleInfo;
import com.pudding.juhe.bean.JHUserInfo;
import com.pudding.juhe.callback.JHLoginCallBack;
import com.pudding.juhe.face.IAppLife;
import com.pudding.juhe.face.IAuth;
import com.pudding.juhe.face.ILogin;
import com.pudding.juhe.face.IOther;
import com.pudding.net28.http.BasicNameValuePair;
import com.pudding.net28.http.HttpToolkit;
import com.pudding.net28.http.NameValuePair;

import java.util.ArrayList;

/**
 * Static calls the game makes. Login, auth, exit and the lifecycle go through the plug-in faces;
 * pay and role report have no face and go to DKPSDK directly.
 */
public class OUniApi {
    private static final IAuth auth = new DKPAuth();
    private static final ILogin login = new DKPLogin();
    private static final IOther other = new DKPOther();
    /**
     * Package-private so that OUniApplication forwards the application hooks to the same object
     * that receives the activity hooks.
     */
    static final IAppLife appLife = new DKPAppLife();

    public static void onCreate(Activity activity) {
        appLife.onCreate(activity);
    }

    public static void onStart(Activity activity) {
        appLife.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        appLife.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        appLife.onResume(activity);
    }

    public static void onPause(Activity activity) {
        appLife.onPause(activity);
    }

    public static void onStop(Activity activity) {
        appLife.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        appLife.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        appLife.onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        appLife.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        appLife.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onBackPressed() {
        appLife.onBackPressed();
    }

    /**
     * A null authInfo is filled from the app's strings Pid, BT_APPKEY and zy_app_orientation.
     */
    public static void auth(Activity activity, JHAuthInfo authInfo, OUniAuthCallBack callBack) {
        // Each string is looked up by name through appString, so the app must define all three.
        // zy_app_orientation must hold an integer such as "1", which matches
        // OUniScreenType.SCREEN_LAND; non-numeric text makes parseInt throw NumberFormatException
        // before auth runs.
        if (authInfo == null) {
            authInfo = new JHAuthInfo();
            authInfo.setPid(appString(activity, "Pid"));
            authInfo.setPKey(appString(activity, "BT_APPKEY"));
            authInfo.setScreenType(Integer.parseInt(appString(activity, "zy_app_orientation")));
        }
        // A caller-supplied authInfo goes through unchanged; only a null one is built above.
        auth.auth(activity, authInfo, callBack);
    }

    public static boolean isAuth() {
        return auth.isAuthed();
    }

    public static void login(Activity activity, final OUniLoginCallBack callBack) {
        // Wraps the game's callback so that the plug-in's JHUserInfo reaches the game as an
        // OUniUserInfo; each of the three outcomes calls callBack, so it must not be null.
        login.Login(activity, new JHLoginCallBack() {
            @Override
            public void onLoginSuccess(JHUserInfo jhUserInfo) {
                // Only the user name and token are copied; the other fields of the new object keep
                // their defaults.
                OUniUserInfo userInfo = new OUniUserInfo();
                userInfo.setUserName(jhUserInfo.getUserName());
                userInfo.setToken(jhUserInfo.getToken());
                callBack.onLoginSuccess(userInfo);
            }

            @Override
            public void onLoginFailed() {
                callBack.onLoginFailed();
            }

            @Override
            public void onLoginCanceled() {
                callBack.onLoginCanceled();
            }
        });
    }

    public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
        // OUniLogoutCallBack extends JHLogoutCallBack, so the game's callback is registered
        // without a wrapper.
        login.registerLogoutCallBack(callBack);
    }

    public static String getUserName() {
        return other.getUserName();
    }

    public static void exit(Activity activity, OUniExitCallBack callBack) {
        other.exit(activity, callBack);
    }

    public static void pay(Activity activity, OUniPayParams params, OUniPayCallBack callBack) {
        // params must be non-null. orderid feeds setOrderId, rolenid feeds setRoleId, and amount
        // is passed as read.
        JHPayInfo payInfo = new JHPayInfo();
        payInfo.setUsername(params.getUsername());
        payInfo.setAmount(params.getAmount());
        payInfo.setOrderId(params.getOrderid());
        payInfo.setRoleId(params.getRolenid());
        payInfo.setRoleName(params.getRolename());
        payInfo.setProductName(params.getProductname());
        payInfo.setProductDesc(params.getProductDesc());
        payInfo.setGameServerId(params.getGameServerId());
        payInfo.setGameServerName(params.getGameServerName());
        payInfo.setExtra(params.getExtra());
        // The OUniPayCallBack is passed as is, since it extends JHPayCallBack.
        DKPSDK.getInstance().pay(activity, payInfo, callBack);
    }

    public static void setUserGameRole(Context context, String userName, OUniRoleInfo roleInfo) {
        // roleInfo must be non-null; submitType and roleLevel are copied as ints, and the name is
        // read through getRolename.
        JHRoleInfo jhRoleInfo = new JHRoleInfo();
        jhRoleInfo.setSubmitType(roleInfo.getSubmitType());
        jhRoleInfo.setRoleId(roleInfo.getRoleId());
        jhRoleInfo.setRoleLevel(roleInfo.getRoleLevel());
        jhRoleInfo.setRoleName(roleInfo.getRolename());
        jhRoleInfo.setServiceId(roleInfo.getServiceId());
        jhRoleInfo.setServiceName(roleInfo.getServiceName());
        DKPSDK.getInstance().setUserGameRole(context, userName, jhRoleInfo);
    }

    /**
     * Posts the event to the platform's /event on a background thread; a failure is only logged.
     */
    public static void submitEventInfo(Context context, String eventId, String eventInfo) {
        // The target is the PLATFORM_URL entry of the config asset with /event appended. The URL
        // and the pairs are built on the caller's thread and made final so the worker thread can
        // read them.
        final String url = FileUtil.getStrConfigFassets(context, "PLATFORM_URL") + "/event";
        final ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("eventid", eventId));
        pairs.add(new BasicNameValuePair("eventinfo", eventInfo));
        // Pid comes from the app's string resources and the user name from IOther at call time, so
        // the event carries whatever getUserName returns at that moment.
        pairs.add(new BasicNameValuePair("pid", appString(context, "Pid")));
        pairs.add(new BasicNameValuePair("username", getUserName()));
        // Each event gets its own thread. Nothing reports back to the caller, and any exception
        // from the post ends as a single log line.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpToolkit.doPost(url, pairs);
                } catch (Exception e) {
                    LogUtil.e("submitEventInfo failed: " + e);
                }
            }
        }).start();
    }

    /**
     * Resolves a string resource by name at run time. getIdentifier returns 0 when the package has
     * no string of that name, and getString then throws Resources.NotFoundException.
     */
    private static String appString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
