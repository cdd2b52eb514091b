package com.quavorio.start

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The tests' finger: touch events dispatched from the window's root at the view's place on the
 * screen, so that only a view that shows there, has a size and lies on top gets them.
 */
object Finger {

    /** A tap at the centre of [view]. */
    @JvmStatic
    fun tap(view: View) = swipe(view, 0.5f, 0.5f, 0.5f, 0.5f)

    /** A finger put down at ([fromX], [fromY]) and lifted at ([toX], [toY]), fractions of [view]'s size. */
    @JvmStatic
    fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        assertTrue("$view is not shown or has no size", view.isShown && view.width > 0 && view.height > 0)
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        fun x(f: Float) = at[0] + f * (view.width - 1)
        fun y(f: Float) = at[1] + f * (view.height - 1)
        assertTrue("$view lies off the screen", x(fromX) in 0f..root.width.toFloat() && y(fromY) in 0f..root.height.toFloat())
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long, f: Float) =
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, x(fromX + (toX - fromX) * f), y(fromY + (toY - fromY) * f), 0))
        send(MotionEvent.ACTION_DOWN, 0, 0f)
        val moves = if (fromX != toX || fromY != toY) 10 else 0
        for (step in 1..moves) send(MotionEvent.ACTION_MOVE, step * 20L, step / 10f)
        send(MotionEvent.ACTION_UP, moves * 20L + 50, 1f)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric's window session never reports the app's window visible, so every view finds its
     * window GONE and Lottie holds its animations; this shows [activity]'s window, as the window
     * manager does. A shown window draws on every frame and a looping animation asks for frames
     * without end, so the choreographer is paused first: frames then come only as the looper's
     * clock moves on.
     */
    @JvmStatic
    fun showWindow(activity: Activity) {
        ShadowChoreographer.setPaused(true)
        val root = View::class.java.getMethod("getViewRootImpl").invoke(activity.window.decorView)
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
    }
}
