/*
 * Loads a product catalogue from a JSON asset into one parsed JBLProducts held by this singleton,
 * or from a copy in app external storage when a preference asks for it, then answers lookups
 * against it. Most lookups walk the parsed products plus AppManager's oldList, skip products whose
 * support flag is false, and match by pid, by name or by nickname, often after shortening names.
 * init must run before getProducts or getResourceURL, which force-unwrap the parsed data; until
 * then the other lookups find nothing in the catalogue.
 */
package com.ralteto.cardui.json.product

import android.content.Context
import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.support.DongleAvailableCard
import com.ralteto.cardui.ui.fragment.supportdevicelist.SupportedDevice
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

object ProductsParse {
    const val AKG_N700NCM2 = "AKG N700NCM2"
    const val AUTO_TYPE_CHECK_BOX = 0
    const val AUTO_TYPE_TIMER = 1

    /**
     * Ordinals 0, 1 and 2 select the General, Audio and Others features in the two-argument
     * getDashConfig.
     */
    enum class PagerType {
        TYPE_GENERAL,
        TYPE_AUDIO,
        TYPE_OTHERS
    }

    /**
     * Null until init parses the catalogue; every lookup reads it, and each init call replaces it.
     */
    private var jblProducts: JBLProducts? = null
    private val TAG = ProductsParse::class.java.simpleName

    const val BT_TYPE = "BT"
    const val BLE_TYPE = "BLE"

    /**
     * Opens the asset first; when the USING_LOCAL_PRODUCT_LIST preference is true, that stream is
     * closed and the same name is read from external storage, falling back to the asset if opening
     * the file throws. use closes the reader after Gson parses it; if parsing throws, the
     * assignment is skipped and the previous catalogue stays.
     */
    fun init(context: Context, file : String) {
        var inputStream: InputStream = context.assets.open(file)
        Logger.d(TAG, "init inputStream: $inputStream")
        val use = SharePrefUtil.getBoolean("USING_LOCAL_PRODUCT_LIST", context)
        if (use) {
            inputStream.close()
            val filePath = getLocalStorageFilePath(context, file)
            try {
                inputStream = FileInputStream(filePath)
            } catch (e: Exception) {
                inputStream = context.assets.open(file)
            }
        }

        val inputStreamReader = InputStreamReader(inputStream)
        val gson = Gson()
        jblProducts = inputStreamReader.use { gson.fromJson(it, JBLProducts::class.java) }
        Logger.d(TAG, "init jblProducts : ${jblProducts?.products}")
    }

    /**
     * Joins the app-specific external files directory with file, the same path init reads when the
     * local list is in use.
     */
    fun getLocalStorageFilePath(context: Context, file: String): String {
        val rootDir = context.getExternalFilesDir(null)
        return rootDir?.absolutePath + File.separator + file
    }

    /**
     * Only products with uiVersion 3 count; the first whose name equals device ignoring case gives
     * its General, Audio and Others feature names in file order. Null means no such product,
     * unlike an empty list for a match without those features.
     */
    fun getDashConfig(device: String): List<String>? {
        val allList = getAllList()
        val list = ArrayList<String>()
        for (productModel in allList) {
            if (productModel.uiVersion == 3) {
                if (device.equals(productModel.name, true)) {
                    val uiFeatures = productModel.uiFeatures
                    for (feature in uiFeatures) {
                        if (feature.type == "General" || feature.type == "Audio" || feature.type == "Others") {
                            list.add(feature.name)
                        }
                    }
                    return list
                }
            }
        }
        return null
    }

    /**
     * Same matching as the one-argument form; type 0 gives General, 1 gives Audio, and any other
     * value, such as 5, gives Others.
     */
    fun getDashConfig(device: String, type: Int): List<UiFeature>? {
        val allList = getAllList()
        for (productModel in allList) {
            if (productModel.uiVersion == 3) {
                if (device.equals(productModel.name, true)) {
                    if (type == PagerType.TYPE_GENERAL.ordinal) {
                        return getDashPageList(productModel, "General")
                    } else if (type == PagerType.TYPE_AUDIO.ordinal) {
                        return getDashPageList(productModel, "Audio")
                    } else {
                        return getDashPageList(productModel, "Others")
                    }
                }
            }
        }
        return null
    }

