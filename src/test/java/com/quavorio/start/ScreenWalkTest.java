package com.quavorio.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvevel.standin.StandInRfcommDevice;
import com.ralteto.personifi2.RealSleepSystemClock;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.server.LocalServer;

/**
 * The walk from the start on the phone's screen (360 by 740 dp): first run, the legal agreement
 * accepted by touch, an N9 Hybrid in reach opens its dashboard; the welcome page and each tab are
 * then tapped by the finger. On each page every shown control and text has a size, lies on the
 * screen (or in a part that scrolls) and is the view that a touch at its place reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInRfcommDevice.class, RealSleepSystemClock.class})
public class ScreenWalkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void controlsFromTheStartShowAndTakeTouches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInHeadsets.putInReach(app, "N9NC");
        Activity shown = StartApp.settle(app, StartApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ShadowChoreographer.setPaused(true);
        for (String tap : new String[] {"Get started", "Audio", "Others", "General"}) {
            checkPage(shown);
            View target = StartApp.find(shown.getWindow().getDecorView(), tap);
            assertNotNull(tap + " is not on the screen", target);
            Finger.tap(target);
            shown = StartApp.settle(app, shown);
        }
        checkPage(shown);
    }

    /** The page that shows on top: the last shown fragment's view of the activity. */
    private static void checkPage(Activity activity) {
        View page = activity.getWindow().getDecorView();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null && fragment.getView().isShown()) {
                page = fragment.getView();
            }
        }
        check(page.getRootView(), page);
    }

    private static void check(View root, View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i));
            }
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if (!text && !view.isClickable()) {
            return;
        }
        String what = view + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
        assertTrue(what + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        int scrolls = scrolls(view);
        // A page to the side or a part below the fold is brought on the screen by a swipe.
        assertTrue(what + " lies off the screen at " + place, scrolls == SIDEWAYS
                || (scrolls == DOWN ? place.left >= 0 && place.right <= screen.right : screen.contains(place)));
        Rect shows = new Rect();
        if (view.getGlobalVisibleRect(shows) && shows.height() >= Math.min(place.height(), 8)) {
            View reached = top(root, shows.centerX(), shows.centerY());
            assertTrue(what + " is covered by " + reached, reached == view || within(view, reached) || within(reached, view));
        }
    }

    private static final int NO = 0, DOWN = 1, SIDEWAYS = 2;

    /**
     * How the part that holds the view scrolls to bring it on the screen: NO, DOWN, or SIDEWAYS
     * for a view on a page or item to the side of a pager or a sideways list.
     */
    private static int scrolls(View view) {
        int scrolls = NO;
        View child = view;
        for (Object parent = view.getParent(); parent instanceof View; child = (View) parent, parent = child.getParent()) {
            View part = (View) parent;
            int left = child.getLeft() - part.getScrollX();
            if ((part instanceof ViewPager || part instanceof HorizontalScrollView || part.canScrollHorizontally(1) || part.canScrollHorizontally(-1))
                    && (left < 0 || left + child.getWidth() > part.getWidth())) {
                return SIDEWAYS;
            }
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof AbsListView || parent instanceof RecyclerView) {
                scrolls = DOWN;
            }
        }
        return scrolls;
    }

    private static boolean within(View outer, View inner) {
        for (Object parent = inner.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == outer) {
                return true;
            }
        }
        return false;
    }

    /** The topmost shown view at (x, y) that draws or takes touches, the last drawn (highest) first. */
    private static View top(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View found = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View hit = top(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (hit != null && (found == null || child.getZ() >= zOf(found, group))) {
                    found = hit;
                }
            }
            if (found != null) {
                return found;
            }
        }
        boolean draws = view.getBackground() != null || view.isClickable()
                || (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        return draws ? view : null;
    }

    /** The Z of the child of group that holds view. */
    private static float zOf(View view, ViewGroup group) {
        while (view.getParent() != group) {
            view = (View) view.getParent();
        }
        return view.getZ();
    }
}
