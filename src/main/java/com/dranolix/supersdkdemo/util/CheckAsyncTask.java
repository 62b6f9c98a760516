/*
 * Verifies a login token with a server in the background while a progress dialog is shown, then
 * shows a toast for success or failure. The URL comes from the constructor and the token and pid
 * from check. check must be called before execute, because doInBackground posts those fields.
 */
package com.dranolix.supersdkdemo.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.pudding.net28.http.BasicNameValuePair;
import com.pudding.net28.http.HttpToolkit;
import com.pudding.net28.http.NameValuePair;

import java.util.ArrayList;

import org.json.JSONObject;

public class CheckAsyncTask extends AsyncTask<Void, Void, String> {
	// 正在进行登录验证的对话框
	private ProgressDialog mProgressDialog;
	// 上下文环境
	private Context mContext;
	// 登录验证地址
	private String mUrl;
	private String mPid;
	private String mToken;

	public CheckAsyncTask(Context context, String url) {
		mContext = context;
		mUrl = url;

		Log.i("checkLogin", "mUrl=" + mUrl);
	}

	public void check(String token, String pid) {
		mToken = token;
		mPid = pid;

		Log.i("checkLogin", "登录验证地址：" + mUrl + "?pid=" + pid);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage("正在进行登录验证...");
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// Posts token and pid as form pairs; a JSON reply whose state is the string 1 counts
			// as success and is reduced to "1".
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("token", mToken));
			pairs.add(new BasicNameValuePair("pid", mPid));
			result = HttpToolkit.doPost(mUrl, pairs);

			JSONObject jsonObject = new JSONObject(result);
			if ("1".equals(jsonObject.optString("state"))) {
				return "1";
			} else {
				Log.d("checkLogin", "pid=" + mPid);
				Log.d("checkLogin", "url=" + mUrl);
				Log.d("checkLogin", "result=" + result);
			}
		} catch (Exception e) {
			Log.e("checkLogin", "check failed", e);
		}
		// Any other outcome returns the raw reply, or null if the post itself threw, so only an
		// exact "1" reaches the success toast.
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if ("1".equals(result)) {
			Toast.makeText(mContext, "登录验证成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mContext, "登录验证失败-result", Toast.LENGTH_SHORT).show();
		}
	}
}
