/*
 * Holds one equalizer preset: the band frequencies, the per-band gains, parallel per-band type and
 * Q arrays, and list and UI flags such as index, selection and plus-item. The arrays travel as
 * comma-joined text: the get*String methods write them, and the set*FromStr and set*Float methods
 * parse them back. On empty or unparsable text the parsers fall back to the same 10-entry defaults
 * that init() sets. clone() and clone_2() give copies whose arrays can be edited apart from this
 * model. Equality and hashing look only at the gains, and ordering follows index.
 */
package com.ralteto.cardui.model

import android.text.TextUtils
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.util.CardUiUtils
import java.io.Serializable

/**
 * eq 模型
 */
class EqualizerModel : Serializable, Comparable<EqualizerModel>, Cloneable {
    /**
     * The explicit getPointXFc() below would clash with this property's generated JVM getter, so
     * the getter is renamed; the other JvmName annotations in this class avoid the same clashes
     * with the hand-written get and set functions.
     */
    @get:JvmName("pointXFcProperty")
    lateinit var pointXFc: FloatArray
    lateinit var pointYGain: FloatArray

    /**
     * The band frequencies and gains under the names the preset parser and EQ editor use; the same
     * arrays as pointXFc and pointYGain.
     */
    var pointX: FloatArray
        get() = pointXFc
        /**
         * Renamed because setPointX(FloatArray) below already has the default setter's JVM
         * signature.
         */
        @JvmName("setPointXProperty")
        set(value) {
            pointXFc = value
        }
    var pointY: FloatArray
        get() = pointYGain
        @JvmName("setPointYProperty")
        set(value) {
            pointYGain = value
        }

    /**
     * A copy to edit: the band arrays are copied too, so changing the copy's curve leaves this
     * model as it was.
     */
    public override fun clone(): EqualizerModel {
        // super.clone() copies fields shallowly, so the arrays would still be shared; the lines
        // below replace them with copies.
        val copy = super.clone() as EqualizerModel
        copy.pointXFc = pointXFc.copyOf()
        copy.pointYGain = pointYGain.copyOf()
        // A null type or q stays null in the copy.
        copy.type = type?.copyOf()
        copy.q = q?.copyOf()
        return copy
    }

    fun getEqName(): String = eqName

    fun setEqName(eqName: String) {
        this.eqName = eqName
    }

    fun setEqType(eqType: Int) {
        this.eqType = eqType
    }

    fun getPointXFc(): FloatArray = pointXFc

    fun getCmdIndex(): Int = cmdIndex

    fun setCategory(category: Int) {
        this.category = category
    }

    /**
     * isNewEq and isSwitchOn under the names the stage-plus EQ code uses.
     */
    var newEq: Boolean
        get() = isNewEq
        /**
         * A property named isNewEq gets a JVM setter called setNewEq, the same as this one, so
         * this setter is renamed; switchOn below has the same clash with isSwitchOn.
         */
        @JvmName("setNewEqProperty")
        set(value) {
            isNewEq = value
        }
    var switchOn: Boolean
        get() = isSwitchOn
        @JvmName("setSwitchOnProperty")
        set(value) {
            isSwitchOn = value
        }
    var type: FloatArray? = null
    var q: FloatArray? = null

    var id: Int = 0
    @get:JvmName("eqNameProperty")
    @set:JvmName("eqNameProperty")
    var eqName: String = ""
    var index: Int = 0
    var isSwitchOn:Boolean = false
    /**
     * For an is-prefixed property, Kotlin names the setter setSelected, which clashes with the
     * function below.
     */
    @set:JvmName("isSelectedProperty")
    var isSelected:Boolean = false

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
    var isPlusItem: Boolean = false
    var isCustomEq: Boolean = false
    var deviceName: String? = null
    /**
     * 是否为新增的eq
     */
    var isNewEq: Boolean = false

    @set:JvmName("categoryProperty")

    var category: Int = 0
    @set:JvmName("eqTypeProperty")
    var eqType: Int = 0
    var leftGain: Double = 0.0
    var rightGain: Double = 0.0
    var eqId = 0

    @get:JvmName("cmdIndexProperty")

    var cmdIndex: Int = 0

