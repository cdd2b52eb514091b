/*
 * Draws an animated, layered radar figure: a gradient-filled disc with four closed, smoothed
 * shapes stacked on it, each built from 18 values spaced π/9 apart around the center. setData
 * stores inverted copies of the input and posts run on the main looper. run builds an endless
 * ValueAnimator whose updates move eight offset points along small circles and invalidate the
 * view. Each onDraw pass paints the disc and then the four layers; each layer refills the shared
 * gainData list and reads it back through getPoint to shape its curve. onSizeChanged sets the
 * center and radius the drawing depends on, and attaching or detaching resumes or pauses the
 * animator.
 */
package com.ralteto.personifi2.newui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class MulBseView : View, Runnable {


    private var screenWidth = 0
    /**
     * Set in init to 3% of the screen width, truncated: 1080 px gives 32.
     */
    private var forty: Int = 0
    private var centerX: Float = 0F //画布的中心点
    private var centerY: Float = 0F //画布的中心点
    private var radius: Float = 0F //半径
    private var valueAnimator: ValueAnimator? = null
    private val lineCount = 9
    /**
     * Nine steps of π/9 cover half a circle, so the 18 points of a layer span the full circle.
     */
    private val angle = (Math.PI / lineCount).toFloat()
    private lateinit var shadowPaint: Paint
    private lateinit var mainPaint: Paint
    private lateinit var valuePaint: Paint
    private lateinit var bgPaint: Paint

    private lateinit var paint1: Paint
    private lateinit var paint2: Paint
    private lateinit var paint3: Paint
    private lateinit var paint4: Paint
    private lateinit var whitePaint: Paint

    //圆环分割
    private var circleCount = 8
    private var textPaint: Paint? = null

    private var mSweepGradient: RadialGradient? = null
    /**
     * Divisor for the radial scale of layers 1, 3 and 4. With the default 100, an adjusted value
     * of 9 gives (9 + 1) * 10 / 100 = 1.0, which is the full radius minus 20.
     */
    private var maxValue = 100f
    private val mVerticalLineArray = intArrayOf(250, 500, 1000, 2000, 4000, 6000, 8000, 10000, 12000)
    private var titles = arrayOf("250", "500", "1k", "2k", "4k", "6k", "8k", "10k", "12k")
    /**
     * Holds exactly 18 entries once setData has run. Until then it is empty, and the size check in
     * every layer skips drawing, so only the disc appears.
     */
    private var data: MutableList<Float> = ArrayList()
    private val data1 = arrayOf("100", "60", "60", "60", "100", "50", "30", "70", "70", "70", "70")
    private var htResultColors = intArrayOf(
        -0x98e003,
        -0xf85fd
    )

    /**
     * Mutable so the animator can move the offset points in place. isEqual compares both
     * coordinates exactly, with no tolerance.
     */
    data class Point(var x: Float, var y: Float)  {
        fun isEqual(p: Point): Boolean {
            return (x == p.x && y == p.y)
        }
    }


    /**
     * Every constructor runs init, so the lateinit paints exist before onSizeChanged or onDraw
     * touch them.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    public fun getMaxValue(): Float {
        return maxValue
    }

    public fun setMaxValue(value: Float) {
        this.maxValue = value
    }

    public fun getHtResultColors(): IntArray {
        return htResultColors
    }

    public fun setHtResultColors(value: IntArray) {
        this.htResultColors = value
    }

    /**
     * Returns the live list. Each layer clears and refills it, so after a full onDraw it holds
     * layer 4's 18 points plus the two repeated start points.
     */
    public fun getGainData(): MutableList<Point> {
        return gainData
    }

    public fun setGainData(value: MutableList<Point>) {
        this.gainData = value
    }

    /**
     * Shared scratch list. Each drawRegionBg method fills it with 18 offset points and appends
     * copies of the first two, and getPoint then reads it, so filling and tracing the curve must
     * happen within the same method.
     */
    private var gainData: MutableList<Point> = ArrayList()

    /**
     * Dividing the sum of two coordinates by 2 gives their midpoint, which the quadratic smoothing
     * uses as the joint between curve segments.
     */
    private var curve = 2f

    private fun init() {
        screenWidth = getScreenWidth(context).toInt()
        forty = ((screenWidth * 0.03).toInt())
        // data is still empty at this point, so this evaluates to 0.
        circleCount =
            Math.min(data.size, titles.size)
        bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.color = Color.parseColor("#CCD2DB")
        bgPaint.style = Paint.Style.FILL_AND_STROKE
        bgPaint.strokeWidth = 1f

        mainPaint = Paint()
        mainPaint.isAntiAlias = true
        mainPaint.color = Color.parseColor("#CCD2DB")
        mainPaint.style = Paint.Style.STROKE
        mainPaint.strokeWidth = 1f

        valuePaint = Paint()
        valuePaint.isAntiAlias = true
        valuePaint.color = Color.parseColor("#00BF33")
        valuePaint.style = Paint.Style.FILL_AND_STROKE
        valuePaint.strokeWidth = 3f

        shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.strokeWidth = 8f

        paint1 = Paint()
        paint1.isAntiAlias = true
        paint1.strokeWidth = 2f

        paint2 = Paint()
        paint2.isAntiAlias = true
        paint2.strokeWidth = 2f

        paint3 = Paint()
        paint3.isAntiAlias = true
        paint3.strokeWidth = 2f

        paint4 = Paint()
        paint4.isAntiAlias = true
        paint4.strokeWidth = 2f

        whitePaint = Paint()
        whitePaint.isAntiAlias = true
        whitePaint.strokeWidth = 8f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val fontMetrics = shadowPaint.fontMetrics
        val dis = fontMetrics.descent - fontMetrics.ascent
        // The integer halving happens before the 0.95 scale. For example, w = 1080 and h = 800
        // give 400 * 0.95 = 380, less the ascent-to-descent height of shadowPaint's font.
        radius = Math.min(h, w) / 2 * 0.95f - dis
        centerX = w / 2f
        centerY = h / 2f
        // Requests a redraw so the new center and radius are used.
        postInvalidate()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Later calls paint over earlier ones. Layer 1 (scale 1.0) is at the bottom, and layers 2, 3
     * and 4 (scales 0.9, 0.8 and 0.7) are drawn on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        drawCircle(canvas)


        drawRegionBg1(canvas)
        drawRegionBg2(canvas)
        drawRegionBg3(canvas)
        drawRegionBg4(canvas)
    }


    private fun drawCircle(canvas: Canvas) {
        // The gradient runs horizontally across the disc's diameter, from its left edge to its
        // right edge. It is rebuilt on every draw from the current center and radius, so a resize
        // is picked up.
        val mSweepGradient =
            LinearGradient(
                (centerX - radius),
                centerY,
                (centerX + radius),
                centerY,
                intArrayOf(
                    Color.parseColor("#3E37FF"),
                    Color.parseColor("#4636FF"),
                    Color.parseColor("#7231FF")
                ),null,Shader.TileMode.CLAMP
            )
        mainPaint.shader = (mSweepGradient)
        // FILL stays set on mainPaint for all later frames.
        mainPaint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, radius, mainPaint)
    }

    private fun drawRegionBg2(canvas: Canvas) {
        if (data.size < 18) {
            return
        }

        val path = Path()
        gainData.clear()
        // Works on a copy, so the clamping and scaling below leave data unchanged for the other
        // layers.
        val value  = ArrayList<Float>().apply { addAll(data) }

        for (i in 0 until value.size) {
            // Values under 3 are compressed to v / 3 + 3: 0 becomes 3 and 1.5 becomes 3.5, so a
            // low value still keeps its point away from the center.
            if (value[i] < 3) {
                value[i] = value[i] / 3 + 3
            }
            value[i] = (value[i] * 0.9f)

            // Unlike the other layers, this one uses the full radius and a fixed divisor of 10
            // instead of maxValue. An adjusted 9 becomes 9 * 0.9 = 8.1, giving k = 0.91.
            val k = (value[i] + 1) / 10
            // Point i sits at angle (i + 5)·π/9, so index 0 starts at 5π/9 and index 4 lands at π,
            // left of center. point2 then shifts the whole layer along its animated circle.
            val oldXX: Float = (centerX + (radius ) * k * Math.cos(
                (angle * (i + 5)).toDouble()
            )).toFloat() + point2.x
            val oldYY: Float = (centerY + (radius) * k * Math.sin((angle * (i + 5)).toDouble())).toFloat() + point2.y

            gainData.add(i, Point(oldXX, oldYY))


        }

        // Repeating the first two points lets the loop below reach them as i + 1 and i + 2 on its
        // last pass, which closes the shape.
        gainData.add(gainData[0])
        gainData.add(gainData[1])

        // The path starts at the midpoint of points 0 and 1. Each quadTo uses the next point,
        // nudged by getPoint, as its control and ends at the next midpoint. With 20 entries the
        // loop runs i = 0..17, and its last end point is again the midpoint of points 0 and 1.
        path.moveTo((gainData[0].x + gainData[1].x) / curve, (gainData[0].y + gainData[1].y) / curve)
        for (i in 0..(gainData.size - 3)) {
            val point = getPoint(i, pointRabbet2)
            path.quadTo(point.x, point.y, (gainData[i + 1].x + gainData[i + 2].x) / curve, (gainData[i + 1].y + gainData[i + 2].y) / curve)

        }

        //填充
        val shader = LinearGradient((centerX - radius), centerY, (centerX + radius), centerY, intArrayOf(
            Color.parseColor("#7F7DFF"),
            Color.parseColor("#A678FF"))
            ,null,Shader.TileMode.CLAMP)

        paint2.shader = (shader)
        // FILL_AND_STROKE with a 2 px stroke widens the filled area slightly beyond the path.
        paint2.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, paint2)
    }

    private fun drawRegionBg3(canvas: Canvas) {

        if (data.size < 18) {
            return
        }

        val path = Path()
        gainData.clear()
        val value = ArrayList<Float>().apply { addAll(data) }

        for (i in 0 until  9 * 2) {
            if (value[i] < 3) {
                value[i] = value[i] / 3 + 3
            }
            // Scale 0.8 with the maxValue formula: a raw input of 0 becomes 9, then 7.2, giving k
            // = 8.2 * 10 / 100 = 0.82 at the default maxValue.
            value[i] = (value[i] * 0.8f)
            val k = (if (i > value.size) {
                (value[1] + 1) * 10
            } else {
                (value[i] + 1) * 10
            }) / maxValue
            // Uses radius - 20 and point3, whose phase lags point1 by π/3.
            val oldXX: Float = (centerX + (radius - 20) * Math.cos(
                (angle * (i + 5)).toDouble()
            ) * k).toFloat() + point3.x
            val oldYY: Float = (centerY + (radius - 20) * Math.sin((angle * (i + 5)).toDouble()) * k).toFloat() + point3.y

            gainData.add(i, Point(oldXX, oldYY))


        }

        gainData.add(gainData[0])
        gainData.add(gainData[1])

        path.moveTo((gainData[0].x + gainData[1].x) / curve, (gainData[0].y + gainData[1].y) / curve)
        for (i in 0..(gainData.size - 3)) {
            val point = getPoint(i, pointRabbet3)
            path.quadTo(point.x, point.y, (gainData[i + 1].x + gainData[i + 2].x) / curve, (gainData[i + 1].y + gainData[i + 2].y) / curve)

        }

        //填充
        val shader = LinearGradient((centerX - radius), centerY, (centerX + radius), centerY, intArrayOf(
            Color.parseColor("#A6A1FF"),
            Color.parseColor("#BC9DFF"))
            ,null,Shader.TileMode.CLAMP)

        paint3.shader = (shader)
        paint3.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, paint3)
    }

    private fun drawRegionBg4(canvas: Canvas) {
        if (data.size < 18) {
            return
        }

        val path = Path()
        gainData.clear()
        val value = ArrayList<Float>().apply { addAll(data) }

        for (i in 0 until 9 * 2) {
            if (value[i] < 3) {
                value[i] = value[i] / 3 + 3
            }
            // Scale 0.7: an adjusted 9 becomes 6.3, so k = 0.73 with maxValue 100, making this the
            // smallest of the four layers.
            value[i] = (value[i] * 0.7f)
            val k = (if (i > value.size) {
                (value[1] + 1) * 10
            } else {
                (value[i] + 1) * 10
            }) / maxValue
            val oldXX: Float = (centerX + (radius - 20) * Math.cos(
                (angle * (i + 5)).toDouble()
            ) * k).toFloat() + point4.x
            val oldYY: Float = (centerY + (radius - 20) * Math.sin((angle * (i + 5)).toDouble()) * k).toFloat() + point4.y

            gainData.add(i, Point(oldXX, oldYY))


        }

        gainData.add(gainData[0])
        gainData.add(gainData[1])

        path.moveTo((gainData[0].x + gainData[1].x) / curve, (gainData[0].y + gainData[1].y) / curve)
        for (i in 0..(gainData.size - 3)) {
            // pointRabbet4 moves on a 15 px circle, so this layer's control points wobble more
            // than the 10 px offsets of the other layers.
            val point = getPoint(i, pointRabbet4)
            path.quadTo(point.x, point.y, (gainData[i + 1].x + gainData[i + 2].x) / curve, (gainData[i + 1].y + gainData[i + 2].y) / curve)

        }

        //填充
        val shader = LinearGradient((centerX - radius), centerY, (centerX + radius), centerY, intArrayOf(
            Color.parseColor("#D6CDFF"),
            Color.parseColor("#D7CCFF"))
            ,null,Shader.TileMode.CLAMP)

        paint4.shader = (shader)
        paint4.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, paint4)
    }

    /**
     * Builds the quadTo control point for segment i from gainData[i + 1]. It adds the offset on
     * even i and subtracts it on odd i, so neighbouring controls are pushed in opposite directions
     * and the outline ripples as the offset rotates. The calling layer must already have filled
     * gainData so that index i + 1 exists.
     */
    private fun getPoint(i: Int, pointRabbet4: Point): Point {

        val x = if (i % 2 == 0) {
            gainData[i + 1].x + pointRabbet4.x
        } else {
            gainData[i + 1].x - pointRabbet4.x
        }

        val y = if (i % 2 == 0) {
            gainData[i + 1].y + pointRabbet4.y
        } else {
            gainData[i + 1].y - pointRabbet4.y
        }

        return Point(x, y)
    }

    private fun drawRegionBg1(canvas: Canvas) {

        if (data.size < 18) {
            return
        }

        val path = Path()
        gainData.clear()
        val value = ArrayList<Float>().apply { addAll(data) }

        for (i in 0 until 9 * 2) {
            if (value[i] < 3) {
                value[i] = value[i] / 3 + 3
            }
            // Scale 1.0 makes this the largest layer: an adjusted 9 gives k = 1.0 (the full radius
            // minus 20), and an adjusted 3 gives 0.4.
            value[i] = (value[i] * 1f)
            val k = (if (i > value.size) {
                (value[1] + 1) * 10
            } else {
                (value[i] + 1) * 10
            }) / maxValue
            val oldXX: Float = (centerX + (radius - 20) * Math.cos(
                (angle * (i + 5)).toDouble()
            ) * k).toFloat() + point1.x
            val oldYY: Float = (centerY + (radius - 20) * Math.sin((angle * (i + 5)).toDouble()) * k).toFloat() + point1.y

            // Appends instead of inserting at i; after clear() both produce the same order.
            gainData.add(Point(oldXX, oldYY))


        }

        gainData.add(gainData[0])
        gainData.add(gainData[1])

        path.moveTo((gainData[0].x + gainData[1].x)/curve,(gainData[0].y + gainData[1].y)/curve)
        for (i in 0..( gainData.size - 3)) {
            val point = getPoint(i,pointRabbet1)
            path.quadTo(point.x , point.y  , (gainData[i + 1].x + gainData[i + 2].x)/curve, (gainData[i + 1].y + gainData[i + 2].y)/curve )

        }

        //填充
        val  mSweepGradientFill = RadialGradient(centerX,
            centerY,
            radius,
            intArrayOf(
                Color.parseColor("#4A8626FF"), Color.parseColor("#668F7CF9"), Color.parseColor(
                    "#478626FF"
                )),
            floatArrayOf( 0f,  1f,  1f), Shader.TileMode.CLAMP)


        val  mSweepGradient = LinearGradient((centerX - radius), centerY, (centerX + radius), centerY, intArrayOf(
            Color.parseColor("#6163FF"),
            Color.parseColor("#965CFF"))
            ,null,Shader.TileMode.CLAMP)

        // The fill colour comes from this horizontal gradient, which spans the same diameter as
        // the disc.
        paint1.shader = (mSweepGradient)
        paint1.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, paint1)
    }

    fun setTitles(titles: Array<String>) {
        this.titles = titles
    }

    /**
     * Needs at least 18 input values, or the indexing throws. Entries 0..8 are kept in order, and
     * entries 17 down to 9 are appended in reverse. Each is stored as 9 - v, so an input of 0
     * becomes 9 and reaches farthest out, while an input of 9 becomes 0 and is lifted to 3 by the
     * clamp in the draw methods.
     */
    fun setData(data: List<Float>) {
        this.data.clear()
        for (i in 0 until lineCount) {
            this.data.add(9 - data[i])
        }
        // Reversed second half: data[9] comes from input 17, and data[17] comes from input 9.
        for (i in lineCount * 2 - 1 downTo lineCount) {
            this.data.add(9 - data[i])
        }


        // Runs on the main looper after 1 ms, so the animator is built on the main thread. Every
        // call posts run again, which replaces any animator already running.
        mHandler.postDelayed(this, 1)
    }


    /**
     * Replaces any running animator with one that sweeps from 0 to 2π every 6 s, at constant speed
     * and with no end.
     */
    override fun run() {
        valueAnimator?.cancel()
        valueAnimator =  ValueAnimator.ofFloat(0f, 2 * Math.PI.toFloat())
        valueAnimator?.duration = 6000
        valueAnimator?.repeatCount = -1
        valueAnimator?.interpolator = LinearInterpolator()
        // Updates are skipped while the view is hidden, so no invalidation happens offscreen. Each
        // point moves on a 10 px circle (pointRabbet4 on a 15 px one). Phases lag by 0, π/6, π/3
        // and π/2 for layers 1 to 4, so the layers drift out of step.
        valueAnimator?.addUpdateListener { animation ->
            if (visibility == View.VISIBLE && isShown) {

                point1.x = 10F * Math.cos((animation.animatedValue as Float).toDouble()).toFloat()
                point1.y = 10F * Math.sin((animation.animatedValue as Float).toDouble()).toFloat()


                point2.x =
                    (10.0 * Math.cos(((animation.animatedValue as Float) - Math.PI / 6).toDouble())).toFloat()
                point2.y =
                    (10.0 * Math.sin(((animation.animatedValue as Float) - Math.PI / 6).toDouble())).toFloat()

                point3.x =
                    (10.0 * Math.cos(((animation.animatedValue as Float) - Math.PI / 3).toDouble())).toFloat()
                point3.y =
                    (10.0 * Math.sin(((animation.animatedValue as Float) - Math.PI / 3).toDouble())).toFloat()

                point4.x =
                    (10.0 * Math.cos(((animation.animatedValue as Float) - Math.PI / 2).toDouble())).toFloat()
                point4.y =
                    (10.0 * Math.sin(((animation.animatedValue as Float) - Math.PI / 2).toDouble())).toFloat()

                pointRabbet1.x = 10F * Math.cos((animation.animatedValue as Float).toDouble()).toFloat()
                pointRabbet1.y =
                    10F * Math.sin((animation.animatedValue as Float).toDouble()).toFloat()


                pointRabbet2.x =
                    (10.0 * Math.cos(((animation.animatedValue as Float) - Math.PI / 6).toDouble())).toFloat()
                pointRabbet2.y =
                    (10.0 * Math.sin(((animation.animatedValue as Float) - Math.PI / 6).toDouble())).toFloat()

                pointRabbet3.x =
                    (10.0 * Math.cos(((animation.animatedValue as Float) - Math.PI / 3).toDouble())).toFloat()
                pointRabbet3.y =
                    (10.0 * Math.sin(((animation.animatedValue as Float) - Math.PI / 3).toDouble())).toFloat()

                pointRabbet4.x =
                    (15.0 * Math.cos(((animation.animatedValue as Float) - Math.PI / 2).toDouble())).toFloat()
                pointRabbet4.y =
                    (15.0 * Math.sin(((animation.animatedValue as Float) - Math.PI / 2).toDouble())).toFloat()
                invalidate()
            }

        }
        valueAnimator?.start()
        // If run executes before the view is attached, the animator starts paused, and
        // onAttachedToWindow later resumes it.
        if (!isAttachedToWindow) {
            valueAnimator?.pause()
        }
    }






    /**
     * point1 shifts all of layer 1, and pointRabbet1 nudges that layer's control points. Both
     * start at the origin, so shapes are unshifted until the first animator update.
     */
    private var point1 = Point(0F, 0F)
    private var pointRabbet1 = Point(0F, 0F)

    private var point2 = Point(0F, 0F)
    private var pointRabbet2 = Point(0F, 0F)

    private var point3 = Point(0F, 0F)
    private var pointRabbet3 = Point(0F, 0F)

    private var point4 = Point(0F, 0F)
    private var pointRabbet4 = Point(0F, 0F)

    /**
     * Bound to the main looper, so run and the animator it creates execute on the UI thread
     * whichever thread calls setData.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())


    /**
     * Ends the animation; a new one starts only when setData posts run again.
     */
    fun stopAnimation() {
        valueAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        // Pausing keeps the animator's position, so a reattached view continues from where it
        // stopped.
        valueAnimator?.pause()
        super.onDetachedFromWindow()
    }


    /**
     * Returns the display width in pixels, read from the view's resources.
     */
    private fun getScreenWidth(context: Context): Float {
        val displayMetrics = resources.displayMetrics
        return displayMetrics.widthPixels.toFloat()
    }

    companion object {
        private var TAG: String? = MulBseView::class.simpleName
        private const val epsilon = 0.001
    }
}
