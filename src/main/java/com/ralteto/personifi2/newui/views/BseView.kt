package com.ralteto.personifi2.newui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Still picture of a PersoniFi result: the 18 band gains (9 left, 9 right) drawn as one closed
 * shape around the centre, left ear on the right half and right ear on the left half, the same
 * order MulBseView uses. A gain of 0 sits on the outer ring; higher gains move inward.
 */
class BseView : View {

    private val lineCount = 9
    private val angle = (Math.PI / lineCount).toFloat()
    private val ringCount = 8
    private var maxValue = 9f
    private var data: MutableList<Float> = ArrayList()
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    private val ringPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#CCD2DB")
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }
    private val valuePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#1F6FFE")
        style = Paint.Style.FILL
        alpha = 160
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Takes 18 gains: 0..8 left ear, 9..17 right ear. Fewer values draw only the rings.
     */
    fun setData(data: List<Float>) {
        this.data.clear()
        if (data.size >= lineCount * 2) {
            for (i in 0 until lineCount) {
                this.data.add(maxValue - data[i])
            }
            for (i in lineCount * 2 - 1 downTo lineCount) {
                this.data.add(maxValue - data[i])
            }
        }
        invalidate()
    }

    fun getData(): List<Float> = data

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        radius = min(w, h) / 2f * 0.9f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1..ringCount) {
            canvas.drawCircle(centerX, centerY, radius * i / ringCount, ringPaint)
        }
        if (data.isEmpty()) return
        val path = Path()
        for ((i, value) in data.withIndex()) {
            val r = radius * (value.coerceIn(0f, maxValue * 2) / (maxValue * 2)) + radius / 2
            val a = angle * i - Math.PI.toFloat() / 2
            val x = centerX + r.coerceAtMost(radius) * cos(a)
            val y = centerY + r.coerceAtMost(radius) * sin(a)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, valuePaint)
    }
}
