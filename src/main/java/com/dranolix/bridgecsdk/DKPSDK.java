/*
 * Sits between the game-facing JH interfaces and MainSDK, and every DKP class delegates to it. It
 * translates JH beans into MainSDK beans, registers the game's callbacks with DeepCallBackManager
 * and hands MainSDK the adapters from CsdkCallBackManager. A single lazily created instance holds
 * the state: the channel main object loaded from the CLASS_MAIN config entry, the last reported
 * role, the Activity from the last login call, and flags for the optional hooks that class
 * declares. appAttachBaseContext or onCreate loads the main class, and onCreate registers the
 * login, logout and exit adapters. logoutAccount and onBackPressed depend on an earlier login
 * call.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.pudding.juhe.bean.JHAuthInfo;
import com.pudding.juhe.bean.JHPayInfo;
import com.pudding.juhe.bean.JHRoleInfo;
import com.pudding.juhe.callback.JHAuthCallBack;
import com.pudding.juhe.callback.JHExitCallBack;
import com.pudding.juhe.callback.JHLoginCallBack;
import com.pudding.juhe.callback.JHLogoutCallBack;
import com.pudding.juhe.callback.JHPayCallBack;
import com.pudding.toast.ToastUtils;

public class DKPSDK {
    private static DKPSDK instance;
    /**
     * Set by whichever of appAttachBaseContext or onCreate runs first. It is reused after that
     * because loadCsdkMainInfClass returns it once it is set.
     */
    private CsdkViewInf mChannelMainInf;
    /**
     * Holds the last role from setUserGameRole, or a fallback built by pay. pay reads its level
     * for each order.
     */
    private RoleInfoBean mRoleInfo;
    /**
     * Saved by login and loginDefault. logoutAccount only shows a toast, and onBackPressed does
     * nothing, while this is null.
     */
    private Activity mActivity;
    /**
     * The four flags start true and are cleared only by loadCsdkMainInfClass when a probed method
     * is absent. If the class is never loaded, or Class.forName fails before probing, every hook
     * is still attempted.
     */
    private boolean hasApplicationAttachMethod = true;
    private boolean hasApplicationCreateMethod = true;
    private boolean hasApplicationConfigurationMethod = true;
    private boolean hasWechatMethod = true;


    public static DKPSDK getInstance() {
        if (instance == null)
            instance = new DKPSDK();
        return instance;
    }


    /**
     * Copies the JH auth info field by field into an AuthorInfoBean; screen type and full-screen
     * are turned into strings by concatenation. The game callback is registered before initSdk, so
     * it is in place when the authorize adapter reports back.
     */
    public void auth(Activity activity, final JHAuthInfo authInfo, JHAuthCallBack callback) {
        AuthorInfoBean authorInfoBean = new AuthorInfoBean();
        authorInfoBean.setScreentype(authInfo.getScreenType() + "");
        authorInfoBean.setFullScreen(authInfo.getFullScreen() + "");
        authorInfoBean.setPid(authInfo.getPid());
        authorInfoBean.setpKey(authInfo.getPKey());
        authorInfoBean.setIntroduction(authInfo.getIntroduction());
        authorInfoBean.setSourceId(authInfo.getSourceId());
        authorInfoBean.setOther(authInfo.getOther());
        authorInfoBean.setSwitchAco(authInfo.getSwitch());
        authorInfoBean.setChannelKey(authInfo.getChannelKey());
        authorInfoBean.setDeepChannel(authInfo.getDeepChannel());
        DeepCallBackManager.getInstance().setAuthCallBack(callback);
        MainSDK.initSdk(activity, authorInfoBean, CsdkCallBackManager.getInstance().getAuthorizeCallBack());
    }


    /**
     * The callback is registered before MainSDK.checkAndLogin, so results that arrive through the
     * login adapter find it.
     */
    public void login(Activity activity, final JHLoginCallBack callback) {
        DeepCallBackManager.getInstance().setLoginCallBack(callback);
        mActivity = activity;
        MainSDK.checkAndLogin(activity);
    }

    /**
     * Does exactly what login does.
     */
    public void loginDefault(Activity activity, final JHLoginCallBack callback) {
        DeepCallBackManager.getInstance().setLoginCallBack(callback);
        mActivity = activity;
        MainSDK.checkAndLogin(activity);
    }

    public void pay(Activity activity, JHPayInfo jhPayInfo, final JHPayCallBack callback) {
        DeepCallBackManager.getInstance().setPayCallBack(callback);

        // A missing or different username cancels without calling MainSDK. Not being logged in
        // counts as a mismatch, since getUserName then returns "".
        if (!getUserName().equals(jhPayInfo.getUsername())) {
            Toast.makeText(activity, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (callback != null)
                callback.onPayCancel();
            return;
        }

        // When a game pays without having reported a role, a fallback is built from the pay info
        // with role type 3 and level 0. It stays in mRoleInfo, so later payments reuse it until
        // setUserGameRole replaces it.
        if (mRoleInfo == null) {
            LogUtil.e("游戏接入不规范，进入游戏未调用角色采集接口");
            mRoleInfo = new RoleInfoBean();
            mRoleInfo.setRole_type(3);
            mRoleInfo.setRole_id(jhPayInfo.getRoleId());
            mRoleInfo.setRole_level(0);
            mRoleInfo.setRole_name(jhPayInfo.getRoleName());
            mRoleInfo.setServer_id(jhPayInfo.getGameServerId());
            mRoleInfo.setServer_name(jhPayInfo.getGameServerName());
            // Times are stored in whole seconds, so 5999 ms becomes 5.
            mRoleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000);
            mRoleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000);
        }

        PayOrderInfoBean orderInfoBean = new PayOrderInfoBean();
        // The amount goes through its string form into a float, so an amount of 6 becomes "6" and
        // then 6.0f. A string that is not numeric makes parseFloat throw NumberFormatException.
        orderInfoBean.setAmount(Float.parseFloat(jhPayInfo.getAmount() + ""));
        orderInfoBean.setProductName(jhPayInfo.getProductName());
        orderInfoBean.setProductDesc(jhPayInfo.getProductDesc());
        // Every order is sent as one unit of product id "1" with exchange rate 0, whatever the
        // game passed.
        orderInfoBean.setProductSum(1);
        orderInfoBean.setProductId("1");
        orderInfoBean.setExchangeRate(0);
        orderInfoBean.setCurrencyName("");
        orderInfoBean.setServerNum(jhPayInfo.getGameServerId());
        orderInfoBean.setServerName(jhPayInfo.getGameServerName());
        orderInfoBean.setPlayerCode(jhPayInfo.getRoleId());
        orderInfoBean.setPlayerName(jhPayInfo.getRoleName());
        // The level comes from the stored role, not from jhPayInfo, so with the fallback role it
        // is "0".
        orderInfoBean.setPlayerLevel(String.valueOf(mRoleInfo.getRole_level()));
        orderInfoBean.setOrder(jhPayInfo.getOrderId());
        orderInfoBean.setExtra(jhPayInfo.getExtra());
        orderInfoBean.setUserName(jhPayInfo.getUsername());
        MainSDK.pay(activity, orderInfoBean, CsdkCallBackManager.getInstance().getPayCallBack());
    }

    /**
     * Without an earlier login call there is no Activity to pass, so a toast is shown and no
     * logout happens.
     */
    public void logoutAccount() {
        if (mActivity != null) {
            MainSDK.logout(mActivity);
        } else {
            ToastUtils.show("未调用过登录接口，请勿调用注销接口！");
        }
    }

    public void registerLogoutCallBack(JHLogoutCallBack callback) {
        DeepCallBackManager.getInstance().setLogoutCallBack(callback);
    }


    /**
     * The role is sent only with an Activity context; any other context just logs an error.
     * Replaces any stored role, including the fallback built in pay.
     */
    public void setUserGameRole(Context context, String gameRoleData, JHRoleInfo jHRoleInfo) {
        mRoleInfo = new RoleInfoBean();
        // The submit type becomes role_type, and ctime and mtime are both set to the current time
        // in seconds.
        mRoleInfo.setRole_type(jHRoleInfo.getSubmitType());
        mRoleInfo.setRole_id(jHRoleInfo.getRoleId());
        mRoleInfo.setRole_level(jHRoleInfo.getRoleLevel());
        mRoleInfo.setRole_name(jHRoleInfo.getRoleName());
        mRoleInfo.setServer_id(jHRoleInfo.getServiceId());
        mRoleInfo.setServer_name(jHRoleInfo.getServiceName());
        mRoleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000);
        mRoleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000);
        if (context instanceof Activity) {
            MainSDK.upRoleMsg((Activity) context, mRoleInfo);
        } else {
            LogUtil.e("请传入Activity context");
        }
    }

    /**
     * The callback is registered even for a non-Activity context, and in that case MainSDK.exit is
     * not called.
     */
    public void exit(Context context, JHExitCallBack callback) {
        DeepCallBackManager.getInstance().setExitCallBack(callback);
        if (context instanceof Activity) {
            MainSDK.exit((Activity) context);
        } else {
            LogUtil.e("请传入Activity context");
        }
    }

    /**
     * These values are constants and never consult MainSDK.
     */
    public String getGameId() {
        return "0";
    }


    public String getSDKVersion() {
        return "csdk_1.0";
    }

    public String getFixSDKVersion() {
        return "csdk_1.0";
    }

    public boolean isLogin() {
        return MainSDK.isLogin();
    }

    public boolean isAuthed() {
        return MainSDK.isYLSdkInit();
    }

    /**
     * Returns "" when MainSDK has no user info; getUserName follows the same rule.
     */
    public String getToken() {
        UserInfoBean userInfo = MainSDK.getUserInfo();
        return userInfo == null ? "" : userInfo.getToken();
    }

    public String getUserName() {
        UserInfoBean userInfo = MainSDK.getUserInfo();
        return userInfo == null ? "" : userInfo.getUsername();
    }

    /**
     * The adapters are registered again on every call, before initCsdk. If loading the main class
     * fails, a toast is shown and initCsdk still runs with a null main instance.
     */
    public void onCreate(Activity activity) {
        //回调
        MainSDK.setLoginCallBack(CsdkCallBackManager.getInstance().getLoginCallBack());
        MainSDK.setLogoutCallBack(CsdkCallBackManager.getInstance().getLogoutCallBack());
        MainSDK.setExitCallBack(CsdkCallBackManager.getInstance().getExitCallBack());

        //初始化SDK
        if (mChannelMainInf == null) {
            // The returned Object is cast to CsdkViewInf, so a configured class that does not
            // implement it throws ClassCastException here. In appAttachBaseContext the same cast
            // sits inside the catch-all, so a failure there is swallowed and the field stays null.
            mChannelMainInf = (CsdkViewInf) loadCsdkMainInfClass(activity);
            if (mChannelMainInf == null) {
                Toast.makeText(activity, "CLASS_MAIN 路径错误！", Toast.LENGTH_SHORT).show();
            }
        }
        MainSDK.initCsdk(activity, mChannelMainInf);
    }

    public void onStart(Activity activity){
        MainSDK.onStart(activity);
    }

    public void onRestart(Activity activity){
        MainSDK.onRestart(activity);
    }

    public void onResume(Activity activity){
        MainSDK.onResume(activity);
    }

    public void onPause(Activity activity){
        MainSDK.onPause(activity);
    }

    public void onStop(Activity activity){
        MainSDK.onStop(activity);
    }

    public void onDestroy(Activity activity){
        MainSDK.onDestroy(activity);
    }

    public void onNewIntent(Activity activity,Intent intent){
        MainSDK.onNewIntent(activity,intent);
    }

    /**
     * The call is skipped when the loaded main class lacks csdkAppOnCreate. Any Throwable from
     * MainSDK is swallowed, so it does not reach the Application's onCreate.
     */
    public void onAppCreate(Application application){
        try {
            if (hasApplicationCreateMethod)
                MainSDK.onAppOnCreate(application);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Loads the main class from the base context at this point. bindCsdkManager runs even if
     * loading returned null, and the attach hook is gated by its probe flag.
     */
    public void appAttachBaseContext(Application application, Context base) {
        try {
            if (mChannelMainInf == null) {
                mChannelMainInf = (CsdkViewInf)loadCsdkMainInfClass(base);
                if (mChannelMainInf == null) {
                    Toast.makeText(application, "CLASS_MAIN 路径错误！", Toast.LENGTH_SHORT).show();
                }
            }
            MainSDK.bindCsdkManager(mChannelMainInf);
            if (hasApplicationAttachMethod)
                MainSDK.onAppAttachBaseContext(application, base);
        } catch (Throwable throwable) {
        }

    }

    public void onAppConfigurationChanged(Application application,Configuration newConfig) {
        try {
            if (hasApplicationConfigurationMethod)
                MainSDK.onAppConfigurationChanged(application, newConfig);
        } catch (Throwable throwable) {
        }
    }


    /**
     * Uses the Activity saved at login instead of a passed one, and does nothing before any login
     * call.
     */
    public void onBackPressed() {
        if (mActivity != null) {
            MainSDK.onBackPressed(mActivity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MainSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MainSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }


    /**
     * All four Wechat methods are gated by the one flag set from probing wechatShareResult. A
     * cleared flag and any thrown error both return "".
     */
    public String getWXAppId() {
        try {
            if (hasWechatMethod)
                return MainSDK.getWXAppId();
        } catch (Throwable throwable) {
        }
        return "";
    }

    public void payResultFromWechat(int code) {
        try {
            if (hasWechatMethod)
                MainSDK.payResultFromWechat(code);
        } catch (Throwable throwable) {
        }
    }

    public void wxShareResult(int shareResult) {
        try {
            if (hasWechatMethod)
                MainSDK.wechatShareResult(shareResult);
        } catch (Throwable throwable) {
        }
    }

    public void authWechatRestlt(String code, String state, int errorCode) {
        try {
            if (hasWechatMethod)
                MainSDK.authWechatRestlt(code, state, errorCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Returns the cached instance once set. The class name comes from the CLASS_MAIN config entry
     * and must start with "com.lanritra". Otherwise a toast is shown and null returned.
     */
    public Object loadCsdkMainInfClass(Context context) {
        if (mChannelMainInf != null)
            return mChannelMainInf;
        String main = FileUtil.getStrConfigFassets(context,"CLASS_MAIN");
        if ( main != null && main.startsWith("com.lanritra")) {
            Class csdkMainClass = null;
            try {
                // A missing class returns null before any probing, so all four hook flags stay
                // true.
                csdkMainClass = Class.forName(main);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            // Probe which optional hooks the channel main class declares
            try {
                // Only presence matters. getDeclaredMethod ignores inherited methods, so a hook
                // defined only in a superclass still clears its flag.
                csdkMainClass.getDeclaredMethod("csdkOnAppAttachBaseContext", new Class[]{Application.class, Context.class});
            } catch (NoSuchMethodException e) {
                hasApplicationAttachMethod = false;
            }
            try {
                csdkMainClass.getDeclaredMethod("csdkAppOnCreate", new Class[]{Application.class});
            } catch (NoSuchMethodException e) {
                hasApplicationCreateMethod = false;
            }
            try {
                csdkMainClass.getDeclaredMethod("csdkOnAppConfigurationChanged", new Class[]{Application.class,Configuration.class});
            } catch (NoSuchMethodException e) {
                hasApplicationConfigurationMethod = false;
            }
            try {
                csdkMainClass.getDeclaredMethod("wechatShareResult", new Class[]{int.class});
            } catch (NoSuchMethodException e) {
                hasWechatMethod = false;
            }


            // Needs an accessible no-argument constructor. InstantiationException and
            // IllegalAccessException are printed and lead to null. The probes above have already
            // updated the flags, so the flags describe the class even when no instance is made.
            try {
                return csdkMainClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            Toast.makeText(context, "请先配置 CLASS_MAIN 路径！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
