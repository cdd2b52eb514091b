/*
 * Base fragment that inflates the sealing layout through data binding and forwards taps on the
 * cannot-hear text to a callback set from outside. Subclasses put their own setup in
 * onCreateViewFinish, which runs once the binding exists.
 */
package com.ralteto.personifi2.newui.fragment.advance.earcanaltest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentSealing2Binding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment

open class BaseSealingFragment : PersoniFiBaseFragment(), View.OnClickListener {
    companion object {
        val TAG: String = BaseSealingFragment::class.java.simpleName
        fun newInstance(): BaseSealingFragment {
            return BaseSealingFragment()
        }
    }

    interface OnTextClick {
        fun OnCantHearToneClick()
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    protected lateinit var mBinding: FragmentSealing2Binding
    /**
     * Taps on the text are ignored until setCallBack runs; reading an unset lateinit throws.
     */
    protected lateinit var mCallBack: OnTextClick

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sealing2, container, false)
        mBinding.tvCannotHear.setOnClickListener(this)
        // Runs after the binding and click listener are set, so overrides can use mBinding safely.
        onCreateViewFinish()
        return mBinding.root
    }

    fun setCallBack(pCallBack: OnTextClick) {
        mCallBack = pCallBack
    }

    protected open fun onCreateViewFinish() {}
    override fun onClick(v: View) {
        // Clicks from any other view id do nothing here. Subclasses may override onClick to handle
        // their own views.
        when (v.id) {
            R.id.tvCannotHear -> if (this::mCallBack.isInitialized) mCallBack.OnCantHearToneClick()
        }
    }
}
