/*
 * Shows the advanced test screen. onCreateView inflates the data-bound layout and reads the hide
 * flag from the fragment arguments before it calls initViews, because initViews branches on that
 * flag. The fragment is the one click listener for the back area, both ear buttons, try-now and
 * retake, and onClick routes each click by view id. The ear buttons only restyle each other.
 * Try-now replaces the screen with AdvancedEnableTestFragment through SwitchFragmentUtil, and
 * retake opens RetakeTestDialog.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvancedTestBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.dialog.RetakeTestDialog
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class AdvancedTestFragment : PersoniFiBaseFragment(), View.OnClickListener {

    companion object {
        const val TAG = "AdvancedTestFragment"

        const val LEFT_EAR = 0
        const val RIGHT_EAR = 1

        const val HIDE_DONE_BUTTON = "HIDE_DONE_BUTTON"

        /**
         * The flag is stored in the arguments Bundle rather than passed to a constructor, so the
         * framework can restore it when it re-creates the fragment; onCreateView reads it back
         * under HIDE_DONE_BUTTON.
         */
        fun newInstance(hideDoneButton: Boolean): AdvancedTestFragment {
            val args = Bundle()
            args.putBoolean(HIDE_DONE_BUTTON, hideDoneButton)

            val fragment = AdvancedTestFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This stays false when there are no arguments or the key is missing, because getBoolean
     * defaults to false; in that case try-now is shown.
     */
    private var isHideDoneButton = false
    private lateinit var mBinding: FragmentAdvancedTestBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_advanced_test, container, false
        )

        arguments?.let {
            isHideDoneButton = it.getBoolean(HIDE_DONE_BUTTON)
        }

        initViews()

        return mBinding.root
    }

    fun initViews() {
        mBinding.clBack.setOnClickListener(this)
        mBinding.leftEarButton.setOnClickListener(this)
        mBinding.rightEarButton.setOnClickListener(this)
        mBinding.tryNowButton.setOnClickListener(this)

        // The two branches mirror each other. With try-now hidden, retake gets white text on the
        // black rounded background; otherwise it gets black text on a transparent background.
        // INVISIBLE keeps the hidden button's space in the layout.
        if (isHideDoneButton) {
            mBinding.tryNowButton.visibility = View.INVISIBLE
            mBinding.retakeTestButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            mBinding.retakeTestButton.setBackgroundResource(R.drawable.round_rect_jbl_black_one)
        } else {
            mBinding.tryNowButton.visibility = View.VISIBLE
            mBinding.retakeTestButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            mBinding.retakeTestButton.setBackgroundResource(R.color.transparent)
        }

        mBinding.retakeTestButton.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view is ignored, and an id that matches no branch does nothing.
        v?.let { it ->
            when (it.id) {
                R.id.cl_back -> {
                    popBack(mActivity)
                }

                // Selecting one ear gives it white text on the black rounded background and resets
                // the other ear to black text on transparent, so only the last-clicked ear looks
                // selected; no ear value is stored.
                R.id.leftEarButton -> {
                    mBinding.leftEarButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    mBinding.rightEarButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    mBinding.leftEarButton.setBackgroundResource(R.drawable.round_rect_jbl_black_one)
                    mBinding.rightEarButton.setBackgroundResource(R.color.transparent)
                }

                R.id.rightEarButton -> {
                    mBinding.leftEarButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    mBinding.rightEarButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    mBinding.leftEarButton.setBackgroundResource(R.color.transparent)
                    mBinding.rightEarButton.setBackgroundResource(R.drawable.round_rect_jbl_black_one)
                }

                R.id.tryNowButton -> {
                    mActivity?.let { activity ->
                        SwitchFragmentUtil.switchFragment(activity, AdvancedEnableTestFragment(), 2)
                    }
                }

                R.id.retakeTestButton -> {
                    // The dialog is shown on the activity's fragment manager, not this fragment's
                    // child manager, under this class's TAG.
                    RetakeTestDialog().show(
                        requireActivity().supportFragmentManager,
                        TAG
                    )
                }
            }
        }
    }

    /**
     * Only LEFT_EAR (0) and RIGHT_EAR (1) change anything; any other value leaves both buttons as
     * they are. Unlike the click path, the unselected ear gets the gray rounded background, and
     * text colours stay unchanged.
     */
    fun switchEarButton(earStatus: Int) {
        when (earStatus) {
            LEFT_EAR -> {
                mBinding.leftEarButton.setBackgroundResource(R.drawable.round_rect_jbl_black_one)
                mBinding.rightEarButton.setBackgroundResource(R.drawable.round_rect_jbl_gray_one)
            }

            RIGHT_EAR -> {
                mBinding.rightEarButton.setBackgroundResource(R.drawable.round_rect_jbl_black_one)
                mBinding.leftEarButton.setBackgroundResource(R.drawable.round_rect_jbl_gray_one)
            }
        }
    }

    fun senEarEqLine() {
    }
}
