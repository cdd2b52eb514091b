/*
 * Shows the detail page of one DJ preset. It reads a category number from the fragment arguments,
 * finds the preset with that category in EqConfigParse.djEQ, and fills in its name, introduction
 * text and portrait. The back control pops the fragment.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentDjSignatureDetailsNewBinding
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.dj.DjConfig

class DJSignatureDetailsNewFragment : BaseUiFragment(), View.OnClickListener {

    companion object {
        val TAG: String = DJSignatureDetailsNewFragment::class.java.simpleName
        /**
         * Key under which the caller stores the preset category in the arguments bundle.
         */
        var DJ_EQ_CATEGORY = "DJ_EQ_CATEGORY"
    }

    private lateinit var mBinding: FragmentDjSignatureDetailsNewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dj_signature_details_new,
            container,
            false
        )
        initView()
        return mBinding.root
    }

    private fun initView() {
        val arguments = arguments
        if (arguments != null) {
           // Bundle.getInt returns 0 when the key is absent, so a missing category matches only a
           // preset whose category is 0.
           val category = arguments.getInt(DJ_EQ_CATEGORY)
            Logger.d(TAG, "initView category: $category")
            val presetEQPresets = EqConfigParse.djEQ
            if (presetEQPresets.isEmpty()) {
                Logger.e(TAG, "initView error, array is null or size <= 0")
                return
            }
            // The loop does not stop at a match, so when several presets share a category, the
            // last one fills the views. With no match, the layout defaults stay.
            for (presetEQ in presetEQPresets) {
                if (category == presetEQ.category) {
                    mBinding.textViewCelebsName.text = presetEQ.eqName
                    Logger.d(TAG, "initView presetEq getEqID = ${presetEQ.eqId}")
                    // eqId is offset by 101 to index the DJ arrays, so eqId 101 reads index 0 and
                    // 103 reads index 2. An eqId outside the array range throws.
                    mBinding.textViewDetails.setText(DjConfig.DJ_INTRODUCTION[presetEQ.eqId - 101])
                    mBinding.imageViewDetails.setImageResource(DjConfig.DJ_PORTRAITS[presetEQ.eqId - 101])
                }
            }
        }
        // Reached when there are no arguments, but not after the early return for an empty preset
        // list; in that case back has no listener.
        mBinding.clBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_back -> {
                popBack()
            }
        }
    }



}
