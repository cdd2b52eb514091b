package com.quavorio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.lorvevel.standin.StandInRfcommDevice;
import com.ralteto.personifi2.RealSleepSystemClock;

import standin.server.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of starting the app, with Robolectric as the host: the Application from the
 * manifest, the manifest's launcher activity, the main looper run so that each activity the app
 * starts comes up in turn, then what shows is printed (activity, fragments, visible texts) and
 * drawn to start-screen.png in the build folder (target/). Run by ./start; -Dstart.headset names
 * a stand-in headset to put in reach first; -Dstart.tap names texts the finger taps in turn, each
 * screen after a tap printed and drawn to start-screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInRfcommDevice.class, RealSleepSystemClock.class})
public class StartApp {

    /** The remote servers' stand-in, up before the Application starts its fetches. */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInHeadsets.putInReach(app, System.getProperty("start.headset", ""));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = settle(app, open(launch));
        print(shown, "start-screen.png");
        // From here a frame comes only as the looper's clock moves on, at real pace: unpaused, the
        // host moves the clock a frame on at each frame an animation asks for, and a timed page
        // (PersoniFi's noise check) runs to its end at once, ahead of the headset.
        ShadowChoreographer.setPaused(true);
        // The user's finger on each text of -Dstart.tap ("Get started;Audio") in turn, on what shows.
        String[] taps = System.getProperty("start.tap", "").split(";");
        for (int i = 0; i < taps.length && !taps[i].trim().isEmpty(); i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView();
            List<View> popups = popups();
            top = popups.isEmpty() ? top : popups.get(popups.size() - 1);
            View target = find(top, taps[i].trim());
            System.out.println("tap: " + taps[i].trim() + (target == null ? " (not on the screen)" : ""));
            if (target == null) {
                break;
            }
            // The user scrolls a text below the fold up first, as the page's scroll lets a finger.
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Finger.tap(target);
            shown = settle(app, shown);
            print(shown, "start-screen-" + (i + 1) + ".png");
        }
    }

    /**
     * Runs the main looper until the screen has stayed the same for 5 s (at most 2 minutes); the
     * looper's clock keeps pace with real time, as the headset's link runs on real threads.
     */
    static Activity settle(Application app, Activity shown) throws Exception {
        String screen = "";
        long end = System.currentTimeMillis() + 120_000;
        for (int quiet = 0; quiet < 50 && System.currentTimeMillis() < end; ) {
            StandInHeadsets.advertiseToScans();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            String now = screen(shown);
            if (next != null && next.getComponent() != null) {
                shown = open(next);
                quiet = 0;
            } else if (acceptAgreement(shown)) {
                quiet = 0;
            } else if (!now.equals(screen)) {
                screen = now;
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return shown;
    }

    /** The topmost shown view with this text or description (the last drawn comes first). */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean named = view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim());
        return named || text.equalsIgnoreCase(String.valueOf(view.getContentDescription())) ? view : null;
    }

    /**
     * The first-run legal agreement waits for the user: the host prints it and accepts it, as the
     * user of a first run does, so the start routes on to the product list.
     */
    private static boolean acceptAgreement(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int accept = activity.getResources().getIdentifier("btnAccept", "id", activity.getPackageName());
        if (dialog == null || !dialog.isShowing() || accept == 0 || dialog.findViewById(accept) == null) {
            return false;
        }
        printTexts("dialog: " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
        View button = dialog.findViewById(accept);
        System.out.println("accept: " + button.getClass().getSimpleName());
        Finger.tap(button);
        return true;
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What shows, to tell when the screen has settled: the activity, its fragments and texts. */
    private static String screen(Activity activity) {
        StringBuilder what = new StringBuilder(activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : visible(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
                what.append(' ').append(fragment.getClass().getName());
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return what.append(' ').append(texts).toString();
    }

    private static void print(Activity activity, String name) throws Exception {
        System.out.println("activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : visible(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
                System.out.println("fragment: " + fragment.getClass().getName());
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts("screen", root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts("dialog: " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
        }
        for (View popup : popups()) {
            printTexts("popup", popup);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // A view animation starts at the first frame drawn, and the host draws none but this:
            // a first draw starts them, a second ends them, and the screen is drawn once they have
            // run, as a phone shows it.
            drawNow(root, bitmap);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawNow(root, bitmap);
            bitmap.eraseColor(0);
            drawNow(root, bitmap);
            for (View popup : popups()) {
                drawNow(popup, bitmap);
            }
            File png = new File(System.getProperty("build.dir", "target"), name);
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        }
    }

    /** The shown popup windows (each a window of its own over the activity's), the last shown last. */
    @SuppressWarnings("unchecked")
    private static List<View> popups() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> popups = new ArrayList<>();
        for (View view : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            if (view.getClass().getName().startsWith("android.widget.PopupWindow") && view.isShown()) {
                popups.add(view);
            }
        }
        return popups;
    }

    /** Draws the window at the clock's time, which the window's own frames would have given its views. */
    private static void drawNow(View root, Bitmap bitmap) throws Exception {
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(info, SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
    }

    private static void printTexts(String heading, View root) {
        System.out.println(heading);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
    }

    private static List<Fragment> visible(List<Fragment> fragments) {
        List<Fragment> result = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                result.add(fragment);
                result.addAll(visible(fragment.getChildFragmentManager().getFragments()));
            }
        }
        return result;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
