/*
 * A horizontal progress bar view that paints a rounded background, evenly spaced split marks, a
 * left-anchored gradient fill of width mCurWidth, and then the marks again on top of the filled
 * part. Setters and touch turn a percent, a step or a finger x into a target pixel width and pass
 * it to notifyRedraw. notifyRedraw submits a StepRunable to a single-thread executor, which moves
 * mCurWidth toward the target in mStep-pixel increments, each time waiting until onDraw sets
 * mDrawFinish. After a finger lift the target is snapped to a segment boundary by getRounding, and
 * the segment count reaches the listener through a main-looper handler. Detaching stops the
 * executor and remembers an unfinished move, so attaching can resubmit it.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarControlTheme

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class GradientProgressBar : View, ProgressBarControlTheme {
    protected var TAG = this.javaClass.simpleName
    /**
     * Runs one animation task at a time, in submission order. It is set to null on detach and
     * recreated lazily by notifyRedraw and onAttachedToWindow.
     */
    protected var mExecutorService: ExecutorService? = Executors.newSingleThreadExecutor()
    protected var mProgressGradientColors = progressBarControlThemeProgressColor
    /**
     * When null, LinearGradient spreads mProgressGradientColors evenly across the width.
     */
    protected var mProgressGradientColorPositions: FloatArray? = null
    protected var mIsDrawSplitLine = true
    protected var mProgressBarEnable = true
    /**
     * When false, getRounding turns any snapped result of 0 or less into one segment width, so a
     * snapped bar is never empty.
     */
    protected var mProgressToZero = true
    protected var mHandler: Handler
    protected var mBgColor = 0
    /**
     * Milliseconds StepRunable sleeps between checks of mDrawFinish. Comes from the ProgressSpeed
     * attribute, default 5.
     */
    protected var mProgressSpeed: Long = 0
    protected var mPartSplitLineBgColor = 0
    protected var mPartSplitLineForeColor = 0
    /**
     * Number of segments. It divides the width in getRounding, both mark painters and the
     * finger-up report, and marks sit at boundaries 1 to totalCount - 1. The JvmName renames keep
     * the generated accessors from clashing with the explicit getTotalCount and setTotalCount
     * functions.
     */
    @get:JvmName("totalCountProperty")
    @set:JvmName("totalCountProperty")
    var totalCount = 0
    protected var mPartSplictLineHeight = 0
    protected var mPartSplictLineWidth = 0
    protected var mPartSplictLineRadius = 0
    /**
     * Percentage from 0 to 100. onSizeChanged rebuilds mCurWidth from it, and currentStep reads it
     * before the first layout.
     */
    protected var mDefaultProgress = 0
    /**
     * Pixels the fill moves per animation frame, default 30.
     */
    protected var mStep = 0
    protected var mProgressRadius = 0f
    protected var mIsGradientRightHaveRadius = false
    /**
     * Eight radii for Path.addRoundRect, as x/y pairs for the top-left, top-right, bottom-right
     * and bottom-left corners. The right four are 0 when mIsGradientRightHaveRadius is false.
     */
    private lateinit var mRadii: FloatArray
    /**
     * A drag that lands further than this from the fill edge animates, while a closer one moves
     * the edge directly. Set to 50dp in the constructor.
     */
    protected var mFingerWith = 0
    private var mGradientProgressPaint: Paint? = null
    private var mPartPlictLinePaint: Paint? = null
    protected var mbgPaint: Paint? = null
    /**
     * Content size excluding padding. It stays 0 until the first onSizeChanged, which
     * setProgressNoAnimate and setCurrentStep wait for.
     */
    protected var mWidth = 0
    protected var mHeight = 0
    protected var mViewPaddingLeft = 0f
    protected var mViewPaddingRight = 0f
    protected var mViewPaddingTop = 0f
    protected var mViewPaddingBottom = 0f
    /**
     * The what value of the progress messages; only handleMessage checks it.
     */
    var MSG_CALL_BACK_PROGRESS = 0
        private set
    protected var mProgressChangeListener: OnProgressChangedListener? = null
    /**
     * Last touch point and accumulated travel since ACTION_DOWN, used to decide whether a drag is
     * horizontal or vertical.
     */
    protected var xLast = 0f
    protected var yLast = 0f
    protected var yDistance = 0f
    protected var xDistance = 0f

    /**
     * Written on the UI thread and read on the executor thread. It stays true after a lift until
     * the next ACTION_DOWN, so any StepRunable run in that interval snaps its target.
     */
    @Volatile
    protected var mIsFingerUp = false

    fun setProgressToZero(pProgressToZero: Boolean) {
        mProgressToZero = pProgressToZero
    }

    /**
     * Clamps the percent and animates to the matching width without notifying the listener. For
     * example, 40 with mWidth 700 gives a target of 280.
     */
    fun setProgress(pProgress: Int) {
        var progress = pProgress
        if (progress < 0) {
            progress = 0
        }
        if (progress > 100) {
            progress = 100
        }
        val newProgress = (progress / 100f * mWidth).toInt()
        notifyRedraw(newProgress, false)
    }

    /**
     * Places the fill without animation, snapped to a segment boundary. For example, 50 with
     * mWidth 700 and totalCount 7 gives 350, which getRounding turns into 300.
     */
    fun setProgressNoAnimate(pProgress: Int) {
        mDefaultProgress = pProgress
        if (mDefaultProgress < 0) {
            mDefaultProgress = 0
        }
        if (mDefaultProgress > 100) {
            mDefaultProgress = 100
        }
        var tempWidth = mWidth
        // Before layout, a background thread polls every 50 ms until onSizeChanged has set mWidth,
        // then computes the width and posts an invalidate.
        if (mWidth <= 0) {
            val bar = this
            Thread(object : Runnable {
                override fun run() {
                    tempWidth = bar.mWidth
                    while (tempWidth <= 0) {
                        SystemClock.sleep(50)
                        tempWidth = bar.mWidth
                    }
                    bar.mCurWidth = (bar.mDefaultProgress / 100f * tempWidth).toInt()
                    bar.mCurWidth = bar.getRounding(bar.mCurWidth)
                    bar.postInvalidate()
                }
            }).start()
        } else {
            mCurWidth = (mDefaultProgress / 100f * tempWidth).toInt()
            mCurWidth = getRounding(mCurWidth)
            postInvalidate()
        }
    }

    /**
     * Clamps the step to 0..totalCount, stores it as a percent and animates without notifying. For
     * example, step 3 of 7 stores 42, since 42.857 is truncated, and targets 300 px when mWidth is
     * 700.
     */
    fun setCurrentStep(pCurrentStep: Int) {
        var currentStep = pCurrentStep
        if (currentStep < 0) {
            currentStep = 0
        }
        if (currentStep > totalCount) {
            currentStep = totalCount
        }
        val curLoc = currentStep.toFloat()
        mDefaultProgress = (curLoc / totalCount * 100).toInt()
        val finalCurrentStep = currentStep
        // Without a width the target cannot be computed yet, so a background thread waits for
        // layout before calling notifyRedraw.
        if (mWidth <= 0) {
            Thread(object : Runnable {
                override fun run() {
                    while (mWidth <= 0) {
                        SystemClock.sleep(50)
                    }
                    notifyRedraw((finalCurrentStep.toFloat() / totalCount * mWidth).toInt(), false)
                }
            }).start()
        } else {
            val newProgress = (curLoc / totalCount * mWidth).toInt()
            notifyRedraw(newProgress, false)
        }
    }

    fun getTotalCount(): Int = totalCount

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    /**
     * The step shown, read back from the bar's drawn width (before the first layout, from the
     * stored percentage); setting it moves the bar as setCurrentStep does.
     */
    var currentStep: Int
        get() = if (totalCount <= 0) 0 else if (mWidth > 0) Math.round(mCurWidth * totalCount / mWidth.toFloat()) else Math.round(mDefaultProgress * totalCount / 100f)
        /**
         * Renamed so the setter does not clash on the JVM with the explicit setCurrentStep(Int)
         * function.
         */
        @JvmName("setCurrentStepProperty")
        set(value) = setCurrentStep(value)

    /**
     * Animation step in pixels; it affects the next StepRunable frame.
     */
    fun getmStep(): Int {
        return mStep
    }

    fun setmStep(mStep: Int) {
        this.mStep = mStep
    }

    /**
     * Rebuilds mRadii from the current mProgressRadius. There is no invalidate here, so the change
     * shows at the next draw.
     */
    fun setIsGradientRightHaveRadius(mIsRightHaveRadius: Boolean) {
        mIsGradientRightHaveRadius = mIsRightHaveRadius
        mRadii = floatArrayOf(mProgressRadius,
                mProgressRadius,
                if (mIsRightHaveRadius) mProgressRadius else 0f,
                if (mIsRightHaveRadius) mProgressRadius else 0f,
                if (mIsRightHaveRadius) mProgressRadius else 0f,
                if (mIsRightHaveRadius) mProgressRadius else 0f,
                mProgressRadius,
                mProgressRadius)
    }

    /**
     * Delegates with null attributes so every attribute default applies, then assigns a handler
     * that behaves like the one built there.
     */
    constructor(context: Context?) : this(context!!, null) {
        mHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(pMessage: Message): Boolean {
                if (pMessage.what == MSG_CALL_BACK_PROGRESS) {
                    val obj = pMessage.obj
                    if (mProgressChangeListener != null && obj != null && obj is CallBackMessage) {
                        val message = obj
                        val progress = (message.count.toFloat() / totalCount * 100f).toInt()
                        mProgressChangeListener!!.onChanged(message.count, progress)
                    }
                }
                return false
            }
        })
    }

    /**
     * Main constructor. The handler converts a CallBackMessage count into a percent and calls the
     * listener on the main thread. For example, count 3 of 7 gives 42.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(pMessage: Message): Boolean {
                if (pMessage.what == MSG_CALL_BACK_PROGRESS) {
                    val obj = pMessage.obj
                    if (mProgressChangeListener != null && obj != null && obj is CallBackMessage) {
                        val message = obj
                        val progress = (message.count.toFloat() / totalCount * 100f).toInt()
                        mProgressChangeListener!!.onChanged(message.count, progress)
                    }
                }
                return false
            }
        })
        // Each attribute falls back to a theme color or a dp default. The progress is clamped to
        // 0..100, and mRadii is built before the array is recycled.
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.GradientProgressBar)
        mBgColor = tArray.getColor(R.styleable.GradientProgressBar_BackGroundColor, progressBarControlThemeProgressBackgroundColor)
        mProgressSpeed = tArray.getInteger(R.styleable.GradientProgressBar_ProgressSpeed, 5).toLong()
        mPartSplitLineBgColor = tArray.getColor(R.styleable.GradientProgressBar_PartSplitLineBgColor, progressBarControlThemeProgressVerticalStripColor)
        mPartSplitLineForeColor = tArray.getColor(R.styleable.GradientProgressBar_PartSplitLineForeColor, progressBarControlThemeProgressVerticalStripColor)
        totalCount = tArray.getInteger(R.styleable.GradientProgressBar_PartSplictLineCount, 7)
        mPartSplictLineHeight = tArray.getDimensionPixelOffset(R.styleable.GradientProgressBar_PartSplictLineHeight, dpToPx(8))
        mPartSplictLineWidth = tArray.getDimensionPixelOffset(R.styleable.GradientProgressBar_PartSplictLineWidth, dpToPx(3))
        mPartSplictLineRadius = tArray.getDimensionPixelOffset(R.styleable.GradientProgressBar_PartSplictLineRadius, dpToPx(1))
        mIsDrawSplitLine = tArray.getBoolean(R.styleable.GradientProgressBar_IsDrawSplitLine, true)
        mDefaultProgress = tArray.getInteger(R.styleable.GradientProgressBar_Progress, 0)
        if (mDefaultProgress < 0) {
            mDefaultProgress = 0
        }
        if (mDefaultProgress > 100) {
            mDefaultProgress = 100
        }
        mStep = tArray.getInteger(R.styleable.GradientProgressBar_ProgressStep, 30)
        val defaultRadius = dpToPx(12)
        mProgressRadius = tArray.getDimensionPixelOffset(R.styleable.GradientProgressBar_Radius, defaultRadius).toFloat()
        mIsGradientRightHaveRadius = tArray.getBoolean(R.styleable.GradientProgressBar_IsGradientRightHaveRadius, true)
        mRadii = floatArrayOf(
                mProgressRadius,
                mProgressRadius,
                if (mIsGradientRightHaveRadius) mProgressRadius else 0f,
                if (mIsGradientRightHaveRadius) mProgressRadius else 0f,
                if (mIsGradientRightHaveRadius) mProgressRadius else 0f,
                if (mIsGradientRightHaveRadius) mProgressRadius else 0f,
                mProgressRadius,
                mProgressRadius
        )
        tArray.recycle()
        mFingerWith = dpToPx(50)
        mGradientProgressPaint = Paint()
        mGradientProgressPaint!!.isAntiAlias = true
        mPartPlictLinePaint = Paint()
        mPartPlictLinePaint!!.isAntiAlias = true
        mbgPaint = Paint()
        mbgPaint!!.color = mBgColor
        mbgPaint!!.isAntiAlias = true
    }

    /**
     * Stores padding and content size, then re-derives mCurWidth from mDefaultProgress and snaps
     * it. A width reached by dragging, which does not update mDefaultProgress, is replaced here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewPaddingLeft = paddingLeft.toFloat()
        mViewPaddingRight = paddingRight.toFloat()
        mViewPaddingTop = paddingTop.toFloat()
        mViewPaddingBottom = paddingBottom.toFloat()
        mWidth = (w - mViewPaddingLeft - mViewPaddingRight).toInt()
        mHeight = (h - mViewPaddingTop - mViewPaddingBottom).toInt()
        mCurWidth = (mDefaultProgress / 100f * mWidth).toInt()
        mCurWidth = getRounding(mCurWidth)
    }

    /**
     * Snaps a pixel width to a multiple of mWidth / totalCount, rounding an exact half down. With
     * mWidth 700 and totalCount 7, the segment is 100: 349 becomes 300, 350 becomes 300 and 351
     * becomes 400.
     */
    protected fun getRounding(pVal: Int): Int {
        val increase = mWidth / totalCount

        val rounding = increase / 2

        val numerator = pVal / increase

        val remainder = pVal % increase
        var result = numerator * increase
        if (remainder > rounding) {
            result += increase
        }
        if (!mProgressToZero && result <= 0) {
            result = increase
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // drawGradientProgressBar sets mDrawFinish, which releases a StepRunable waiting for this
        // frame.
        drawBg(canvas)
        //绘制间隔线(填充颜色），位于进度条下面
        drawBgSplitLine(canvas)
        //绘制渐变进度条
        drawGradientProgressBar(canvas)
        //绘制间隔线 ，位于进度条上面
        drawForeSplitLine(canvas)
    }

    /**
     * Fills the whole content area with the background color, rounding every corner by
     * mProgressRadius.
     */
    protected fun drawBg(canvas: Canvas) {

        val rectF = RectF(mViewPaddingLeft,
                mViewPaddingTop,
                mViewPaddingLeft + mWidth,
                mViewPaddingTop + mHeight)
        canvas.drawRoundRect(rectF,
                mProgressRadius,
                mProgressRadius,
                mbgPaint!!)
    }

    /**
     * Draws one mark at each inner boundary, centered vertically, each mPartSplictLineWidth wide
     * and mPartSplictLineHeight tall. With mWidth 700 and totalCount 7, marks are centered at 100,
     * 200 and so on up to 600 past the left padding.
     */
    protected fun drawBgSplitLine(canvas: Canvas) {
        if (mIsDrawSplitLine) {
            //分割线
            val distance = mWidth / totalCount
            mPartPlictLinePaint!!.color = mPartSplitLineBgColor
            mPartPlictLinePaint!!.setShader(null)
            val top = mViewPaddingTop + mHeight / 2 - mPartSplictLineHeight / 2
            val bottom = mViewPaddingTop + mHeight / 2 + mPartSplictLineHeight / 2
            for (i in 1 until totalCount) {
                val lineCenterFlag = mViewPaddingLeft + distance * i
                val left = lineCenterFlag - mPartSplictLineWidth / 2
                val right = left + mPartSplictLineWidth
                val rectF = RectF(left, top, right, bottom)
                canvas.drawRoundRect(rectF, mPartSplictLineRadius.toFloat(), mPartSplictLineRadius.toFloat(), mPartPlictLinePaint!!)
            }
        }
    }

    /**
     * The gradient spans the full content width, so the color at a given x does not depend on how
     * long the fill is.
     */
    protected fun drawGradientProgressBar(canvas: Canvas) {
        val gradientShader = LinearGradient(0f,
                0f,
                mWidth.toFloat(),
                0f,
                mProgressGradientColors,
                mProgressGradientColorPositions,
                Shader.TileMode.CLAMP)
        mGradientProgressPaint!!.setShader(gradientShader)

        var targetWidth = mCurWidth
        //在进度条大于0且进位宽度小于最大值的时候，需要考虑分割线的宽度
        if (mCurWidth > 0 && mCurWidth < mWidth) {
            // With a mark width of 8, a fill at 300 ends at 304, which reaches the middle of the
            // mark at that boundary.
            targetWidth += mPartSplictLineWidth / 2
        }
        val path = Path()
        // The first branch is used when right corners are rounded or the radius is 0. Otherwise
        // the right end stays square, via mRadii, until it gets closer to the end than the radius.
        if (mIsGradientRightHaveRadius || mProgressRadius <= 0) {

            val rectF = RectF(mViewPaddingLeft,
                    mViewPaddingTop,
                    mViewPaddingLeft + targetWidth,
                    mViewPaddingTop + mHeight)
            path.addRoundRect(rectF, mRadii, Path.Direction.CW)
        } else {
            var newRadius = mProgressRadius
            val leftBroad = mWidth - targetWidth
            // 剩余宽度小于圆角半径时，按剩余宽度缩小右侧圆角
            if (newRadius > leftBroad) {
                // For example, radius 36, mWidth 700 and targetWidth 680 leave 20 px, so the right
                // corners become 16.
                newRadius -= leftBroad.toFloat()
                val rectF = RectF(mViewPaddingLeft,
                        mViewPaddingTop,
                        mViewPaddingLeft + targetWidth,
                        mViewPaddingTop + mHeight)
                path.addRoundRect(rectF, floatArrayOf(
                        mProgressRadius,
                        mProgressRadius,
                        newRadius,
                        newRadius,
                        newRadius,
                        newRadius,
                        mProgressRadius,
                        mProgressRadius
                ), Path.Direction.CW)
            } else {
                val rectF = RectF(mViewPaddingLeft,
                        mViewPaddingTop,
                        mViewPaddingLeft + targetWidth,
                        mViewPaddingTop + mHeight)
                path.addRoundRect(rectF, mRadii, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, mGradientProgressPaint!!)
        // Read by StepRunable, which waits for this flag before moving another step.
        mDrawFinish = true
    }

    /**
     * Redraws marks over the fill in the foreground color. With mCurWidth 300 and a spacing of
     * 100, only marks 1 and 2 are drawn, and the mark at the fill edge keeps its background color.
     */
    protected fun drawForeSplitLine(canvas: Canvas) {
        if (mIsDrawSplitLine) {
            //分割线
            val distance = mWidth / totalCount
            mPartPlictLinePaint!!.color = mPartSplitLineForeColor
            mPartPlictLinePaint!!.setShader(null)
            val top = mViewPaddingTop + mHeight / 2 - mPartSplictLineHeight / 2
            val bottom = mViewPaddingTop + mHeight / 2 + mPartSplictLineHeight / 2
            for (i in 1 until totalCount) {
                //只绘制进度已覆盖的分割线
                if (i >= mCurWidth / distance) {
                    break
                }
                val left = distance * i - mPartSplictLineWidth / 2 + mViewPaddingLeft
                val right = left + mPartSplictLineWidth
                val rectF = RectF(left, top, right, bottom)
                canvas.drawRoundRect(rectF, mPartSplictLineRadius.toFloat(), mPartSplictLineRadius.toFloat(), mPartPlictLinePaint!!)
            }
        }
    }

    /**
     * Carries the snapped segment count to the handler; progress is passed as 0 and the handler
     * computes the percent itself.
     */
    private inner class CallBackMessage constructor(var count: Int, var progress: Int)
    /**
     * Handles touch while enabled, returning true so this view keeps the gesture. When disabled it
     * returns false.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        Log.d(TAG, "onTouchEvent : " + ev.action)
        if (mProgressBarEnable) {
            val action = ev.action
            // Finger x measured from the content's left edge, in the same frame as mCurWidth.
            val evX = (ev.x - mViewPaddingLeft).toInt()

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    mIsFingerUp = false
                    mCurrentHolder = Holder.HOLD_NO
                    yDistance = 0f
                    xDistance = yDistance
                    xLast = ev.x
                    yLast = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val curX = ev.x
                    val curY = ev.y
                    xDistance += Math.abs(curX - xLast)
                    yDistance += Math.abs(curY - yLast)
                    val tempY = yDistance
                    xLast = curX
                    yLast = curY
                    // The first move settles who owns the gesture. More vertical than horizontal
                    // travel hands it to the parent for the rest of the gesture; otherwise the
                    // parent is told not to intercept.
                    if (mCurrentHolder == Holder.HOLD_NO) {
                        if (tempY > xDistance) {
                            mCurrentHolder = Holder.HOLD_PARENT
                            return false
                        } else {
                            mCurrentHolder = Holder.HOLD_OWN
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else if (mCurrentHolder == Holder.HOLD_PARENT) {
                        return false
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    mIsFingerUp = false
                    // At density 2, mFingerWith is 100 px. With the fill at 300, a finger at 450
                    // animates there, while a finger at 350 sets the width at once.
                    if (Math.abs(evX - mCurWidth) > mFingerWith) {
                        notifyRedraw(evX, true)
                    } else {
                        if (evX <= mWidth) {
                            // Stops a running animation so it does not pull mCurWidth away from
                            // the finger.
                            mCurTaskFuture?.cancel(true)
                            mCurWidth = evX
                            postInvalidate()
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Marks the lift so StepRunable snaps the target and reports the segment
                    // count. Positions past the right end are clamped to mWidth.
                    mIsFingerUp = true
                    mCurrentHolder = Holder.HOLD_NO
                    if (evX <= mWidth) {
                        notifyRedraw(evX, true)
                    } else {
                        notifyRedraw(mWidth, true)
                    }
                }
                else -> {
                }
            }
            return true
        }
        return false
    }

    fun setGradientProgressBarEnable(enable: Boolean) {
        mProgressBarEnable = enable
    }

    /**
     * One reused task whose target and notify flag are overwritten by notifyRedraw before each
     * submit. For example, from 0 toward 100 with mStep 30 it draws 30, 60, 90 and then 100. An
     * interrupt from cancel(true) or shutdownNow ends the stepping and waiting loops.
     */
    protected inner class StepRunable : Runnable {
        private var pNewTargetPosition = 0
        fun setpNewTargetPosition(pNewTargetPosition: Int) {
            this.pNewTargetPosition = pNewTargetPosition
        }

        private var notifyMe = false
        fun setNotify(notify: Boolean) {
            notifyMe = notify
        }

        override fun run() {
            if (mIsFingerUp) {
                pNewTargetPosition = getRounding(pNewTargetPosition)
            }
            while (mCurWidth < pNewTargetPosition) {
                if (Thread.currentThread().isInterrupted) {
                    break
                }
                mCurWidth = if (mCurWidth + mStep >= pNewTargetPosition) pNewTargetPosition else mCurWidth + mStep
                mDrawFinish = false
                postInvalidate()
                // Waits until onDraw has painted this step, so no frame is skipped.
                while (!mDrawFinish && !Thread.currentThread().isInterrupted) {
                    SystemClock.sleep(mProgressSpeed)
                }
            }
            while (mCurWidth > pNewTargetPosition) {
                if (Thread.currentThread().isInterrupted) {
                    break
                }
                mCurWidth = if (mCurWidth - mStep <= pNewTargetPosition) pNewTargetPosition else mCurWidth - mStep
                mDrawFinish = false
                postInvalidate()
                while (!mDrawFinish && !Thread.currentThread().isInterrupted) {
                    SystemClock.sleep(mProgressSpeed)
                }
            }
            // Reports only for a notifying task that follows a lift and was not interrupted. With
            // a target of 400 and a spacing of 100, the count is 4, clamped to 0..totalCount.
            if (notifyMe && mIsFingerUp && !Thread.currentThread().isInterrupted) {
                val distance = mWidth / totalCount
                var count = pNewTargetPosition / distance
                if (count > totalCount) {
                    count = totalCount
                } else if (count < 0) {
                    count = 0
                }
                val message = CallBackMessage(count, 0)
                val msg = Message.obtain()
                msg.what = MSG_CALL_BACK_PROGRESS
                msg.obj = message
                mHandler.sendMessage(msg)
            }
        }

    }

    protected var mStepRunable: StepRunable? = null
    protected var mCurTaskFuture: Future<*>? = null
    fun setProgressChangeListener(pOnProgressChangedListener: OnProgressChangedListener?) {
        mProgressChangeListener = pOnProgressChangedListener
    }

    /**
     * Cancels the previous task with an interrupt, creates the executor if it was dropped, and
     * clears any pending resume, since this new target replaces it.
     */
    protected fun notifyRedraw(pTargetX: Int, notify: Boolean) {
        var currentTargetX = pTargetX
        if (mStepRunable == null) {
            mStepRunable = StepRunable()
        }
        mStepRunable!!.setNotify(notify)
        mStepRunable!!.setpNewTargetPosition(currentTargetX)
        if (mCurTaskFuture != null) {
            mCurTaskFuture!!.cancel(true)
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor()
        }
        mResumeStepOnAttach = false
        mCurTaskFuture = mExecutorService!!.submit(mStepRunable as Runnable)
    }

    /**
     * Set on detach when a move was unfinished, so onAttachedToWindow resubmits it.
     */
    private var mResumeStepOnAttach = false

    /**
     * Recreates the executor and reruns the stored task with the target and notify flag last given
     * to notifyRedraw.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor()
        }
        if (mResumeStepOnAttach && mStepRunable != null) {
            mResumeStepOnAttach = false
            mCurTaskFuture = mExecutorService!!.submit(mStepRunable as Runnable)
        }
    }

    override fun onDetachedFromWindow() {
        // Checked before shutdownNow, because the interrupt lets the running task finish, after
        // which the future would count as done.
        mResumeStepOnAttach = mCurTaskFuture != null && !mCurTaskFuture!!.isDone
        mExecutorService?.shutdownNow()
        mExecutorService = null
        super.onDetachedFromWindow()
    }

    /**
     * Handshake between threads: the worker clears it before each postInvalidate, and
     * drawGradientProgressBar sets it.
     */
    @Volatile
    protected var mDrawFinish = false

    /**
     * Fill width in pixels from the content's left edge. It is written by both the executor thread
     * and the UI thread.
     */
    @Volatile
    protected var mCurWidth: Int = 0

    /**
     * Values for mCurrentHolder: undecided, this view owns the gesture, or the parent does.
     */
    object Holder {
        const val HOLD_NO = -1
        const val HOLD_OWN = 1
        const val HOLD_PARENT = 0
    }

    /**
     * Starts equal to HOLD_PARENT, so moves return false until an ACTION_DOWN resets it to
     * HOLD_NO.
     */
    protected var mCurrentHolder: Int = 0

    /**
     * Called on the main thread with the snapped segment count and its integer percent of
     * totalCount.
     */
    interface OnProgressChangedListener {
        fun onChanged(pCurrentPartCount: Int, pCurrentProgress: Int)
    }

    /**
     * Rounds to the nearest pixel. For example, 8dp at density 2.75 gives 22.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return Math.round(dp.toFloat() * density)
    }
}
