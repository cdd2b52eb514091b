/*
 * Shows a bottom sheet with four listening-experience choices and reports the tapped one to a
 * caller-supplied callback as an ExperienceType ordinal. The constructor's selectExp decides which
 * icon starts highlighted. onCreateView sends the four rows to onClick and calls initViews, which
 * highlights through selectListeningExp. A tap first invokes the callback, then moves the
 * highlight and closes the sheet 100 ms later, so setSelectListeningExpListener must be called
 * before any row is tapped.
 */
package com.ralteto.personifi2.newui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogSelectListeningExpBinding

class SelectListeningExpDialog(private val mContext: Context? = null, selectExp: Int = ExperienceType.AVERAGE.ordinal) : BaseBottomSheetDialog(),
    View.OnClickListener {
    
    companion object {
        val TAG = SelectListeningExpDialog::class.simpleName
    }
    
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?., so calls
     * outside that window do nothing.
     */
    private var mBinding: DialogSelectListeningExpBinding? = null
    
    /**
     * Set only by setSelectListeningExpListener; a tap before it is set throws
     * UninitializedPropertyAccessException when onClick reads it.
     */
    private lateinit var selectListeningExpListener: (Int) -> Unit
    
    /**
     * Holds only the starting selection; taps change the icons but never write back here.
     */
    private var mSelectExp = selectExp
    
    /**
     * Choices cross the API as ordinals (BEGINNER 0 up to PROFESSIONAL 3), so reordering these
     * entries changes the integers callers pass in and receive.
     */
    enum class ExperienceType {
        BEGINNER,
        AVERAGE,
        ADVANCED,
        PROFESSIONAL
    }
    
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
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_select_listening_exp,
            container,
            false
        )
        mBinding?.run {
            clBeginner.setOnClickListener(this@SelectListeningExpDialog)
            clAverage.setOnClickListener(this@SelectListeningExpDialog)
            clAdvanced.setOnClickListener(this@SelectListeningExpDialog)
            clProfessional.setOnClickListener(this@SelectListeningExpDialog)
        }
        initViews()
        return mBinding?.root
    }
    
    /**
     * Maps the starting value to a highlighted row; anything outside 0..3, for example 7 or -1,
     * falls back to AVERAGE.
     */
    private fun initViews() {
        if (mSelectExp == ExperienceType.BEGINNER.ordinal) {
            selectListeningExp(ExperienceType.BEGINNER.ordinal)
        } else if (mSelectExp == ExperienceType.AVERAGE.ordinal) {
            selectListeningExp(ExperienceType.AVERAGE.ordinal)
        } else if (mSelectExp == ExperienceType.ADVANCED.ordinal) {
            selectListeningExp(ExperienceType.ADVANCED.ordinal)
        } else if (mSelectExp == ExperienceType.PROFESSIONAL.ordinal) {
            selectListeningExp(ExperienceType.PROFESSIONAL.ordinal)
        } else {
            selectListeningExp(ExperienceType.AVERAGE.ordinal)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held; later
        // selectListeningExp calls become no-ops.
        mBinding = null
    }
    
    override fun onClick(v: View?) {
        v?.run {
            when (this.id) {
                R.id.cl_beginner -> {
                    // The caller is told of the choice at once, before the highlight moves and
                    // before the delayed close.
                    selectListeningExpListener(ExperienceType.BEGINNER.ordinal)
                    selectListeningExp(ExperienceType.BEGINNER.ordinal)
                }
                R.id.cl_average -> {
                    selectListeningExpListener(ExperienceType.AVERAGE.ordinal)
                    selectListeningExp(ExperienceType.AVERAGE.ordinal)
                }
                R.id.cl_advanced -> {
                    selectListeningExpListener(ExperienceType.ADVANCED.ordinal)
                    selectListeningExp(ExperienceType.ADVANCED.ordinal)
                }
                R.id.cl_professional -> {
                    selectListeningExpListener(ExperienceType.PROFESSIONAL.ordinal)
                    selectListeningExp(ExperienceType.PROFESSIONAL.ordinal)
                }
            }
            
            // Posted on the tapped view, so the new highlight is drawn for 100 ms before the sheet
            // closes.
            this.postDelayed({
                dismiss()
            }, 100)
        }
        
    }
    
    fun setSelectListeningExpListener(selectListeningExpListener: (Int) -> Unit) {
        this.selectListeningExpListener = selectListeningExpListener
    }
    
    /**
     * Clears all four icons and selects only the one matching position; an unknown position, for
     * example 5, leaves every icon unselected.
     */
    private fun selectListeningExp(position: Int) {
        var beginnerIconSelect = false
        var averageIconSelect = false
        var advancedIconSelect = false
        var professionalIconSelect = false
        
        when (position) {
            ExperienceType.BEGINNER.ordinal -> {
                beginnerIconSelect = true
            }
            ExperienceType.AVERAGE.ordinal -> {
                averageIconSelect = true
            }
            ExperienceType.ADVANCED.ordinal -> {
                advancedIconSelect = true
            }
            ExperienceType.PROFESSIONAL.ordinal -> {
                professionalIconSelect = true
            }
        }
        mBinding?.run {
            ivBeginnerIcon.isSelected = beginnerIconSelect
            ivAverageIcon.isSelected = averageIconSelect
            ivAdvancedIcon.isSelected = advancedIconSelect
            ivProfessionalIcon.isSelected = professionalIconSelect
        }
    }
}
