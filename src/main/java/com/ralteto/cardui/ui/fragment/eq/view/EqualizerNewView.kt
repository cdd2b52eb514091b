/*
 * Draws an equalizer response chart: two solid vertical guides, a dashed horizontal centre line,
 * three band labels along the bottom, and a smooth curve through control points; a single centred
 * bitmap can be shown instead. Frequencies map to x on a log10 scale between 32 and 16000 inside
 * the left and right margins, and levels map linearly to y inside the plot height. The array form
 * of setCurveData clamps and stores the points and builds pixel-space control circles, and
 * onMeasure rebuilds those circles once the real size is known. onDraw then fits natural cubic
 * splines to the circles' x and y coordinates, samples each segment, and records the samples in
 * allPointCircles. In dynamic mode it instead joins circles supplied through the list form of
 * setCurveData with straight lines.
 */
package com.ralteto.cardui.ui.fragment.eq.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.EqCurveControlTheme
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.view.BaseView
import com.ralteto.personifi2.newui.views.CircleModel

import java.util.Arrays
import java.util.LinkedList

/**
 * Both the stored points and the circles are in pixels that depend on mWidth and mHeight, so any
 * change to sizing must be followed by rebuilding controlCircles, as onMeasure does.
 */
open class EqualizerNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseView(context, attrs, defStyleAttr), EqCurveControlTheme {
    private var mDrawDjHeadImage = false
    private var mImageId = R.drawable.dj_martin_garrix
    private var mWidth = 0
    private var mHeight = 0
    private var dx = 0f
    private var marginTop = 0f
    private var marginLeft = 0f
    private var marginRight = 0f
    /**
     * Space reserved under the plot for the labels; initView replaces it with 29dp plus the label
     * text height.
     */
    private var toBottom = dp2px(29f)
    private val mTextPaint = Paint()
    private val mLinePaint = Paint()
    private val mCurvePaint = Paint()
    private val mEqFreqArray = intArrayOf(32, 64, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)
    private val mVerticalLineArray = intArrayOf(32, 64, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)
    private val mFreq = intArrayOf(64, 553, 8000)
    private val mEqLevel = arrayOf("BASS", "MID", "TREBLE")
    private var mContext: Context? = null
    private var curveColor = getEqCurveControlThemeCurveColor(true)
    private val curvePath = Path()
    /**
     * The axis ends come from the first and last entries of mEqFreqArray, so editing either one
     * moves every x position.
     */
    private val maxFrequency = mEqFreqArray[mEqFreqArray.size - 1]
    private val minFrequency = mEqFreqArray[0]
    /**
     * Control points in pixels, rebuilt by the array setCurveData and by onMeasure; the curve
     * passes through each of them in list order.
     */
    private val controlCircles: MutableList<CircleModel> = ArrayList()
    private var pointX: MutableList<Float>? = null
    private var pointY: MutableList<Float>? = null
    /**
     * Sampled curve points, cleared and refilled on each non-dynamic draw; the list setCurveData
     * appends to it instead.
     */
    private val allPointCircles: MutableList<CircleModel> = ArrayList()
    private val CIRCLE_R = dp2px(5f)
    /**
     * Samples per spline segment: ten control points give nine segments, 180 samples, plus the
     * start point.
     */
    private val STEP = 20
    /**
     * Filtered input kept in data units so onMeasure can recompute pixel positions; skipped
     * out-of-range slots stay 0 and are skipped again there because 0 < 32.
     */
    private var mEqPointX: FloatArray? = null
    private var mEqPointY: FloatArray? = null
    private var isDynamicDrawCurve = false
    private var mDrawCurveEnable = true

    /**
     * Runs from init. The margins and toBottom set here feed every coordinate helper, so they must
     * be set before the first measure or draw.
     */
    fun initView(context: Context) {
        mContext = context
        mTextPaint.color = getEqCurveControlThemeTextColor()
        mTextPaint.isAntiAlias = true
        mTextPaint.textSize = CardUiUtils.dip2px(mContext!!, 12f).toFloat()
        mCurvePaint.isAntiAlias = true
        mCurvePaint.color = curveColor
        mCurvePaint.style = Paint.Style.STROKE
        mCurvePaint.strokeCap = Paint.Cap.ROUND
        mCurvePaint.strokeWidth = dp2px(3f).toFloat()
        mLinePaint.color = getEqCurveControlThemeHorLineColor()
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.FILL
        mLinePaint.strokeWidth = dp2px(1f).toFloat()
        marginTop = CardUiUtils.dip2px(mContext!!, 1f).toFloat()
        setRange()
        marginLeft = CardUiUtils.dip2px(context, 15f).toFloat()
        marginRight = CardUiUtils.dip2px(context, 15f).toFloat()
        val rect = Rect()
        // The height of the first label is added to the 29dp bottom gap so the labels sit below
        // the plot area instead of over it.
        mTextPaint.getTextBounds(mEqLevel[0], 0, mEqLevel[0].length, rect)
        val textHei = rect.height()
        toBottom = dp2px(29f) + textHei
    }

