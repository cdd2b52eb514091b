package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogSelectBirthYearBinding
import java.util.Calendar

/**
 * Birth year wheel from 100 years ago to this year, opened on selectYear. Confirm hands the year
 * at the wheel's centre to the save listener; closing is left to the listener.
 */
class SelectBirthYearDialog(private val selectYear: Int = Calendar.getInstance().get(Calendar.YEAR) - 25) : BaseBottomSheetDialog() {
    private lateinit var mBinding: DialogSelectBirthYearBinding
    private var mSaveListener: ((Int) -> Unit)? = null
    private val startYear = Calendar.getInstance().get(Calendar.YEAR) - 100
    private val endYear = Calendar.getInstance().get(Calendar.YEAR)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PersoniFiBottomDialogTheme)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_birth_year, container, false)
        mBinding.picker.setValue(startYear, endYear)
        mBinding.picker.setSelectValue(selectYear.coerceIn(startYear, endYear), false)
        mBinding.btConfirm.setOnClickListener {
            mSaveListener?.invoke(startYear + mBinding.picker.currentPosition)
        }
        return mBinding.root
    }

    fun setSaveListener(listener: (Int) -> Unit) {
        mSaveListener = listener
    }

    companion object {
        val TAG: String = SelectBirthYearDialog::class.java.simpleName
    }
}
