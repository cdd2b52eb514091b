/*
 * Left-ear step of the sealing check: it reuses BaseSealingFragment, and once the view is built it
 * fills the shared layout with the left-ear tip, the step count "( 1 )" and the left tone label.
 */
package com.ralteto.personifi2.newui.fragment.advance.earcanaltest

import com.quavorio.log.Logger
import com.ralteto.personifi2.R

class Sealing2Fragment: BaseSealingFragment() {
    companion object {
        val TAG: String = Sealing2Fragment::class.java.simpleName
        fun newInstance(): Sealing2Fragment {
            val fragment = Sealing2Fragment()
            Logger.d(TAG, "Sealing2Fragment")
            return fragment
        }
    }



    override fun onCreateViewFinish() {
        Logger.d(TAG, "Sealing2Fragment onCreateViewFinish")
        mBinding.ostvTips.text= getString(R.string.left_ear_sealing_check)
        mBinding.ostvTipsCount.text = "( 1 )"
        mBinding.tvTonePlay.text = getString(R.string.tone_playing_left)
    }
}
