/*
 * Draws an editable equalizer curve: a grid on a logarithmic frequency axis from 32 Hz to 16 kHz,
 * band labels, and a smooth curve through draggable control circles whose height is a gain between
 * minValue and maxValue. setCurveData stores band frequencies, gains, types and Q values, and
 * setControlCircles turns them into pixel circles; onMeasure reruns that step until the first
 * touch. Each onDraw fits cubic splines through the circles, samples them into allPointCircles and
 * strokes the path. Touch handling hit-tests those samples to insert points, and getEqualizerModel
 * reads band gains back from them. Dragging moves, adds or removes circles, and changes are
 * reported to OnEqChangeListener.
 */
package com.ralteto.cardui.ui.fragment.eq.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.EqCurveControlTheme
import com.ralteto.cardui.listener.OnEqChangeListener
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.view.BaseView
import com.ralteto.personifi2.newui.views.CircleModel
import java.util.Arrays
import java.util.LinkedList
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Implements EqCurveControlTheme only to take its colour getters, which the overrides below pass
 * straight to super; all edit state lives in the fields and is rebuilt by setCurveData.
 */
class EqualizerEditView : BaseView, EqCurveControlTheme { // 编辑曲线view


    companion object {
        private const val TAG = "EqualizerEditView"
        /**
         * EQ_VIEW_DEFAULT_STEP is the starting number of samples per spline segment; DRAW_INTERVAL
         * is the minimum gap in milliseconds between onEqValueChanged notifications during a drag.
         */
        const val EQ_VIEW_DEFAULT_STEP = 20
        const val DRAW_INTERVAL = 250
    }

    private lateinit var mContext: Context
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Set on the first ACTION_DOWN and never reset here; once true, onMeasure stops rebuilding
     * controlCircles from mEqPointX/mEqPointY, so a relayout cannot throw away dragged points.
     */
    private var hasDrag: Boolean = false
    /**
     * Raised on ACTION_UP or ACTION_CANCEL and cleared by the next onDraw, which then calls
     * onEqDragFinished once with the curve it just sampled.
     */
    private var dragEnded: Boolean = false
    var marginTop: Float = 0f
        private set
    var marginBottom: Float = 0f
        private set
    private var marginLeft: Float = 0f
    private var marginRight: Float = 0f
    private var textMarginBottom: Float = 0f
    private var supportDrag: Boolean = false
    /**
     * Pixel gap (15dp) used by handleCrossover: an inner point dragged this close to either
     * neighbour is deleted.
     */
    private var nearPointFreqX: Float = 0f
    private var mOnEqChangeListener: OnEqChangeListener? = null
    private val mPointPaint = Paint()
    private val mTextPaint = Paint()
    private val mLinePaint = Paint()
    private val mCurvePaint = Paint()
    private val touchLinePaint = Paint()
    /**
     * mEqPointX holds frequencies in Hz and mEqPointY gains already clamped to minValue..maxValue;
     * both are rebuilt from the circles in pixels on every ACTION_UP.
     */
    private lateinit var mEqPointX: FloatArray
    private lateinit var mEqPointY: FloatArray
    /**
     * mEqType and mQ are kept index-aligned with controlCircles: handleAddPoint inserts into all
     * three at the same index, and handleCrossover removes from all three.
     */
    private lateinit var mEqType: ArrayList<Float>
    private lateinit var mQ: ArrayList<Float>

    /**
     * Ten band centres; the first and last also fix the axis ends through minFrequency and
     * maxFrequency, and getEqualizerModel samples the curve at each of them.
     */
    private val mEqFreqArray = floatArrayOf(32F, 64F, 125F, 250F, 500F, 1000F, 2000F, 4000F, 8000F, 16000F)

    private val mVerticalLineArray = intArrayOf(32, 64, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)
    /**
     * Index of the control circle being dragged; -1 means the last touch hit nothing or the point
     * was removed, and -2 is the value before any touch.
     */
    private var where: Int = -2
    /**
     * Scratch lists filled from controlCircles in drawCurveChart as input to calculateCurve.
     */
    private var pointX: MutableList<Float> = mutableListOf()
    private var pointY: MutableList<Float> = mutableListOf()
    private val curvePath: Path = Path()

    private var customHeight: Int = 0

    /**
     * Read from the show_type attribute; type 1 hides the low/mid/high captions by drawing them in
     * a transparent colour.
     */
    private var mShowType = 0 // 编辑 0; 轮廓 1
    private var curveColor = 0

    private var mRegular: Typeface? = null
    private var mTfBold: Typeface? = null


