/*
 * Keeps a Context for changing the system bar color. getInstance builds a new object on every call
 * rather than reusing one.
 */
package com.taltarex.lifeCircle.life.utils;

import android.content.Context;
import android.os.Build;

/**
 * 改变系统 SystemBar颜色
 */
public class UtilChangeSystemBarColor {

	private Context mContext;

	private UtilChangeSystemBarColor(Context context) {
		this.mContext = context;
	}

	public static UtilChangeSystemBarColor getInstance(Context context) {
		return new UtilChangeSystemBarColor(context);
	}

	public void setSystemBarColor() {
		if (Build.VERSION.SDK_INT >= 16) {

		}
	}
}
