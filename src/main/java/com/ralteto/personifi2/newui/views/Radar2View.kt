/*
 * Draws the grid from scratch on every onDraw, using the current width and height, with no cached
 * size. The ten rings are evenly spaced out to 85% of half the shorter side. The nine axes all
 * start from the centre and fan out clockwise from the top, each ending at a label placed just
 * beyond the outer ring.
 */
package com.ralteto.personifi2.newui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Background of the result radar: concentric rings and the nine frequency axes
 * (250 Hz to 12 kHz) with their labels, the same grid RadarView draws its values on.
 */
class Radar2View : View {
    private val lineCount = 9
    private val ringCount = 10
    /**
     * 20° between axes. With the −π/2 offset in onDraw, axis 0 points straight up and axis 8 sits
     * 70° below the right-hand horizontal, so the axes cover only the right side.
     */
    private val angle = (Math.PI / lineCount).toFloat()
    /**
     * Labels are indexed like the axes, so titles must have at least lineCount entries.
     */
    private val titles = arrayOf("250", "500", "1k", "2k", "4k", "6k", "8k", "10k", "12k")
    private val gridPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#CCD2DB")
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#8995A8")
        textSize = 24f
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // For example, a 400×300 view gives radius 150 × 0.85 = 127.5, with rings every 12.75 px.
        val radius = min(width, height) / 2f * 0.85f
        for (i in 1..ringCount) {
            canvas.drawCircle(cx, cy, radius * i / ringCount, gridPaint)
        }
        for (i in 0 until lineCount) {
            val a = angle * i - Math.PI.toFloat() / 2
            canvas.drawLine(cx, cy, cx + radius * cos(a), cy + radius * sin(a), gridPaint)
            // The label's left baseline point is placed 8 px beyond the axis end, so the text
            // extends outward from there.
            canvas.drawText(titles[i], cx + (radius + 8) * cos(a), cy + (radius + 8) * sin(a), textPaint)
        }
    }
}
