/*
 * Defines what a channel SDK adapter must offer: init, login, account switch, logout, role
 * reporting, payment and exit, plus hooks that pass on Activity and Application lifecycle events.
 * It also has entry points for WeChat login, authorization, share and pay results. csdkInit is the
 * only method given a CallBackAll. The other actions each take an ActionCallBack for their own
 * result. The int constants are shared result codes for those callbacks and for the WeChat
 * methods.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

public interface CsdkViewInf {
	// 初始化渠道SDK
	void csdkInit(Activity mActivity, CallBackAll mCallBackAll);

	// 渠道登录接口
	void csdkLogin(Activity mActivity, ActionCallBack mCallBack);

	// 切换账号
	void csdkSwitchAccount(Activity mActivity, ActionCallBack mCallBack);

	// 注销接口
	void csdkLogout(Activity mActivity, ActionCallBack mCallBack);

	// 上报角色信息
	void csdkUpRoleMsg(Activity mActivity, RoleInfoBean roleInfo,
					   ActionCallBack mCallBack);

	// 实现支付接口
	void csdkPay(Activity mActivity, PayOrderInfoBean orderInfo,
				 DeepCreateResponse serverResponse, ActionCallBack mCallBack);

	// 实现退出功能
	void csdkExit(Activity mActivity, ActionCallBack mCallBack);

	// 实现退出Activity;
	void csdkExitFinish(Activity mActivity);

	// 显示浮窗
	void csdkShowFloatView(Activity mActivity);

	// 关闭浮窗
	void csdkCloseFloatView(Activity mActivity);

	/**
	 * Lifecycle hooks from here to csdkOnDestroy each receive the hosting Activity, so an adapter
	 * can pass that callback on to its channel SDK.
	 */
	void csdkOnStart(Activity mActivity);

	void csdkOnResume(Activity mActivity);

	void csdkOnRestart(Activity mActivity);

	void csdkOnStop(Activity mActivity);

	void csdkOnActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data);

	void csdkOnRequestPermissionsResult(Activity mActivity, int requestCode,
                                        String permissions[], int[] grantResults);

	void csdkOnNewIntent(Activity mActivity, Intent intent);

	void csdkOnPause(Activity mActivity);

	void csdkOnConfigurationChanged(Activity mActivity, Configuration newConfig);

	void csdkOnDestroy(Activity mActivity);

	// Activity 的onBackPressed方法
	void csdkOnBackPressed(Activity mActivity);

	// 上报渠道的额外的参数.
	JSONObject setChannelParams(JSONObject json);

	// Application函数
	void csdkAppOnCreate(Application mApplication);

	/**
	 * Application-level hooks, paired with csdkAppOnCreate, for adapters that need setup before or
	 * outside any Activity.
	 */
	void csdkOnAppAttachBaseContext(Application mApplication, Context base);

	void csdkOnAppConfigurationChanged(Application mApplication,
									   Configuration newConfig);

	void deepLoginSuccess();

	String getWXAppId();

	String getWXAppKey();

	/**
	 * WeChat codes come in groups of three (success, cancel, fail), numbered from 123001 upward:
	 * login, pay, authorization, then share.
	 */
	int SDK_WX_LOGIN_SUCCESS = 123001;
	int SDK_WX_LOGIN_CANCEL = 123002;
	int SDK_WX_LOGIN_FAIL = 123003;

	int SDK_WX_PAY_SUCCESS = 123004;
	int SDK_WX_PAY_CANCEL = 123005;
	int SDK_WX_PAY_FAIL = 123006;

	int SDK_WX_AUTHORIZATION_SUCCESS = 123007;
	int SDK_WX_AUTHORIZATION_CANCEL = 123008;
	int SDK_WX_AUTHORIZATION_FAIL = 123009;

	int SDK_WX_SHARE_SUCCESS = 123010;
	int SDK_WX_SHARE_CANCEL = 123011;
	int SDK_WX_SHARE_FAIL = 123012;

	/**
	 * General outcomes passed to ActionCallBack.onActionResult; the default exit reports
	 * ACTION_CONTINUE.
	 */
	int ACTION_SUCCESS = 1;//成功
	int ACTION_FAIL = 2;//失败
	int ACTION_CANCEL = 3;//取消
	int ACTION_CHECKING = 4;//正在处理
	int ACTION_CONTINUE = 5;//继续处理

	/**
	 * The int parameter of these WeChat entry points carries a result code, such as the SDK_WX_*
	 * values above.
	 */
	void loginWechatRestlt(String code, String platformCode, int ylwlCode);

	void authWechatRestlt(String doData, String originalCallback, int ylwlCode);

	void wechatShareResult(int code);

	void payResultFromWechat(int code);
}
