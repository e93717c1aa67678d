/*
 * Sets up an intro pager inside the given Activity. The constructor finds the pager, the dot row
 * and the start button, builds one stretched ImageView and one dot per bitmap, then attaches the
 * adapter and a page listener that is handed the dots and the button. The call order matters:
 * addGuidePoint needs mPointGroup from initView, and initViewPager needs the images from
 * addGuideView. Tapping the button opens FlashActivity and finishes this Activity.
 */
package com.taltarex.lifeCircle.life.view.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.act.FlashActivity;

import java.util.ArrayList;
import java.util.List;

public class Guide implements View.OnClickListener {
    private ViewPager mViewPager;
    private List<ImageView> mImgs = new ArrayList<ImageView>();
    private LinearLayout mPointGroup;
    private Activity mActivity;
    private GuideAdapter mAdapter;
    private Context mContext;
    private List<Bitmap> mGuideBmps;
    private Button mButton;

    public Guide(Activity activity, Context context, List<Bitmap> guideBmps) {
        this.mActivity = activity;
        this.mContext = context;
        this.mGuideBmps = guideBmps;
        initView();
        addGuideView();
        addGuidePoint();
        initViewPager();
    }

    public void initView() {
        mViewPager = (ViewPager) mActivity.findViewById(R.id.ViewPager);
        mPointGroup = (LinearLayout) mActivity.findViewById(R.id.PointGroup);
        mButton = (Button) mActivity.findViewById(R.id.start);
        mButton.setOnClickListener(this);
    }

    public void addGuideView() {

        for (int i = 0; i < mGuideBmps.size(); i++) {
            ImageView iv = new ImageView(mContext);
            iv.setAdjustViewBounds(true);
            // FIT_XY stretches each bitmap to the view's bounds without keeping its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(mGuideBmps.get(i));
            mImgs.add(iv);
        }
    }

    public void addGuidePoint() {

        for (int i = 0; i < mGuideBmps.size(); i++) {
            ImageView point = new ImageView(mContext);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 20 is in pixels, not dp, because it is set directly on the layout params.
            mParams.rightMargin = 20;
            point.setLayoutParams(mParams);
            point.setImageResource(R.drawable.guide_dot);
            // Only the first dot starts enabled, matching the pager's initial page 0. Later
            // changes are left to the page listener, which is given this dot group.
            switch (i) {
                case 0:
                    point.setEnabled(true);
                    break;

                default:
                    point.setEnabled(false);
                    break;
            }
            mPointGroup.addView(point);
        }

    }

    public void initViewPager() {
        mAdapter = new GuideAdapter(mImgs);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener(mPointGroup, mButton));

    }

    @Override
    public void onClick(View v) {
        // Finishing after starting FlashActivity removes the guide from the back stack, so
        // pressing back does not return to it.
        Intent intent = new Intent(mActivity, FlashActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }
}