    /**
     * init() first fills in the 10 default frequencies, types and Q, and only the gains are then
     * replaced. A gains array of another length therefore leaves pointXFc, type and q at 10
     * entries.
     */
    constructor(isPlusItem: Boolean, pointYGain: FloatArray) {
        this.isPlusItem = isPlusItem
        this.isCustomEq = false
        init()
        this.pointYGain = pointYGain
    }

    constructor() {
        init()
    }

    private fun init() {
        pointXFc = floatArrayOf(32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)
        pointYGain = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        // band type defaults depend on the connected device's chip vendor
        type = if (CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName)) {
            floatArrayOf(2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f)
        } else {
            floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
        }
        q = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
    }

    /**
     * Each value is prefixed with the separator, and the leading one is then dropped. For example,
     * [2f, 2f] gives ",2.0,2.0", which becomes "2.0,2.0". A null type gives "".
     */
    fun getTypeString(): String {
        val fArray = type ?: return ""
        var type = ""
        for (point in fArray) {
            type += "$POINT_X_Y_SEP$point"
        }
        if (type.startsWith(POINT_X_Y_SEP)) {
            type = type.substring(1)
        }
        return type
    }

    fun getQString(): String {
        val fArray = q ?: return ""
        var q = ""
        for (point in fArray) {
            q += "$POINT_X_Y_SEP$point"
        }
        if (q.startsWith(POINT_X_Y_SEP)) {
            q = q.substring(1)
        }
        return q
    }

    /**
     * This is the inverse of getTypeString. If any piece fails toFloat, the half-filled array is
     * replaced by ten 2f entries, so a partly parsed array is never kept. Note that this fallback
     * is 2f whatever the device, unlike init().
     */
    fun setTypeFloat(typeString: String) {
        if (TextUtils.isEmpty(typeString)) {
            this.type = floatArrayOf(2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f)
            return
        }
        val s = typeString.split(POINT_X_Y_SEP).toTypedArray()
        if (s.isEmpty()) {
            this.type = floatArrayOf(2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f)
            return
        }
        try {
            this.type = FloatArray(s.size)
            for (i in s.indices) {
                this.type!![i] = s[i].toFloat()
            }
        } catch (e: Exception) {
            this.type = floatArrayOf(2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f)
        }
    }

    /**
     * This mirrors setTypeFloat for Q, and its fallback is ten 1f entries.
     */
    fun setQFloat(typeString: String) {
        if (TextUtils.isEmpty(typeString)) {
            this.q = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
            return
        }
        val s = typeString.split(POINT_X_Y_SEP).toTypedArray()
        if (s.isEmpty()) {
            this.q = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
            return
        }
        try {
            this.q = FloatArray(s.size)
            for (i in s.indices) {
                this.q!![i] = s[i].toFloat()
            }
        } catch (e: Exception) {
            this.q = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
        }
    }

    /**
     * The result is joined the same way as getTypeString, so the default bands give
     * "32.0,64.0,...,16000.0".
     */
    fun getPointXString(): String {
        var pointX = ""
        for (point in pointXFc) {
            pointX += "$POINT_X_Y_SEP$point"
        }
        if (pointX.startsWith(POINT_X_Y_SEP)) {
            pointX = pointX.substring(1)
        }
        return pointX
    }

    fun getPointYString(): String {
        var pointY = ""
        for (point in pointYGain) {
            pointY += "$POINT_X_Y_SEP$point"
        }
        if (pointY.startsWith(POINT_X_Y_SEP)) {
            pointY = pointY.substring(1)
        }
        return pointY
    }

    fun setPointX(pointX: FloatArray) {
        this.pointXFc = pointX
    }

    fun setPointY(pointY: FloatArray) {
        this.pointYGain = pointY
    }

    /**
     * This sets only a two-point flat line from 32 to 16000 with 0 gain. type and q keep their
     * earlier lengths.
     */
    fun initEqOffPointForUi() {
        this.pointXFc = floatArrayOf(32f, 16000f)
        this.pointYGain = floatArrayOf(0f, 0f)
    }

    /**
     * For example, "32,64,125" gives three bands, while "32,x" fails on "x" and restores the 10
     * default frequencies.
     */
    fun setPointXFromStr(pointXString: String) {
        if (TextUtils.isEmpty(pointXString)) {
            this.pointXFc = floatArrayOf(32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)
            return
        }
        val s = pointXString.split(POINT_X_Y_SEP).toTypedArray()
        if (s.isEmpty()) {
            this.pointXFc = floatArrayOf(32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)
            return
        }
        try {
            this.pointXFc = FloatArray(s.size)
            for (i in s.indices) {
                this.pointXFc[i] = s[i].toFloat()
            }
        } catch (e: Exception) {
            this.pointXFc = floatArrayOf(32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)
        }
    }

    /**
     * The fallback is ten 0f gains. The result's length is not checked against pointXFc.
     */
    fun setPointYFromStr(pointYString: String) {
        if (TextUtils.isEmpty(pointYString)) {
            this.pointYGain = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            return
        }
        val s = pointYString.split(POINT_X_Y_SEP).toTypedArray()
        if (s.isEmpty()) {
            this.pointYGain = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            return
        }
        try {
            this.pointYGain = FloatArray(s.size)
            for (i in s.indices) {
                this.pointYGain[i] = s[i].toFloat()
            }
        } catch (e: Exception) {
            this.pointYGain = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }
    }

    /**
     * This builds a new model and copies only the fields listed. Everything else (isSwitchOn,
     * isCustomEq, isNewEq, category, cmdIndex, eqId) keeps the no-arg constructor's values.
     */
    fun  clone_2(): EqualizerModel {
        val model = EqualizerModel()
        model.eqName = eqName
        model.eqType = eqType
        model.leftGain = leftGain
        model.rightGain = rightGain
        model.id = id
        model.index = index
        model.isSelected = isSelected
        model.isPlusItem = isPlusItem
        model.pointXFc = pointXFc.copyOf(pointXFc.size)
        model.pointYGain = pointYGain.copyOf(pointYGain.size)
        // type is copied only if it has at least one entry per band. Otherwise EqHelper builds one
        // sized to the band count. For example, 12 bands with a 10-entry type get
        // getInitBandTypeArray(12), while 2 bands with 10 entries keep all 10.
        if (this.type != null) {
            if (this.type!!.size >= this.pointXFc.size) {
                model.type = this.type!!.copyOf(this.type!!.size)
            } else {
                model.type = EqHelper.getInitBandTypeArray(this.pointXFc.size)
            }
        } else {
            model.type = EqHelper.getInitBandTypeArray(this.pointXFc.size)
        }
        // Q follows the same length rule as type.
        if (this.q != null) {
            if (this.q!!.size >= this.pointXFc.size) {
                model.q = this.q!!.copyOf(this.q!!.size)
            } else {
                model.q = EqHelper.getInitBandQArray(this.pointXFc.size)
            }
        } else {
            model.q = EqHelper.getInitBandQArray(this.pointXFc.size)
        }
        model.deviceName = this.deviceName
        return model
    }

    /**
     * Only the gain values decide equality: two presets with different names, ids or frequencies
     * but equal gains are equal. hashCode uses the same array, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as EqualizerModel
        return pointYGain.contentEquals(that.pointYGain)
    }

    override fun hashCode(): Int {
        return pointYGain.contentHashCode()
    }

    override fun toString(): String {
        return "EQModel: " +
                "id=" + id +
                ", eqName='" + eqName +
                ", index=" + index +
                ", deviceName=" + deviceName +
                ", isSwitchOn=" + isSwitchOn +
                ", isSelected=" + isSelected +
                ", isCustomEq=" + isCustomEq +
                ", category=" + category +
                ", eqType=" + eqType +
                ", leftGain=" + leftGain +
                ", rightGain=" + rightGain +
                "\npointX=" + pointXFc.contentToString() +
                "\npointY=" + pointYGain.contentToString() +
                "\ntype=" + type.contentToString() +
                "\nq=" + q.contentToString()
    }

    /**
     * Sorting puts models in ascending index order.
     */
    override fun compareTo(other: EqualizerModel): Int {
        return this.index - other.index
    }

    companion object {
        /**
         * This separates the values in every string written and parsed above.
         */
        const val POINT_X_Y_SEP = ","
    }
}
