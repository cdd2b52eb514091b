/*
 * Holds process-wide app state in one lazily created instance: the app context, the current
 * activity, listener callbacks, an old product list, a device data model and a per-key
 * reported-flag map. Old-device and old-UI-config calls are forwarded to an AppMgrListener, which
 * must be registered through addListeners first. Custom-EQ calls go to an optional AppEQListener
 * and fall back to -1 or null when none is set. The lateinit fields throw
 * UninitializedPropertyAccessException if read before their setter has run.
 */
package com.ralteto.cardui.mgr

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ralteto.cardui.config.themeparse.ThemeParse
import com.ralteto.cardui.json.eq.FeaturesConfig
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.listener.AppEQListener
import com.ralteto.cardui.listener.AppMgrListener
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.MyDevice

class AppManager private constructor() {
    private lateinit var mAppContext: Context;
    private lateinit var mActivity: FragmentActivity;
    /**
     * Only one listener is held, and later addListeners calls replace it; notifyOldDeviceFound and
     * getOldUiConfig throw if it was never set.
     */
    private lateinit var mListeners: AppMgrListener;
    private var mAppEQListener: AppEQListener? = null
    private val mList = mutableListOf<ProductModel>()
    private val mBleList = mutableListOf<String>()
    private lateinit var mDeviceDataModel: DeviceDataModel

    //diablo
    var diabloEqExpiredStatus = FeaturesConfig.Diablo.Status.NONE.ordinal

    /**
     * by lazy uses synchronized initialization by default, so all threads share a single instance.
     */
    companion object {
        /**
         * The JvmName keeps this generated getter from clashing on the JVM with the explicit
         * getAppManager below.
         */
        @get:JvmName("appManagerInstance")
        val appManager : AppManager by lazy { AppManager() };

        @JvmStatic
        fun getAppManager(): AppManager = appManager
    }

    /**
     * A key that was never set reads back as null, which is distinct from an explicit false.
     */
    private val deviceFbReportedMap = hashMapOf<String, Boolean>()

    fun setDeviceFbReported(key: String, isReported: Boolean) {
        deviceFbReportedMap[key] = isReported
    }

    fun getDeviceFbReported(key: String): Boolean? {
        return deviceFbReportedMap[key]
    }

    fun addListeners(retListener: AppMgrListener){
        mListeners = retListener
    }

    fun addEQListener(appEQListener: AppEQListener) {
        mAppEQListener = appEQListener
    }

    fun notifyOldDeviceFound(myDevice: MyDevice) {
        mListeners.notifyOldDeviceFound(myDevice)
    }

    fun getOldUiConfig(deviceName: String): Array<IntArray> {
        return mListeners.getOldUiConfig(deviceName)
    }

    /**
     * Returns the listener's result, or -1 when no EQ listener is registered; updateCustomEQ and
     * deleteEQ follow the same rule.
     */
    fun addCustomEQ(equalizerModel: EqualizerModel): Int {
        mAppEQListener?.let {
            return it.addCustomEQ(equalizerModel)
        }
        return -1
    }

    fun updateCustomEQ(equalizerModel: EqualizerModel, updateEqName: String): Int {
        mAppEQListener?.let {
            return it.updateCustomEQ(equalizerModel, updateEqName)
        }
        return -1
    }

    fun deleteEQ(updateEqName: String): Int {
        mAppEQListener?.let {
            return it.deleteEQ(updateEqName)
        }
        return -1
    }

    fun getCompleteEQList(): ArrayList<EqualizerModel>? {
        mAppEQListener?.let {
            return it.getCompleteEQList()
        }
        return null
    }

    /**
     * Does nothing when no EQ listener is registered.
     */
    fun updateEqIndexByName(updateIndex: Int, eqName: String) {
        mAppEQListener?.updateEqIndexByName(updateIndex, eqName)
    }

    fun setAppContext(context: Context) {
        mAppContext = context
        // ThemeParse is re-initialized with the theme JSON path on every call, so this should run
        // before any theme lookup.
        ThemeParse.init(mAppContext, "theme/theme_style.json")
    }

    fun getAppContext():Context{
        return mAppContext;
    }

    /**
     * Renamed so it does not collide with the JVM signature of getAppContext().
     */
    @get:JvmName("appContextProperty")
    val appContext: Context
        get() = mAppContext

    fun setActivity(activity: FragmentActivity) {
        mActivity = activity
    }

    fun getActivity(): FragmentActivity {
        return mActivity
    }

    @get:JvmName("activityProperty")
    val activity: FragmentActivity
        get() = mActivity

    /**
     * Copies the elements into the manager's own list, so later changes to the caller's list do
     * not show here.
     */
    fun setOldList(list: List<ProductModel>) {
        mList.clear()
        mList.addAll(list)
    }

    /**
     * Exposes the backing list itself as a read-only view, so a later setOldList is visible
     * through a reference taken earlier.
     */
    val oldList: List<ProductModel>
        get() = mList

    val productConfig: String
        get() = "product_list.json"

    fun getDeviceDataModel(): DeviceDataModel {
        return mDeviceDataModel
    }

    @get:JvmName("deviceDataModelProperty")
    val deviceDataModel: DeviceDataModel
        get() = mDeviceDataModel

    fun setDeviceDataModel(deviceDataModel: DeviceDataModel){
       this.mDeviceDataModel = deviceDataModel
    }
}
