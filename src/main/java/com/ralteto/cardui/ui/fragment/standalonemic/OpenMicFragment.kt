/*
 * Shows a prompt to grant microphone permission. The next button opens the app's detail page
 * through BtUtil, and the close button pops one fragment. On each resume, after a 50 ms delay, the
 * fragment pops itself if RECORD_AUDIO is granted, so it leaves once permission arrives.
 */
package com.ralteto.cardui.ui.fragment.standalonemic

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.access.BtUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentOpenMicBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment

class OpenMicFragment : BaseUiFragment(), View.OnClickListener {
    private val TAG = "OpenMicFragment"
    private lateinit var mBinding: FragmentOpenMicBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the data-binding root becomes the view.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate<FragmentOpenMicBinding>(
            inflater,
            R.layout.fragment_open_mic,
            container,
            false
        )

        mBinding.buttonNext.setOnClickListener(this)
        mBinding.closeTest.setOnClickListener(this)

        return mBinding.root
    }


    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may have been detached or hidden during the delay, so context, activity
            // and visibility are checked again.
            context?.let {
                if (activity != null && isVisible) {
                    if (ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        Logger.d(TAG, "onResume get permission succ $isVisible isStateSaved $isStateSaved")
                        popBack()
                    }
                }
            }
        }, 50L)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and nothing happens.
        when (v?.id) {
            R.id.button_next -> {
                context?.let {
                    BtUtil.openAppDetailInfoPage(it)
                }
            }

            R.id.closeTest -> {
                backFragmentByCount(requireActivity(), 1)
            }

        }
    }

}
