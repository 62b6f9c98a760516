/*
 * Connects the Wancms channel SDK to the CsdkViewInf contract. csdkInit must run first: it stores
 * the CallBackAll, creates the WancmsSDKManager and reads the game id, and almost every other
 * method uses sdkmanager or mCallBackAll. A successful login records the login time, which
 * setChannelParams later sends along with the game id. Role reporting keeps the last role, so
 * payment can fall back on its id. Results go to the shared CallBackAll rather than to each call's
 * ActionCallBack, except for exit.
 */
package com.lanritra.yidezl;

import android.app.Activity;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.inf.CsdkViewInfImpl;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Utils;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class YiDeZL_SDK extends CsdkViewInfImpl {

    /**
     * Last role passed to csdkUpRoleMsg; while null, csdkPay falls back to "1" when the order has
     * no player code.
     */
    private RoleInfoBean roleInfo;
    /**
     * Stays 0 until a login succeeds; setChannelParams reports it as is.
     */
    private long mLoginTime;
    private String mGameId;
    /**
     * Static, so all instances share it and each csdkInit call replaces it; the SDK listeners read
     * it only when they fire.
     */
    private static CallBackAll mCallBackAll;

    public WancmsSDKManager sdkmanager;

    @Override
    public void csdkInit(Activity mActivity, CallBackAll callback) {
        mCallBackAll = callback;
        // authSuccess is reported only from the InstanceSuccess callback, not when getInstance
        // returns.
        sdkmanager = WancmsSDKManager.getInstance(mActivity,
                new OnInstanceLinstener() {
                    @Override
                    public void InstanceSuccess() {
                        mCallBackAll.authSuccess();
                    }
                });

        // Kept for setChannelParams, which sends it as "gameid".
        mGameId = Utils.getMetaDataParam(mActivity, "WANCMS_GAMEID");

    }

    @Override
    public void csdkLogin(Activity mActivity, ActionCallBack mCallBack) {
        // The ActionCallBack passed in is not used here; success and failure both go to
        // mCallBackAll.
        sdkmanager.showLogin(mActivity, false, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack callBack) {
                mLoginTime = callBack.logintime;

                CsdkLoginBean bean = new CsdkLoginBean();
                // The username serves as both user id and open id, and the SDK's sign is passed on
                // as the token.
                bean.setUserId(callBack.username);
                bean.setToken(callBack.sign);
                bean.setOpenId(callBack.username);
                // Concatenation turns the numeric login time into text, e.g. 1500 becomes "1500".
                bean.setLogintime(callBack.logintime+"");
                mCallBackAll.loginSuccess(bean);
                LogUtil.e("csdk登录成功 logintime:" + callBack.logintime
                        + " username:" + callBack.username);
            }

            @Override
            public void loginError(LoginErrorMsg msg) {

                mCallBackAll.loginFaild(CsdkViewInf.ACTION_FAIL, msg.msg);

            }
        });
    }

    @Override
    public void csdkSwitchAccount(Activity mActivity, ActionCallBack mCallBack) {
        // Account switching only reports a logout; the Wancms manager is not called.
        mCallBackAll.logoutSuccess();
    }

    @Override
    public void csdkLogout(Activity mActivity, ActionCallBack mCallBack) {
        mCallBackAll.logoutSuccess();
    }

    @Override
    public void csdkUpRoleMsg(Activity mActivity, RoleInfoBean roleInfo, ActionCallBack mCallBack) {
        this.roleInfo = roleInfo;
        //roleid  角色id
        //rolename  角色名
        //rolelevel  角色等级
        //serverid  服务器id
        //servername  服务器名
        //设置角色信息
        JSONObject jsonObject = null;
        try {
            // The extra JSON sent with the role is a fixed literal that never depends on the role;
            // if parsing threw, null would be passed instead.
            jsonObject = new JSONObject("{\"a\":\"123456\",\"b\":{\"a\":\"21612\"}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The level is sent as text, e.g. level 12 becomes "12".
        sdkmanager.setRoleDate(mActivity, this.roleInfo.getRole_id(),
                this.roleInfo.getRole_name(), this.roleInfo.getRole_level()+"",
                this.roleInfo.getServer_id(), this.roleInfo.getServer_name(), jsonObject);

    }
    /**
     * Returns true only for a non-null, non-empty string.
     */
    private boolean checkNull(String s){
        if(s == null || s.isEmpty()){
            return false;
        }
        return true;
    }

    @Override
    public void csdkPay(Activity mActivity, PayOrderInfoBean orderInfo,
            DeepCreateResponse serverResponse, ActionCallBack mCallBack) {

        // 无玩家账号时取角色id，无角色信息时用 "1"
        String playerCode = orderInfo.getPlayerCode() == null ? (roleInfo != null?roleInfo.getRole_id()
                :"1") : orderInfo.getPlayerCode();


        // With no player code and a stored role whose id is "r7", "r7" is sent. The amount goes as
        // text, and the server's order id is the order reference.
        sdkmanager.showPay(mActivity, playerCode, orderInfo.getAmount()+"",
                orderInfo.getServerNum(), orderInfo.getProductName(),
                orderInfo.getProductDesc(), serverResponse.getOrderid(), new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo call) {
                        mCallBackAll.paySuccess(call.msg);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg msg) {
                        mCallBackAll.payFail(CsdkViewInf.ACTION_FAIL, msg.msg);
                    }
                });
    }

    @Override
    public void csdkExit(Activity mActivity, ActionCallBack mCallBack) {
        // Same ACTION_CONTINUE result as the default, but with the message "exit".
        mCallBack.onActionResult(ACTION_CONTINUE, "exit");
    }

    @Override
    public void csdkExitFinish(Activity mActivity) {
        sdkmanager.recycle();
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity mActivity,
            int requestCode, String[] permissions, int[] grantResults) {
        // Passed on through a static method, so it does not need sdkmanager.
        WancmsSDKManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void csdkShowFloatView(Activity mActivity) {

        // A logout from the floating view is reported as logoutSuccess, but a logout error is
        // reported through loginFaild with ACTION_FAIL.
        sdkmanager.showFloatView(new OnLogoutListener() {
            @Override
            public void logoutSuccess(LogoutcallBack callBack) {
                mCallBackAll.logoutSuccess();
            }

            @Override
            public void logoutError(LogoutErrorMsg msg) {
                mCallBackAll.loginFaild(CsdkViewInf.ACTION_FAIL, msg.msg);
            }
        });

    }

    @Override
    public void csdkOnRestart(Activity mActivity) {
        // Runs on every restart of the Activity.
        sdkmanager.ReStartServer();
    }

    @Override
    public void csdkOnResume(Activity mActivity) {
        // Each resume shows the floating view again and passes a new logout listener to it.
        csdkShowFloatView(mActivity);
    }

    @Override
    public JSONObject setChannelParams(JSONObject json) {
        try {
            // logintime is 0 if no login has succeeded. On Android, putting a null gameid removes
            // that key instead of adding it.
            json.put("logintime", mLoginTime);
            json.put("gameid", mGameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
