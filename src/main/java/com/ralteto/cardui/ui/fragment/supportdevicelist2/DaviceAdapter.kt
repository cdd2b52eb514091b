/*
 * Shows a RecyclerView list with one row per category from a map of category names to devices,
 * each row holding up to three device slots and a "view more" box. The row list mCategoryNameList
 * starts as every map key and is rebuilt by updateFeaturedData, which in featured mode keeps only
 * categories with at least one featured device. onBindViewHolder looks up each row's devices by
 * name, fills the slots from the first three, and shows "view more" from four devices on. Clicks
 * go to whatever listener setOnItemClickListener last stored.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.log.Logger
import com.ralteto.cardui.R

/**
 * Rows follow the key iteration order of dataMaps, both at construction and after
 * updateFeaturedData.
 */
class DaviceAdapter(private val context: Context, private var dataMaps: Map<String, List<DeviceProperties>>) : RecyclerView.Adapter<DaviceAdapter.RecyclerHolder>() {
    private val TAG = "DaviceAdapter"
    /**
     * Set only through setOnItemClickListener; the device-slot handlers check isInitialized before
     * calling it.
     */
    private lateinit var mClickListener: OnItemClickListener
    /**
     * One category name per row, indexed by adapter position; getItemCount returns its size and
     * onBindViewHolder uses it to find the row's devices in dataMaps.
     */
    private val mCategoryNameList = ArrayList<String>()

    /**
     * Starts false to match the init block, which lists every category; updateFeaturedData changes
     * both which rows exist and which devices a row shows.
     */
    private var mIsFeature = false
    init {
        // Copies every key, so the adapter starts in normal mode.
        dataMaps.keys.forEach {
            mCategoryNameList.add(it)
        }
        Logger.d(TAG, "mCategoryNameList $mCategoryNameList")
    }
    interface OnItemClickListener {
        fun onDeviceClicked(pDeviceProperties: DeviceProperties)
        fun onViewMoreClicked(pDeviceList: List<DeviceProperties>)
    }

