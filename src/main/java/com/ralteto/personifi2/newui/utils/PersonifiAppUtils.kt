/*
 * Decides from the current device name whether the wearing-seal and in-ear checks apply, using
 * case-insensitive substring tests on model names. Both checks start as true and turn false only
 * when the name matches one of five models, so an absent device also counts as supported.
 */
package com.ralteto.personifi2.newui.utils

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.cst.DeviceType

object PersonifiAppUtils {
    /** Property forms of isSupportSealingCheck and isSupportInEarStatusCheck. */
    val isSupportSealingCheck: Boolean
        @JvmName("supportSealingCheckProperty") get() = isSupportSealingCheck()
    val isSupportInEarStatusCheck: Boolean
        @JvmName("supportInEarStatusCheckProperty") get() = isSupportInEarStatusCheck()

    fun isSupportSealingCheck() : Boolean {
        // 佩戴检查 是否启用 硬件不支持则一直false
        var wearingDetect = true

        // If getCurrentDev gives null, the let block is skipped and the result stays true.
        CmdCtrl.getCurrentDev()?.let {
            if (isTourOne2(it) || isAkgN9(it) || isLIVE670NC(it) || isLIVE770NC(it) || isLiveFlex(it)) {
                wearingDetect = false
            }
        }

        return wearingDetect
    }

    fun isSupportInEarStatusCheck() : Boolean {
        // 耳机入耳状态 是否启用 硬件不支持则一直false
        var inEarDetect = true
        // Uses the same five-model list as isSupportSealingCheck, so the two results can differ
        // only if one list is edited.
        CmdCtrl.getCurrentDev()?.let {
            if (isTourOne2(it) || isAkgN9(it) || isLIVE670NC(it) || isLIVE770NC(it) || isLiveFlex(it)) {
                inEarDetect = false
            }
        }

        return inEarDetect
    }

    fun isLivePro2(deviceName : String) : Boolean {
        // The name is uppercased before the substring test, so the device name matches in any
        // letter case, while the searched text must itself be uppercase to match at all.
        return deviceName.uppercase().contains("LIVE PRO 2")
    }


    fun isLIVE670NC(deviceName : String) : Boolean {
        // The productName constant matches only if it has no lowercase letters, since it is
        // searched for in the uppercased name.
        return deviceName.uppercase().contains(DeviceType.JBL_LIVE670NC.productName)
    }

    fun isLIVE770NC(deviceName : String) : Boolean {
        return deviceName.uppercase().contains(DeviceType.JBL_LIVE770NC.productName)
    }

    fun isTourOne2(deviceName : String) : Boolean {
        return deviceName.uppercase().contains(DeviceType.JBL_TOUR_ONE_2.productName)
    }

    fun isLiveFlex(deviceName : String) : Boolean {
        return deviceName.uppercase().contains(DeviceType.JBL_LIVE_FLEX.productName)
    }

    fun isQuantumTWS(deviceName : String) : Boolean {
        return deviceName.uppercase().contains("QUANTUM TWS")
    }

    fun isLiveFree2TWSNC(deviceName: String): Boolean {
        return deviceName.uppercase().contains("LIVE FREE 2")
    }

    fun isReflectAero(deviceName: String): Boolean {
        return deviceName.uppercase().contains("REFLECT AERO")
    }

    fun isReflectFlowProTws(deviceName: String): Boolean {
        return deviceName.uppercase().contains("JBL RFL FLOW PRO")
    }

    fun isTourPro2Tws(deviceName: String): Boolean {
        return deviceName.uppercase().contains("JBL TOUR PRO 2")
    }

    fun isAkgN9(deviceName: String): Boolean {
        return deviceName.uppercase().contains("AKG N9 HYBRID")
    }


}