    constructor(context: Context) : this(context, null) {}

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0) {
        // This constructor first delegates to the three-argument one, which already runs these
        // same three steps, so they run a second time here.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        getAttrs(context, attrs, 0)
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        getAttrs(context, attrs, defStyleAttr)
        initView(context)
    }

    /**
     * Only reads attributes when an AttributeSet was given, so a view built in code keeps
     * mShowType at 0; the TypedArray is recycled after its single read.
     */
    private fun getAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.EqualizerAddView, defStyleAttr, 0)
            mShowType = array.getInt(R.styleable.EqualizerAddView_show_type, 0)

            array.recycle()
        }


    }

    fun setOnEqChangeListener(onEqChangeListener: OnEqChangeListener?) {
        mOnEqChangeListener = onEqChangeListener
    }

    /**
     * Builds the paints and margins from theme colours and dp sizes; a font that fails to load is
     * only logged, and the paint keeps its default typeface.
     */
    fun initView(context: Context) {
        this.mContext = context
        pointX = mutableListOf()
        pointY = mutableListOf()
        mTextPaint.color = eqCurveControlThemeTextColor
        mTextPaint.isAntiAlias = true
        try {
            mRegular = FontUtil.getFontTypeface(mContext, "open_sans_regular")
            mTfBold = FontUtil.getFontTypeface(mContext, "open_sans_bold")
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:${e.localizedMessage}")
        }

        if (mRegular != null) {
            mTextPaint.typeface = mRegular
        }
        mTextPaint.textSize = CardUiUtils.dip2px(mContext, 12f).toFloat()
        mPointPaint.color = getEqCurveControlThemeCurveColor(true)
        mPointPaint.isAntiAlias = true
        curveColor = getEqCurveControlThemeCurveColor(true)
        mCurvePaint.color = getEqCurveControlThemeCurveColor(true)
        mCurvePaint.isAntiAlias = true
        mCurvePaint.style = Paint.Style.STROKE
        mCurvePaint.strokeCap = Paint.Cap.ROUND
        mCurvePaint.strokeWidth = dp2px(3f).toFloat()
        mLinePaint.color = eqCurveControlThemeHorLineColor
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.FILL
        mLinePaint.strokeWidth = 1f
        val w = dp2px(45f).toFloat()
        // White at alpha 76 with a 45dp stroke, so the touch cross-hair drawn in onDraw appears as
        // two broad translucent bands rather than thin lines.
        touchLinePaint.setARGB(76, 255, 255, 255)
        touchLinePaint.isAntiAlias = true
        touchLinePaint.style = Paint.Style.STROKE
        touchLinePaint.strokeWidth = w
        // The 92dp top margin leaves room for the frequency labels, which drawText places 32dp
        // above marginTop; the 44dp bottom margin holds the touch frequency readout and the
        // low/mid/high captions.
        marginTop = dp2px(92f).toFloat()
        marginBottom = dp2px(44f).toFloat()
        textMarginBottom = dp2px(35f).toFloat()
        nearPointFreqX = dp2px(15F).toFloat()
        setSupportDrag(true)
        setRange()
        marginLeft = dp2px(20f).toFloat()
        marginRight = dp2px(20f).toFloat()
    }

    fun setCustomHeight(height: Int) {
        this.customHeight = height
    }

    /**
     * Installs or removes onTouchListener; the listener also checks supportDrag, so a false value
     * blocks ACTION_DOWN and ACTION_MOVE handling either way.
     */
    fun setSupportDrag(supportDrag: Boolean) {
        this.supportDrag = supportDrag
        if (!this.supportDrag) {
            setOnTouchListener(null)
        } else {
            setOnTouchListener(onTouchListener)
        }
    }

    /**
     * Points outside 32..16000 Hz leave a zero slot in mEqPointX/mEqPointY and add nothing to
     * mEqType/mQ; setControlCircles skips those zero slots, so circles, types and Q values end up
     * with the same count. For example, x = {20, 32, 64} gives two circles and two type entries.
     * eqPointY must be at least as long as eqPointX.
     */
    fun setCurveData(eqPointX: FloatArray, eqPointY: FloatArray, curveColor: Int) {
        Logger.d(
            TAG, "setCurveData size=" + eqPointX.size + ",pointX=" + Arrays.toString(eqPointX) + ",pointY="
                    + Arrays.toString(eqPointY)
        )
        this.curveColor = getEqCurveControlThemeCurveColor(true)
        pointX.clear()
        pointY.clear()
        mEqPointX = FloatArray(eqPointX.size)
        mEqPointY = FloatArray(eqPointX.size)
        val bandType = EqHelper.getInitBandTypeArray(eqPointX.size)
        val bandQ = EqHelper.getInitBandQArray(eqPointX.size)
        mEqType = ArrayList()
        mQ = ArrayList()
        for (i in eqPointX.indices) {
            if (eqPointX[i] in 32f..16000f) {
                mEqPointX[i] = eqPointX[i]
                mEqType.add(bandType[i])
                mQ.add(bandQ[i])
                // Clamps each gain into minValue..maxValue: anything above maxValue becomes
                // maxValue, and anything else is raised to at least minValue.
                if (eqPointY[i] > maxValue) {
                    mEqPointY[i] = maxValue
                } else {
                    mEqPointY[i] = max(eqPointY[i], minValue)
                }
            }
        }
        setControlCircles()
        invalidate()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The only overload that sets eMqModel, so getEqualizerModel returns null until this one has
     * run; the model is cloned, and later edits never touch the caller's object.
     */
    fun setCurveData(curEqualizerModel: EqualizerModel, curveColor: Int) {
        this.eMqModel = curEqualizerModel.clone()
        val points_x = curEqualizerModel.pointXFc
        val points_y = curEqualizerModel.pointYGain
        var type = curEqualizerModel.type
        var qFactor = curEqualizerModel.q
        // Missing or short type and Q arrays are replaced by the defaults from EqHelper for that
        // point count, so the type[i] and qFactor[i] reads below stay in bounds.
        if (type == null || type.size < points_x.size) {
            type = EqHelper.getInitBandTypeArray(points_x.size)
        }
        if (qFactor == null || qFactor.size < points_x.size) {
            qFactor = EqHelper.getInitBandQArray(points_x.size)
        }
        Logger.d(
            TAG, "setCurveData size=" + curEqualizerModel.pointXFc.size + ",pointX=" + Arrays.toString(points_x)
                    + ",pointY=" + Arrays.toString(points_y)
        )
        this.curveColor = getEqCurveControlThemeCurveColor(true)
        pointX.clear()
        pointY.clear()
        mEqPointX = FloatArray(points_x.size)
        mEqPointY = FloatArray(points_x.size)
        mEqType = ArrayList()
        mQ = ArrayList()
        // Unlike the array overload, every point is copied here without a frequency check;
        // setControlCircles still places circles only for frequencies in 32..16000.
        for (i in points_x.indices) {
            mEqPointX[i] = points_x[i]
            if (points_y[i] > maxValue) {
                mEqPointY[i] = maxValue
            } else {
                mEqPointY[i] = max(points_y[i], minValue)
            }
            mEqType.add(i, type[i])
            mQ.add(i, qFactor[i])
        }
        setControlCircles()
        invalidate()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Needs mWidth and mHeight for the pixel mapping, which is why onMeasure calls it again;
     * mEqPointX is lateinit, so setCurveData must run before the first measure.
     */
    private fun setControlCircles() {
        controlCircles.clear()
        for (i in mEqPointX.indices) {
            if (mEqPointX[i] >= 32F && mEqPointX[i] <= 16000F) {
                val x = getRelativelyX(mEqPointX[i])

                val y = getRelativelyY(mEqPointY[i])

                controlCircles.add(
                    produceCirce(
                        x, y, CIRCLE_R.toFloat()
                    )
                )
            }
        }

    }




    /**
     * Height of the plot area in pixels; getRelativelyY and getDbValueFromY both scale gains
     * across it.
     */
    private fun getViewHeight(): Float {
        return mHeight - marginBottom - marginTop
    }

    /**
     * Draw order matters: grid and labels first, then the cross-hair, then the curve, which
     * refills allPointCircles, then the drag-end callback, the touch readout and finally the
     * circles on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLine(canvas)
        drawText(canvas)
        if (controlCircles != null) {
            curvePath.reset()
            allPointCircles.clear()
            // touchX and touchY stay positive only during a touch; ACTION_UP and a removed point
            // reset both to 0, which hides the cross-hair and readout.
            if (touchX > 0 && touchY > 0) {
                canvas.drawLine(touchX, marginTop, touchX, (mHeight - marginBottom), touchLinePaint)
                canvas.drawLine(0f, touchY, mWidth.toFloat(), touchY, touchLinePaint)
            }
            drawCurveChart(canvas)
            // The first frame after a drag has ended gives the listener the curve it drew.
            if (dragEnded) {
                dragEnded = false
                getEqualizerModel()?.let { mOnEqChangeListener?.onEqDragFinished(it) }
            }
            if (touchX > 0 && touchY > 0) {
                val freq = getFreqFromX(touchX)
                val textFreq = "${freq}Hz"
                // toInt truncates toward zero, so -3.7 dB reads "-3dB", and only positive values
                // get a leading plus.
                val value = getDbValueFromY(touchY).toInt()
                var textValue = "${value}dB"
                if (value > 0) {
                    textValue = "+$textValue"
                }
                val freqTextWidth = mTextPaint.measureText(textFreq)
                val valueTextWidth = mTextPaint.measureText(textValue)
                canvas.drawText(
                    textFreq, touchX - freqTextWidth / 2, (mHeight - marginBottom - CardUiUtils.dip2px(mContext, 10f)),
                    mTextPaint
                )
                // The dB readout goes to the side away from the finger: a touch on the right half
                // prints it 25px from the left edge.
                if (touchX >= mWidth / 2f) {
                    canvas.drawText(textValue, 25f, touchY, mTextPaint)
                } else {
                    canvas.drawText(textValue, mWidth - valueTextWidth - 25, touchY, mTextPaint)
                }
            }
            for (i in controlCircles.indices) {
                canvas.drawCircle(
                    controlCircles[i].x, controlCircles[i].y, controlCircles[i].r, mPointPaint
                )
            }
        }
    }

    /**
     * The dashed horizontal line sits at marginTop + getViewHeight()/2, which getRelativelyY maps
     * to the gain (maxValue + minValue)/2, for example 0 dB when the range is symmetric.
     */
    private fun drawLine(canvas: Canvas) {
        Logger.d(TAG, "CenterHeight:${(mHeight - marginTop - marginBottom) / 2}")
        // The paint is reset before each use because a dash effect set for one line would
        // otherwise carry over to the next.
        mLinePaint.reset()
        mLinePaint.color = eqCurveControlThemeHorLineColor
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.FILL
        val effects = DashPathEffect(
            floatArrayOf(
                dp2px(3f).toFloat(), dp2px(3f).toFloat(),  // 画线和画线外的部分
            ), 0f
        )
        mLinePaint.pathEffect = effects
        mLinePaint.strokeWidth = dp2px(1f).toFloat()
        canvas.drawLine(
            0f, (mHeight - marginBottom + marginTop) / 2f, mWidth.toFloat(),
            (mHeight - marginBottom + marginTop) / 2f, mLinePaint
        )
        mLinePaint.reset()
        mLinePaint.color = eqCurveControlThemeHorLineColor
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.FILL
        mLinePaint.strokeWidth = 1f
        for (s in mVerticalLineArray) {
            val x = getRelativelyX(s.toFloat())
            // The 250 Hz and 2 kHz lines are solid; every other band line is dashed 3dp on, 3dp
            // off.
            if (s == 250 || s == 2000) {
                mLinePaint.pathEffect = null
            } else {
                val effect = DashPathEffect(
                    floatArrayOf(
                        dp2px(3f).toFloat(), dp2px(3f).toFloat(),  // 画线和画线外的部分
                    ), 0f
                )
                mLinePaint.pathEffect = effect
            }
            canvas.drawLine(x, marginTop, x, mHeight - marginBottom, mLinePaint)
        }
    }

    /**
     * Labels each band above the plot and prints the low/mid/high captions at 80 Hz, 600 Hz and 5
     * kHz just above the bottom edge.
     */
    private fun drawText(canvas: Canvas) {
        Logger.d(TAG, "drawText mShowType: $mShowType")
        if (mRegular != null) {
            mTextPaint.typeface = mRegular
        }
        mTextPaint.alpha = 135

        if (mShowType == 1) {
            mTextPaint.color = eqCurveControlThemeTextColor
        } else {
            mTextPaint.color = eqCurveControlThemeTextColor
        }
        mTextPaint.textSize = CardUiUtils.dip2px(mContext, 12f).toFloat()
        for (i in mEqFreqArray.indices) {
            val ox = getRelativelyX(mEqFreqArray[i])


            if (mEqFreqArray[i] == 32F || mEqFreqArray[i] == 250F || mEqFreqArray[i] == 2000F || mEqFreqArray[i] == 16000F) {
                mTextPaint.isFakeBoldText = true
            } else {
                mTextPaint.isFakeBoldText = false
            }
            // The last label (16k) is shifted 20dp left instead of 6dp so it stays inside the
            // right edge.
            if (i == mEqFreqArray.size - 1) {
                canvas.drawText(
                    getShowName(i), ox - dp2px(20f), marginTop - dp2px(32f),
                    mTextPaint
                )
            } else {
                canvas.drawText(getShowName(i), ox - dp2px(6f), marginTop - dp2px(32f), mTextPaint)
            }

        }
        if (mShowType == 1) {
            mTextPaint.color = ContextCompat.getColor(mContext, R.color.transparent)
        } else {
            mTextPaint.color = eqCurveControlThemeTextColor
        }
        if (mTfBold != null) {
            mTextPaint.typeface = mTfBold
        }
        mTextPaint.isFakeBoldText = true
        mTextPaint.textSize = CardUiUtils.dip2px(mContext, 18f).toFloat()
        var ox = getRelativelyX(80f)
        canvas.drawText(mContext.getString(R.string.low), ox, (mHeight - dp2px(4f)).toFloat(), mTextPaint)
        ox = getRelativelyX(600f)
        canvas.drawText(mContext.getString(R.string.mid), ox, (mHeight - dp2px(4f)).toFloat(), mTextPaint)
        ox = getRelativelyX(5000f)
        canvas.drawText(mContext.getString(R.string.high), ox, (mHeight - dp2px(4f)).toFloat(), mTextPaint)
    }

    /**
     * Fits one spline for x and one for y against the circle index, so the curve is parametric and
     * can pass through points in any layout, then samples each segment STEP times.
     */
    private fun drawCurveChart(canvas: Canvas) {
        if (controlCircles != null) {
            Logger.d(TAG, "drawCurve")
            mCurvePaint.color = getEqCurveControlThemeCurveColor(true)
            curvePath.reset()
            pointX.clear()
            pointY.clear()
            for (i in controlCircles.indices) {
                pointX.add(controlCircles[i].x)
                pointY.add(controlCircles[i].y)
            }
            Logger.d(TAG, "controlCircles size" + controlCircles.size)
            // Spreads about 160 samples across the whole curve: ten circles give STEP = 160 / 9 =
            // 17, so 9 × 17 = 153 samples. With two or fewer circles, STEP keeps its last value,
            // which starts at 20.
            if (controlCircles.size > 2) {
                STEP = 160 / (controlCircles.size - 1)
            }
            val calculate_x = calculateCurve(pointX)
            val calculate_y = calculateCurve(pointY)
            if (calculate_x == null || calculate_y == null) return
            Logger.d(TAG, "calculate_x size" + calculate_x.size)
            if (calculate_y.size >= calculate_x.size) {
                var ax: Float
                var ay = calculate_y[0].evaluate(0f)
                curvePath.moveTo(calculate_x[0].evaluate(0f), ay)
                allPointCircles.add(
                    produceCirce(
                        calculate_x[0].evaluate(0f), calculate_y[0].evaluate(0f), CIRCLE_R.toFloat()
                    )
                )
                var prvPointX = calculate_x[0].evaluate(0f)
                // 以防计算的曲线与控制点不重合
                var t: Float
                var t1: Float
                for (i in calculate_x.indices) {
                    t1 = calculate_x[i].evaluate(1.0f) // 结尾点x坐标
                    for (j in 1..STEP) {
                        t = j.toFloat() / STEP
                        ax = calculate_x[i].evaluate(t)
                        ay = calculate_y[i].evaluate(t)
                        // Each sample is clamped into the plot rectangle, then kept at least 5px
                        // before its segment's end point.
                        if (ay < marginTop) {
                            ay = marginTop
                        }
                        if (ay > (mHeight - marginBottom)) {
                            ay = (mHeight - marginBottom)
                        }

                        if (ax < marginLeft) {
                            ax = marginLeft
                        }

                        if (ax > (mWidth - marginRight)) {
                            ax = (mWidth - marginRight)
                        }
                        if (ax > (t1 - 5)) {
                            ax = t1 - 5
                        }
                        if (ax > t1) {
                            ax = t1
                        }

                        // Keeps x from moving backwards by pushing it just past the previous
                        // sample. With STEP = 17 and j = 1, integer STEP / 2 is 8, so the offset
                        // is 0.5 + (1 - 8 + 1) × 0.02 = 0.38px.
                        if (ax < prvPointX) {
                            ax = 0.5f + prvPointX + (j - STEP / 2 + 1) * .02f
                        }
                        prvPointX = ax
                        curvePath.lineTo(ax, ay)
                        // Every sample is stored, and handleAddPoint and getValueFromFreq search
                        // this list until the next draw rebuilds it.
                        allPointCircles.add(produceCirce(ax, ay, CIRCLE_R.toFloat()))
                    }
                }

            }
            canvas.drawPath(curvePath, mCurvePaint)
        }
    }

    /**
     * Solves the tridiagonal system for a natural cubic spline's slopes d: 2·d0 + d1 = 3(p1 − p0),
     * d(i−1) + 4·di + d(i+1) = 3(p(i+1) − p(i−1)), and d(n−1) + 2·dn = 3(pn − p(n−1)). gamma and
     * delta are the forward sweep, and the loop from n−1 down is back substitution. It reads
     * pointList[1], so at least two values are needed.
     */
    private fun calculateCurve(pointList: List<Float>?): List<Cubic>? {
        if (pointList == null || pointList.isEmpty()) return null
        val n = pointList.size - 1
        var i: Int
        // 求解中间值
        val gamma = FloatArray(n + 1)
        val delta = FloatArray(n + 1)
        val d = FloatArray(n + 1)
        gamma[0] = 1.0f / 2.0f
        i = 1
        while (i < n) {
            gamma[i] = 1 / (4 - gamma[i - 1])
            i++
        }
        if (n > 0) {
            gamma[n] = 1 / (2 - gamma[n - 1])
        }

        delta[0] = 3 * (pointList[1] - pointList[0]) * gamma[0]
        i = 1
        while (i < n) {
            delta[i] = (3 * (pointList[i + 1] - pointList[i - 1]) - delta[i - 1]) * gamma[i]
            i++
        }
        delta[n] = (3 * (pointList[n] - pointList[n - 1]) - delta[n - 1]) * gamma[n]

        d[n] = delta[n]
        i = n - 1
        while (i >= 0) {
            d[i] = delta[i] - gamma[i] * d[i + 1]
            i--
        }

        /* 根据中间值计算曲线系数 */
        val cubics: MutableList<Cubic> = LinkedList()
        i = 0
        while (i < n) {
            val cubic = Cubic(
                pointList[i],
                d[i],
                3 * (pointList[i + 1] - pointList[i]) - 2 * d[i] - d[i + 1],
                2 * (pointList[i] - pointList[i + 1]) + d[i] + d[i + 1]
            )
            cubics.add(cubic)
            i++
        }

        return cubics
    }

    /**
     * Holds the coefficients of a + b·t + c·t² + d·t³ for one spline segment; evaluate uses
     * Horner's form.
     */
    private inner class Cubic(var a: Float, var b: Float, var c: Float, var d: Float) {
        /**
         * 计算 x 值x取值[0~1]
         */
        fun evaluate(x: Float): Float {
            return ((d * x + c) * x + b) * x + a
        }
    }

    /**
     * Maps Hz to pixels on a log axis, so every octave is the same width: 32 Hz lands on
     * marginLeft, 16000 Hz on mWidth − marginRight, and 1000 Hz at log10(1000/32) / log10(500) ≈
     * 0.55 of the plot width.
     */
    private fun getRelativelyX(fX: Float): Float {
        return ((log10(fX.toDouble()) - log10(minFrequency.toDouble())) * (mWidth - marginLeft - marginRight)
                / (log10(maxFrequency.toDouble()) - log10(minFrequency.toDouble())) + marginLeft).toFloat()
    }

    /**
     * Inverse of getRelativelyX, truncated to whole Hz; an x at marginLeft returns 32.
     */
    private fun getFreqFromX(fX: Float): Int {
        return 10.0.pow(
            ((fX - marginLeft) * (log10(maxFrequency.toDouble()) - log10(minFrequency.toDouble())) / (mWidth
                    - marginLeft - marginRight) + log10(minFrequency.toDouble())
                    )
        ).toInt()

    }

    /**
     * Linear gain mapping with maxValue at marginTop and minValue at the bottom of the plot area.
     */
    private fun getRelativelyY(yValue: Float): Float {
        return (getViewHeight() * (maxValue - yValue) / (maxValue - minValue)) + marginTop
    }

    /**
     * Inverse of getRelativelyY rounded to one decimal, e.g. 3.46 → 34.6 → 35 → 3.5.
     */
    private fun getDbValueFromY(fY: Float): Float {
        val minus = maxValue - (fY - marginTop) / (getViewHeight()) * (maxValue - minValue)
        return (minus * 10f).roundToInt() / 10f//保留一位小数
    }

    /**
     * Frequencies from 1000 Hz up drop their last three digits and gain "k", so 2000 → "2k" and
     * 16000 → "16k"; lower ones print as is.
     */
    private fun getShowName(point: Int): String {
        val value = mEqFreqArray[point].toInt()
        val showValue: String
        if (value < 1000) {
            showValue = value.toString()
        } else {
            showValue = value.toString()
            val length = showValue.length
            if (value < 16000) {
                return showValue.substring(0, length - 3) + "k"
            }
            return showValue.substring(0, length - 3) + "k"
        }
        return showValue
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Takes the spec sizes only when both are EXACTLY; otherwise it uses the suggested
        // minimums, or the screen-based defaults when those are 0.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize
            mHeight = heightSize
        } else {
            var desireWidth: Int
            // Set Width
            desireWidth = suggestedMinimumWidth
            mWidth = desireWidth
            if (desireWidth == 0) {
                mWidth = defaultWidth
            } else {
                mWidth = desireWidth
            }
            // Set Height
            desireWidth = suggestedMinimumHeight
            mHeight = desireWidth
            if (desireWidth == 0) {
                mHeight = defaultHeight
            } else {
                mHeight = desireWidth
            }
        }
        // customHeight overrides the measured height before the circles are placed.
        if (customHeight > 0) {
            mHeight = customHeight
        }
        // Before any touch, the circles are rebuilt for the new size; after a touch, dragged
        // positions are kept as they are.
        if (!hasDrag) {
            setControlCircles()
        }
        setMeasuredDimension(mWidth, mHeight)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Longer screen side minus 20dp on each side; for example, 2400px at density 3 gives 2400 −
     * 120 = 2280.
     */
    private val defaultWidth: Int
        private get() {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            val display = windowManager.defaultDisplay
            display?.getMetrics(outMetrics)
            val realWidth = outMetrics.widthPixels.coerceAtLeast(outMetrics.heightPixels) -
                    dp2px(20f) * 2
            return realWidth
        }

    /**
     * Shorter screen side minus the dp34 dimension and 10dp on each side.
     */
    private val defaultHeight: Int
        private get() {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            val display = windowManager.defaultDisplay
            display?.getMetrics(outMetrics)
            val realHeight = min(outMetrics.widthPixels, outMetrics.heightPixels) -
                    mContext.resources.getDimensionPixelSize(R.dimen.dp34) -
                    dp2px(10f) * 2
            return realHeight
        }

    /**
     * These overrides only defer to the interface defaults.
     */
    override fun getEqCurveControlThemeHorLineColor(): Int {
        return super.getEqCurveControlThemeHorLineColor()
    }

    override fun getEqCurveControlThemeVerLineColor(): Int {
        return super.getEqCurveControlThemeVerLineColor()
    }

    override fun getEqCurveControlThemeTextColor(): Int {
        return super.getEqCurveControlThemeTextColor()
    }

    override fun getEqCurveControlThemeCurveColor(isEdit: Boolean): Int {
        return super.getEqCurveControlThemeCurveColor(isEdit)
    }

    /**
     * Gains are read from the last drawn samples, not from the circles, so the result reflects the
     * previous onDraw. The view's own eMqModel is returned and overwritten by each call.
     */
    fun getEqualizerModel(): EqualizerModel? {
        val points_x = FloatArray(10)
        for (i in mEqFreqArray.indices) {
            points_x[i] = getValueFromFreq(mEqFreqArray[i])
        }
        // Requires the EqualizerModel overload of setCurveData to have run first; otherwise
        // eMqModel is null and null is returned.
        if (eMqModel == null) return null
        eMqModel!!.pointX = mEqFreqArray
        eMqModel!!.pointY = points_x
        // mEqType and mQ follow the control points, which may be more or fewer than the ten bands
        // once one is added or removed: each band takes the type and Q of the point nearest it.
        val nearest = IntArray(mEqFreqArray.size) { band ->
            controlCircles.indices.minByOrNull { Math.abs(controlCircles[it].x - getRelativelyX(mEqFreqArray[band])) } ?: 0
        }
        val eqType = FloatArray(mEqFreqArray.size)
        for (i in eqType.indices) {
            eqType[i] = mEqType[nearest[i]]
        }
        eMqModel!!.type = eqType
        val eqQ = FloatArray(mEqFreqArray.size)
        for (i in eqQ.indices) {
            eqQ[i] = mQ[nearest[i]]
        }
        eMqModel!!.q = eqQ
        return eMqModel
    }

    /**
     * Axis ends in Hz (16000 and 32), taken from mEqFreqArray.
     */
    private val maxFrequency = mEqFreqArray[mEqFreqArray.size - 1]
    private val minFrequency = mEqFreqArray[0]
    /**
     * controlCircles are the editable points in pixel coordinates; allPointCircles are the curve
     * samples from the last draw, each with radius CIRCLE_R.
     */
    private val controlCircles: MutableList<CircleModel> = ArrayList()
    private val allPointCircles: MutableList<CircleModel> = ArrayList()
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Extra hit radius added to a circle's own radius in isTouchInCircle.
     */
    private val CIRCLE_TOUCH_DIS = dp2px(15f)
    private val CIRCLE_R = dp2px(5f)
    private var STEP = EQ_VIEW_DEFAULT_STEP
    /**
     * Time of the last onEqValueChanged notification, used for the DRAW_INTERVAL throttle.
     */
    private var startTime: Long = 0
    private var eMqModel: EqualizerModel? = null

    /**
     * Returns true for every event, so the view consumes the whole gesture.
     */
    private val onTouchListener = OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> if (supportDrag) {
                touchX = event.x
                touchY = event.y
                where = touchWhere(touchX, touchY)
                Logger.d(
                    TAG, "onTouch ACTION_DOWN touchWhere = $where touchX=$touchX,touchY=$touchY" +
                            ",STEP=$STEP"
                )
                hasDrag = true
                // A press that misses every circle may land on the curve; handleAddPoint then
                // inserts a point there and returns its index, so the same gesture drags it.
                if (where == -1) {
                    where = handleAddPoint(touchX, touchY)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (supportDrag && where >= 0 && where < controlCircles.size) {

                    val value = getDbValueFromY(event.y)
                    var freq = getFreqFromX(event.x).toFloat()

                    Logger.d(
                        TAG, "onTouch ACTION_MOVE touchX=" + event.x + ",touchY=" + event.y + ",freq=" + freq
                                + ",where=" + where + ",size=" + controlCircles.size + ",value: " + value
                    )
                    // Frequency is clamped to the axis, and the first and last circles are pinned
                    // to 32 Hz and 16 kHz, so the curve always spans the full width.
                    if (freq > maxFrequency) {
                        freq = maxFrequency
                    }
                    if (freq < minFrequency) {
                        freq = minFrequency
                    }
                    if (where == 0) { // 第一个点
                        freq = minFrequency
                    }
                    if (where == controlCircles.size - 1) { // 最后一个点
                        freq = maxFrequency
                    }
                    touchX = getRelativelyX(freq)
                    // Moves whose gain falls outside minValue..maxValue are ignored, leaving the
                    // point at its last valid position.
                    if (value >= minValue && value <= maxValue) {
                        if (where > 0 && where < controlCircles.size - 1) {
                            handleCrossover(where, touchX)
                        }

                        // handleCrossover may have deleted the point and set where to -1; the
                        // cross-hair is then hidden and later moves do nothing until the next
                        // press.
                        if (where >= 0 && where < controlCircles.size) {
                            controlCircles[where].x = touchX
                            touchY = getRelativelyY(value)
                            controlCircles[where].y = touchY
                        } else {
                            touchY = 0F
                            touchX = touchY
                        }

                        if (mOnEqChangeListener != null) {
                            if (System.currentTimeMillis() - startTime > DRAW_INTERVAL) {
                                // Each throttled notification calls onEqValueChanged once per
                                // band, ten times in a row.
                                for (i in mEqFreqArray.indices) {
                                    mOnEqChangeListener!!.onEqValueChanged()
                                }
                                startTime = System.currentTimeMillis()
                            }
                        }
                        this@EqualizerEditView.invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.d(TAG, "onTouch MotionEvent.ACTION_UP")
                dragEnded = true
                touchX = 0f
                touchY = touchX
                invalidate()
                // Rebuilds mEqPointX/mEqPointY from the circles, with Hz truncated and dB rounded
                // to one decimal, then posts one more redraw after 10ms.
                mEqPointX = FloatArray(controlCircles.size)
                mEqPointY = FloatArray(controlCircles.size)
                for (i in controlCircles.indices) {
                    mEqPointX[i] = getFreqFromX(controlCircles[i].x).toFloat()
                    mEqPointY[i] = getDbValueFromY(controlCircles[i].y)
                }
                mHandler.postDelayed(OnTouchRunnable(this), 10)
            }
        }
        true
    }
    /**
     * Created during construction without a Looper argument, so it posts to the looper of the
     * thread that built the view.
     */
    private val mHandler = Handler()


    /**
     * Only inner points can be removed. For example, with neighbours at 300px and 400px and a 45px
     * gap, dragging to 340px deletes the point along with its type and Q.
     */
    private fun handleCrossover(currIndex: Int, currX: Float) {
        val size = controlCircles.size
        if (size <= 2 || currIndex <= 0 || currIndex >= size - 1) {
            return
        }

        val preX = controlCircles[currIndex - 1].x
        val nextX = controlCircles[currIndex + 1].x

        if ((currX) <= preX + nearPointFreqX || currX >= nextX - nearPointFreqX) {
            controlCircles.removeAt(currIndex)
            mEqType.removeAt(currIndex)
            mQ.removeAt(currIndex)
            where = -1
        }
    }

    /**
     * Picks the last curve sample within touch range, then inserts before the first circle lying
     * more than two radii to its right, with type 2 and Q 1. Returns -1 when no sample is hit or
     * no circle lies to the right.
     */
    private fun handleAddPoint(currX: Float, currY: Float): Int {
        var touchPointIndex = -1
        for (i in allPointCircles.indices) {
            if (isTouchInCircle(currX, currY, allPointCircles[i])) {
                touchPointIndex = i
            }
        }

        if (touchPointIndex != -1) {
            val model = allPointCircles[touchPointIndex]
            var addPointIndex = -1

            for (i in controlCircles.indices) {
                val point = controlCircles[i]
                if (point.x > model.x + CIRCLE_R * 2 && point.x > model.x - CIRCLE_R * 2) {
                    addPointIndex = i
                    break
                }
            }

            if (addPointIndex != -1) {
                controlCircles.add(
                    addPointIndex, produceCirce(model.x, model.y, CIRCLE_R.toFloat())
                )
                mEqType.add(addPointIndex, 2f)
                mQ.add(addPointIndex, 1f)
            }
            return addPointIndex
        }
        return -1
    }


    /**
     * Redraws the view once when run; ACTION_UP posts it with a 10ms delay.
     */
    private inner class OnTouchRunnable(val view: EqualizerEditView) : Runnable {
        override fun run() {
            view.invalidate()
        }
    }

    /**
     * Compares squared distances to avoid a square root; with r = 5dp plus 15dp, a press within
     * 20dp of the centre counts as a hit.
     */
    private fun isTouchInCircle(x: Float, y: Float, circleModel: CircleModel): Boolean {
        return (Math.pow((x - circleModel.x).toDouble(), 2.0)
                + Math.pow((y - circleModel.y).toDouble(), 2.0)
                <= Math.pow((circleModel.r + CIRCLE_TOUCH_DIS).toDouble(), 2.0))
    }

    /**
     * Returns the first circle hit in index order, so overlapping circles resolve to the lower
     * index.
     */
    private fun touchWhere(x: Float, y: Float): Int {
        for (i in controlCircles.indices) {
            val model = controlCircles[i]
            if (isTouchInCircle(x, y, model)) {
                return i
            }
        }
        return -1
    }

    /**
     * Takes the curve sample nearest in x to the frequency. minDis starts at the view width, so
     * any on-screen sample can win. If allPointCircles is empty, the read at index 0 fails and 0
     * dB is returned.
     */
    private fun getValueFromFreq(freq: Float): Float {
        try {
            var minDis = mWidth.toFloat()
            var minGapPos = 0
            val freqX = getRelativelyX(freq)
            for (i in allPointCircles.indices) {
                val model = allPointCircles[i]
                if (Math.abs(model.x - freqX) < minDis) {
                    minDis = Math.abs(model.x - freqX)
                    minGapPos = i
                }
            }
            val model = allPointCircles[minGapPos]
            return getDbValueFromY(model.y)
        } catch (e: Exception) {
            return 0F
        }
    }

    private fun produceCirce(x: Float, y: Float, r: Float): CircleModel {
        val model = CircleModel()
        model.x = x
        model.y = y
        model.r = r
        return model
    }

    /**
     * The result is truncated toward zero; for example, 3dp at density 2.625 gives 7.875, which
     * becomes 7px.
     */
    override fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        ).toInt()
    }


}
