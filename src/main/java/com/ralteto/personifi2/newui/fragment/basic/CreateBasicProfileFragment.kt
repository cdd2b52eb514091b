/*
 * Collects the listener's gender, birth year and listening experience for a basic profile,
 * prefills them from the stored UserProfileInfo, and on confirmation saves the profile, refreshes
 * the profile bands and moves on to one of two ear check screens. The three choices live in
 * selectedGender, mYearOfBirth and selectedListeningExperience. They are changed by selectGender,
 * the birth-year dialog callback and selectListeningExperience, and each of these also updates the
 * bound views. While the view exists, the fragment is registered with CmdCtrl and has told the
 * headset that a set-up flow is running. A PERSONIFI2_STATUS message that reports the flow as off
 * while this screen is visible calls popAllBack.
 */
package com.ralteto.personifi2.newui.fragment.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentCreateBasicProfileBinding
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.dialog.SelectBirthYearDialog
import com.ralteto.personifi2.newui.dialog.SelectListeningExpDialog
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvAndSealingFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvNoSealingFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.ClickHelper
import com.ralteto.personifi2.newui.utils.PersonifiAppUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts both as the click listener for its own views and as a CmdCtrl ControlListener. Registration
 * happens in onCreateView and is undone in onDestroyView, so messages stop arriving once the view
 * is torn down even though the fragment object may still exist.
 */
