/*
 * Translates events from MainSDK's callback interfaces into calls on the game-facing JH callbacks.
 * DKPSDK hands MainSDK the five adapters held here: authorize, login, logout, exit and pay. Each
 * adapter method looks up the matching game callback from DeepCallBackManager when the event
 * arrives and forwards to it only if one is present. A callback registered after MainSDK was wired
 * up is therefore still reached, and an event with no callback registered goes nowhere. On login
 * success the UserInfoBean is also converted into the JHUserInfo the game expects.
 */
package com.dranolix.bridgecsdk;

import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.AuthorizeCallBack;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.utils.LogUtil;
import com.pudding.juhe.bean.JHUserInfo;

public class CsdkCallBackManager {

    /**
     * Created lazily by getInstance. The adapters below are instance fields, so every caller of
     * getInstance shares the same five adapter objects.
     */
    private static CsdkCallBackManager callBackManager;

    private CsdkCallBackManager() {
    }


    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CsdkCallBackManager getInstance() {
        if (callBackManager == null) {
            callBackManager = new CsdkCallBackManager();
        }
        return callBackManager;
    }

    /**
     * DKPSDK.auth passes this adapter to MainSDK.initSdk. The code and message given to onFail are
     * not forwarded; the game only receives onAuthFailed.
     */
    AuthorizeCallBack authorizeCallBack = new AuthorizeCallBack() {
        @Override
        public void onSuccess() {
            if (DeepCallBackManager.getInstance().getAuthCallBack() != null) {
                LogUtil.i("CallBack Method authorizeCallBack onSuccess");
                DeepCallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
            }

        }

        @Override
        public void onFail(int code, String message) {
            if (DeepCallBackManager.getInstance().getAuthCallBack() != null) {
                LogUtil.i("CallBack Method authorizeCallBack onFail");
                DeepCallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }

        }
    };

    public AuthorizeCallBack getAuthorizeCallBack() {
        return authorizeCallBack;
    }

    /**
     * DKPSDK.onCreate registers this adapter with MainSDK, so login events reach the game only
     * after that lifecycle hook has run.
     */
    LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void loginSuccess(Object o) {
            // The cast assumes MainSDK passes a UserInfoBean. It runs before the null check, so
            // any other object throws ClassCastException even when no game callback is registered.
            UserInfoBean bean = (UserInfoBean) o;
            if (DeepCallBackManager.getInstance().getLoginCallBack() != null) {
                // Only the username and token are copied into the JHUserInfo; no other bean field
                // reaches the game.
                JHUserInfo userInfo = new JHUserInfo();
                userInfo.setUserName(bean.getUsername());
                userInfo.setToken(bean.getToken());
                LogUtil.i("CallBack Method loginSuccess");
                DeepCallBackManager.getInstance().getLoginCallBack().onLoginSuccess(userInfo);
            }
        }

        @Override
        public void loginFaild(int code, String msg) {
            // The failure code and message are dropped, so the game gets onLoginFailed with no
            // detail.
            if (DeepCallBackManager.getInstance().getLoginCallBack() != null) {
                LogUtil.i("CallBack Method loginFaild");
                DeepCallBackManager.getInstance().getLoginCallBack().onLoginFailed();
            }
        }

        @Override
        public void loginCancel() {
            if (DeepCallBackManager.getInstance().getLoginCallBack() != null) {
                LogUtil.i("CallBack Method loginCancel");
                DeepCallBackManager.getInstance().getLoginCallBack().onLoginCanceled();
            }
        }
    };

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /**
     * Also registered with MainSDK in DKPSDK.onCreate. A successful account switch is reported
     * through the same game JHLogoutCallBack, as onSwitch.
     */
    private LogoutCallBack logoutCallBack = new LogoutCallBack() {

        @Override
        public void logoutSuccess() {
            if (DeepCallBackManager.getInstance().getLogoutCallBack() != null) {
                LogUtil.i("CallBack Method LogoutSuccess");
                DeepCallBackManager.getInstance().getLogoutCallBack().onLogoutSuccess();
            }
        }

        @Override
        public void logoutCancel() {
            if (DeepCallBackManager.getInstance().getLogoutCallBack() != null) {
                LogUtil.i("CallBack Method LogoutCancel null");
            }
        }

        @Override
        public void logoutFaild(int code, String msg) {
            if (DeepCallBackManager.getInstance().getLogoutCallBack() != null) {
                LogUtil.i("CallBack Method LogoutFaild");
                DeepCallBackManager.getInstance().getLogoutCallBack().onLogoutFail();
            }
        }

        @Override
        public void switchAccountSuccess() {
            if (DeepCallBackManager.getInstance().getLogoutCallBack() != null) {
                LogUtil.i("CallBack Method SwitchAccountSuccess");
                DeepCallBackManager.getInstance().getLogoutCallBack().onSwitch();
            }
        }

        @Override
        public void switchAccountCancel() {
            if (DeepCallBackManager.getInstance().getLogoutCallBack() != null) {
                LogUtil.i("CallBack Method SwitchAccountCancel null");
            }
        }

        @Override
        public void switchAccountFaild(int code, String msg) {
            if (DeepCallBackManager.getInstance().getLogoutCallBack() != null) {
                LogUtil.i("CallBack Method SwitchAccountFaild null");
            }
        }
    };

    public LogoutCallBack getLogoutCallBack() {
        return logoutCallBack;
    }

    /**
     * Registered with MainSDK in DKPSDK.onCreate. The game's JHExitCallBack is stored separately,
     * on each call to DKPSDK.exit, and exitSuccess reaches it as onExit.
     */
    private ExitCallBack exitCallBack = new ExitCallBack() {

        @Override
        public void exitCancel() {
            if (DeepCallBackManager.getInstance().getExitCallBack() != null) {
                LogUtil.i("CallBack Method exitCancel null");
            }
        }

        @Override
        public void exitSuccess() {
            if (DeepCallBackManager.getInstance().getExitCallBack() != null) {
                LogUtil.i("CallBack Method exitSuccess");
                DeepCallBackManager.getInstance().getExitCallBack().onExit();
            }
        }

        @Override
        public void exitFail(int code, String msg) {
            if (DeepCallBackManager.getInstance().getExitCallBack() != null) {
                LogUtil.i("CallBack Method exitFail null");
            }
        }
    };

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    /**
     * Passed to MainSDK.pay with every order. DKPSDK.pay registers the game's callback just before
     * that call, so each result goes to the callback of the most recent pay call.
     */
    private PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void paySuccess(String msg) {
            if (DeepCallBackManager.getInstance().getPayCallBack() != null) {
                LogUtil.i("CallBack Method paySuccess null");
                DeepCallBackManager.getInstance().getPayCallBack().onPaySuccess();
            }
        }

        @Override
        public void payFail(int code, String msg) {
            // The code and message are dropped; the game receives onPayFailed with no detail.
            if (DeepCallBackManager.getInstance().getPayCallBack() != null) {
                LogUtil.i("CallBack Method payFail");
                DeepCallBackManager.getInstance().getPayCallBack().onPayFailed();
            }
        }

        @Override
        public void payChecking() {
            if (DeepCallBackManager.getInstance().getPayCallBack() != null) {
                LogUtil.i("CallBack Method payChecking");
                DeepCallBackManager.getInstance().getPayCallBack().onPayCancel();
            }
        }

        @Override
        public void payCancel() {
            if (DeepCallBackManager.getInstance().getPayCallBack() != null) {
                LogUtil.i("CallBack Method payCancel");
                DeepCallBackManager.getInstance().getPayCallBack().onPayCancel();
            }
        }
    };

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }
}