    /**
     * The list is appended to, not replaced, so earlier points stay in it; a null list throws at
     * the !! cast.
     */
    fun setCurveData(listCircleModel: List<CircleModel>?, isDynamicDrawCurve: Boolean) {
        this.isDynamicDrawCurve = isDynamicDrawCurve
        allPointCircles.addAll(listCircleModel!!)
        curvePath.reset()
        invalidate()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Plot height between the top margin and the label band, for example 300 - 3 - 100 = 197 px.
     */
    private fun getViewHeight(): Float {
        return mHeight - marginTop - toBottom
    }

    /**
     * Grid and labels are drawn before the curve so the curve stays on top. In dynamic mode the
     * stored samples are kept; otherwise allPointCircles is cleared so it holds only this frame's
     * samples.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.d(TAG, "onDraw")
        canvas.translate(dx, 0f)
        if (mDrawDjHeadImage) {
            drawDjHeadImage(canvas)
        } else {
            drawLine(canvas)
            drawText(canvas)
            if (isDynamicDrawCurve) {
                curvePath.reset()
                drawCurveChart1(canvas)
            } else if (mDrawCurveEnable && controlCircles != null) {
                curvePath.reset()
                allPointCircles.clear()
                drawCurveChart(canvas)
            }
        }
    }

    /**
     * The bitmap is decoded on every draw, drawn at its own pixel size, centred on the plot's
     * middle x and with its top at marginTop.
     */
    private fun drawDjHeadImage(canvas: Canvas) {
        val bitmap = BitmapFactory.decodeResource(resources, mImageId)
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        val startX = (getRelativelyXCentral() - imageWidth / 2).toInt()
        canvas.drawBitmap(
            bitmap,
            null,
            Rect(startX, marginTop.toInt(), startX + imageWidth, marginTop.toInt() + imageHeight),
            mLinePaint
        )
    }

    private fun drawLine(canvas: Canvas) {
        Logger.d(TAG, "CenterHeight:" + (mHeight - marginTop) / 2)
        // The paint is reset because the previous frame left the dash effect on it.
        mLinePaint.reset()
        mLinePaint.color = getEqCurveControlThemeHorLineColor()
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.FILL
        mLinePaint.strokeWidth = 1f

        /**
         * 只画顺滑版 中间竖线
         */
        val lines = floatArrayOf(
            (getRelativelyXCentral() - getRelativelyX(64f)) / 2 + getRelativelyX(64f),
            (getRelativelyX(8000f) - getRelativelyXCentral()) / 2 + getRelativelyXCentral()
        )
        // With mWidth 1000 and 40 px margins, x(64) is 142.6 and the centre is 500, so the first
        // guide line sits at 321.3.
        for (i in 0..1) {
            val startVerticalX: Float = lines[i]
            Logger.d(TAG, "drawLine startVerticalX[$i]:$startVerticalX")
            mLinePaint.pathEffect = null
            canvas.drawLine(
                startVerticalX,
                marginTop, startVerticalX,
                (mHeight - toBottom).toFloat(),
                mLinePaint
            )
        }
        // Dashes of 2dp on and 3dp off, drawn across the full view width at the plot's vertical
        // centre.
        mLinePaint.pathEffect = DashPathEffect(floatArrayOf(dp2px(2f).toFloat(), dp2px(3f).toFloat()), 0f)
        val startY = getRelativelyYCentral()
        canvas.drawLine(0f, startY, mWidth.toFloat(), startY, mLinePaint)
    }

    /**
     * Labels are centred on the x positions of 64 Hz, the plot centre and 8000 Hz, with the
     * baseline one text height above the bottom edge.
     */
    private fun drawText(canvas: Canvas) {
        mTextPaint.color = getEqCurveControlThemeTextColor()
        val typeface: Typeface? = try {
            FontUtil.getFontTypeface(mContext, "open_sans_regular")
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
            null
        }
        // If the font fails to load, the typeface and the 12dp size set in initView stay in use.
        if (typeface != null) {
            mTextPaint.textSize = dp2px(12f).toFloat()
            mTextPaint.typeface = typeface
        }

        Logger.d(TAG, "drawText mHeight:$mHeight,marginTop: $marginTop")

        /*下方*/
        val floats = floatArrayOf(getRelativelyX(64f), getRelativelyXCentral(),
            getRelativelyX(8000f))
        for (i in 0..2) {
            val startVerticalX: Float = floats[i]
            Logger.d(TAG, "drawText startVerticalX[$i]:$startVerticalX")
            val rect = Rect()
            mTextPaint.getTextBounds(mEqLevel[i], 0, mEqLevel[i].length, rect)
            val textHei = rect.height()
            val textWid = rect.width()
            // Half the measured text width is subtracted so each label is centred on its x
            // position.
            canvas.drawText(
                mEqLevel[i],
                startVerticalX - textWid / 2.0f, (mHeight - textHei).toFloat(), mTextPaint
            )
        }
    }

    /**
     * eqPointY must be at least as long as eqPointX. Points with x outside 32..16000 are skipped,
     * and this call also switches the view back from the bitmap to the chart.
     */
    fun setCurveData(
        curveColor: Int,
        eqPointX: FloatArray,
        eqPointY: FloatArray,
        isDynamicDrawCurve: Boolean
    ) {
        this.isDynamicDrawCurve = isDynamicDrawCurve
        mDrawDjHeadImage = false
        Logger.d(
            TAG,
            "setCurveData size=" + eqPointX.size + ",pointX=" + Arrays.toString(
                eqPointX
            ) + ",pointY=" +
                    Arrays.toString(eqPointY)
        )
        this.curveColor = curveColor
        // Fresh lists make drawCurveChart's null check pass; until the first call no curve is
        // drawn.
        this.pointX = ArrayList<Float>()
        this.pointY = ArrayList<Float>()
        val size = eqPointX.size
        mEqPointX = FloatArray(size)
        mEqPointY = FloatArray(size)
        for (i in eqPointX.indices) {
            if (32 <= eqPointX[i] && eqPointX[i] <= 16000) {
                mEqPointX!![i] = eqPointX[i]
                // Levels are clamped to [minValue, maxValue]: a value above maxValue is stored as
                // maxValue, and one below minValue as minValue.
                mEqPointY!![i] = if (eqPointY[i] > maxValue) maxValue else Math.max(
                    eqPointY[i],
                    minValue
                )
            }
        }
        Logger.d(TAG, "setCurveData clear")
        // These positions use the current mWidth and mHeight; if the call comes before measuring
        // they are rebuilt in onMeasure from the stored arrays.
        controlCircles.clear()
        for (i in eqPointX.indices) {
            if (32 <= eqPointX[i] && eqPointX[i] <= 16000) {
                val x = getRelativelyX(eqPointX[i])
                val y = getRelativelyY(eqPointY[i])
                controlCircles.add(produceCirce(x, y, CIRCLE_R.toFloat()))
            }
        }
        Logger.d(TAG, "setCurveData invalidate $this")
        invalidate()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The bitmap replaces the chart until the array setCurveData clears the flag.
     */
    fun setDJHeadImage(imageId: Int) {
        mDrawDjHeadImage = true
        mImageId = imageId
        invalidate()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Nothing is invalidated here, so the change shows on the next draw.
     */
    fun setDrawCurveEnable(enable: Boolean) {
        mDrawCurveEnable = enable
    }

    /**
     * Fits x and y separately as splines over the point index, giving a parametric curve that can
     * pass through every control point in order.
     */
    private fun drawCurveChart(canvas: Canvas) {
        if (pointX == null || pointY == null) return
        Logger.d(TAG, "drawCurveChart controlCircles size:" + controlCircles.size)
        mCurvePaint.color = curveColor
        curvePath.reset()
        pointX!!.clear()
        pointY!!.clear()
        val size = controlCircles.size
        for (i in 0 until size) {
            pointX!!.add(controlCircles[i].x)
            pointY!!.add(controlCircles[i].y)
        }
        val cubicsX = calculateCurve(pointX)
        val cubicsY = calculateCurve(pointY)
        // With fewer than two control points calculateCurve returns null, so the path stays empty;
        // a single point draws nothing visible.
        if (cubicsX != null && cubicsY != null && cubicsY.size >= cubicsX.size) {
            var i: Int
            var j: Int
            var x0 = cubicsX[0].evaluate(0f)
            var y0 = cubicsY[0].evaluate(0f)
            curvePath.moveTo(x0, y0)
            allPointCircles.add(produceCirce(x0, y0, CIRCLE_R.toFloat()))
            i = 0
            val halfStep = STEP / 2
            var lastX = cubicsX[0].evaluate(0f)
            while (i < cubicsX.size) {
                // The segment's end x caps each sample so a segment cannot overshoot past the next
                // control point.
                val maxX = cubicsX[i].evaluate(1f)
                j = 1
                while (j <= STEP) {
                    val t = 1.0f * j / STEP
                    var x = cubicsX[i].evaluate(t)
                    var y = cubicsY[i].evaluate(t)
                    // Samples are clamped to the plot band vertically and to the margins
                    // horizontally.
                    if (y < marginTop) y = marginTop
                    if (y > mHeight - toBottom) y = (mHeight - toBottom).toFloat()
                    if (x < marginLeft) x = marginLeft
                    if (x > mWidth - marginRight) x = mWidth - marginRight
                    if (x > maxX) x = maxX
                    // keep the curve moving rightwards when a point falls behind the previous one
                    lastX = if (x < lastX) {
                        // With halfStep 10, j = 1 advances by 0.5 + (1 - 10 + 1) * 0.02 = 0.34 px,
                        // and j = 20 advances by 0.72 px.
                        lastX + 0.5f + (j - halfStep + 1) * 0.02f
                    } else {
                        x
                    }
                    curvePath.lineTo(lastX, y)
                    allPointCircles.add(produceCirce(lastX, y, CIRCLE_R.toFloat()))
                    j++
                }
                i++
            }
        }
        if (controlCircles.size > 0) {
            Logger.d(TAG, "drawCurveChart drawPath")
            canvas.drawPath(curvePath, mCurvePaint)
        }
    }

    /**
     * Joins the stored points with straight lines, no spline, after resolving curveColor through
     * ContextCompat.getColor.
     */
    private fun drawCurveChart1(canvas: Canvas) {
        mCurvePaint.color = ContextCompat.getColor(mContext!!, curveColor)
        if (allPointCircles.size > 0) {
            curvePath.moveTo(allPointCircles[0].x, allPointCircles[0].y)
            for (i in 1 until allPointCircles.size) {
                curvePath.lineTo(allPointCircles[i].x, allPointCircles[i].y)
            }
            canvas.drawPath(curvePath, mCurvePaint)
        }
        Logger.d(TAG, "interval ")
    }

    /**
     * Evaluates a + b*u + c*u^2 + d*u^3 by Horner's rule, for u in 0..1.
     */
    class Cubic(var a: Float, var b: Float, var c: Float, var d: Float) {
        fun evaluate(u: Float): Float {
            return ((d * u + c) * u + b) * u + a
        }

    }

    /**
     * three diagonal matrix no optimized
     * Calculates the natural cubic spline that interpolates y[0], y[1], ... y[n]
     * The first segment is returned as C[0].a + C[0].b*u + C[0].c*u^2 + C[0].d*u^3 0<=u <1
     * the other segments are in C[1], C[2], ...  C[n-1]
     */
    private fun calculateCurve(pointList: List<Float>?): List<Cubic>? {
        // Solves the tridiagonal system for the end slopes D, with 2 on the end diagonals, 4
        // inside and 1 off the diagonal. gamma and delta hold the forward elimination and the loop
        // from n down does back substitution. For points 0, 1, 2: gamma = 0.5, 0.2857, 0.5833;
        // delta = 1.5, 1.2857, 1.0; D = 1, 1, 1, so each cubic is linear. The result is null for a
        // null list or one with fewer than two points.
        pointList?.let {
            if (pointList.size > 1) {
                val n: Int = pointList.size - 1
                val gamma = FloatArray(n + 1)
                val delta = FloatArray(n + 1)
                val D = FloatArray(n + 1)
                gamma[0] = 1.0f / 2.0f
                for (i in 1 until n) {
                    gamma[i] = 1.0f / (4 - gamma[i - 1])
                }
                gamma[n] = 1.0f / (2 - gamma[n - 1])
                delta[0] = 3 * (pointList[1] - pointList[0]) * gamma[0]
                for (i in 1 until n) {
                    delta[i] = (3 * (pointList[i + 1] - pointList[i - 1]) - delta[i - 1]) * gamma[i]
                }
                delta[n] = (3 * (pointList[n] - pointList[n - 1]) - delta[n - 1]) * gamma[n]
                D[n] = delta[n]
                for (i in n - 1 downTo 0) {
                    D[i] = delta[i] - gamma[i] * D[i + 1]
                }

                /* now compute the coefficients of the cubics */
                val cubics = LinkedList<Cubic>()
                var i = 0
                // Each cubic matches the values and slopes at both ends: evaluate(0) is p[i] and
                // evaluate(1) is p[i+1], so neighbouring segments join smoothly.
                while (i < n) {
                    cubics.add(
                        Cubic(
                            pointList[i],
                            D[i],
                            3 * (pointList[i + 1] - pointList[i]) - 2 * D[i] - D[i + 1],
                            2 * (pointList[i] - pointList[i + 1]) + D[i] + D[i + 1]
                        )
                    )
                    i++
                }
                return cubics
            }
        }
        return null
    }

    /**
     * Log scale: with a 920 px plot and 40 px margin, 1000 Hz gives log10(1000/32) / log10(500) *
     * 920 + 40 ≈ 549.6.
     */
    private fun getRelativelyX(x: Float): Float {
        return ((Math.log10(x.toDouble()) - Math.log10(minFrequency.toDouble())) * (mWidth - marginLeft - marginRight) / (Math.log10(
            maxFrequency.toDouble()
        ) - Math.log10(
            minFrequency.toDouble()
        )) + marginLeft).toFloat()
    }

    /**
     * This is the middle of the pixel range, not of the log frequency range.
     */
    private fun getRelativelyXCentral(): Float {
        return (mWidth - marginLeft - marginRight) / 2 + marginLeft
    }

    private fun getRelativelyYCentral(): Float {
        return (mHeight - marginTop - toBottom) / 2 + marginTop
    }

    private fun getRelativelyX1(x: Float): Float {
        return ((Math.log10(x.toDouble()) - Math.log10(minFrequency.toDouble())) * (mWidth - marginLeft - marginRight) / (Math.log10(
            maxFrequency.toDouble()
        ) - Math.log10(
            minFrequency.toDouble()
        )) + marginLeft).toFloat()
    }

    /**
     * maxValue maps to marginTop and minValue to the bottom of the plot, so the midpoint of the
     * two values lands on getRelativelyYCentral.
     */
    private fun getRelativelyY(yValue: Float): Float {
        return getViewHeight() * (maxValue - yValue) / (maxValue - minValue) + marginTop
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The given size is used only when both dimensions are EXACTLY; otherwise the suggested
        // minimum is used, or the screen-based default if that is 0.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize
            mHeight = heightSize
        } else {
            mWidth = suggestedMinimumWidth
            mWidth = if (mWidth == 0) defaultWidth else mWidth
            mHeight = suggestedMinimumHeight
            mHeight = if (mHeight == 0) defaultHeight else mHeight
        }
        // Control circles are rebuilt here so that points set before measuring land at the final
        // size; dynamic mode keeps its own points.
        if (!isDynamicDrawCurve && mEqPointX != null) {
            controlCircles.clear()
            for (i in mEqPointX!!.indices) {
                if (mEqPointX!![i] < 32 || mEqPointX!![i] > 16000) continue
                controlCircles.add(
                    produceCirce(
                        getRelativelyX(mEqPointX!![i]),
                        getRelativelyY(mEqPointY!![i]), CIRCLE_R.toFloat()
                    )
                )
            }
        }
        Logger.i(TAG, "onMeasure mWidth: $mWidth,mHeight: $mHeight")
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 获取默认的宽度
     * 当控件大小模式为wrap_content时使用
     */
    private val defaultWidth: Int
        /**
         * The longer screen side less 20dp on each side; for 2400 px at density 3 that is 2400 -
         * 120 = 2280.
         */
        private get() {
            val WM = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            WM.defaultDisplay.getMetrics(dm)
            val screenWidth = Math.max(dm.widthPixels, dm.heightPixels)
            return screenWidth - CardUiUtils.dip2px(mContext!!, 20f) * 2
        }

    /**
     * 获取默认的高度
     * 当控件大小模式为wrap_content时使用
     */
    private val defaultHeight: Int
        /**
         * The shorter screen side, less the dp140 dimension and 10dp on each side.
         */
        private get() {
            val WM = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            WM.defaultDisplay.getMetrics(dm)
            var heightPixels = Math.min(dm.widthPixels, dm.heightPixels)
            heightPixels = heightPixels - mContext!!.resources.getDimensionPixelSize(R.dimen.dp140)
            return heightPixels - CardUiUtils.dip2px(mContext!!, 10f) * 2
        }

    private fun produceCirce(x: Float, y: Float, r: Float): CircleModel {
        val circleModel = CircleModel()
        circleModel.x = x
        circleModel.y = y
        circleModel.setR(r)
        return circleModel
    }

    /**
     * The result is truncated toward zero: 5dp at density 2.75 gives 13.75, so 13.
     */
    override fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    companion object {
        private val TAG = EqualizerNewView::class.java.simpleName
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after the paints and other fields that initView uses.
     */
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        initView(context)
    }
}
