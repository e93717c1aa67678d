/*
 * Plays a one-shot entrance effect on a view, shrinking it from 1.5 times its size to normal while
 * fading it in from invisible over 650 ms.
 */
package com.taltarex.lifeCircle.life.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Anima {

	/**
	 * 缩放并渐显的动画
	 */
	public static void Zoom_Transparent(View mIv) {
		AnimatorSet mS = new AnimatorSet();
		mS.playTogether(
				ObjectAnimator.ofFloat(mIv, "scaleX", 1.5f, 1f),
				ObjectAnimator.ofFloat(mIv, "scaleY", 1.5f, 1f),
				ObjectAnimator.ofFloat(mIv, "alpha", 0f, 1f));
		mS.setDuration(650).start();
	}
}
