/*
 * Gives every optional CsdkViewInf method a default, so a concrete adapter must write only init,
 * login, switch account, logout, role reporting and payment. Most defaults do nothing. The WeChat
 * getters return null, setChannelParams returns its argument unchanged, and csdkExit answers its
 * callback at once.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.callback.ActionCallBack;

import org.json.JSONObject;

public abstract class CsdkViewInfImpl implements CsdkViewInf {
	public void deepLoginSuccess(){}

	// 实现退出功能
	public void csdkExit(Activity mActivity, ActionCallBack mCallBack) {
		// No channel work is done; the callback gets ACTION_CONTINUE with an empty message before
		// this returns, and a null callback would throw.
		mCallBack.onActionResult(ACTION_CONTINUE, "");
	}

	public void csdkExitFinish(Activity mActivity) {

	}
	public void csdkShowFloatView(Activity mActivity) {

	}
	public void csdkCloseFloatView(Activity mActivity) {

	}

	public void csdkOnStart(Activity mActivity) {

	}

	public void csdkOnResume(Activity mActivity) {

	}

	public void csdkOnRestart(Activity mActivity) {

	}

	public void csdkOnStop(Activity mActivity) {

	}

	public void csdkOnActivityResult(Activity mActivity, int requestCode,
			int resultCode, Intent data) {

    }

	public void csdkOnRequestPermissionsResult(Activity mActivity, int requestCode,
			String permissions[], int[] grantResults) {

	}

	public void csdkOnNewIntent(Activity mActivity, Intent intent) {

	}

	public void csdkOnPause(Activity mActivity) {

	}

	public void csdkOnConfigurationChanged(Activity mActivity,
			Configuration newConfig) {

	}

	public void csdkOnDestroy(Activity mActivity) {

	}

	@Override
	public void csdkOnBackPressed(Activity mActivity) {


	}

	public JSONObject setChannelParams(JSONObject json) {

		// No channel extras by default, so whatever object is passed in, null included, is
		// returned as is.
		return json;
	}

	public void csdkAppOnCreate(Application mApplication) {

	}

	public void csdkOnAppAttachBaseContext(Application mApplication, Context base) {

	}

	@Override
	public void csdkOnAppConfigurationChanged(Application mApplication,
			Configuration newConfig) {


	}

	@Override
	public String getWXAppId() {
		// Null means no WeChat credentials; callers must handle that, as must callers of
		// getWXAppKey.
		return null;
	}

	@Override
	public String getWXAppKey() {
		return null;
	}

	@Override
	public void authWechatRestlt(String code, String platformCode, int ylwlCode) {

	}

	@Override
	public void loginWechatRestlt(String code, String platformCode, int ylwlCode) {

	}

	@Override
	public void payResultFromWechat(int code) {

	}

	@Override
	public void wechatShareResult(int code) {

	}

}
