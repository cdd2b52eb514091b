/*
 * Shows a "can't find device" help screen that offers a route into Bluetooth pairing instructions.
 * newInstance stores the model name, mid and an origin flag in the arguments. onCreateView binds
 * the device name and icon when a SupportedDevice is present in the arguments. It also observes
 * the shared connecting status and pops this page when connecting becomes true. Tapping the detail
 * text opens EnterBtPairingModeFragment with the model name.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentCantFindDeviceBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist.SupportedDevice
import com.ralteto.cardui.util.HelpUtil

class CantFindDeviceFragment : BaseUiFragment(), View.OnClickListener {

    companion object {
        val TAG = "CantFindDeviceFragment"

        /**
         * whereIn is expected to be VAL_DASHBOARD or VAL_PRODUCT_LIST. mid is stored under
         * "key_which_device".
         */
        fun newInstance(deviceName: String?, mid: Int, whereIn: Int): CantFindDeviceFragment {
            val fragment = CantFindDeviceFragment()
            val args = Bundle()
            args.putString("DEVICE MODEL NAME", deviceName)
            args.putInt("key_which_device", mid)
            args.putInt("KEY_CANT_WHEREIN", whereIn)
            fragment.arguments = args
            return fragment
        }

        const val VAL_DASHBOARD = 1
        const val VAL_PRODUCT_LIST = 0
    }

    private lateinit var mBinding: FragmentCantFindDeviceBinding
    private var supportedDevice: SupportedDevice? = null
    /**
     * Defaults to the product-list origin when no argument overrides it.
     */
    private var mWhereIn: Int = VAL_PRODUCT_LIST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cant_find_device, container, false)
        mBinding.imageViewBack.setOnClickListener(this)
        // Null when the key is absent, in which case the name and icon keep their layout defaults.
        supportedDevice = arguments?.getSerializable("KEY_SUPPORTE_DDEVICE") as SupportedDevice?
        Logger.d(TAG, "onCreateView supportedDevice: " + supportedDevice)
        // getInt yields 0 for a missing key, so whereIn is null only when arguments is null. A
        // missing key therefore gives 0, which equals VAL_PRODUCT_LIST.
        val whereIn = arguments?.getInt("KEY_CANT_WHEREIN")
        if (whereIn != null) {
            Logger.d(TAG, "onCreateView whereIn: " + whereIn)
            mWhereIn = whereIn
        }
        supportedDevice?.let {
            mBinding.textViewDeviceName.setText(it.nameResId)
            // A resource id of 0 or less is skipped and the layout's default icon stays.
            if (it.imageResId > 0) {
                mBinding.imageViewDeviceIcon.setImageResource(it.imageResId)
            }
        }
        mBinding.textViewDetail12.setOnClickListener(this)
        // leave this page once a device starts connecting
        AppManager.getAppManager().deviceDataModel.connectingStatus.observe(viewLifecycleOwner, Observer {
            // Only true triggers the pop; false updates are ignored. isAdded guards against
            // popping when the fragment is no longer attached.
            if (it) {
                if (isAdded) {
                    popBack()
                }
            }
        })
        return mBinding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The back arrow pops through HelpUtil with the hosting activity.
            R.id.imageViewBack -> HelpUtil.popBack(activity)
            R.id.textViewDetail1_2 -> {
                val enterBtPairingModeFragment = EnterBtPairingModeFragment()
                val bundle = Bundle()
                // The model name is passed on under the same key newInstance uses. It comes from the
                // device when one was passed in, otherwise from this fragment's arguments.
                bundle.putString("DEVICE MODEL NAME", supportedDevice?.deviceName ?: arguments?.getString("DEVICE MODEL NAME"))
                enterBtPairingModeFragment.arguments = bundle
                HelpUtil.switchFragment(requireActivity(), enterBtPairingModeFragment, 2)
            }
        }

    }

}