class CreateBasicProfileFragment : PersoniFiBaseFragment() ,
    View.OnClickListener, ControlListener{
    private var userProfileInfoProvider: UserProfileInfoProvider? = null
    private var userProfileBandProvider: UserProfileBandProvider? = null
    private var userProfileInfo: UserProfileInfo? = null
    private lateinit var mBinding: FragmentCreateBasicProfileBinding
    /**
     * Computed once when the fragment is created, as 25 years before the current calendar year. It
     * also serves as the fallback birth year in saveUserProfile.
     */
    private val defaultBirthYear = Calendar.getInstance().get(Calendar.YEAR) - 25
    /**
     * These starting values match what initViews first shows: female, the default year and average
     * experience.
     */
    private var selectedGender: Gender? = Gender.FEMALE
    private var mYearOfBirth: Int? = defaultBirthYear
    private var selectedListeningExperience: ListeningExperience? = ListeningExperience.AVERAGE
    /**
     * Index into ExperienceType (0 BEGINNER to 3 PROFESSIONAL), kept in step with
     * selectedListeningExperience by selectListeningExperience. The listening-experience dialog is
     * opened with this index, so AVERAGE (1) is preselected when no profile is stored.
     */
    private var mSelectedListeningExp = ExperienceType.AVERAGE.ordinal

    enum class ItemType {
        GENDER,
        BIRTH_YEAR,
        LISTENING_EXPERIENCE,
    }

    /**
     * The ordinals of this enum are the positions that selectGender takes: FEMALE 0, MALE 1, OTHER
     * 2.
     */
    enum class GenderType {
        FEMALE,
        MALE,
        OTHER
    }

    /**
     * The ordinals are the positions exchanged with SelectListeningExpDialog. The names differ
     * from ListeningExperience and map as BEGINNER to NOVICE, ADVANCED to SERIOUS and PROFESSIONAL
     * to TRAINED_EXPERT.
     */
    enum class ExperienceType {
        BEGINNER,
        AVERAGE,
        ADVANCED,
        PROFESSIONAL
    }

    companion object {
        val TAG: String = CreateBasicProfileFragment::class.java.simpleName
        /**
         * Shared by every instance because it lives in the companion object. It is set when
         * leaving for an ear check screen and cleared each time a new view is created here.
         */
        var mInSealingCheckFragment: Boolean = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Logger.d(TAG, "onCreateView")
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_basic_profile, container, false)
        // initViews reads mBinding, so it has to run after the inflate has assigned it.
        initViews()
        mInSealingCheckFragment = false
        CmdCtrl.registerListener(this)
        startPersonifiFlow()
        return mBinding.root
    }


    private fun startPersonifiFlow() {
        Logger.d(TAG, "startPersonifiFlow")
        // Only personifiSetUpFlow is supplied (the others stay -1, kept by the headset). It is 1
        // while this screen exists and is set back to 0 by stopPersonifiFlow.
        val personiFi2Info = PersoniFi2Info()
        personiFi2Info.personifiSetUpFlow = 1
        CmdCtrl.setPersoniFiStatus(
            PersoniFi2Manager.instance.hmDevice, personiFi2Info
        )
    }

    /**
     * Mirrors startPersonifiFlow: it sends a PersoniFi2Info with only personifiSetUpFlow set, here
     * to 0.
     */
    private fun stopPersonifiFlow() {
        Logger.d(TAG, "stopPersonifiFlow")
        val personiFi2Info = PersoniFi2Info()
        personiFi2Info.personifiSetUpFlow = 0
        CmdCtrl.setPersoniFiStatus(
            PersoniFi2Manager.instance.hmDevice, personiFi2Info
        )
    }

    /**
     * Runs when the fragment itself is destroyed, not just its view. It sends two separate status
     * messages: one ending the set-up flow and one with hearingTestStatus set to 0.
     */
    override fun onDestroy() {
        stopPersonifiFlow()
        val personiFi2Info = PersoniFi2Info()
        personiFi2Info.hearingTestStatus = 0
        CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, personiFi2Info)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
    }

    override fun onDestroyView() {
        CmdCtrl.unRegisterListener(this)
        super.onDestroyView()
    }

    private fun initViews() {
        mBinding.clBackContent.setOnClickListener(this)
        mBinding.tvRightText.setOnClickListener(this)
        mBinding.btEditBasicProfile.setOnClickListener(this)
        mBinding.tvFemale.setOnClickListener(this)
        mBinding.tvMale.setOnClickListener(this)
        mBinding.tvOther.setOnClickListener(this)
        mBinding.clBirthYear.setOnClickListener(this)
        mBinding.clListeningExperience.setOnClickListener(this)

        // init view
        selectGender(GenderType.FEMALE.ordinal)
        // The defaults are shown first so the screen is filled even when no stored profile exists;
        // the block below overwrites them.
        mBinding.tvBirthYearValue.text = mYearOfBirth.toString()
        mBinding.tvListeningExperienceType.text = getString(R.string.average)

        // fill from user data
        getUserProfileFromPref()
        // Prefill happens only when a profile was read, and its gender and year are taken as they
        // stand.
        if (userProfileInfo != null) {
            when ( userProfileInfo!!.gender) {
                Gender.FEMALE -> selectGender(GenderType.FEMALE.ordinal)
                Gender.MALE -> selectGender(GenderType.MALE.ordinal)
                Gender.OTHER -> selectGender(GenderType.OTHER.ordinal)
            }
            mYearOfBirth = userProfileInfo!!.yearOfBirth
            mBinding.tvBirthYearValue.text = userProfileInfo!!.yearOfBirth.toString()
            // Any exception while reading or mapping the stored experience falls back to AVERAGE
            // and is logged, so a bad stored value does not stop the screen from showing.
            try {
                val listeningExperience = userProfileInfo!!.listeningExperience
                if (listeningExperience != null) {
                    when (listeningExperience) {
                        ListeningExperience.NOVICE -> selectListeningExperience(ExperienceType.BEGINNER.ordinal)
                        ListeningExperience.AVERAGE -> selectListeningExperience(ExperienceType.AVERAGE.ordinal)
                        ListeningExperience.SERIOUS -> selectListeningExperience(ExperienceType.ADVANCED.ordinal)
                        ListeningExperience.TRAINED_EXPERT -> selectListeningExperience(ExperienceType.PROFESSIONAL.ordinal)
                    }
                } else {
                    selectListeningExperience(ExperienceType.AVERAGE.ordinal)
                }
            } catch (ex: Exception) {
                selectListeningExperience(ExperienceType.AVERAGE.ordinal)
                Logger.e(TAG, "initViews ${ex.localizedMessage}")
            }

        }
    }

    /**
     * Guards against double entry: once the shared flag is set, further calls return at once until
     * onCreateView clears it. The profile is saved before the switch. If mActivity is null, the
     * flag stays set but nothing is saved or shown.
     */
    fun tosealingCheckFragment() {
        if (mInSealingCheckFragment) {
            Logger.d(TAG, "Already In SealingFragment return $mInSealingCheckFragment")
            return
        }
        Logger.d(TAG, "not in  SealingFragment $mInSealingCheckFragment")
        mInSealingCheckFragment = true
        mActivity?.let {
            saveUserProfile()
            Logger.d(TAG, "go to SealingFragment")
            // Support for either the sealing check or the in-ear status check leads to
            // CheckEnvAndSealingFragment. CheckEnvNoSealingFragment is used only when neither is
            // supported.
            if (PersonifiAppUtils.isSupportSealingCheck() || PersonifiAppUtils.isSupportInEarStatusCheck()) {
                SwitchFragmentUtil.switchFragment(
                    it,
                    CheckEnvAndSealingFragment(),
                    2
                )
            } else {
                SwitchFragmentUtil.switchFragment(
                    it,
                    CheckEnvNoSealingFragment(),
                    2
                )
            }
        }
    }

    override fun onClick(view: View?) {
        // Logs the resource entry name of the tapped view, for example tv_male.
        Logger.d(TAG, "onClick id = ${view?.let {
                resources.getResourceEntryName(
                    it.id
                )
            }}")
        when (view?.id) {
            R.id.cl_back_content -> {
                popBack(mActivity)
            }
            // Both the right-hand text and the edit button lead to the same save-and-continue
            // path.
            R.id.tv_right_text -> {
                tosealingCheckFragment()
            }
            R.id.bt_edit_basic_profile-> {
                tosealingCheckFragment()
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
            R.id.cl_birth_year-> {
                // ClickHelper.isFastClick filters rapid repeat taps, so a quick double tap opens
                // only one dialog.
                if (ClickHelper.isFastClick()) {
                    return
                }
                // The dialog opens on the current choice, so it reopens on the last year picked.
                val year = mYearOfBirth!!

                // Instantiate a SelectBirthYearDialog and set the birth year selection listener.
                SelectBirthYearDialog(year).apply {
                    show(this@CreateBasicProfileFragment.requireActivity().supportFragmentManager,  TAG)
                    setSaveListener {
                        // This local shadows the field; the qualified this@ assignment below is
                        // what updates the fragment's value.
                        val mYearOfBirth = it
                        this@CreateBasicProfileFragment.mBinding.tvBirthYearValue.text = mYearOfBirth.toString()
                        // Save this chosen birth year
                        this@CreateBasicProfileFragment.mYearOfBirth = mYearOfBirth
                        // The dialog is dismissed only after the label and the field have both
                        // been updated.
                        dismiss()
                    }
                }
            }
            R.id.cl_listening_experience-> {
                if (ClickHelper.isFastClick()) {
                    return
                }

                // Instantiate a SelectListeningExpDialog and set the selected listening experience option selection listener.
                SelectListeningExpDialog(
                    requireContext(), mSelectedListeningExp
                ).apply {
                    show(this@CreateBasicProfileFragment.requireActivity().supportFragmentManager,  TAG)
                    // The dialog reports a position index. Each index from 0 to 3 is passed to
                    // selectListeningExperience, and any other value leaves the current choice
                    // unchanged.
                    setSelectListeningExpListener {
                        if (it == ExperienceType.BEGINNER.ordinal) {
                            selectListeningExperience(ExperienceType.BEGINNER.ordinal)
                        } else if (it == ExperienceType.AVERAGE.ordinal) {
                            selectListeningExperience(ExperienceType.AVERAGE.ordinal)
                        } else if (it == ExperienceType.ADVANCED.ordinal) {
                            selectListeningExperience(ExperienceType.ADVANCED.ordinal)
                        } else if (it == ExperienceType.PROFESSIONAL.ordinal) {
                            selectListeningExperience(ExperienceType.PROFESSIONAL.ordinal)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds both providers and reads the current profile. userProfileInfo stays null when the
     * provider returns none, and initViews then keeps its defaults.
     */
    private fun getUserProfileFromPref() {
        userProfileInfoProvider = UserProfileInfoProvider(requireContext())
        userProfileBandProvider = UserProfileBandProvider(requireContext(), userProfileInfoProvider!!)
        userProfileInfo = userProfileInfoProvider?.userProfileInfo
    }

    /**
     * Marks exactly one of the three gender views as selected and records the matching Gender. An
     * unknown position clears all three highlights but leaves selectedGender as it was.
     */
    private fun selectGender(position: Int) {
        var isFemaleSelected = false
        var isMaleSelected = false
        var isOtherSelected = false
        when (position) {
            GenderType.FEMALE.ordinal -> {
                isFemaleSelected = true
                selectedGender = Gender.FEMALE
            }
            GenderType.MALE.ordinal -> {
                isMaleSelected = true
                selectedGender = Gender.MALE
            }
            GenderType.OTHER.ordinal -> {
                isOtherSelected = true
                selectedGender = Gender.OTHER
            }
        }
        mBinding.tvFemale.isSelected = isFemaleSelected
        mBinding.tvMale.isSelected = isMaleSelected
        mBinding.tvOther.isSelected = isOtherSelected
    }

    /**
     * Updates the label, the ListeningExperience value and the dialog index together so they never
     * disagree. A position outside 0 to 3 changes nothing.
     */
    private fun selectListeningExperience(position: Int) {
        when (position) {
            ExperienceType.BEGINNER.ordinal ->{
                mBinding.tvListeningExperienceType.text = getString(R.string.beginner)
                selectedListeningExperience = ListeningExperience.NOVICE
                mSelectedListeningExp = ExperienceType.BEGINNER.ordinal
            }
            ExperienceType.AVERAGE.ordinal -> {
                mBinding.tvListeningExperienceType.text = getString(R.string.average)
                selectedListeningExperience = ListeningExperience.AVERAGE
                mSelectedListeningExp = ExperienceType.AVERAGE.ordinal
            }
            ExperienceType.ADVANCED.ordinal -> {
                mBinding.tvListeningExperienceType.text = getString(R.string.advanced)
                selectedListeningExperience = ListeningExperience.SERIOUS
                mSelectedListeningExp = ExperienceType.ADVANCED.ordinal
            }
            ExperienceType.PROFESSIONAL.ordinal -> {
                mBinding.tvListeningExperienceType.text = getString(R.string.professional)
                selectedListeningExperience = ListeningExperience.TRAINED_EXPERT
                mSelectedListeningExp = ExperienceType.PROFESSIONAL.ordinal
            }
        }
    }

    /**
     * The providers are created anew here, not reused from getUserProfileFromPref. Null choices
     * fall back to the same defaults the screen starts with. The bands are refreshed only after
     * the new profile has been written to the provider the band provider was built with.
     */
    private fun saveUserProfile() {
        userProfileInfoProvider = UserProfileInfoProvider(requireContext())
        userProfileBandProvider = UserProfileBandProvider(requireContext(), userProfileInfoProvider!!)
        val info = UserProfileInfo(
            selectedGender ?: Gender.FEMALE,
            mYearOfBirth ?: defaultBirthYear,
            selectedListeningExperience ?: ListeningExperience.AVERAGE)
        userProfileInfoProvider?.userProfileInfo = info
        // Reads the profile back from the provider, so the field holds whatever the provider now
        // returns for it.
        userProfileInfo = userProfileInfoProvider?.userProfileInfo!!
        userProfileBandProvider?.refreshUserProfileBands()
    }

    /**
     * Messages are ignored unless the fragment is attached and visible. Handling is launched on
     * the main dispatcher because it may change fragments.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (isAdded && isVisible) {
            if (msg != null) {
                Logger.d(TAG, "onReceived msg $msg")
                GlobalScope.launch(Dispatchers.Main) {
                    when (msg.msgID) {
                        MessageID.PERSONIFI2_STATUS -> {
                            // The safe cast yields null for any other content type, and the next
                            // check rejects that.
                            val personiFi2Info = msg.msgContent as? PersoniFi2Info
                            if (personiFi2Info !is PersoniFi2Info) {
                                Logger.d(TAG, "onReceive personiFi2Info error ")
                                return@launch
                            }
                            // 0 is the same value stopPersonifiFlow sends, meaning the set-up flow
                            // is reported as ended. This screen then calls popAllBack with its
                            // activity.
                            if (personiFi2Info.personifiSetUpFlow == 0) {
                                Logger.e(TAG, "onReceive personifiSetUpFlow off ")
                                popAllBack(mActivity)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