    /**
     * Reads only the parsed catalogue, not oldList, and ignores the support flag; true when a
     * product with this name lists a feature named as DongleAvailableCard.TAG.
     */
    fun hasDongle(deviceName: String?) : Boolean {
        jblProducts?.products?.forEach {
            if (deviceName.equals(it.name, true)) {
                val uiFeatures = it.uiFeatures
                for (feature in uiFeatures) {
                    if (feature.name == DongleAvailableCard.TAG){
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun getDashPageList(productModel: ProductModel, cardType: String): List<UiFeature> {
        val list = ArrayList<UiFeature>()
        val uiFeatures = productModel.uiFeatures
        for (feature in uiFeatures) {
            if (feature.type == cardType) {
                list.add(feature)
            }
        }
        return list
    }

    /**
     * Returns the name of the first supported product whose pid list holds pid ignoring case;
     * parsed products are checked before oldList entries.
     */
    fun getDeviceName(pid: String?): String? {
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)) {
                val name = productModel.name
                val pidS = productModel.pidS
                for (pidConfig in pidS) {
                    if (pidConfig.equals(pid, true)) {
                        return name
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns 0 when no supported product has this name, which looks the same as a panelType of 0.
     */
    fun getPanelType(deviceName: String): Int {
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel) && deviceName.equals(productModel.name, true)) {
                return productModel.panelType
            }
        }
        return 0
    }

    fun getConfigDeviceByPid(pid: String?): ProductModel? {
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)) {
                val pidS = productModel.pidS
                for (pidConfig in pidS) {
                    if (pidConfig.equals(pid, true)) {
                        return productModel
                    }
                }
            }
        }
        return null
    }

    /**
     * Gives pid's position inside a product's pid list. The break leaves only the inner loop, so a
     * later matching product overwrites the index; with no match the result is 0, the same as
     * position 0.
     */
    fun getConfigDeviceType(pid: String?): Int {
        var index = 0
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)) {
                val pidS = productModel.pidS
                for ((i, pidConfig) in pidS.withIndex()) {
                    if (pidConfig.equals(pid, true)) {
                        index = i
                        break
                    }
                }
            }
        }
        return index
    }

    /**
     * True only when pid sits at position 1 of a matching product's pid list; for example, pids
     * [A, B] and pid b give index 1 and true.
     */
    fun isThisPidCnDevice(pid: String?): Boolean {
        var index = 0
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)) {
                val pidS = productModel.pidS
                for ((i, pidConfig) in pidS.withIndex()) {
                    if (pidConfig.equals(pid, true)) {
                        index = i
                        break
                    }
                }
            }
        }
        return index == 1
    }

    /**
     * Needs both the support flag and connectType equal to BLE_TYPE, compared case-sensitively,
     * before any pid is checked.
     */
    fun isDevSupportAndUsingBLE(pid: String?): Boolean {
        Logger.d(TAG, "isDevSupportAndUsingBLE pid: $pid")
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel) && productModel.connectType == BLE_TYPE) {
                val pidS = productModel.pidS
                for (pidConfig in pidS) {
                    if (pidConfig.equals(pid, true)) {
                        Logger.d(TAG, "isDevSupportAndUsingBLE pidConfig = pid: ${pidConfig} $pid")
                        return true
                    }
                }
            }
        }
        Logger.d(TAG, "isDevSupportAndUsingBLE false")
        return false
    }

    /**
     * Matches by containment after shortening: the configured name or nickname loses spaces, JBL,
     * + and CN, the device name only spaces, + and CN. For example, config JBL Box 5 becomes Box5
     * and device JBL BOX 5+ becomes JBLBOX5, which contains Box5 ignoring case, so the result is
     * true.
     */
    fun isDevSupportAndUsingBLEByName(deviceName: String?): Boolean {
        if (deviceName == null){
            Logger.d(TAG, "isDevSupportAndUsingBLEByName false, deviceName is null")
            return false
        }
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel) && productModel.connectType == BLE_TYPE) {
                val name = productModel.name
                if (name != null) {
                    val shortName = name.trim().replace(" ", "").replace("JBL", "").replace("+", "").replace("CN", "")
                    val shortUi = deviceName.trim().replace(" ", "").replace("+", "").replace("CN", "")
                    if (shortUi.contains(shortName, true)) {
                        Logger.d(TAG, "isDevSupportAndUsingBLEByName: ${shortUi.contains(shortName, true)}")
                        return true
                    }
                }
                val nickName = productModel.nickName
                for (nick in nickName) {
                    val nickName1 = nick.trim().replace(" ", "").replace("JBL", "").replace("+", "").replace("CN", "")
                    val shortUi = deviceName.trim().replace(" ", "").replace("+", "").replace("CN", "")
                    if (shortUi.contains(nickName1, true)) {
                        Logger.d(TAG, "isDevSupportAndUsingBLEByName support nick name: ${shortUi.contains(nickName1, true)}")
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Names containing AKG_N700NCM2 return it before any lookup. Otherwise both sides go through
     * CardUiUtils.getShortName: the product name matches if the Bluetooth short name contains it,
     * but a nickname must equal it, ignoring case; either way the product name is returned.
     * Nicknames are tried only when the product name is non-null.
     */
    fun getName(bluetoothName: String): String? {
        if (bluetoothName.contains(AKG_N700NCM2)) {
            return AKG_N700NCM2
        }
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)){
                if (productModel.name != null) {
                    val shortName = CardUiUtils.getShortName(productModel.name!!)
                    val shortUi = CardUiUtils.getShortName(bluetoothName)
                    if (shortUi.contains(shortName, true)) {
                        Logger.d(TAG, "getName: ${productModel.name!!}")
                        return productModel.name!!
                    }

                    val nickName = productModel.nickName
                    for (nick in nickName) {
                        val nickName1 = CardUiUtils.getShortName(nick)
                        if (shortUi.equals(nickName1, true)) {
                            Logger.d(TAG, "getName nickName: $nickName1")
                            return productModel.name!!
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Unlike getName, returns the catalogue nickname itself when its short form equals the
     * Bluetooth short name; product names are never compared.
     */
    fun getUIName(bluetoothName: String): String? {
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)){
                if (productModel.name != null) {
                    val shortUi = CardUiUtils.getShortName(bluetoothName)
                    val nickName = productModel.nickName
                    for (nick in nickName) {
                        val nickNameS = CardUiUtils.getShortName(nick)
                        if (shortUi.equals(nickNameS, true)) {
                            Logger.d(TAG, "getName nickName: $nick")
                            return nick
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Tries the exact name ignoring case, then whether deviceName contains a trimmed nickname;
     * products are checked one at a time, so an earlier product's nickname wins over a later exact
     * name.
     */
    fun getConfigDevice(deviceName: String?): ProductModel? {
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)) {
                val name = productModel.name
                if (name != null && name.equals(deviceName, true)) {
                    return productModel
                }
                val nickName = productModel.nickName
                for (nick in nickName) {
                    val shortName = nick.trim()
                    if (deviceName != null && deviceName.contains(shortName, true)) {
                        Logger.d(TAG, "getConfigDevice support nick name: $shortName, deviceName: $deviceName")
                        return productModel
                    }
                }
            }
        }
        return null
    }

    /**
     * Reverse direction of getConfigDevice: the configured name must contain deviceUIName. Returns
     * an empty string, not null, when nothing matches.
     */
    fun getDeviceNameInConfig(deviceUIName: String): String {
        val allList = getAllList()
        for (productModel in allList) {
            if (isSupport(productModel)) {
                val name = productModel.name
                if (name != null && name.contains(deviceUIName, true)) {
                    return name
                }
            }
        }
        return ""
    }

    /**
     * Force-unwraps, so it throws NullPointerException until init has parsed a catalogue.
     */
    fun getProducts(): List<ProductModel> {
        return jblProducts?.products!!
    }

    /**
     * Same init precondition as getProducts.
     */
    fun getResourceURL(): String {
        return jblProducts?.resourceUrl!!
    }

    private fun isSupport(productModel: ProductModel): Boolean {
        return productModel.support
    }

    /**
     * Builds a fresh list each call, parsed products first and then oldList; that order decides
     * which entry wins in the first-match lookups.
     */
    private fun getAllList(): MutableList<ProductModel> {
        val list = mutableListOf<ProductModel>()
        jblProducts?.products?.let {
            list.addAll(it)
        }
        list.addAll(AppManager.getAppManager().oldList)
        return list
    }

    /**
     * Unlike getAllList, oldList entries come first here. Each supported product adds one entry
     * per deviceImg element, so a product with two images appears twice.
     */
    fun getSupportDeviceList() : List<SupportedDevice> {
        val list = ArrayList<SupportedDevice>()
        val supportedList = mutableListOf<ProductModel>()

        supportedList.addAll(AppManager.getAppManager().oldList)
        jblProducts?.products?.let {
            supportedList.addAll(it)
        }

        supportedList?.apply {
            supportedList.forEach {
                if (isSupport(it)) {
                    val listSize = it.deviceImg.size
                    for (i in 0 until listSize) {
                        val item = getSupportItem(it, i)
                        list.add(item)
                    }
                }
            }
        }
        return list
    }

    /**
     * Index 1 labels the entry with the first nickname, any other index with the product name; the
     * second field drops the AKG prefix. Index must lie within deviceImg, and index 1 needs at
     * least one nickname.
     */
    fun getSupportItem(productModel: ProductModel, index: Int) : SupportedDevice {
        val imgResId = getId(productModel.deviceImg[index])
        val dashFmt = if (index == 1) productModel.nickName[0] else productModel.name!!
        return SupportedDevice(dashFmt, dashFmt.replace("AKG ", ""), imgResId, productModel.serialName!!)
    }

    /**
     * Finds the current device by its pid, then its first feature named tag; null for an empty
     * tag, an unknown pid or no matching feature.
     */
    fun getUIModel(tag: String?): UiFeature? {
        if (tag == null || tag.isEmpty()) {
            return null
        }
        val productModel = getConfigDeviceByPid(CardUiUtils.currentDevice.pid)
        val uiFeatures = productModel?.uiFeatures
        uiFeatures?.run {
            for (feature in uiFeatures) {
                if (feature.name == tag) {
                    return feature
                }
            }
        }
        return null
    }

    /**
     * Looks up resourceName as a drawable in the app package; -1 comes back only if the lookup
     * throws, while getIdentifier itself returns 0 for a missing name.
     */
    fun getId(resourceName: String): Int {
        var id = -1
        try {
            id = AppManager.getAppManager().appContext.getResources().getIdentifier(resourceName, "drawable", AppManager.getAppManager()?.appContext?.packageName)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return id
    }
}
