/*
 * Shows a bottom sheet that explains two ear-tip fit types. Each description is formatted with its
 * type name, and that name is then recoloured and set in a semi-bold typeface. The constructor's
 * page flag is read once in onCreateView to decide whether the title is swapped and the top
 * description hidden. The binding exists only between onCreateView and onDestroyView. The close
 * button calls the lambda passed to setCloseListener, so that setter must run before the close
 * button can be tapped.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogSoundFitTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.view.CustomTypefaceSpan

/**
 * mFromWhatPage is compared only against FROM_TIPS3. Any other value, including FROM_DASHBOARD,
 * keeps the layout's own title and shows the sound fit description.
 */
class SoundFitTipsDialog(private val mContext: Context, private val mFromWhatPage: Int) :
    BottomDialog() {

    companion object {
        val TAG: String = SoundFitTipsDialog::class.java.simpleName
        val FROM_DASHBOARD = 0
        val FROM_TIPS3 = 1
    }

    /**
     * Nullable so that onDestroyView can drop it. After that, every safe call through it does
     * nothing.
     */
    private var mBinding: DialogSoundFitTipsBinding? = null

    /**
     * Invoked when close is tapped. Because it is lateinit, setCloseListener has to run before the
     * first tap, or reading it throws.
     */
    private lateinit var closeListener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_sound_fit_tips, container, false
        )
        mBinding?.let {
            if (mFromWhatPage == FROM_TIPS3) {
                mBinding?.tvTitle?.text =
                    mContext.resources.getString(R.string.sound_setting_different_type_tips_title_2)
                mBinding?.ostvSoundFitDesciption?.visibility = View.GONE
            }
            val soundFitDesStr = mContext.resources.getString(R.string.the_open_ear_tip_type_desc)
            val soundFitType = mContext.resources.getString(R.string.the_open_ear_tip_type)
            val sealingFitDesStr =
                mContext.resources.getString(R.string.the_sealing_ear_tip_type_desc)
            val sealingFitType = mContext.resources.getString(R.string.the_sealing_ear_tip_type)
            // Each description template takes the type name as its format argument, so the name
            // appears inside the final text and can be located by indexOf below.
            val soundFitDesc = String.format(soundFitDesStr, soundFitType)
            val sealingFitDesc = String.format(sealingFitDesStr, sealingFitType)
            // indexOf gives the first occurrence of the name, and the spans below cover the range
            // from start up to start plus length. For example, a name of length 9 found at index 4
            // is styled over characters 4 to 12.
            val soundFitTypeStart: Int = soundFitDesc.indexOf(soundFitType)
            val sealingFitTypeStart: Int = sealingFitDesc.indexOf(sealingFitType)
            val spannableSoundFitDesc = SpannableStringBuilder()
            val spannableSealingFitDesc = SpannableStringBuilder()
            spannableSoundFitDesc.append(soundFitDesc)
            spannableSealingFitDesc.append(sealingFitDesc)
            // One typeface instance is shared by the typeface spans of both descriptions.
            val typeface = FontUtil.getFontTypeface(mContext, "open_sans_semi_bold")
            // Every span here uses SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge
            // of the name is not styled. Colour and typeface are applied as two separate spans
            // over the same range.
            spannableSoundFitDesc.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext, R.color.jbl_grey_2
                    )
                ), soundFitTypeStart, soundFitTypeStart + soundFitType.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableSoundFitDesc.setSpan(
                CustomTypefaceSpan(
                    typeface
                ), soundFitTypeStart, soundFitTypeStart + soundFitType.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableSealingFitDesc.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext, R.color.jbl_grey_2
                    )
                ), sealingFitTypeStart, sealingFitTypeStart + sealingFitType.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableSealingFitDesc.setSpan(
                CustomTypefaceSpan(
                    typeface
                ), sealingFitTypeStart, sealingFitTypeStart + sealingFitType.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.tvSoundFitDesc.text = spannableSoundFitDesc
            it.tvSoundFitSealingDesc.text = spannableSealingFitDesc
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // object lives on.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so the binding is already set here unless
        // inflation returned nothing.
        mBinding?.close?.setOnClickListener {
            closeListener()
        }
    }

    fun setCloseListener(listener: () -> Unit ) {
        closeListener = listener
    }
}
