/*
 * A RelativeLayout that keeps its box at the ratio of window width to screen height. The
 * constructors capture that ratio. onMeasure turns whichever dimension the parent leaves open into
 * an exact size derived from the fixed one, then runs normal RelativeLayout measuring.
 */
package com.taltarex.lifeCircle.life.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.smoothframe.util.Tools;
import com.taltarex.lifeCircle.life.utils.UtilsGetScreenSize;

public class MyRelativeLayout extends RelativeLayout {

	/**
	 * Width-to-height ratio read by onMeasure. The four-argument constructor leaves it at 0.5, and
	 * the zero checks skip resizing if it is ever zero.
	 */
	private float mRatio = 0.5f;
	private int width;

	public MyRelativeLayout(Context context) {
		super(context);
		// The context is cast to Activity, so creating this layout from any other context throws
		// ClassCastException.
		width = (int) Tools.getWindowsWidth((Activity) context);
		mRatio = (float) width
				/ UtilsGetScreenSize.getInstance().getScreenHeight(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		width = (int) Tools.getWindowsWidth((Activity) context);
		mRatio = (float) width
				/ UtilsGetScreenSize.getInstance().getScreenHeight(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		width = (int) Tools.getWindowsWidth((Activity) context);
		mRatio = (float) width
				/ UtilsGetScreenSize.getInstance().getScreenHeight(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
				- getPaddingRight();
		int heightSize = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingLeft() - getPaddingRight();
		// 场景1：父确定宽度,父view和子view都设置了高度为wrap_content
		if (modeWidth == MeasureSpec.EXACTLY
				&& modeHeight != MeasureSpec.EXACTLY && mRatio != 0) {
			// Height is width divided by the ratio, rounded to nearest. With a ratio of 0.5 and a
			// width of 300, 300 / 0.5 + 0.5 gives 600, which is then forced EXACTLY.
			heightSize = (int) (widthSize / mRatio + 0.5f);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
					MeasureSpec.EXACTLY);
		} else if (// 场景2：父确定高度,父view和子view都设置了宽度为wrap_content
		modeWidth != MeasureSpec.EXACTLY
				&& modeHeight == MeasureSpec.EXACTLY && mRatio != 0) {
			// Width is height times the ratio, rounded to nearest.
			widthSize = (int) (heightSize * mRatio + 0.5f);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,
					MeasureSpec.EXACTLY);
		}

		Log.i("TAG", mRatio + "   r");

		Log.i("TAG", widthMeasureSpec + "   widthMeasureSpec"
				+ heightMeasureSpec + "   heightMeasureSpec");

		// When both dimensions or neither are exact, the specs reach RelativeLayout unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
