/*
 * Dialog subclass whose extra constructors install a given content view under a style resource and
 * center the window, with one of them also fixing the window size. In both, the window attributes
 * are read after setContentView, changed, and written back with setAttributes.
 */
package com.alnedex.android.basics.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}
	
	public CustomDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * 较为通用的Dialog样式
	 * 
	 * @param context：显示该dialog界面的context
	 * @param view：用于显示的view
	 * @param width：显示宽度
	 * @param height：显示高度
	 * @param style：所用的Style资源
	 */
	public CustomDialog(Context context, int width, int height, View view, int style) {
			// width and height go straight into the window layout params, so they are pixel sizes
			// or LayoutParams constants such as MATCH_PARENT.
			super(context, style);
			setContentView(view);
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			int screenHeight = displayMetrics.heightPixels;
			// The attributes are edited on this object and then passed back through setAttributes
			// so the window picks up the change.
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.width = width;
			lp.height = height;
			lp.gravity = Gravity.CENTER;
			this.getWindow().setAttributes(lp);
		}
	/**
	 * 居中显示的dialog样式
	 * 
	 * @param cxt：显示该dialog界面的context
	 * @param view：用于显示的view
	 * @param style：所用的Style资源
	 */
	public CustomDialog(Context cxt, View view, int style) {
		super(cxt, style);
		setContentView(view);
		WindowManager windowManager = (WindowManager) cxt
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		// Only gravity changes here, so the window size comes from the style and the content view.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		this.getWindow().setAttributes(lp);
	}
}
