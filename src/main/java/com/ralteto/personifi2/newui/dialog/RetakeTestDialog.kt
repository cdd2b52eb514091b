package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogRetakeTestBinding
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

/**
 * Offers to take the hearing test again from the result screen. OK closes the dialog and starts
 * over from the listening profile, as the retest on the status screen does; cancel only closes.
 */
class RetakeTestDialog : BaseBottomSheetDialog() {
    private lateinit var mBinding: DialogRetakeTestBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_retake_test, container, false)
        mBinding.tvTitle.text = getString(R.string.personifi_retest_title)
        mBinding.tvContent.text = getString(R.string.personifi_retest_content)
        mBinding.btnOk.text = getString(R.string.personifi_retest_ok)
        mBinding.btnCanel.text = getString(R.string.personifi_cancel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnOk.setOnClickListener {
            val activity = requireActivity()
            dismiss()
            SwitchFragmentUtil.switchFragment(activity, CreateBasicProfileFragment(), 2)
        }
        mBinding.btnCanel.setOnClickListener { dismiss() }
    }

    companion object {
        val TAG: String = RetakeTestDialog::class.java.simpleName
    }
}
