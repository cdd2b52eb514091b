/*
 * Draws two stroked arcs on one circle centred in the view and sized to its shorter side: first
 * the full track, then the progress arc over it. setRdProgress clamps its value to 0..max and asks
 * for a redraw, so the arc never sweeps past a full turn.
 */
package com.ralteto.cardui.ui.fragment.ota

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The update screens' progress ring (headphones, dongle and case OTA): a grey track with an arc
 * of rdProgress out of max, drawn clockwise from 12 o'clock.
 */
class CircleProgressUi3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()
    /**
     * The stroke is 6 dp. onDraw takes it off the diameter so the stroke stays inside the view.
     */
    private val ringWidth = 6f * resources.displayMetrics.density

    var max: Int = 100
    var trackColor: Int = Color.parseColor("#33FFFFFF")
    var progressColor: Int = Color.parseColor("#FF00BCD4")

    private var rdProgress = 0

    fun setRdProgress(progress: Int) {
        // The clamp uses max at the time of the call; changing max later does not clamp the stored
        // value again.
        rdProgress = progress.coerceIn(0, max)
        invalidate()
    }

    fun getRdProgress(): Int = rdProgress

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is always 200 dp. The width takes the spec size and falls back to 200 dp when
        // that size is 0.
        val side = (200 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(if (width > 0) width else side, side)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = (minOf(width, height) - ringWidth) / 2f
        val cx = width / 2f
        val cy = height / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        paint.strokeWidth = ringWidth
        paint.color = trackColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = progressColor
        // The sweep is progress out of max in degrees, for example 45 of 100 gives 162°.
        canvas.drawArc(oval, -90f, 360f * rdProgress / max, false, paint)
    }
}
