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
     * @param jsonParams 要打开的地址
     */
	@android.webkit.JavascriptInterface
	public void openBrowser(String jsonParams){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonParams));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		intent.setSelector(null);
		context.startActivity(intent);
	}
}
