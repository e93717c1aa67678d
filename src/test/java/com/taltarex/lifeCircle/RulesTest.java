/*
 * Robolectric unit checks of helpers the screens rely on: poster URL completion, the contact
 * format checks of the feedback screen, the random light chip colours, the fallback of the stored
 * screen name, and the height rule of the custom relative layout. Every test except the last calls
 * the code directly without building a screen; the last builds a bare Activity only to have a
 * Context to measure with.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View.MeasureSpec;

import com.smoothframe.util.Tools;
import com.taltarex.lifeCircle.life.act.ActEditSearch;
import com.taltarex.lifeCircle.life.act.Act_Suggest;
import com.taltarex.lifeCircle.life.act.Actposter;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.utils.UtilsGetScreenSize;
import com.taltarex.lifeCircle.life.view.MyRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The public calls the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void posterUrlGetsSchemeAndPageOnlyForBareHost() {
        assertEquals("http://poster.example/wap/index.html", Actposter.checkUrl("poster.example"));
        // Anything that already carries a scheme, plus the empty string and null, must come back
        // unchanged; only a bare host gets the scheme and page added.
        for (String u : new String[]{"http://a.example/x", "https://a.example", "file:///a", "about:blank", "", null}) {
            assertEquals(u, Actposter.checkUrl(u));
        }
    }

    @Test
    public void suggestContactChecks() {
        Act_Suggest s = new Act_Suggest();
        assertTrue(s.getEmail("a.b-c@mail.example.com"));
        assertFalse(s.getEmail("a@b"));
        assertTrue(s.getQQ("123456"));
        assertFalse(s.getQQ("012345"));
        assertFalse(s.getQQ("12345678901"));
        assertTrue(s.getPhone("13800000000"));
        assertFalse(s.getPhone("17000000000"));
        assertFalse(s.getPhone("1380000000"));
    }

    @Test
    public void chipColoursAreLightHex() {
        // Two hundred draws sample the random generator; each must be uppercase six-digit hex with
        // every channel between E6 and FF.
        for (int i = 0; i < 200; i++) {
            String c = ActEditSearch.getRandColorCode();
            assertTrue(c, c.matches("#[0-9A-F]{6}"));
            // k takes 1, 3 and 5, reading the red, green and blue pairs after the '#'.
            for (int k = 1; k < 7; k += 2) {
                int v = Integer.parseInt(c.substring(k, k + 2), 16);
                assertTrue(c, v >= 0xE6 && v <= 0xFF);
            }
        }
    }

    @Test
    public void whereToClassFallsBackToFrgLife() {
        DataStatic.setWhereToClass("");
        assertEquals("FrgLife", DataStatic.getWhereToClass());
        DataStatic.setWhereToClass("FrgEdit");
        assertEquals("FrgEdit", DataStatic.getWhereToClass());
        // Puts the static value back to empty so FrgEdit does not carry over to code that reads it
        // later.
        DataStatic.setWhereToClass("");
    }

    @Test
    public void layoutHeightFollowsScreenRatioWhenOnlyWidthIsExact() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MyRelativeLayout v = new MyRelativeLayout(a);
        // ratio is screen width over screen height, so on a portrait screen it is below 1 and the
        // derived height exceeds the 300 px width; with ratio 0.5 the expected height is (int)(600
        // + 0.5) = 600, the +0.5f rounding to nearest.
        float ratio = Tools.getWindowsWidth(a) / UtilsGetScreenSize.getInstance().getScreenHeight(a);
        v.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals((int) (300 / ratio + 0.5f), v.getMeasuredHeight());
        assertTrue(v.getMeasuredHeight() > 300);
        // When the height spec is exact as well, it wins over the ratio.
        v.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(100, v.getMeasuredHeight());
    }
}
