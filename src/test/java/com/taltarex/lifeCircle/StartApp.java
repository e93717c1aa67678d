/*
 * A single Robolectric test that runs the real start-up path on a 360×640dp xhdpi screen with
 * native graphics, so the home screen can be drawn into a bitmap. It walks from the launcher
 * activity through each activity started next, gets past the guide screen by paging to its last
 * page and pressing start, and waits on Host.idleUntil between steps. Its helpers lay the window
 * out at 720×1280 px, which is 360×640dp at xhdpi's factor of 2, and gather texts by view id for
 * the printed summary.
 */
package com.taltarex.lifeCircle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.act.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host (`mvn -B -ntp test -Dtest=StartApp`): starts the content servers' stand-in, gives
 * the device a location and its geocoder's address, launches the app as a phone's launcher does, follows each
 * activity it starts to ActHome, prints what the home screen shows and saves a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Host.DeviceGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // A network-provider fix is handed to the LocationManager shadow before the launch, so
        // location requests made during start-up receive this position.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The package's launcher intent decides the first activity, as it would on a device.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = launch(intent);
        // Each pass waits until the current screen has started another activity and then launches
        // it, stopping at ActHome; a screen that never starts one keeps Host.idleUntil waiting.
        while (!(current instanceof ActHome)) {
            // current is reassigned on every pass, so the lambdas below capture this final copy
            // instead.
            final Activity shown = current;
            // A guide screen that has not started anything yet is paged to its last page before
            // start is clicked; a guide screen that has already started an activity is simply
            // followed.
            if (shown instanceof GuideActivity && shadowOf(shown).peekNextStartedActivity() == null) {
                ViewPager pager = (ViewPager) shown.findViewById(R.id.ViewPager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                shown.findViewById(R.id.start).performClick();
            }
            Host.idleUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
            current = launch(shadowOf(shown).getNextStartedActivity());
        }
        final ActHome home = (ActHome) current;
        final View root = home.getWindow().getDecorView();
        // Each check lays the window out again so newly bound rows exist, and the wait ends once a
        // temperature is shown and at least one visible textView3 headline exists.
        Host.idleUntil(() -> {
            layout(root);
            return !text(home, R.id.tv_temperature).isEmpty() && !texts(root, R.id.textView3).isEmpty();
        });
        // A further 500 ms idle and a final layout come before anything is read or drawn.
        Host.idleFor(500);
        layout(root);
        System.out.println("== 天气: " + text(home, R.id.tv_city) + " " + text(home, R.id.tv_temperature) + "℃ "
                + text(home, R.id.text_wind) + " " + text(home, R.id.tv_weather));
        System.out.println("== 生活: " + texts(home.findViewById(R.id.re_homeItem), R.id.text));
        List<String> news = texts(root, R.id.textView3);
        news.addAll(texts(root, R.id.textView_content2));
        news.addAll(texts(root, R.id.tentview_three));
        System.out.println("== 新闻: " + news);

        // The bitmap takes the decor view's laid-out size, 720×1280; root.draw paints into it, and
        // it is written as a PNG at quality 100, with target/ created first if it is missing.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/home.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        System.out.println("== start " + intent.getComponent().getShortClassName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects, depth-first, every TextView with this id that is currently shown, so repeated ids
     * in list rows all count and hidden ones are skipped.
     */
    private static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}
