/*
 * Holds the central csdk state in static fields: the bound channel, the platform base URL, the
 * auth settings, one callback per game action and the logged-in user. The expected order is
 * initCsdk (or bindCsdkManager), then initSdk, whose channel result sets ylSdkInit; only then does
 * checkAndLogin reach the channel. The channel's login success comes back through callBackAll to
 * deepLogin, which posts /login and stores the user. pay needs that user before it posts /order
 * and hands the order to the channel. platformUrl is set only by initCsdk, so every post relies on
 * it having run.
 */
package com.lanritra.basicprj.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.AuthorizeCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.pudding.net28.http.BasicNameValuePair;
import com.pudding.net28.http.HttpToolkit;
import com.pudding.net28.http.NameValuePair;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The csdk core. It keeps the bound channel, the game's callbacks and the logged-in user, routes
 * the channel's results through one CallBackAll, and talks to the platform server (PLATFORM_URL in
 * the config asset) off the main thread, delivering its answers on the main thread.
 */
public class MainSDK {
    /**
     * The bound channel, set by bindCsdkManager or initCsdk; only the activity lifecycle hooks
     * check it for null before use.
     */
    private static CsdkViewInf csdkViewInf;
    /**
     * Set only in initCsdk, from the PLATFORM_URL config entry; post puts it in front of every
     * path.
     */
    private static String platformUrl;
    /**
     * Kept from initSdk; its pid is sent with both the login and the order posts.
     */
    private static AuthorInfoBean mAuthorInfo;
    private static AuthorizeCallBack mAuthorizeCallBack;
    /**
     * Each slot keeps only the last callback set. Results go to whatever the slot holds when they
     * arrive, not to what it held when the request began.
     */
    private static LoginCallBack mLoginCallBack;
    private static LogoutCallBack mLogoutCallBack;
    private static ExitCallBack mExitCallBack;
    private static PayCallBack mPayCallBack;
    /**
     * Non-null only between a successful /login and a logoutSuccess; isLogin and pay test it.
     */
    private static UserInfoBean mUserInfo;
    /**
     * Set only by callBackAll.authSuccess and never reset here; checkAndLogin does not reach the
     * channel while it is false.
     */
    private static boolean ylSdkInit = false;

    /**
     * The one CallBackAll that every channel receives through csdkInit; each method turns a
     * channel result into core state changes and game callbacks.
     */
    private static final CallBackAll callBackAll = new CallBackAll() {
        @Override
        public void authSuccess() {
            // Set before the game is told, so a login started inside onSuccess already passes the
            // check in checkAndLogin.
            ylSdkInit = true;
            mAuthorizeCallBack.onSuccess();
        }

        @Override
        public void loginSuccess(CsdkLoginBean loginBean) {
            // A channel login does not reach the game by itself; the platform login in deepLogin
            // must succeed first.
            deepLogin(loginBean);
        }

        @Override
        public void loginFaild(int code, String msg) {
            mLoginCallBack.loginFaild(code, msg);
        }

        @Override
        public void logoutSuccess() {
            // Cleared before the game hears of the logout, so isLogin is already false inside its
            // logoutSuccess.
            mUserInfo = null;
            mLogoutCallBack.logoutSuccess();
        }

        @Override
        public void paySuccess(String msg) {
            mPayCallBack.paySuccess(msg);
        }

        @Override
        public void payFail(int code, String msg) {
            mPayCallBack.payFail(code, msg);
        }
    };

    /**
     * Binds a channel without reading the platform URL, which initCsdk also does.
     */
    public static void bindCsdkManager(CsdkViewInf channel) {
        csdkViewInf = channel;
    }

    public static void initCsdk(Activity activity, CsdkViewInf channel) {
        csdkViewInf = channel;
        platformUrl = FileUtil.getStrConfigFassets(activity, "PLATFORM_URL");
    }

    /**
     * Initialises the channel; without one the authorisation fails at once.
     */
    public static void initSdk(Activity activity, AuthorInfoBean authorInfo, AuthorizeCallBack callBack) {
        mAuthorInfo = authorInfo;
        mAuthorizeCallBack = callBack;
        // The settings and callback are stored first, even when the call fails straight away for
        // lack of a channel.
        if (csdkViewInf == null) {
            callBack.onFail(CsdkViewInf.ACTION_FAIL, "no channel bound");
            return;
        }
        // Success comes back later through callBackAll.authSuccess, which sets ylSdkInit.
        csdkViewInf.csdkInit(activity, callBackAll);
    }

    public static boolean isYLSdkInit() {
        return ylSdkInit;
    }

    public static void setLoginCallBack(LoginCallBack callBack) {
        mLoginCallBack = callBack;
    }

