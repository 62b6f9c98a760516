/*
 * Java bridge that a WebView page can call to open a URL outside the app with an ACTION_VIEW
 * browsable intent.
 */
package com.dranolix.supersdkdemo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class GJavascriptInterface {

	private Context context;

	public GJavascriptInterface(Context context) {
		this.context = context;
	}

	/**
     * 注意，需要JS端调用
     * 对应功能点--打开浏览器
     * @param url 要打开的地址
     */
	@JavascriptInterface
	public void openBrowser(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Clearing component and selector leaves only action, data and category to decide which
		// app handles the intent.
		intent.setComponent(null);
		intent.setSelector(null);
		context.startActivity(intent);
	}
}