    /**
     * Caches the views of one row: the title, an image, name and clickable box for each of the
     * three slots, and the "view more" box.
     */
    inner class RecyclerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var categoryName : TextView = view.findViewById(R.id.tvCategoryName)
        var deviceImage1 : ImageView = view.findViewById(R.id.ivDeviceImage1)
        var deviceName1 : TextView = view.findViewById(R.id.tvDeviceName1)
        var deviceImage2 : ImageView = view.findViewById(R.id.ivDeviceImage2)
        var deviceName2 : TextView = view.findViewById(R.id.tvDeviceName2)
        var deviceImage3 : ImageView = view.findViewById(R.id.ivDeviceImage3)
        var deviceName3 : TextView = view.findViewById(R.id.tvDeviceName3)
        var llViewMoreBox : View = view.findViewById(R.id.llViewMoreBox)
        var clDevice1Box1 : View = view.findViewById(R.id.clDevice1Box1)
        var clDevice1Box2 : View = view.findViewById(R.id.clDevice1Box2)
        var clDevice1Box3 : View = view.findViewById(R.id.clDevice1Box3)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_supported_category_list, parent, false)

        // The background of clRootView is tinted each time a row is inflated, before the holder is
        // built.
        rootView.findViewById<View>(R.id.clRootView).background.setTint(ContextCompat.getColor(context, R.color.black_343434))
        return RecyclerHolder(rootView)
    }

    override fun getItemCount(): Int {
        return mCategoryNameList.size
    }

    /**
     * Only the row list changes here; dataMaps stays as given. For example, {A: [plain], B:
     * [featured, plain]} gives rows [B] with true and [A, B] with false.
     */
    fun updateFeaturedData(pIsFeature: Boolean) {
        mIsFeature = pIsFeature
        mCategoryNameList.clear()
        if(mIsFeature){
            dataMaps.forEach { (categoryName, devices) ->
                val filteredList = devices.filter { it.isFeature() }
                if (filteredList.isNotEmpty()){
                    mCategoryNameList.add(categoryName)
                }
            }
        }else{
            dataMaps.keys.forEach {
                mCategoryNameList.add(it)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        // This holder is kept out of the recycled pool, so its views are not reused for another
        // position.
        holder.setIsRecyclable(false)

        // A missing key yields null, which hides all three slots and "view more". In featured mode
        // the row holds the category's featured devices only, in list order.
        val deviceProperties = dataMaps[mCategoryNameList[position]]?.filter { !mIsFeature || it.isFeature() }

        // INVISIBLE rather than GONE keeps the empty slot's space, so the other slots stay in
        // place.
        if (deviceProperties != null && deviceProperties.size >=  1){
            val deviceProperties1 = deviceProperties[0]
            Logger.d(TAG, "deviceProperties1 $deviceProperties1")
            // && binds tighter than ||, so in featured mode only featured devices show, and in
            // normal mode all do. In featured mode the plain devices are already filtered out, so
            // devices [featured, plain, featured] show in slots 1 and 2.
            if (mIsFeature && deviceProperties1.isFeature() || !mIsFeature) {
                holder.clDevice1Box1.visibility = View.VISIBLE

                // The category title is set only here, from the first device shown.
                holder.categoryName.text = deviceProperties1.getDeviceCategoryName()
                holder.deviceImage1.setImageResource(deviceProperties1.getImageResId())
                holder.deviceName1.text = deviceProperties1.getDeviceName()

                holder.clDevice1Box1.setOnClickListener {
                    if (::mClickListener.isInitialized) {
                        mClickListener.onDeviceClicked(deviceProperties1)
                    }
                }
            }else{
                holder.clDevice1Box1.visibility = View.INVISIBLE
            }
        }else{
            holder.clDevice1Box1.visibility = View.INVISIBLE
        }

        // With exactly two devices, slots 1 and 2 are shown and the third block below hides slot
        // 3.
        if (deviceProperties != null && deviceProperties.size >=  2){
            val deviceProperties2 = deviceProperties[1]
            Logger.d(TAG, "deviceProperties2 $deviceProperties2")
            if (mIsFeature && deviceProperties2.isFeature() || !mIsFeature) {
                holder.clDevice1Box2.visibility = View.VISIBLE

                holder.deviceImage2.setImageResource(deviceProperties2.getImageResId())
                holder.deviceName2.text = deviceProperties2.getDeviceName()

                holder.clDevice1Box2.setOnClickListener {
                    if (::mClickListener.isInitialized) {
                        mClickListener.onDeviceClicked(deviceProperties2)
                    }
                }
            }else{
                holder.clDevice1Box2.visibility = View.INVISIBLE
            }
        }else{
            holder.clDevice1Box2.visibility = View.INVISIBLE
        }

        // Slot 3 takes index 2; any devices after it are reached only through "view more".
        if (deviceProperties != null && deviceProperties.size >=  3){
            val deviceProperties3 = deviceProperties[2]
            Logger.d(TAG, "deviceProperties3 $deviceProperties3")
            if (mIsFeature && deviceProperties3.isFeature() || !mIsFeature) {
                holder.clDevice1Box3.visibility = View.VISIBLE

                holder.deviceImage3.setImageResource(deviceProperties3.getImageResId())
                holder.deviceName3.text = deviceProperties3.getDeviceName()

                holder.clDevice1Box3.setOnClickListener {
                    if (::mClickListener.isInitialized) {
                        mClickListener.onDeviceClicked(deviceProperties3)
                    }
                }
            }else{
                holder.clDevice1Box3.visibility = View.INVISIBLE
            }
        }else{
            holder.clDevice1Box3.visibility = View.INVISIBLE
        }

        // "View more" only when the category has at least four (featured) devices
        if (deviceProperties != null && deviceProperties.size >=  4){
            // A non-null deviceProperties means the key was found, so the getValue lookup below
            // finds it too.
            if (mIsFeature){
                val filterList = deviceProperties.filter { it.isFeature() }
                // The row holds the featured devices only, so this counts the same ones. For
                // example, five devices with four featured shows "view more".
                if (filterList.size >= 4){
                    holder.llViewMoreBox.visibility = View.VISIBLE
                    holder.llViewMoreBox.setOnClickListener {
                        // In featured mode the listener receives the category's full list from
                        // dataMaps, plain devices included, not the filtered row list.
                        mClickListener.onViewMoreClicked(dataMaps.getValue(mCategoryNameList[position]))
                    }
                }else{
                    holder.llViewMoreBox.visibility = View.INVISIBLE
                }
            }else{
                // For example, seven devices in normal mode show the first three in the slots, and
                // this click passes all seven.
                holder.llViewMoreBox.visibility = View.VISIBLE
                holder.llViewMoreBox.setOnClickListener {
                    mClickListener.onViewMoreClicked(deviceProperties)
                }
            }
        }else{
            holder.llViewMoreBox.visibility = View.INVISIBLE
        }

    }

    /**
     * Replaces any earlier listener. The click handlers read the field when clicked, so a listener
     * set after rows are bound still receives their clicks.
     */
    fun setOnItemClickListener(pOnIteamClickListener: OnItemClickListener) {
        this.mClickListener = pOnIteamClickListener
    }
}
