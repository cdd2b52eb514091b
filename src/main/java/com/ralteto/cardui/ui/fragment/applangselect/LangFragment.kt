/*
 * Builds a language picker page by wrapping the inflated layout in a BaseLayout with a title bar
 * and applying the stored or default language. It then fills a LangAdapter with one row per entry
 * of languageArrays, checking the current language. A tap on an unchecked row stores the choice,
 * applies and reports it, and posts true to the activity's MyProductViewModel. After layout, the
 * list's height is fixed to the sum of its rows.
 */
package com.ralteto.cardui.ui.fragment.applangselect

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentLangPageBinding
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.SharePrefUtil

/**
 * 切换语言页面
 */

class LangFragment: BaseUiFragment(), PageTheme {
    private lateinit var mBinding: FragmentLangPageBinding
    private lateinit var myProductViewModel: MyProductViewModel
    /**
     * Sets row order on screen. A language string equal to none of these leaves every row
     * unchecked.
     */
    private val languageArrays: Array<String> = arrayOf(LangUtil.LA_ENGLISH, LangUtil.LA_DUTCH,
        LangUtil.LA_FRENCH, LangUtil.LA_GERMAN, LangUtil.LA_ITALIAN,
        LangUtil.LA_JAPANESE, LangUtil.LA_KOREAN, LangUtil.LA_PORTUGUESE,
        LangUtil.LA_RUSSIAN, LangUtil.LA_SPANISH, LangUtil.LA_CHINESE)


    /**
     * language datas
     */
    private val datas : MutableList<LangModel> = arrayListOf()


    private val TAG = "LangFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lang_page, container, false)
        // Scoped to the activity, so the change flag posted on tap reaches anything else using
        // that activity's ViewModel.
        myProductViewModel = ViewModelProvider(requireActivity()).get(MyProductViewModel::class.java)

        val mRoot = BaseLayout(requireActivity())
        mRoot.setParam(requireActivity())
        mRoot.setBackground(R.color.white_bg)
        mRoot.configTitleBar(requireActivity(),LangConfig.titleBar)
        mRoot.addViewInLinearLayout(mBinding.root)
        initValue()
        //Firebase
        FbAwsAnalyticsManager.reportScreenName(activity,"Language select")
        // Posted so measuring runs after initValue has set the adapter and the list is attached.
        mBinding.listView.post {
            setListViewHeightBasedOnChildren(mBinding.listView)
        }
        return mRoot
    }

    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        // 获取ListView对应的Adapter
        val listAdapter: ListAdapter? = listView.adapter ?: return
        var totalHeight = 0
        for (i in 0 until listAdapter!!.getCount()) {
            // Inflates a fresh row per item (no convertView) only to measure it. These rows are
            // not kept.
            val listItem: View = listAdapter.getView(i, null, listView)
            // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
            listItem.measure(0, 0)
            // 计算子项的高度
            totalHeight += listItem.getMeasuredHeight()
        }
        val params = listView.layoutParams
        // Adds one divider between each pair of rows, e.g. 11 rows of 48px with a 1px divider give
        // 528 + 10 = 538px.
        params.height = totalHeight + listView.dividerHeight * (listAdapter.getCount() - 1)
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        listView.layoutParams = params
    }


    private fun initValue() {

        // An empty string comes back when nothing has been stored, which sends control to the
        // default branch.
        var language = SharePrefUtil.getString("languageSelectedString", requireActivity(),"")


        Logger.d(TAG,"language: $language")
        // A valid stored language is reapplied with false, while a missing or rejected one is
        // replaced by the default, which is also what gets checked below.
        if (!TextUtils.isEmpty(language) && LangUtil.isSelectedLanguage(language)  ){
            LangUtil.changeAppLanguage(language, requireActivity(), false)
        }
        else {
            LangUtil.setDefaultLanguage(requireActivity())
            language = LangUtil.getDefaultLanguage(requireActivity())
        }

        // Cleared because datas is a field and this runs on each onCreateView, which would
        // otherwise duplicate rows.
        datas.clear()
        for (i in languageArrays.indices) {

            if (language == languageArrays[i]) {

                Logger.d(TAG,"language: $language")

                datas.add(LangModel(languageArrays[i],true))
            }
            else {
                datas.add(LangModel(languageArrays[i],false))
            }
        }


        val adapter = LangAdapter()
        adapter.setDatas(datas)
        // Shows a divider under every row but the last.
        adapter.setIsBottomLineVisible(true)
        mBinding.listView.adapter = adapter


        mBinding.listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            // Remembers the row chosen through this listener. It starts at -1 even when a stored
            // language is already checked.
            var currentNum = -1
            override fun onItemClick(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {


                //切换language
                if (!datas[pos].isChecked) { //点击了 没有选中的
                    myProductViewModel.isLanguageChanged().postValue(true)

                    for (datum in datas) {
                        datum.isChecked = false
                    }
                    // Taken on the first accepted tap since the listener was set.
                    if (currentNum == -1) {
                        datas[pos].isChecked = true

                        //exchange language
                        SharePrefUtil.setString("languageSelectedString", datas[pos].getmTitle(), requireActivity())
                        // Saved together with the language string under the same preference
                        // helper.
                        SharePrefUtil.setBoolean("IslanguageSelected" , true, requireActivity())

                        // Passes true here, whereas initValue passes false when reapplying a
                        // stored value.
                        LangUtil.changeAppLanguage(datas[pos].getmTitle()!!,requireActivity(),true)

                        LangUtil.reportAppLanguage(datas[pos].getmTitle()!!,activity)
                        currentNum = pos

                    } else if (currentNum == pos) { //已经选中的
                        for (datum in datas) {
                            datum.isChecked = false
                        }
                        currentNum = -1

                    } else if (currentNum != pos) { //其他选中的
                        for (datum in datas) {
                            datum.isChecked = false
                        }
                        datas[pos].isChecked = true

                        SharePrefUtil.setString("languageSelectedString",datas[pos].getmTitle(),requireActivity())
                        SharePrefUtil.setBoolean("IslanguageSelected",true,requireActivity())
                        LangUtil.changeAppLanguage(datas[pos].getmTitle()!!,requireActivity(),true)

                        LangUtil.reportAppLanguage(datas[pos].getmTitle()!!,activity)
                        currentNum = pos


                    }
                    //修改完成后 刷新界面
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


}
