/*
 * Follows the launch path from GuideActivity through FlashActivity to ActHome under Robolectric.
 * The guide test pages to the last of three screens to reveal the start button, then builds a
 * second guide that forwards straight to the splash. The splash test records every label the
 * countdown writes, taps skip, then destroys the splash and idles past its own scheduled launch to
 * check that nothing else starts.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.act.FlashActivity;
import com.taltarex.lifeCircle.life.act.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launch path: guide on the first launch, then the splash, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @Test
    public void firstLaunchShowsGuideWhoseStartOpensSplash() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.ViewPager);
        LinearLayout points = (LinearLayout) guide.findViewById(R.id.PointGroup);
        Button start = (Button) guide.findViewById(R.id.start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // The start button shows and the third indicator is enabled only once the last page, index
        // 2, is current.
        pager.setCurrentItem(2);
        assertTrue(points.getChildAt(2).isEnabled());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(FlashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // After the start tap, a fresh guide goes to the splash at once.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(FlashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsGuideImageCountsDownAndOpensHome() throws Exception {
        // Only created here, so that the TextWatcher is attached before start() begins the
        // countdown and no early label is missed.
        ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class).create();
        final FlashActivity flash = controller.get();
        Button skip = (Button) flash.findViewById(R.id.buttom_timeshow);
        ImageView image = (ImageView) flash.findViewById(R.id.imgflash);
        // every label the countdown sets: on a slow start both ticks can be handled in one idle
        List<String> shown = new ArrayList<>();
        skip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        controller.start().resume().visible();
        // Waits for both countdown labels and the loaded image, with Host.idleUntil's 10 s cap.
        Host.idleUntil(() -> shown.size() == 2 && image.getDrawable() != null);
        assertEquals(Arrays.asList("跳过2s", "跳过1s"), shown);
        skip.performClick();
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
        assertTrue(flash.isFinishing());
        // the splash's own launch, due 3.5 s after it opened, is cancelled with it
        controller.pause().stop().destroy();
        // Two seconds of real idling after destruction; the splash's own launch must not appear.
        Host.idleFor(2000);
        assertNull(shadowOf(flash).getNextStartedActivity());
        // The intent the splash started must build a working home screen with its pager shown.
        ActHome home = Robolectric.buildActivity(ActHome.class, next).setup().get();
        assertTrue(home.findViewById(R.id.viewPager).isShown());
    }
}
