/*
 * Popup window base whose setContentView inflates a layout id, then sizes the window to wrap its
 * content and makes it touchable and focusable. The background drawable together with outside
 * touch lets a tap outside close it.
 */
package com.dranolix.supersdkdemo.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseIViewPopupwindow extends BasePopupwindow {
	public BaseIViewPopupwindow(Context context) {
		super(context);
	}

	/**
	 * @param layoutId
	 * @Description:重写setContentView方法，加载自定义的页面背景
	 */
	@Override
	public void setContentView(int layoutId) {
		mContentview = LayoutInflater.from(mContext).inflate(layoutId, null);
		setContentView(mContentview);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
	}
}
