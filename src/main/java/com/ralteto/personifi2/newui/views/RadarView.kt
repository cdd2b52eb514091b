/*
 * Draws a radar chart made of concentric rings, spokes every 20 degrees, labels mirrored on both
 * halves and an outline joining 18 values. init() builds the paints once at construction.
 * onSizeChanged derives the center and radius that every drawing helper reads, and onDraw calls
 * those helpers from back to front. setData reverses and inverts the caller's values so that
 * drawRegion can trace the left spokes bottom to top, then the right spokes top to bottom, and
 * close the shape.
 */
package com.ralteto.personifi2.newui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

class RadarView : View {
    /** 画笔*/
    private lateinit var mainPaint: Paint//主画笔
    /**
     * Divisor in drawRegion's scale: with 100, a stored value d reaches (d + 1) / 10 of the
     * radius.
     */
    var maxValue = 100.0f
    var htResultColors = intArrayOf(-0x98e003, -0xf85fd)
    private lateinit var bgPaint: Paint//背景画笔
    private lateinit var valuePaint: Paint//值画笔

    /** 宽高*/
    private var screenWidth = 0//屏幕宽
    /**
     * Label text size, set to 3% of the screen width; a 1080 px wide screen gives 32.
     */
    private var forty = 0

    /**半径 */
    private var radius = 0f

    /**中心点*/
    private var centerX = 0
    private var centerY = 0

    /**同心圆间隔数*/
    private val CORNER_COUNT = 10

    /**蜘蛛网线数 */
    private val LINE_COUNT = 9

    /** 每个蜘蛛丝之间的角度*/
    private val angle = (Math.PI / LINE_COUNT).toFloat()
    /**
     * Nine labels for the left spokes, from bottom to top; the right half reuses them mirrored, so
     * a label sits at the same height on both sides.
     */
    private var titles: Array<String> = arrayOf("250", "500", "1k", "2k", "4k", "6k", "8k", "10k", "12k")
    /**
     * After setData this holds 18 values in drawing order, each already stored as 9 minus the
     * input.
     */
    private var data: MutableList<Float> = ArrayList()

    /** 构造器*/
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for every constructor once super returns. textPaint below has no initializer, so the
     * paint assigned in init() survives; an initializer there would run after this block and
     * replace it.
     */
    init {
        init()
    }

    /**初始化*/
    private fun init() {
        screenWidth = getScreenWidth(context).toInt()
        forty = (0.03 * screenWidth).toInt()
        //设置背景画笔
        bgPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#CCD2DB")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f

        }

