/*
 * Collects a listener's gender, birth year and listening experience across three pages of a
 * ViewPager, then stores them as the user profile. The three pages are inflated as standalone
 * views, wired to this fragment as their click listener, and handed to BasicProfileViewPager in
 * the same order as the ItemType entries, so an ItemType ordinal doubles as a page position.
 * onPageSelected keeps currentItemPage in step with the pager, and the Next and Previous buttons
 * read it to move one page at a time. On the last page Next reads the birth year from the picker,
 * builds a UserProfileInfo from the current selections, saves it through UserProfileInfoProvider,
 * refreshes the profile bands and switches to GenerateBasicProfileFragment.
 */
package com.ralteto.personifi2.newui.fragment.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentEditBasicProfileBinding
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.custview.DataPicker
import com.ralteto.personifi2.newui.utils.PersonifiUiUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import java.util.ArrayList
import java.util.Calendar

class EditBasicProfileFragment : PersoniFiBaseFragment(), View.OnClickListener {
    private lateinit var mBinding : FragmentEditBasicProfileBinding

    companion object {
        val TAG = EditBasicProfileFragment::class.simpleName
    }

    /**
     * Pager position last reported by onPageSelected. It starts at 0 because the pager opens on
     * the gender page, and onClick uses it to decide where Next and Previous go.
     */
    private var currentItemPage = ItemType.GENDER.ordinal
    private var genderSelectionView: View? = null
    private var listeningExpSelectionView: View? = null
    private var birthYearSelectionView: View? = null
    private var ivIllustration: ImageView? = null
    private var tvFemale: TextView? = null
    private var tvMale: TextView? = null
    private var tvOther: TextView? = null
    private var rlBeginner: RelativeLayout? = null
    private var rlAverage: RelativeLayout? = null
    private var rlAdvanced: RelativeLayout? = null
    private var rlProfessional: RelativeLayout? = null
    private var tvBeginner: TextView? = null
    private var tvAverage: TextView? = null
    private var tvAdvanced: TextView? = null
    private var tvProfessional: TextView? = null
    private var ivBeginnerSelect: ImageView? = null
    private var ivAverageSelect: ImageView? = null
    private var ivAdvancedSelect: ImageView? = null
    private var ivProfessionalSelect: ImageView? = null
    private var dataPicker: DataPicker? = null
    /**
     * Birth years offered by the picker, filled by initBirthYearData. The picker's current
     * position indexes this list, so its order must match the range given to the picker.
     */
    private val yearsList: MutableList<Int> = ArrayList()
    /**
     * The picker spans 101 years: with current year Y, from Y-100 through Y inclusive. These
     * values are read once, when the fragment is constructed.
     */
    private val startYear = Calendar.getInstance().get(Calendar.YEAR) - 100
    private val endYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Default birth year that seeds both userProfileInfo and yearOfBirth. With current year Y it
     * is Y-25.
     */
    private val defaultBirthYear = Calendar.getInstance().get(Calendar.YEAR) - 25
    /**
     * Fallback profile whose fields fill in any selection still null in saveUserProfile. After a
     * save it holds whatever the provider reports back.
     */
    private var userProfileInfo: UserProfileInfo = UserProfileInfo(Gender.FEMALE, defaultBirthYear, ListeningExperience.AVERAGE)
    /**
     * Set by selectGender and selectListeningExperience. initWidgets calls both, so each holds a
     * value before any save.
     */
    private var selectedGender: Gender? = null
    private var selectedListeningExperience: ListeningExperience? = null
    /**
     * Overwritten from the picker just before saveUserProfile, so the default only matters if
     * nothing else assigns it.
     */
    private var yearOfBirth: Int? = defaultBirthYear
    private var userProfileInfoProvider: UserProfileInfoProvider? = null
    private var userProfileBandProvider: UserProfileBandProvider? = null

    /**
     * Order must match the order in which pages are added in initViewPager, because these ordinals
     * are compared with pager positions and assigned as currentItem.
     */
    enum class ItemType {
        GENDER,
        BIRTH_YEAR,
        LISTENING_EXPERIENCE
    }

    /**
     * onClick passes the ordinals of these entries to selectGender.
     */
    enum class GenderType {
        FEMALE,
        MALE,
        OTHER
    }

