/*
 * Chooses between the first-run guide and the splash screen. First launch is tracked by an int
 * flag in SharedPreferences; on it, three guide drawables are decoded into bitmaps, passed to a
 * new Guide, and the flag is stored as NO. On later launches FlashActivity is opened and this
 * activity finishes.
 */
package com.taltarex.lifeCircle.life.act;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.utils.SharedPreferencesUtil;
import com.taltarex.lifeCircle.life.view.guide.Guide;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    private final static int YES = 0;
    private final static int NO = 1;
    private final static String KEY = "isfirst";
    List<Bitmap> mBmps = new ArrayList<>();
    private Button mButton;
    /**
     * Assigned inside isFirst(), so onCreate must call isFirst() before saving through it.
     */
    SharedPreferencesUtil mSp;
    /**
     * Decoded in this order, so the bitmaps handed to Guide follow this array.
     */
    int[] drawable = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar();
        setContentView(R.layout.activity_guide);
        if (isFirst()) {
            drawableToBmp();
            new Guide(this, getApplicationContext(), mBmps);
            mSp.saveIntData(GuideActivity.this, KEY, NO);
        } else {
            Intent intent = new Intent(GuideActivity.this, FlashActivity.class);
            startActivity(intent);
            this.finish();
        }

    }

    public Boolean isFirst() {
        mSp = new SharedPreferencesUtil();
        Boolean isFirst = false;
        // A missing key reads as the default YES, so a fresh install counts as the first run.
        if (mSp.getIntData(GuideActivity.this, KEY, YES) == YES) {
            isFirst = true;
        }
        return isFirst;
    }

    public void drawableToBmp() {
        Resources res = getResources();
        for (int i = 0; i < drawable.length; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(res, drawable[i]);
            mBmps.add(bmp);
        }

    }

    private void initSystemBar() {
        // Translucent status is requested only on API 19 and up, and before setContentView lays
        // out the content.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态
        }
    }
}