        //主画笔设置
        mainPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#CCD2DB")
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }

        //数据画笔
        valuePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#00BF33")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 8f
        }

        textPaint = Paint().apply {
            textSize = forty.toFloat()
            style = Paint.Style.FILL
            color = Color.parseColor("#CCD2DB")
        }
    }

    private lateinit var textPaint: Paint

    /**确定控件尺寸*/
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val fontMetrics = textPaint.fontMetrics
        val fontHeight: Float = fontMetrics.descent - fontMetrics.ascent
        val length = Math.min(h, w) / 2
        // Example: w = 1080 and h = 800 give length 400 and 95% of that is 380. Subtracting
        // fontHeight leaves room for labels drawn at radius + fontHeight / 2.
        radius = length * 0.95f - fontHeight
        centerX = w / 2
        centerY = h / 2

        postInvalidate()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Later drawing covers earlier drawing, so the data outline ends up above the web, axes and
     * labels.
     */
    override fun onDraw(canvas: Canvas) {
        drawCircle(canvas)//绘制蜘蛛网
        drawLines(canvas)//绘制轴线
        drawText(canvas) //绘制文字
        drawRegion(canvas) //绘制数据区域
    }


    /**绘制同心圆*/
    private fun drawCircle(canvas: Canvas) {
        val path = Path()
        // Example: with radius 340 the loop draws 11 rings at 0, 34, …, 340, and the first has
        // zero radius.
        val r = radius / CORNER_COUNT // r是蜘蛛丝之间的间距
        for (i in 0 until CORNER_COUNT + 1) {
            val curR = r * i // 当前半径
            for (j in 1 until CORNER_COUNT step 2) {
                if (j == 0) {
                    path.moveTo(centerX + curR, centerY.toFloat())
                }

            }
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), curR, mainPaint)
        }
    }

    /** 绘制直线*/
    private fun drawLines(canvas: Canvas) {
        val path = Path()
        //遍历每条轴线
        for (i in 0 until LINE_COUNT) {
            // Angles angle * (i + 5) run from 100 to 260 degrees. Since screen y points down, that
            // sweeps the left half from bottom to top, and the negated point below mirrors each
            // spoke through the center onto the right half.
            path.reset()
            path.moveTo(centerX.toFloat(), centerY.toFloat())
            path.lineTo(
                (centerX + radius * cos((angle * (i + 5)).toDouble())).toFloat(),
                (centerY + radius * sin((angle * (i + 5)).toDouble())).toFloat()
            )

            //以下-i用于实现另一边的脉络线
            canvas.drawPath(path, mainPaint)
            path.moveTo(centerX.toFloat(), centerY.toFloat())
            path.lineTo(
                (centerX - radius * cos((angle * (i + 5)).toDouble())).toFloat(),
                (centerY - radius * sin((angle * (i + 5)).toDouble())).toFloat()
            )
            canvas.drawPath(path, mainPaint)

        }
    }


    /**绘制文字*/
    private fun drawText(canvas: Canvas) {
        val fontMetrics = textPaint.fontMetrics
        val fontHeight: Float = fontMetrics.descent - fontMetrics.ascent

        for (i in 0 until LINE_COUNT) {
            val x = (centerX + (radius + fontHeight / 2) * cos((angle * (i + 5)).toDouble())).toFloat()
            val y = (centerY + (radius + fontHeight / 2) * sin((angle * (i + 5)).toDouble())).toFloat()
            val x2 = (centerX - (radius + fontHeight / 2) * cos((angle * (i + 5)).toDouble())).toFloat()
            val y2 = (centerY - (radius + fontHeight / 2) * sin((angle * (i + 5)).toDouble())).toFloat()
            val fontWidth = textPaint.measureText(titles[i])
            // The branch picks offsets by spoke angle: 100 and 120 degrees use the first, 140 and
            // 160 degrees the second, 200 and 220 degrees the third, 240 and 260 degrees the
            // fourth. Left labels are shifted by fontWidth so they end at the anchor while right
            // ones start there, and lower ones drop by fontHeight / 2 because y is the baseline.
            if (angle * (i + 5) >= 3 * Math.PI / 6 && angle * (i + 5) <= 3 * Math.PI / 4) {
//                    路线的角度在90度2个象限
                if ((angle * (i + 5)).toDouble() == 3 * Math.PI / 6) {
                    canvas.drawText(titles[i], x - fontWidth / 2, y + fontHeight / 2, textPaint)
                    // With nine titles, i = 1 puts titles[1] at 120 degrees and titles[7] at 300
                    // degrees. i = 7 then puts titles[1] at 60 degrees, so matching labels face
                    // each other.
                    canvas.drawText(titles[titles.size - i - 1], x2 - fontWidth / 2, y2, textPaint)
                } else {
                    canvas.drawText(titles[titles.size - i - 1], x2, y2, textPaint)
                    canvas.drawText(titles[i], x - fontWidth / 2, y + fontHeight / 2, textPaint)
                }

            } else
                if (angle * (i + 5) >= 3 * Math.PI / 4 && angle * (i + 5) <= 4 * Math.PI / 4) {
//                    路线的角度在180度
                    canvas.drawText(titles[i], x - fontWidth, y + fontHeight / 2, textPaint)
                    canvas.drawText(titles[titles.size - i - 1], x2, y2, textPaint)

                } else if (angle * (i + 5) >= 4 * Math.PI / 4 && angle * (i + 5) <= 5 * Math.PI / 4) {
//                    路线的角度在180度2个象限
                    canvas.drawText(titles[i], x - fontWidth, y, textPaint)
                    canvas.drawText(titles[titles.size - i - 1], x2, y2 + fontHeight / 2, textPaint)
                } else if (angle * (i + 5) >= 5 * Math.PI / 4 && angle * (i + 5) <= 6 * Math.PI / 4) {
//                    路线的角度在270度
                    if ((angle * (i + 5)).toDouble() == 6 * Math.PI / 4) {
                        canvas.drawText(titles[i], x - fontWidth / 2, y, textPaint)
                        canvas.drawText(titles[titles.size - i - 1], x2 - fontWidth / 2, y2 + fontHeight / 2, textPaint)
                    } else {
                        canvas.drawText(titles[i], x - fontWidth, y, textPaint)
                        canvas.drawText(titles[titles.size - i - 1], x2, y2 + fontHeight / 2, textPaint)
                    }
                }
        }

    }

    /**
     * 绘制数据区域
     */
    private fun drawRegion(canvas: Canvas) {
        // All 18 points are needed; with fewer, no outline is drawn.
        if (data.size < 18) {
            return
        }
        val path = Path()
        valuePaint.alpha = 255
        var firstX = 0f
        var firstY = 0f
        for (i in 0 until LINE_COUNT * 2) {
            val rate: Float
            // Example with maxValue 100: an input of 0 is stored as 9, giving rate 1.0 (the rim).
            // An input of 9 is stored as 0, giving 0.1 (the first ring), so each input unit moves
            // the point one ring inward.
            rate = if (i > data.size) {
                (data[1] + 1) * 10 / maxValue
            } else {
                (data[i] + 1) * 10 / maxValue
            }
            val x = (centerX + radius * cos((angle * (i + 5)).toDouble()) * rate).toFloat()
            val y = (centerY + radius * sin((angle * (i + 5)).toDouble()) * rate).toFloat()
            if (i == 0) {
                path.moveTo(x, y)
                path.lineTo(x, y)
                firstX = x
                firstY = y
            } else {
                // For i ≥ 9 the angle uses i - 4, negated: i = 9 lands at 280 degrees (top right)
                // and i = 17 at 80 degrees (bottom right).
                if (i < LINE_COUNT) {
                    path.lineTo(x, y)
                } else {
                    path.lineTo(
                        (centerX - radius * cos((angle * (i + 5 - LINE_COUNT)).toDouble()) * rate).toFloat(),
                        (centerY - radius * sin((angle * (i + 5 - LINE_COUNT)).toDouble()) * rate).toFloat()
                    )
                }
            }
            // Joins the last right-side point back to the first left-side point, closing the
            // outline.
            if (i == LINE_COUNT * 2 - 1) {
                path.lineTo(firstX, firstY)
            }
        }
        // The color and style are reassigned on every draw, replacing what init() or
        // setValuePaintColor set.
        valuePaint.color = Color.parseColor("#1F85FD")
        valuePaint.style = Paint.Style.STROKE
        canvas.drawPath(path, valuePaint)
        valuePaint.alpha = 127
    }

    /**自定义控件数据*/
    fun setTitles(titles: Array<String>) {
        // Needs at least nine entries because drawText reads indices 0–8. With 12 titles, i = 0
        // mirrors titles[11]. No redraw is requested.
        this.titles = titles
    }

    /**
     * The input must have at least 18 elements, or the index reads throw.
     */
    fun setData(data: List<Double>) {
        this.data.clear()
        for (i in 0 until LINE_COUNT) {
            this.data.add(9f-data[i].toFloat())
        }
        // Stores inputs 17 down to 9, so input 9 is drawn at 80 degrees beside input 0 at 100
        // degrees. Input 17 is drawn at 280 degrees beside input 8 at 260 degrees, putting the
        // right half in bottom-to-top order like the labels.
        for (i in LINE_COUNT * 2 - 1 downTo LINE_COUNT) {
            this.data.add(9f-data[i].toFloat())
        }
        Log.i(TAG, "data" + this.data)
        invalidate()
    }

    /**自定义控件画笔颜色*/
    fun setMainPaintColor(color: Int) {
        // mainPaint draws both the rings and the spokes. These setters do not invalidate, so a
        // change appears on the next redraw.
        mainPaint.color = color

    }

    fun setTextPaintColor(color: Int) {
        textPaint.color = color
    }

    fun setValuePaintColor(color: Int) {
        valuePaint.color = color
    }

    /**获得屏幕宽 */
    private fun getScreenWidth(context: Context): Float {
        // Reads the width in pixels from this view's own resources.
        return resources.displayMetrics.widthPixels.toFloat()
    }

    companion object {
        private const val TAG = "RadarView"
    }
}