    /**
     * Choices as shown on screen. selectListeningExperience maps them to ListeningExperience:
     * BEGINNER to NOVICE, AVERAGE to AVERAGE, ADVANCED to SERIOUS and PROFESSIONAL to
     * TRAINED_EXPERT.
     */
    enum class ExperienceType {
        BEGINNER,
        AVERAGE,
        ADVANCED,
        PROFESSIONAL
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_basic_profile, container, false)
        // Must run after mBinding is assigned, since every step of initViews reaches into the
        // binding.
        initViews()
        return mBinding.root
    }

    /**
     * Order matters: the three page views must exist before initViewPager, which asserts them
     * non-null, and before initWidgets looks up child views in them.
     */
    private fun initViews() {
        genderSelectionView = genderSelection()
        birthYearSelectionView = birthYearSelection()
        listeningExpSelectionView = listeningExpSelection()

        // Each page is tagged with the ItemType ordinal that equals its pager position.
        genderSelectionView?.tag = ItemType.GENDER.ordinal
        birthYearSelectionView?.tag = ItemType.BIRTH_YEAR.ordinal
        listeningExpSelectionView?.tag = ItemType.LISTENING_EXPERIENCE.ordinal

        mBinding?.clBack?.setOnClickListener(this)
        mBinding?.btNext?.setOnClickListener(this)
        mBinding?.btPrevious?.setOnClickListener(this)

        initViewPager()
        initWidgets()
    }

    /**
     * Looks up the controls inside each inflated page, makes this fragment their click listener
     * and applies the starting selections: female for gender and beginner for listening
     * experience. The button group starts hidden because the pager opens on page 0.
     */
    private fun initWidgets() {
        tvFemale = genderSelectionView?.findViewById(R.id.tv_female)
        tvMale = genderSelectionView?.findViewById(R.id.tv_male)
        tvOther = genderSelectionView?.findViewById(R.id.tv_other)
        ivIllustration = genderSelectionView?.findViewById(R.id.iv_illustration)
        tvFemale?.setOnClickListener(this)
        tvMale?.setOnClickListener(this)
        tvOther?.setOnClickListener(this)
        ivIllustration?.setOnClickListener(this)
        selectGender(GenderType.FEMALE.ordinal)

        mBinding?.btnGroup?.visibility = View.GONE

        dataPicker = birthYearSelectionView?.findViewById(R.id.picker)
        dataPicker?.setValue(startYear, endYear)
        // Builds yearsList over the same span passed to the picker just above, so picker position
        // 0 maps to startYear.
        initBirthYearData()

        rlBeginner = listeningExpSelectionView?.findViewById(R.id.rl_beginner)
        rlAverage = listeningExpSelectionView?.findViewById(R.id.rl_average)
        rlAdvanced = listeningExpSelectionView?.findViewById(R.id.rl_advanced)
        rlProfessional = listeningExpSelectionView?.findViewById(R.id.rl_professional)
        tvBeginner = listeningExpSelectionView?.findViewById(R.id.tv_beginner)
        tvAverage = listeningExpSelectionView?.findViewById(R.id.tv_average)
        tvAdvanced = listeningExpSelectionView?.findViewById(R.id.tv_advanced)
        tvProfessional = listeningExpSelectionView?.findViewById(R.id.tv_professional)
        ivBeginnerSelect = listeningExpSelectionView?.findViewById(R.id.iv_beginner_select)
        ivAverageSelect = listeningExpSelectionView?.findViewById(R.id.iv_average_select)
        ivAdvancedSelect = listeningExpSelectionView?.findViewById(R.id.iv_advanced_select)
        ivProfessionalSelect = listeningExpSelectionView?.findViewById(R.id.iv_professional_select)
        rlBeginner?.setOnClickListener(this)
        rlAverage?.setOnClickListener(this)
        rlAdvanced?.setOnClickListener(this)
        rlProfessional?.setOnClickListener(this)
        selectListeningExperience(ExperienceType.BEGINNER.ordinal)
    }

    /**
     * Recomputes the year range instead of reading startYear and endYear, and adds Y-100 up to Y
     * in ascending order, 101 entries. It is called once from initWidgets, and each call appends
     * without clearing.
     */
    private fun initBirthYearData() {
        var year = Calendar.getInstance().get(Calendar.YEAR) - 100
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        while (year <= currentYear) {
            yearsList.add(year)
            year++
        }
    }

    /**
     * Builds the page list, creates one indicator dot per page and marks the first. It then
     * attaches the adapter and a page listener that keeps the dots, the button group, the Next
     * label and currentItemPage in step with the visible page.
     */
    private fun initViewPager() {
        val list: MutableList<View> = mutableListOf()
        list.add(genderSelectionView!!)
        list.add(birthYearSelectionView!!)
        list.add(listeningExpSelectionView!!)

        // Passes the last index rather than the count, since setupPagerIndicatorDots loops over
        // 0..size inclusive: with 3 pages it receives 2 and creates dots 0, 1 and 2.
        setupPagerIndicatorDots(list.size - 1)
        list[0].let {
            // Inside this method the local list holds pages, while this.list is the field holding
            // the indicator dots. This line highlights the first dot.
            this.list[0].setImageResource(R.drawable.indicator_selected_dot)
        }
        val viewPager = BasicProfileViewPager(list)
        // With 3 pages the limit is 2, so all pages stay alive and the picker keeps its position
        // while the user moves away and back.
        mBinding?.viewpager?.offscreenPageLimit = list.size - 1
        var margin = dp2px(10f)
        mBinding?.viewpager?.pageMargin = margin
        mBinding?.viewpager?.adapter = viewPager
        // Every branch is empty, so item clicks are only logged.
        viewPager.setOnItemClickListener {
            Logger.d(TAG, "setOnItemClickListener: ${it}")
            when (it) {
                ItemType.GENDER.ordinal -> {
                }
                ItemType.BIRTH_YEAR.ordinal -> {
                }
                ItemType.LISTENING_EXPERIENCE.ordinal -> {
                }
            }
        }
        mBinding?.viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Resets every dot, then highlights the one at position. It hides the Previous/Next
            // group on the first page and shows it elsewhere, and labels Next as continue only on
            // the listening experience page.
            override fun onPageSelected(position: Int) {
                currentItemPage = position
                Logger.d(TAG, "onPageSelected size: $position")
                for (i in 0 until this@EditBasicProfileFragment.list.size) {
                    this@EditBasicProfileFragment.list[i].setImageResource(R.drawable.indicator_unselect_dot)
                }
                this@EditBasicProfileFragment.list[position].let {
                    this@EditBasicProfileFragment.list[position].setImageResource(R.drawable.indicator_selected_dot)
                }
                if (position == 0) {
                    mBinding?.btnGroup?.visibility = View.GONE
                } else {
                    mBinding?.btnGroup?.visibility = View.VISIBLE
                }
                if (position == ItemType.LISTENING_EXPERIENCE.ordinal) {
                    mBinding?.btNext?.text = getString(R.string.continue_text)
                } else {
                    mBinding?.btNext?.text = getString(R.string.next)
                }
            }
        })
    }

    /**
     * Indicator dots, one per page, indexed by pager position and filled by
     * setupPagerIndicatorDots.
     */
    val list = ArrayList<ImageView>()

    /**
     * Clears the dot list and adds size + 1 dots, each with 9-pixel side margins, to the pagerDots
     * container. The container itself is not cleared here.
     */
    private fun setupPagerIndicatorDots(size: Int) {
        Logger.d(TAG, "setupPagerIndicatorDots size: $size")
        list.clear()
        for (i in 0..size) {
            val dot = ImageView(activity)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(9, 0, 9, 0)
            dot.layoutParams = lp
            dot.setImageResource(R.drawable.indicator_unselect_dot)
            list.add(dot)
            mBinding?.pagerDots?.addView(dot)
            mBinding?.pagerDots?.bringToFront()
        }
    }

    private fun genderSelection(): View {
        // Inflated with a null parent, so the view stays unattached until the pager adapter adds
        // it.
        return View.inflate(mActivity, R.layout.item_select_gender, null)
    }

    private fun birthYearSelection(): View {
        return View.inflate(mActivity, R.layout.item_select_birth_year, null)
    }

    private fun listeningExpSelection(): View {
        return View.inflate(mActivity, R.layout.item_select_listening_experience, null)
    }

    /**
     * Dispatches by view id. Back leaves via popBackToBasic, Next and Previous step the pager
     * according to currentItemPage, and the gender and experience controls update the selections.
     * Previous does nothing on the gender page.
     */
    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        // getResourceEntryName throws Resources.NotFoundException for a view whose id has no
        // resource entry.
        Logger.d(TAG, "onClick id = ${resources.getResourceEntryName(v.id)}")
        when (v.id) {
            R.id.cl_back -> {
                popBackToBasic(mActivity)
            }
            R.id.bt_next -> {
                when (currentItemPage) {
                    ItemType.GENDER.ordinal -> {
                        mBinding?.viewpager?.currentItem = ItemType.BIRTH_YEAR.ordinal
                    }
                    ItemType.BIRTH_YEAR.ordinal -> {
                        mBinding?.viewpager?.currentItem = ItemType.LISTENING_EXPERIENCE.ordinal
                    }
                    ItemType.LISTENING_EXPERIENCE.ordinal -> {
                        // The picker position indexes yearsList: position 0 gives Y-100 and
                        // position 100 gives Y. The birth year is read only here, when leaving the
                        // last page, not when the picker changes.
                        var currentPosition = dataPicker?.getCurrentPosition()
                        var currentYear = yearsList[currentPosition!!]
                        yearOfBirth = currentYear
                        Logger.d(TAG, "dataPicker currentPosition: ${currentPosition}, currentYear: ${currentYear}")
                        saveUserProfile()
                        // The switch is skipped when the fragment has no activity. The profile has
                        // already been saved by this point.
                        mActivity?.let { activity ->
                            SwitchFragmentUtil.switchFragment(activity, GenerateBasicProfileFragment(), 2)
                        }
                    }
                }
            }
            R.id.bt_previous -> {
                when (currentItemPage) {
                    ItemType.BIRTH_YEAR.ordinal -> {
                        mBinding?.viewpager?.currentItem = ItemType.GENDER.ordinal
                    }
                    ItemType.LISTENING_EXPERIENCE.ordinal -> {
                        mBinding?.viewpager?.currentItem = ItemType.BIRTH_YEAR.ordinal
                    }
                }
            }
            R.id.tv_female -> {
                selectGender(GenderType.FEMALE.ordinal)
            }
            R.id.tv_male -> {
                selectGender(GenderType.MALE.ordinal)
            }
            R.id.tv_other -> {
                selectGender(GenderType.OTHER.ordinal)
            }
            // The illustration has a click listener, but this branch does nothing.
            R.id.iv_illustration -> {

            }
            R.id.rl_beginner -> {
                selectListeningExperience(ExperienceType.BEGINNER.ordinal)
            }
            R.id.rl_average -> {
                selectListeningExperience(ExperienceType.AVERAGE.ordinal)
            }
            R.id.rl_advanced -> {
                selectListeningExperience(ExperienceType.ADVANCED.ordinal)
            }
            R.id.rl_professional -> {
                selectListeningExperience(ExperienceType.PROFESSIONAL.ordinal)
            }
        }
    }

    /**
     * Takes a GenderType ordinal, records the matching Gender and marks only that text view
     * selected. An ordinal outside 0..2 clears all three selected states and leaves selectedGender
     * unchanged.
     */
    private fun selectGender(genderType: Int) {
        var isFemale = false
        var isMale = false
        var isOther = false
        if (genderType == GenderType.FEMALE.ordinal) {
            isFemale = true
            selectedGender = Gender.FEMALE
        }
        if (genderType == GenderType.MALE.ordinal) {
            isMale = true
            selectedGender = Gender.MALE
        }
        if (genderType == GenderType.OTHER.ordinal) {
            isOther = true
            selectedGender = Gender.OTHER
        }
        tvFemale?.isSelected = isFemale
        tvMale?.isSelected = isMale
        tvOther?.isSelected = isOther
    }

    /**
     * Takes an ExperienceType ordinal. For the chosen row it shows that row's check icon, hides
     * the other three, sets its label bold and the others regular, and records the mapped
     * ListeningExperience; then it sets the selected state on the rows and labels. An unmatched
     * ordinal clears the selected states but leaves icons, fonts and selectedListeningExperience
     * as they were. The fragment must be attached, since mActivity is asserted non-null.
     */
    private fun selectListeningExperience(listeningType: Int) {
        var isBeginner = false
        var isAverage = false
        var isAdvanced = false
        var isProfessional = false
        if (listeningType == ExperienceType.BEGINNER.ordinal) {
            isBeginner = true
            ivBeginnerSelect?.visibility = View.VISIBLE
            ivAverageSelect?.visibility = View.GONE
            ivAdvancedSelect?.visibility = View.GONE
            ivProfessionalSelect?.visibility = View.GONE
            tvBeginner?.let { it.typeface = PersonifiUiUtils.getOpenSansBold(mActivity!!) }
            tvAverage?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvAdvanced?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvProfessional?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            selectedListeningExperience = ListeningExperience.NOVICE
        }
        if (listeningType == ExperienceType.AVERAGE.ordinal) {
            isAverage = true
            ivBeginnerSelect?.visibility = View.GONE
            ivAverageSelect?.visibility = View.VISIBLE
            ivAdvancedSelect?.visibility = View.GONE
            ivProfessionalSelect?.visibility = View.GONE
            tvBeginner?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvAverage?.let { it.typeface = PersonifiUiUtils.getOpenSansBold(mActivity!!) }
            tvAdvanced?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvProfessional?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            selectedListeningExperience = ListeningExperience.AVERAGE
        }
        if (listeningType == ExperienceType.ADVANCED.ordinal) {
            isAdvanced = true
            ivBeginnerSelect?.visibility = View.GONE
            ivAverageSelect?.visibility = View.GONE
            ivAdvancedSelect?.visibility = View.VISIBLE
            ivProfessionalSelect?.visibility = View.GONE
            tvBeginner?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvAverage?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvAdvanced?.let { it.typeface = PersonifiUiUtils.getOpenSansBold(mActivity!!) }
            tvProfessional?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            selectedListeningExperience = ListeningExperience.SERIOUS
        }
        if (listeningType == ExperienceType.PROFESSIONAL.ordinal) {
            isProfessional = true
            ivBeginnerSelect?.visibility = View.GONE
            ivAverageSelect?.visibility = View.GONE
            ivAdvancedSelect?.visibility = View.GONE
            ivProfessionalSelect?.visibility = View.VISIBLE
            tvBeginner?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvAverage?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvAdvanced?.let { it.typeface = PersonifiUiUtils.getOpenSansRegular(mActivity!!) }
            tvProfessional?.let { it.typeface = PersonifiUiUtils.getOpenSansBold(mActivity!!) }
            selectedListeningExperience = ListeningExperience.TRAINED_EXPERT
        }
        rlBeginner?.isSelected = isBeginner
        rlAverage?.isSelected = isAverage
        rlAdvanced?.isSelected = isAdvanced
        rlProfessional?.isSelected = isProfessional
        tvBeginner?.isSelected = isBeginner
        tvAverage?.isSelected = isAverage
        tvAdvanced?.isSelected = isAdvanced
        tvProfessional?.isSelected = isProfessional
    }

    /**
     * Builds fresh providers on each call and merges the current selections with userProfileInfo
     * as fallback. It stores the result, reads it back into userProfileInfo and refreshes the
     * bands.
     */
    private fun saveUserProfile() {
        userProfileInfoProvider = UserProfileInfoProvider(requireContext())
        // The band provider is built from the same info provider that receives the new profile
        // below, and refreshUserProfileBands runs only after setUserProfileInfo.
        userProfileBandProvider = UserProfileBandProvider(requireContext(), userProfileInfoProvider!!)
        // The Elvis fallbacks apply field by field. If only selectedGender were null, the stored
        // gender would come from userProfileInfo while the other two fields come from the
        // selections.
        val profileInfo = UserProfileInfo(
            gender = selectedGender ?: userProfileInfo.gender,
            yearOfBirth = yearOfBirth ?: userProfileInfo.yearOfBirth,
            listeningExperience = selectedListeningExperience ?: userProfileInfo.listeningExperience
        )
        userProfileInfoProvider?.setUserProfileInfo(profileInfo)
        // Asserts that the provider returns a profile after the set; a null here throws.
        userProfileInfo = userProfileInfoProvider?.userProfileInfo!!
        userProfileBandProvider?.refreshUserProfileBands()
    }

    /**
     * @param dipValue dip
     */
    fun dp2px(dipValue: Float): Int {
        // Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel for positive input. For example, 10dp at density 1.75 is 17.5 + 0.5 = 18.0, giving
        // 18.
        val scale: Float = resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Inverse of dp2px without rounding, so 18px at density 1.75 gives about 10.29dp.
     */
    fun px2dp(px: Float): Float {
        val scale: Float = resources.displayMetrics.density
        return (px / scale)
    }
}
