/*
 * Fills the edit box from the EXTRA_NAME argument, puts the cursor at its end and requests focus,
 * then funnels the keyboard's done action or an Enter key-down into one confirm step. That step
 * hides the keyboard, calls the listener at most once and leaves the page. The listener is a plain
 * field, so an instance made by newInstance has none until setListener is called, and a confirmed
 * name goes nowhere until then.
 */
package com.ralteto.cardui.ui.fragment.eq.edit

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentEditNameBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment

/**
 * Renames the EQ being edited. The keyboard's done key hands the trimmed name to the listener
 * and goes back; the back arrow goes back with the name unchanged. An empty name is not handed
 * on. Checking the name against presets is left to the caller.
 */
class EditNameFragment : BaseUiFragment(), View.OnClickListener {

    interface ChangeNameListener {
        fun onNameChanged(newName: String)
    }

    /**
     * Set in onCreateView; onClick, confirmName and hideKeyboard all read it, so they work only
     * once the view exists.
     */
    private lateinit var mBinding: FragmentEditNameBinding
    /**
     * When this is null, confirmName still hides the keyboard and pops back, and the typed name is
     * dropped.
     */
    private var listener: ChangeNameListener? = null

    fun setListener(listener: ChangeNameListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_name, container, false)
        // Missing arguments, or a name stored as null by newInstance(null), both give an empty
        // box.
        val name = arguments?.getString(EXTRA_NAME) ?: ""
        mBinding.eqNameEdit.setText(name)
        // Puts the cursor after the last character, for example at 4 for "Rock".
        mBinding.eqNameEdit.setSelection(name.length)
        mBinding.eqNameEdit.imeOptions = EditorInfo.IME_ACTION_DONE
        mBinding.eqNameEdit.setSingleLine()
        // Either path confirms. Returning true consumes the event, and an Enter key-up falls to
        // false, so one press confirms only once.
        mBinding.eqNameEdit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                confirmName()
                true
            } else {
                false
            }
        }
        mBinding.leftRelativeLayout.setOnClickListener(this)
        mBinding.leftImgView.setOnClickListener(this)
        mBinding.eqNameEdit.requestFocus()
        return mBinding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.leftRelativeLayout, R.id.leftImgView -> {
                hideKeyboard()
                popBack()
            }
        }
    }

    private fun confirmName() {
        // The trim drops every leading and trailing character up to the space code, tabs and
        // control characters included: "  Bass\t" becomes "Bass", while "   " becomes "" and is
        // not passed on.
        val newName = mBinding.eqNameEdit.text.toString().trim { it <= ' ' }
        Logger.d(TAG, "confirmName: $newName")
        hideKeyboard()
        if (newName.isNotEmpty()) {
            listener?.onNameChanged(newName)
        }
        popBack()
    }

    private fun hideKeyboard() {
        // The safe cast gives null when the fragment has no context, and then nothing is hidden.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(mBinding.eqNameEdit.windowToken, 0)
    }

    companion object {
        val TAG: String = EditNameFragment::class.java.simpleName
        private const val EXTRA_NAME = "EXTRA_EQ_NAME"

        /**
         * The name goes under EXTRA_NAME as it is, null included; onCreateView turns null into an
         * empty box.
         */
        fun newInstance(name: String?): EditNameFragment {
            return EditNameFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_NAME, name) }
            }
        }
    }
}
