/*
 * Base for popups that are their own click listener, with layout and setup left to subclasses.
 */
package com.dranolix.supersdkdemo.base;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup built in four steps on construction: initView, initData, initListener, initViewData.
 */
public abstract class BasePopupwindow extends PopupWindow implements View.OnClickListener {
	protected Context mContext;
	protected View mContentview;

	/**
	 * The hooks run from this super constructor, before the subclass's field initialisers and
	 * constructor body, so subclass fields still hold their defaults inside them.
	 */
	public BasePopupwindow(Context context) {
		super(context);
		mContext = context;
		initView();
		initData();
		initListener();
		initViewData();
	}

	public abstract void setContentView(int layoutId);

	public abstract void initView();

	public abstract void initData();

	public abstract void initListener();

	public abstract void initViewData();
}
