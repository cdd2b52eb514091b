/*
 * Draws three stroked arcs on one circle: a faint full track, then rdProgress2 from 12 o'clock,
 * then rdProgress from the same start on top of it. Where rdProgress2 is the larger, its extra
 * stretch stays visible in its own colour. The two setters clamp to 0..99 and redraw on their own;
 * if rdProgress is the larger, its arc covers the other one completely.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Silent Now's count-down ring, both values out of 99: rdProgress2 is the whole remaining time
 * (start-in count-down plus duration), rdProgress the duration part of it; the difference is the
 * start-in part, drawn in its own colour.
 */
class SilentNowCountDwonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()
    private val ringWidth = 8f * resources.displayMetrics.density
    /**
     * The scale is fixed at 99, so 33 sweeps 120° and 99 sweeps a full turn.
     */
    private val max = 99

    private var rdProgress = 0
    private var rdProgress2 = 0

    fun setRdProgress(progress: Int) {
        rdProgress = progress.coerceIn(0, max)
        invalidate()
    }

    fun setRdProgress2(progress: Int) {
        rdProgress2 = progress.coerceIn(0, max)
        invalidate()
    }

    fun getRdProgress(): Int = rdProgress

    fun getRdProgress2(): Int = rdProgress2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is always 220 dp, and the width falls back to the same size when the spec
        // gives 0.
        val side = (220 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(if (width > 0) width else side, side)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring width is taken off the diameter so the 8 dp stroke is not clipped at the edges.
        val radius = (minOf(width, height) - ringWidth) / 2f
        val cx = width / 2f
        val cy = height / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        paint.strokeWidth = ringWidth
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FFFFA000")
        // rdProgress2 must be painted before rdProgress. For example, with 66 and 33 the arcs
        // sweep 240° and 120°, leaving the start-in colour visible from 120° to 240°.
        canvas.drawArc(oval, -90f, 360f * rdProgress2 / max, false, paint)
        paint.color = Color.parseColor("#FF00BCD4")
        canvas.drawArc(oval, -90f, 360f * rdProgress / max, false, paint)
    }
}
