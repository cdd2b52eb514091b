/*
 * A ScrollView that, while scrolled to the very top, turns a downward drag into a zoom of a header
 * ImageView and springs it back when the finger lifts. The zoom is kept between 1.0 and 1.2. Touch
 * state (active pointer, last Y, last scale) is seeded on down events, advanced on each move, and
 * cleared on up or cancel before the return animation starts. Every scroll change is passed to an
 * optional listener together with the current header scale.
 */
package com.ralteto.cardui.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView

import com.quavorio.log.Logger
import kotlin.math.max
import kotlin.math.min

class Ui3ScrollView : ScrollView {
    companion object {
        val TAG: String = Ui3ScrollView::class.java.simpleName
        const val INVALID_VALUE = -1
        const val DEFAULT_MIN_SCALE = 1.0f
    }

    var mHeaderImage: ImageView? = null
    var mHeaderLayout: RelativeLayout? = null
    var scrollView : ScrollView? = null
    /**
     * Upper bound for the header zoom. Every move clamps the scale into the range 1.0 to 1.2.
     */
    private val mMaxScale = 1.2f
    /**
     * Id of the pointer whose movement drives the zoom, or INVALID_VALUE when no gesture is being
     * tracked.
     */
    private var mActivePointerId = INVALID_VALUE
    private var mLastMotionY = -1f

    /**
     * Last applied zoom. It stays -1 until the first down at the top, and it is deliberately left
     * alone by reset() so that endScaling() can animate from it.
     */
    var mLastScale: Float = -1f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Callback that receives the vertical scroll offset and the header scale in effect.
     */
    interface OnScrollListener {
        fun onScroll(scrollY: Float, scale: Float)
    }

    private var listener: OnScrollListener? = null

    fun setOnScrollListener(listener: OnScrollListener?) {
        this.listener = listener
    }

    /**
     * The on-screen size is the drawable's intrinsic size times the image matrix scale; for
     * example, an intrinsic height of 300 with MSCALE_Y 2.0 gives mHeaderHeight 600. The image
     * must already have a drawable, or the !! throws.
     */
    fun setHeaderImage(headerImage: ImageView) {
        mHeaderImage = headerImage
        val imageMatrix = mHeaderImage!!.imageMatrix
        val matrixValues = FloatArray(10)
        imageMatrix.getValues(matrixValues)
        val imageDrawable: Drawable = mHeaderImage!!.drawable
        val i = (imageDrawable.intrinsicWidth * matrixValues[Matrix.MSCALE_X]).toInt()
        mHeaderHeight = (imageDrawable.intrinsicHeight * matrixValues[Matrix.MSCALE_Y]).toInt()
        Logger.d(TAG , "setHeaderImage, displayWidth: $i displayHeight: $mHeaderHeight")
    }
    private var mHeaderHeight = 0

    fun setHeaderLayout(headerLayout: RelativeLayout) {
        mHeaderLayout = headerLayout
        Logger.d(TAG , "setHeaderLayout, ")
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only a scale inside [1.0, 1.2] is reported; the initial -1 is reported as 1.0.
        if (DEFAULT_MIN_SCALE <= mLastScale && mLastScale <= mMaxScale) {
            listener?.onScroll(t.toFloat(), mLastScale)
        } else {
            listener?.onScroll(t.toFloat(), 1.0f)
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_DOWN can be intercepted before onTouchEvent sees it, so the baseline Y and the
        // scale are seeded here as well.
        if (scrollY == 0) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                mActivePointerId = ev.findPointerIndex(0)
                mLastMotionY = ev.y
                mLastScale = DEFAULT_MIN_SCALE
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Zoom handling applies only at the top; anywhere else the event goes straight to normal
        // scrolling.
        if (scrollY == 0) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val actionIndex: Int = ev.actionIndex
                    mLastMotionY = ev.getY(actionIndex)
                    mActivePointerId = ev.getPointerId(actionIndex)
                }

                // A new finger takes over tracking from its own position, so the next offset is
                // measured from it and the scale does not jump.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex: Int = ev.actionIndex
                    mLastMotionY = ev.getY(actionIndex)
                    mActivePointerId = ev.getPointerId(actionIndex)
                    return super.onTouchEvent(ev)
                }

                // Pointer state is cleared first, then the header animates back from the last
                // scale.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    reset()
                    endScaling()
                    return super.onTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    // This returns -1 when the tracked pointer is no longer in the event, and the
                    // zoom step is then skipped.
                    val pointerIndex: Int = ev.findPointerIndex(mActivePointerId)
                    if (pointerIndex == INVALID_VALUE) {
                        return super.onTouchEvent(ev)
                    }

                    val offsetY: Float = ev.getY(pointerIndex) - mLastMotionY
                    // The drag distance, as a fraction of the view height, is added to the current
                    // scale. In a 1000 px view, a 100 px drag down from 1.0 gives 1.1; a further
                    // 150 px would give 1.25, which is clamped to 1.2.
                    var scale = offsetY / measuredHeight + mLastScale
                    // An upward drag while already at rest scale leaves the zoom untouched and
                    // lets the view scroll normally.
                    if (mLastScale <= DEFAULT_MIN_SCALE && scale < mLastScale) {
                        return super.onTouchEvent(ev)
                    }
                    scale = min(max(scale, DEFAULT_MIN_SCALE), mMaxScale)
                    mLastScale = scale
                    if (mHeaderImage != null) {
                        mHeaderImage!!.scaleX = scale
                        mHeaderImage!!.scaleY = scale
                    }
                    // The baseline moves to the current Y so that each move adds only its own
                    // increment.
                    mLastMotionY = ev.getY(pointerIndex)
                    return super.onTouchEvent(ev)
                }

                else -> return super.onTouchEvent(ev)
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun reset() {
        mActivePointerId = INVALID_VALUE
        mLastMotionY = -1f
    }

    /**
     * Plays scaleX and scaleY together from mLastScale back to 1.0 over 400 ms. This does nothing
     * visible if no header image was set.
     */
    private fun endScaling() {
        if (mHeaderImage != null) {
            val animatorSet = AnimatorSet()
            val scaleXAnimator = ObjectAnimator.ofFloat(mHeaderImage, "scaleX", mLastScale, DEFAULT_MIN_SCALE)
            scaleXAnimator.duration = 400
            val scaleYAnimator = ObjectAnimator.ofFloat(mHeaderImage, "scaleY", mLastScale, DEFAULT_MIN_SCALE)
            scaleYAnimator.duration = 400
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
            animatorSet.start()
        }
        Log.d(TAG, " endScaling, mLastScale: $mLastScale")
    }
}
