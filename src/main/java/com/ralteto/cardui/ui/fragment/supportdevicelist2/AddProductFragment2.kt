/*
 * Shows a two-tab device list in a ViewPager2 kept in step with a TabLayout, plus a filter box
 * that opens a dialog to switch between featured and all and pushes that choice into the shared
 * device data model. A status text and image pair is shown or hidden by updateDiscoverStatus. That
 * method is driven from two sources: the myDevice LiveData observer, and a main-looper handler
 * that re-reads the same LiveData every 2000 ms and reschedules itself. onCreateView must run
 * initData before initView, because initView builds tabs and pages from the names initData adds.
 * onDestroy clears pending handler messages so the polling stops.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.quavorio.access.BtUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentAddSupport2Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.personifi2.newui.utils.WeakHandler

class AddProductFragment2 : BaseUiFragment(), View.OnClickListener, Handler.Callback {

    companion object {
        val TAG: String = AddProductFragment2::class.java.simpleName

        /**
         * Message code for the polling loop: handleMessage acts only on this value, and each
         * handled message schedules the next one.
         */
        val HANDLER_MSG_GET_DISCOVER_STATUS = 1

        fun newInstance(sub: Boolean): AddProductFragment2 {
            val bundle = Bundle()
            bundle.putBoolean("id", sub)
            val addProductFragment2 = AddProductFragment2()
            addProductFragment2.arguments = bundle
            return addProductFragment2
        }
    }

    private lateinit var mBinding: FragmentAddSupport2Binding

    /**
     * Current filter choice, handed to the dialog when it opens and set by the dialog's two click
     * callbacks.
     */
    private var mIsFeatured = false
    /**
     * Tab titles, where each index matches the same index in mDeviceListTabFragmentList and the
     * pager position.
     */
    private var mCategoryNamesList: MutableList<String> = mutableListOf()
    private var mDeviceListTabFragmentList = arrayListOf<DeviceListTabFragment>()

    /**
     * Bound to the main looper, so handleMessage and the view changes it makes run on the UI
     * thread.
     */
    private val mDiscoverHandler: Handler = WeakHandler(this, Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_support2,
            container,
            false
        )
        // initView reads the names that initData adds, so this order must be kept.
        initData()
        initListener()
        initView()
        return mBinding.root
    }

    override fun onDestroy() {
        // Removes every pending message so the 2-second poll loop ends; otherwise handleMessage
        // would keep touching mBinding after the fragment is gone.
        mDiscoverHandler.removeCallbacksAndMessages(null);
        super.onDestroy()
    }

    private fun initListener() {
        mBinding.leftImgView.setOnClickListener(this)
        // Devices for which isOldAkgBleDevice is true are skipped and leave the indicator
        // unchanged; the observer is tied to the view lifecycle, so it stops with the view.
        AppManager.getAppManager().deviceDataModel.myDevice.observe(this.viewLifecycleOwner) {
            if (CardUiUtils.isOldAkgBleDevice(it.deviceName, it.pid)) {
                return@observe
            }
            Logger.d(TAG, " setObserver myDevice $it")
            updateDiscoverStatus(it)
        }
        mBinding.ivSearch.setOnClickListener(this)
        mBinding.llFeatureBox.setOnClickListener(this)
        //all
        AppManager.getAppManager().deviceDataModel.isFeature().setValue(false)

        // Poll the discover status periodically
        mDiscoverHandler.sendEmptyMessageDelayed(
            HANDLER_MSG_GET_DISCOVER_STATUS,
            2000
        )
    }

    private fun initData() {
        // Clearing both lists first stops tabs and pages from doubling if the view is created
        // again on the same fragment instance.
        mCategoryNamesList.clear()
        mDeviceListTabFragmentList.clear()
        mCategoryNamesList.add(getString(R.string.tws))
        mCategoryNamesList.add(getString(R.string.headband))
    }

    private fun initView() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE

        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, all 26 px, so every corner is equally rounded.
        drawable.cornerRadii = floatArrayOf(
            26f, 26f,
            26f, 26f, 26f, 26f,
            26f, 26f
        )
        drawable.setColor(resources.getColor(R.color.black_343434))
        mBinding.llFeatureBox.background = drawable

        // Each name yields a tab and a page fragment at the same index; the mediator's callback
        // then sets tab titles from this list by position.
        mCategoryNamesList.forEachIndexed { index, string ->
            mBinding.tbTabLayout.addTab(mBinding.tbTabLayout.newTab().setText(string))
            mDeviceListTabFragmentList.add(DeviceListTabFragment.newInstance(string))
        }
        mBinding.vpViewPager.adapter =
            AddProductFragmentAdapter(mDeviceListTabFragmentList, this)
        // The true argument makes the mediator rebuild tabs when the adapter's data changes.
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tbTabLayout,
            mBinding.vpViewPager,
            true
        ) { tab, position -> tab.text = mCategoryNamesList[position] }
        tabLayoutMediator.attach()
    }


    override fun onClick(view: View?) {
        // Logs the resource entry name of the clicked view, or null when the view is null.
        Logger.d(TAG, "onClick id = ${view?.id?.let { resources.getResourceEntryName(it) }}")
        when (view?.id) {
            R.id.leftImgView ->
                popBack()
            R.id.ivSearch -> {}
            R.id.llFeatureBox -> {
                // Returns without opening the dialog when ClickHelper.isFastClick() is true.
                if (ClickHelper.isFastClick()) {
                    return
                }
                val addProductFeaturedDialog =
                    AddProductFeaturedDialog.newInstance(mIsFeatured)
                addProductFeaturedDialog.show(
                    requireActivity().supportFragmentManager,
                    AddProductFeaturedDialog.TAG
                )
                // Both callbacks update the label, the local flag and the shared isFeature
                // LiveData in the same way, then dismiss; they differ only in true versus false.
                addProductFeaturedDialog.setFeaturedClickListener {
                    mIsFeatured = true
                    mBinding.tvFeature.text = getText(R.string.featured)
                    AppManager.getAppManager().deviceDataModel.isFeature().value = mIsFeatured
                    addProductFeaturedDialog.dismiss()
                }
                addProductFeaturedDialog.setAllClickListener {
                    mIsFeatured = false
                    mBinding.tvFeature.text = getText(R.string.all)
                    AppManager.getAppManager().deviceDataModel.isFeature().value = mIsFeatured
                    addProductFeaturedDialog.dismiss()
                }
            }
        }
    }





    /**
     * The indicator is shown only when access is OK and the device is either null or not
     * DEVICE_CONNECTED. For example, access OK with a null device shows it, access OK with a
     * connected device hides it, and access not OK hides it whatever the device.
     */
    private fun updateDiscoverStatus(pMyDevice: MyDevice?) {
        val isAccessOk = BtUtil.isAccessOk(false, requireContext())
        if (pMyDevice == null) {
            if (isAccessOk) {
                mBinding.discoverStatusTextView.visibility = View.VISIBLE
                mBinding.discoverStatusImageView.visibility = View.VISIBLE
            } else {
                mBinding.discoverStatusTextView.visibility = View.GONE
                mBinding.discoverStatusImageView.visibility = View.GONE
            }

            Logger.d(TAG, "updateDiscoverStatus pMyDevice null isAccessOk $isAccessOk")
        } else {
            Logger.d(
                TAG,
                "updateDiscoverStatus pMyDevice.connectStatus ${pMyDevice.connectStatus} isAccessOk $isAccessOk"
            )
            if (isAccessOk) {
                if (pMyDevice.connectStatus === ConnectStatus.DEVICE_CONNECTED) {
                    mBinding.discoverStatusTextView.visibility = View.GONE
                    mBinding.discoverStatusImageView.visibility = View.GONE
                } else {
                    mBinding.discoverStatusTextView.visibility = View.VISIBLE
                    mBinding.discoverStatusImageView.visibility = View.VISIBLE
                }
            } else {
                mBinding.discoverStatusTextView.visibility = View.GONE
                mBinding.discoverStatusImageView.visibility = View.GONE
            }
        }
    }

    /**
     * Every message is consumed (returns true). The discover-status code refreshes from the
     * LiveData's current value and queues the next poll, so the loop runs until onDestroy clears
     * it.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == HANDLER_MSG_GET_DISCOVER_STATUS) {
            updateDiscoverStatus(AppManager.getAppManager().deviceDataModel.myDevice.value)
            mDiscoverHandler.sendEmptyMessageDelayed(
                HANDLER_MSG_GET_DISCOVER_STATUS,
                2000
            )
        }
        return true
    }
}
