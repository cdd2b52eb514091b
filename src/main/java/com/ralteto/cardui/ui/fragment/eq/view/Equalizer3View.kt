package com.ralteto.cardui.ui.fragment.eq.view

import android.content.Context
import android.util.AttributeSet

/**
 * The ten-band curve of the EQ settings and stage-plus custom EQ screens. It keeps the last
 * curve so that the switch state can recolour it: the theme's selected colour while the EQ is on,
 * the unselected one while it is off.
 */
class Equalizer3View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    EqualizerNewView(context, attrs, defStyleAttr) {

    private var isClubEQ = false
    private var isCurveOn = true
    private var lastPointX: FloatArray? = null
    private var lastPointY: FloatArray? = null

    fun isClubEQ(isClubEQ: Boolean) {
        this.isClubEQ = isClubEQ
    }

    fun setCurveData(eqPointX: FloatArray, eqPointY: FloatArray, isDynamicDrawCurve: Boolean) {
        lastPointX = eqPointX
        lastPointY = eqPointY
        setCurveData(getEqCurveControlThemeCurveColor(isCurveOn), eqPointX, eqPointY, isDynamicDrawCurve)
    }

    fun setCurveColor(isOn: Boolean) {
        isCurveOn = isOn
        val pointX = lastPointX ?: return
        val pointY = lastPointY ?: return
        setCurveData(getEqCurveControlThemeCurveColor(isOn), pointX, pointY, false)
    }
}
