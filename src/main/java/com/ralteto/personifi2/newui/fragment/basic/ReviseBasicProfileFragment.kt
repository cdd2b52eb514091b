/*
 * Shows the stored basic user profile (gender, birth year, listening experience) as read-only text
 * and lets the user go back or open the editing screen. onCreateView inflates the binding before
 * initViews runs, because initViews sets click listeners and text on it. initViews builds the
 * profile providers, reads the saved profile and fills the text views. Clicks are dispatched by
 * view id in onClick.
 */
package com.ralteto.personifi2.newui.fragment.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentReviseBasicProfileBinding
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import java.util.Calendar

class ReviseBasicProfileFragment : PersoniFiBaseFragment(), View.OnClickListener {

    companion object {
        val TAG: String = ReviseBasicProfileFragment::class.java.simpleName
    }

    private var selectedGender: Gender? = null
    private var yearOfBirth: Int? = Calendar.getInstance().get(Calendar.YEAR) - 25//默认25岁
    private var selectedListeningExperience: ListeningExperience? = null
    private var userProfileInfo: UserProfileInfo? = null

    private var userProfileInfoProvider: UserProfileInfoProvider? = null
    private var userProfileBandProvider: UserProfileBandProvider? = null
    private lateinit var mBinding: FragmentReviseBasicProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_revise_basic_profile, container, false)
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        mBinding.clBack.setOnClickListener(this)
        mBinding.btRevise.setOnClickListener(this)
        //从本地获取用户信息
        getUserProfileFromPref()
        // When no stored profile is returned, every text view keeps whatever its layout defines.
        userProfileInfo?.let { userProfileInfo ->
            when (userProfileInfo.gender) {
                Gender.FEMALE -> {
                    mBinding.tvGenderType.text = getString(R.string.female)
                }
                Gender.MALE -> {
                    mBinding.tvGenderType.text = getString(R.string.male)
                }
                Gender.OTHER -> {
                    mBinding.tvGenderType.text = getString(R.string.other)
                }
            }
            mBinding.tvBirthYearValue.text = userProfileInfo.yearOfBirth.toString()
            // Enum names and labels differ: NOVICE shows the beginner string, SERIOUS shows
            // advanced and TRAINED_EXPERT shows professional.
            userProfileInfo.listeningExperience?.let {
                when (it) {
                    ListeningExperience.NOVICE -> {
                        mBinding.tvListeningExperienceType.text = getString(R.string.beginner)
                    }
                    ListeningExperience.AVERAGE -> {
                        mBinding.tvListeningExperienceType.text = getString(R.string.average)
                    }
                    ListeningExperience.SERIOUS -> {
                        mBinding.tvListeningExperienceType.text = getString(R.string.advanced)
                    }
                    ListeningExperience.TRAINED_EXPERT -> {
                        mBinding.tvListeningExperienceType.text = getString(R.string.professional)
                    }
                }
            } ?: kotlin.run {
                mBinding.tvListeningExperienceType.text = getString(R.string.average)
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.cl_back -> {
                    // mActivity comes from the base fragment.
                    popBack(mActivity)
                }
                R.id.bt_revise -> {
                    // A new editing fragment is created on every click, and the third argument is
                    // the same value that PersoniFi2Manager passes when it opens its screens.
                    SwitchFragmentUtil.switchFragment(
                        requireActivity(),
                        EditBasicProfileFragment(),
                        2
                    )
                }

            }
        }
    }

    private fun getUserProfileFromPref() {
        // requireContext throws if the fragment is not attached, and this runs from onCreateView
        // while it is attached.
        userProfileInfoProvider = UserProfileInfoProvider(requireContext())
        userProfileBandProvider = UserProfileBandProvider(
            requireContext(), userProfileInfoProvider!!
        )
        userProfileInfo = userProfileInfoProvider?.userProfileInfo
    }
}
