package com.ralteto.cardui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quavorio.log.Logger
import com.ralteto.cardui.R

/**
 * Draws a circular ring with a progress arc over it, and switches colours, widths, fill style and
 * an optional gradient through preset state methods that each finish by requesting a redraw.
 */
class CircleProgress : View {

    /**
     * 画笔对象
     */
    private val paint: Paint = Paint()

    /**
     * 圆环的颜色、宽度，进度的颜色、宽度
     */
    private var roundColor: Int
    private var roundWidth: Float
    private var progressColor: Int
    /**
     * This stays fixed after construction, while roundWidth is changed by the state presets to 3f
     * or 4f.
     */
    private val progressWidth: Float
    @Suppress("unused")
    private var rdProgressState: Int

    /**
     * 最大进度
     */
    private var max: Int

    /**
     * 进度的风格，实心或者空心
     */
    private var style: Int

    /**
     * 开始的角度
     */
    private var startAngle: Int

    /**
     * 当前进度
     */
    private var rdProgress: Int

    /**
     * This is set to true by the private setSuccess() and changed otherwise only through the
     * public setter, so setFailed and setDefault leave it as it was.
     */
    private var success = false
    private val tag: String = "RdProgress"

    /**
     * Only setRestart creates these two; the other presets clear sweepGradient but keep mtx.
     */
    private var sweepGradient: SweepGradient? = null
    private var mtx: Matrix? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {

        //取出自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)

        roundColor = ta.getColor(R.styleable.CircleProgress_roundColor, Color.RED)
        roundWidth = ta.getDimension(R.styleable.CircleProgress_roundWidth, 5f)
        progressColor = ta.getColor(R.styleable.CircleProgress_progressClr, Color.GREEN)
        // The default here is the ring width just read, so an unset progressWd matches roundWidth.
        progressWidth = ta.getDimension(R.styleable.CircleProgress_progressWd, roundWidth)

        rdProgressState =
            ta.getInteger(R.styleable.CircleProgress_rdProgressState, STATE.NONE.ordinal)

        max = ta.getInteger(R.styleable.CircleProgress_maxPrg, 100)
        style = ta.getInt(R.styleable.CircleProgress_style, STROKE)
        startAngle = ta.getInt(R.styleable.CircleProgress_startAgl, 90)
        rdProgress = ta.getInt(R.styleable.CircleProgress_rdProgress, 0)

        ta.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The division is done on Int before the conversion, so a width of 101 gives 50f; height
        // is not used.
        val center = width / 2 * 1.0f
        // This leaves room for half the stroke plus 5 px: width 100 and roundWidth 3 give 50 - 1.5
        // - 5 = 43.5.
        val radius = center - roundWidth / 2 - 5  // 圆环的半径

        //画出圆环
        paint.strokeWidth = roundWidth
        paint.color = roundColor
        // This clears any gradient set for the previous arc, so the ring is painted in roundColor.
        paint.shader = null
        paint.isAntiAlias = true  // 设置是否为抗锯齿


        paint.strokeJoin = Paint.Join.ROUND              //在转角处设置圆弧

        paint.strokeCap = Paint.Cap.ROUND                //在开始和结束处设置圆弧
        // A style other than STROKE or FILL keeps whatever paint style was last set.
        when (style) {
            STROKE -> {
                paint.style = Paint.Style.STROKE
            }
            FILL -> {
                paint.style = Paint.Style.FILL_AND_STROKE
            }
        }
        canvas.drawCircle(center, center, radius, paint)

        //画出圆环的进度
        paint.strokeWidth = progressWidth // 设置圆弧的宽度
        if (sweepGradient != null && mtx != null) {
            // A SweepGradient starts at 3 o'clock, and rotating it by -90° about the centre moves
            // its white start to 12 o'clock.
            mtx!!.setRotate(-90f, center, center)
            sweepGradient!!.setLocalMatrix(mtx)
            paint.shader = sweepGradient
        } else {
            paint.shader = null
        }

        paint.strokeJoin = Paint.Join.ROUND              //在转角处设置圆弧
        paint.strokeCap = Paint.Cap.ROUND                //在开始和结束处设置圆弧

        paint.color = progressColor// progressColor 设置进度颜色

        val left = center - radius
        val top = center - radius
        val right = center + radius
        val bottom = center + radius

        // The multiplication comes first so the integer division keeps precision: 37 * 360 / 100 =
        // 133 degrees, with the fraction dropped.
        val finalProgress = rdProgress * 360 / max  // 将进度按比例调整到360度内

        when (style) {

            //为true表示从中心显示，为false表示从圆周显示
            STROKE -> {
                // useCenter false draws an open arc. Angles run clockwise from 3 o'clock, so the
                // default 90 starts at 6 o'clock.
                canvas.drawArc(
                    left,
                    top,
                    right,
                    bottom,
                    startAngle.toFloat(),
                    finalProgress.toFloat(),
                    false,
                    paint
                )
            }

            FILL -> {
                // useCenter true closes the arc to the centre, and with FILL_AND_STROKE it draws a
                // solid wedge.
                canvas.drawArc(
                    left,
                    top,
                    right,
                    bottom,
                    startAngle.toFloat(),
                    finalProgress.toFloat(),
                    true,
                    paint
                )
            }
        }

    }