    public static void setLogoutCallBack(LogoutCallBack callBack) {
        mLogoutCallBack = callBack;
    }

    public static void setExitCallBack(ExitCallBack callBack) {
        mExitCallBack = callBack;
    }

    public static UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public static boolean isLogin() {
        return mUserInfo != null;
    }

    public static void checkAndLogin(Activity activity) {
        // Before a successful channel auth, login fails at once with ACTION_FAIL and a fixed
        // message, and the channel is not called.
        if (!ylSdkInit) {
            mLoginCallBack.loginFaild(CsdkViewInf.ACTION_FAIL, "SDK未初始化");
            return;
        }
        // Handles only cancel and failure. A successful login arrives separately through
        // callBackAll.loginSuccess, and any other code is ignored.
        csdkViewInf.csdkLogin(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int result, Object obj) {
                if (result == CsdkViewInf.ACTION_CANCEL) {
                    mLoginCallBack.loginCancel();
                } else if (result == CsdkViewInf.ACTION_FAIL) {
                    // String.valueOf turns a null payload into the text null.
                    mLoginCallBack.loginFaild(result, String.valueOf(obj));
                }
            }
        });
    }

    /**
     * Logs the channel's user in on the platform, which answers with the game's username and
     * token.
     */
    private static void deepLogin(CsdkLoginBean loginBean) {
        // userid, openid, token and logintime come from the channel's bean, and pid comes from the
        // settings given to initSdk, so initSdk must have run.
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("userid", loginBean.getUserId()));
        pairs.add(new BasicNameValuePair("openid", loginBean.getOpenId()));
        pairs.add(new BasicNameValuePair("token", loginBean.getToken()));
        pairs.add(new BasicNameValuePair("logintime", loginBean.getLogintime()));
        pairs.add(new BasicNameValuePair("pid", mAuthorInfo.getPid()));
        // The channel adds its own fields to an empty JSONObject, which is sent as one JSON string
        // under channelparams; a channel that adds nothing sends {}.
        pairs.add(new BasicNameValuePair("channelparams", csdkViewInf.setChannelParams(new JSONObject()).toString()));
        post("/login", pairs, new ActionCallBack() {
            @Override
            public void onActionResult(int result, Object obj) {
                // On failure, post passes the message string, hence the cast.
                if (result != CsdkViewInf.ACTION_SUCCESS) {
                    mLoginCallBack.loginFaild(result, (String) obj);
                    return;
                }
                JSONObject answer = (JSONObject) obj;
                UserInfoBean userInfo = new UserInfoBean();
                userInfo.setUsername(answer.optString("username"));
                userInfo.setToken(answer.optString("token"));
                // Stored before the channel's deepLoginSuccess and the game's callback run, so
                // both already see isLogin as true.
                mUserInfo = userInfo;
                csdkViewInf.deepLoginSuccess();
                // The game receives the UserInfoBean as LoginCallBack's Object argument.
                mLoginCallBack.loginSuccess(userInfo);
            }
        });
    }

    /**
     * Creates the order on the platform, then hands it to the channel's billing.
     */
    public static void pay(final Activity activity, final PayOrderInfoBean orderInfo, PayCallBack callBack) {
        // Stored first; the channel's paySuccess and payFail arrive through callBackAll and go to
        // whatever callback is stored here.
        mPayCallBack = callBack;
        if (!isLogin()) {
            callBack.payFail(CsdkViewInf.ACTION_FAIL, "未登录");
            return;
        }
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("username", mUserInfo.getUsername()));
        pairs.add(new BasicNameValuePair("token", mUserInfo.getToken()));
        pairs.add(new BasicNameValuePair("pid", mAuthorInfo.getPid()));
        pairs.add(new BasicNameValuePair("amount", String.valueOf(orderInfo.getAmount())));
        // The game's order number travels as cporder; the platform answers with its own orderid.
        pairs.add(new BasicNameValuePair("cporder", orderInfo.getOrder()));
        pairs.add(new BasicNameValuePair("productname", orderInfo.getProductName()));
        pairs.add(new BasicNameValuePair("serverid", orderInfo.getServerNum()));
        pairs.add(new BasicNameValuePair("roleid", orderInfo.getPlayerCode()));
        pairs.add(new BasicNameValuePair("rolelevel", orderInfo.getPlayerLevel()));
        pairs.add(new BasicNameValuePair("extra", orderInfo.getExtra()));
        // The channel bills only after the platform accepts the order; a platform failure goes
        // straight to payFail with its message.
        post("/order", pairs, new ActionCallBack() {
            @Override
            public void onActionResult(int result, Object obj) {
                if (result != CsdkViewInf.ACTION_SUCCESS) {
                    mPayCallBack.payFail(result, (String) obj);
                    return;
                }
                DeepCreateResponse response = new DeepCreateResponse();
                // Only orderid is read from the answer; optString yields an empty string if the
                // answer lacks it.
                response.setOrderid(((JSONObject) obj).optString("orderid"));
                // The channel gets the game's order together with the platform's order id. With no
                // action callback here, pay results reach the game only through callBackAll.
                csdkViewInf.csdkPay(activity, orderInfo, response, null);
            }
        });
    }

    public static void upRoleMsg(Activity activity, RoleInfoBean roleInfo) {
        // No action callback is given, so nothing here reports the outcome of the role report.
        csdkViewInf.csdkUpRoleMsg(activity, roleInfo, null);
    }

    public static void logout(Activity activity) {
        // The outcome returns only through callBackAll.logoutSuccess, which clears the stored
        // user.
        csdkViewInf.csdkLogout(activity, null);
    }

    /**
     * The channel decides; ACTION_CONTINUE leaves the question to the csdk's own dialog.
     */
    public static void exit(final Activity activity) {
        csdkViewInf.csdkExit(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int result, Object obj) {
                // Each of the four codes maps to one game callback or to the dialog; any other
                // code is ignored, and a failure message is String.valueOf(obj).
                if (result == CsdkViewInf.ACTION_CONTINUE) {
                    showExitDialog(activity);
                } else if (result == CsdkViewInf.ACTION_SUCCESS) {
                    mExitCallBack.exitSuccess();
                } else if (result == CsdkViewInf.ACTION_CANCEL) {
                    mExitCallBack.exitCancel();
                } else if (result == CsdkViewInf.ACTION_FAIL) {
                    mExitCallBack.exitFail(result, String.valueOf(obj));
                }
            }
        });
    }

    private static void showExitDialog(final Activity activity) {
        // Not cancelable, so only one of its two buttons closes it.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The channel's finish step runs before the game is told that the exit
                        // succeeded.
                        csdkViewInf.csdkExitFinish(activity);
                        mExitCallBack.exitSuccess();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mExitCallBack.exitCancel();
                    }
                })
                .show();
    }

    /**
     * Posts to the platform on a background thread. On the main thread the answer arrives as
     * ACTION_SUCCESS with the JSON when its state is 1, else as ACTION_FAIL with a message.
     */
    private static void post(final String path, final ArrayList<NameValuePair> pairs, final ActionCallBack answer) {
        // Created on the calling thread but tied to the main looper, so answers run on the main
        // thread whatever thread called post.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the request or the JSON parse throws; after logging, that null
                // becomes the fixed no-answer message.
                JSONObject json = null;
                try {
                    json = new JSONObject(HttpToolkit.doPost(platformUrl + path, pairs));
                } catch (Exception e) {
                    LogUtil.e("platform " + path + " failed: " + e);
                }
                final JSONObject result = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a parsed answer whose state reads as 1. optInt gives 0
                        // when state is missing, so {"state":1} succeeds while {"msg":"x"} fails
                        // with the message x.
                        if (result != null && result.optInt("state") == 1) {
                            answer.onActionResult(CsdkViewInf.ACTION_SUCCESS, result);
                        } else {
                            answer.onActionResult(CsdkViewInf.ACTION_FAIL, result == null ? "平台无应答" : result.optString("msg"));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Each activity hook does nothing while no channel is bound.
     */
    public static void onStart(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnStart(activity);
    }

    public static void onRestart(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnRestart(activity);
    }

    public static void onResume(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnResume(activity);
    }

    public static void onPause(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnPause(activity);
    }

    public static void onStop(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnStop(activity);
    }

    public static void onDestroy(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnNewIntent(activity, intent);
    }

    public static void onBackPressed(Activity activity) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnBackPressed(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (csdkViewInf != null)
            csdkViewInf.csdkOnRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Dereferences the channel directly, so a channel must be bound before the application calls
     * in.
     */
    public static void onAppOnCreate(Application application) {
        csdkViewInf.csdkAppOnCreate(application);
    }

    public static void onAppAttachBaseContext(Application application, Context base) {
        csdkViewInf.csdkOnAppAttachBaseContext(application, base);
    }

    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        csdkViewInf.csdkOnAppConfigurationChanged(application, newConfig);
    }

    /**
     * The app id and the three results pass straight to and from the channel; nothing is kept
     * here.
     */
    public static String getWXAppId() {
        return csdkViewInf.getWXAppId();
    }

    public static void payResultFromWechat(int code) {
        csdkViewInf.payResultFromWechat(code);
    }

    public static void wechatShareResult(int code) {
        csdkViewInf.wechatShareResult(code);
    }

    public static void authWechatRestlt(String code, String state, int errorCode) {
        csdkViewInf.authWechatRestlt(code, state, errorCode);
    }
}
