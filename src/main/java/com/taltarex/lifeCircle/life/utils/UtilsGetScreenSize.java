/*
 * Reads the width and height of the default display of the given Context in pixels through the
 * WindowManager. getInstance returns a new object each time, and each getter also stores its
 * result in a field before returning it.
 */
package com.taltarex.lifeCircle.life.utils;

import android.content.Context;
import android.view.WindowManager;

import org.apache.http.client.fluent.Content;

public class UtilsGetScreenSize {
	private int mWidth;
	private int mHeight;
	private Content mContext;

	public static UtilsGetScreenSize getInstance() {
		return new UtilsGetScreenSize();
	}

	/**
	 * 获得屏幕的宽度
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWidth = wm.getDefaultDisplay().getWidth();
		return mWidth;
	}

	/**
	 * 获得屏幕的高度
	 */
	public int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mHeight = wm.getDefaultDisplay().getHeight();
		return mHeight;
	}

}