    /**
     * Callers pass the ordinal of a STATE. NONE and any unknown value change nothing.
     */
    fun setRdProgressState(state: Int) {
        Logger.d(tag, "setRdProgressState: $state")

        if (state == STATE.DEFAULT.ordinal) {
            setDefault()

        } else if (state == STATE.RESTARTING.ordinal) {
            setRestart()

        } else if (state == STATE.FAILED.ordinal) {
            setFailed()
        } else if (state == STATE.SUCCESS.ordinal) {
            setSuccess()
        }
    }

    private fun setRestart() {

        val center = width / 2 * 1.0f

        mtx = Matrix()
        roundWidth = 3f
        // This is not clamped to max. With the default max of 100, the arc is a full circle.
        rdProgress = 100
        val cl1 = intArrayOf(Color.WHITE, Color.rgb(0xff, 0x59, 0x01), Color.rgb(0xff, 0x59, 0x01))
        val cp = floatArrayOf(
            0f,
            0.5f,
            1f
        )  //注意cl和cp必须等长，因为cl和cp为一一对应的。即cl[n]在位置cp[n]处的颜色

        // The centre comes from the width at call time. The colour positions in cp map white to
        // orange over the first half of the sweep.
        sweepGradient = SweepGradient(center, center, cl1, cp)
        roundColor = ContextCompat.getColor(context, R.color.white)
        style = STROKE
        // postInvalidate can be called off the UI thread.
        postInvalidate()

    }

    private fun setFailed() {

        sweepGradient = null
        roundWidth = 3f
        // A full sweep in FILL style together with a filled ring shows a solid orange disc.
        rdProgress = 100

        roundColor = ContextCompat.getColor(context, R.color.orange_FF6952)
        progressColor = ContextCompat.getColor(context, R.color.orange_FF6952)
        style = FILL
        postInvalidate()

    }

    fun getSuccess(): Boolean {
        return success
    }

    /**
     * This only stores the flag and does not redraw.
     */
    fun setSuccess(success: Boolean) {
        this.success = success
    }

    private fun setSuccess() {
        success = true
        sweepGradient = null
        roundWidth = 3f
        rdProgress = 100

        roundColor = ContextCompat.getColor(context, R.color.green_78C77F)
        progressColor = ContextCompat.getColor(context, R.color.green_78C77F)
        style = FILL
        postInvalidate()

    }

    /**
     * rdProgress and startAngle are left unchanged, so the current arc is redrawn in the default
     * colours.
     */
    private fun setDefault() {
        sweepGradient = null
        style = STROKE
        roundColor = ContextCompat.getColor(context, R.color.white)
        progressColor = ContextCompat.getColor(context, R.color.orange_FF6F28)
        roundWidth = 3f

        postInvalidate()
    }


    @Synchronized
    fun setMax(max: Int) {
        // Zero is accepted. The stored progress is not re-clamped and no redraw is requested.
        require(!(max < 0)) { "max not less than 0" }
        this.max = max
    }

    @Synchronized
    fun getRdProgress(): Int {
        return rdProgress
    }

    @Synchronized
    fun setRdProgress(progress: Int) {
        require(!(progress < 0)) { "progress not less than 0" }
        // This clamps to max: with a max of 100, a progress of 150 is stored as 100.
        if (progress > max) {
            rdProgress = max
        }
        if (progress <= max) {
            rdProgress = progress
        }
        postInvalidate()
    }

    /**
     * Besides the progress, this resets only the two colours. Style, width and any restart
     * gradient stay as they were.
     */
    @Synchronized
    fun setRdProgressReset(progress: Int) {

        roundColor = ContextCompat.getColor(context, R.color.white)
        progressColor = ContextCompat.getColor(context, R.color.orange_FF6F28)

        require(!(progress < 0)) { "progress not less than 0" }
        if (progress > max) {
            rdProgress = max
        }
        if (progress <= max) {
            rdProgress = progress
        }
        postInvalidate()
    }

    fun setLeftProgress() {
        sweepGradient = null
        // 90 degrees starts the arc at the bottom; setRightProgress uses -90 to start at the top.
        startAngle = 90
        style = STROKE
        roundColor = ContextCompat.getColor(context, R.color.white)
        progressColor = ContextCompat.getColor(context, R.color.green)
        roundWidth = 4f

        postInvalidate()
    }

    fun setRightProgress() {

        sweepGradient = null
        startAngle = -90
        style = STROKE
        roundColor = ContextCompat.getColor(context, R.color.white)
        progressColor = ContextCompat.getColor(context, R.color.green)
        roundWidth = 4f

        postInvalidate()
    }

    /**
     * These values are compared with the style attribute and the style field in onDraw.
     */
    companion object {
        /**
         * 描边
         */
        const val STROKE = 0

        /**
         * 实心
         */
        const val FILL = 1

    }

    /**
     * setRdProgressState matches on ordinals, so reordering these constants changes which preset
     * an int selects.
     */
    enum class STATE {
        NONE, DEFAULT, FAILED, RESTARTING, SUCCESS
    }
}
