/*
 * Right-ear step of the sealing check: once the BaseSealingFragment view is built, it fills the
 * shared layout with the right-ear tip, the step count "( 2 )" and the right tone label.
 */
package com.ralteto.personifi2.newui.fragment.advance.earcanaltest

import com.quavorio.log.Logger
import com.ralteto.personifi2.R

class Sealing3Fragment : BaseSealingFragment() {
    companion object {
        val TAG: String = Sealing3Fragment::class.java.simpleName
        fun newInstance(): Sealing3Fragment {
            return Sealing3Fragment()
        }
    }

    override fun onCreateViewFinish() {
        Logger.d(Sealing2Fragment.TAG, "Sealing3Fragment onCreateViewFinish")
        mBinding.ostvTips.text= getString(R.string.right_ear_sealing_check)
        mBinding.ostvTipsCount.text = "( 2 )"
        mBinding.tvTonePlay.text = getString(R.string.tone_playing_right)
    }
}
