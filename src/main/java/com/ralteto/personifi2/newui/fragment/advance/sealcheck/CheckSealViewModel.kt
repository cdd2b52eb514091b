/*
 * Drives the seal check through four steps: the left ear and then the right, each at a normal tone
 * and then a softer one, with uiLevel as the current step. Next, Back and Skip move uiLevel,
 * publish that step's model and request its tone through playTone. checkSealInterruption tells
 * whether a dialog blocks the flow, and NONE means none does. While it is NONE, a resume after a
 * pause, or any mode other than HEARING_TEST_MODE_ACTIVE, calls interruptCheckSeal, which stops
 * the tone and pauses the session.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.log.Logger
import com.ralteto.personifi2.newui.algorithm.hearingtest.SealCheckConstants
import com.ralteto.personifi2.newui.algorithm.mode.HeadphoneModel
import com.ralteto.personifi2.newui.algorithm.mode.HeadphoneType
import com.ralteto.personifi2.newui.algorithm.mode.ListeningSide
import com.ralteto.personifi2.newui.fragment.advance.sealcheck.CheckSealViewModel.CheckSealInterruption.CANNOT_HEAR_TONE
import com.ralteto.personifi2.newui.fragment.advance.sealcheck.CheckSealViewModel.CheckSealInterruption.DEFAULT
import com.ralteto.personifi2.newui.fragment.advance.sealcheck.PersoniFiMode.HEARING_TEST_MODE_ACTIVE
import com.ralteto.personifi2.newui.fragment.advance.sealcheck.PersoniFiMode.UNKNOWN
import kotlin.Unit
import kotlin.math.pow

class CheckSealViewModel : ViewModel() {

    /**
     * Built from one fixed HeadphoneModel, so every step carries the same type.
     */
    private val headphoneType: HeadphoneType = HeadphoneTypeProvider(HeadphoneModel.JBLCLUBONE).headphoneType

    /**
     * Index into checkSealUiModelList, from 0 to 3. playTone reads it, so it must be moved first.
     */
    private var uiLevel = 0

    private val _checkSealUiModel = MutableLiveData<CheckSealUiModel>()
    val checkSealUiModel: LiveData<CheckSealUiModel>
        get() = _checkSealUiModel

    private val _checkSealInterruption = MutableLiveData<CheckSealInterruption>()
    val checkSealInterruption: LiveData<CheckSealInterruption>
        get() = _checkSealInterruption

    /**
     * These signals are wrapped in PerEvent. An observer attached again after a configuration
     * change can then skip an already handled signal through getContentIfNotHandled.
     */
    private val _navigateToNextScreen = MutableLiveData<PerEvent<Unit>>()
    val navigateToNextScreen: LiveData<PerEvent<Unit>>
        get() = _navigateToNextScreen

    private val _navigateToPreviousScreen = MutableLiveData<PerEvent<Unit>>()
    val navigateToPreviousScreen: LiveData<PerEvent<Unit>>
        get() = _navigateToPreviousScreen

    private val _closeButtonClicked = MutableLiveData<PerEvent<Unit>>()
    val closeButtonClicked: LiveData<PerEvent<Unit>>
        get() = _closeButtonClicked

    private val _pauseTestSession = MutableLiveData<PerEvent<Unit>>()
    val pauseTestSession: LiveData<PerEvent<Unit>>
        get() = _pauseTestSession

    private val _resumeTestSession = MutableLiveData<PerEvent<Unit>>()
    val resumeTestSession: LiveData<PerEvent<Unit>>
        get() = _resumeTestSession

    /**
     * This value is not wrapped in PerEvent, so an observer attached again receives the last
     * requested tone a second time.
     */
    private val _playTone = MutableLiveData<ToneWrapper>()
    val playTone: LiveData<ToneWrapper>
        get() = _playTone

    private val _stopTone = MutableLiveData<PerEvent<Unit>>()
    val stopTone: LiveData<PerEvent<Unit>>
        get() = _stopTone

    /**
     * Index 0 is left normal, 1 left softer, 2 right normal and 3 right softer.
     * onBackButtonClicked publishes copies with isMoveToNextLevel set to false.
     */
    private val checkSealUiModelList = arrayListOf(
        // Left ear
        CheckSealUiModel(headphoneType, ListeningSide.LEFT, ToneLevel.NORMAL, true),
        CheckSealUiModel(headphoneType, ListeningSide.LEFT, ToneLevel.SOFTER, true),
        // Right ear
        CheckSealUiModel(headphoneType, ListeningSide.RIGHT, ToneLevel.NORMAL, true),
        CheckSealUiModel(headphoneType, ListeningSide.RIGHT, ToneLevel.SOFTER, true)
    )

    private var testMode: PersoniFiMode = UNKNOWN

    private var audioFile = SealCheckConstants.sealCheckAudioLeft

    /**
     * Stays true until a resume finds no interruption showing.
     */
    private var isOnPauseCalled = false

    /**
     * Publishes step 0 with no interruption and requests its tone before any test mode arrives.
     */
    init {
        prepareCheckSealModels()
        playTone()
    }

    fun onNextButtonClicked() {
        Logger.d(TAG, "onNextButtonClicked $uiLevel")
        // Example: pressing Next at uiLevel 1 makes it 2 and shows the right normal step with the
        // right-ear file. At 3 there is no further step, so the tone stops and the next screen is
        // requested.
        when (uiLevel) {
            0 -> {
                _checkSealUiModel.value = checkSealUiModelList[++uiLevel ]
                audioFile = SealCheckConstants.sealCheckAudioLeft
                playTone()
                updateTestMode(HEARING_TEST_MODE_ACTIVE)
            }
            1, 2 -> {
                _checkSealUiModel.value = checkSealUiModelList[++uiLevel ]
                audioFile = SealCheckConstants.sealCheckAudioRight
                playTone()
            }
            3 -> {
                _stopTone.value = PerEvent(Unit)
                _navigateToNextScreen.value = PerEvent(Unit)
            }
        }
    }

    fun onCannotHearButtonClicked() {

        _stopTone.value = PerEvent(Unit)
        _checkSealInterruption.value = CANNOT_HEAR_TONE
    }

    fun onCloseButtonClicked() {

        // Setting DEFAULT keeps onActivityResumed and updateTestMode from interrupting while the
        // close is handled.
        _closeButtonClicked.value = PerEvent(Unit)
        _checkSealInterruption.value = DEFAULT
        _stopTone.value = PerEvent(Unit)
    }

    /**
     * If the device is still in hearing-test mode, the session resumes and the current step's tone
     * plays again. Otherwise the flow is interrupted again with DEFAULT.
     */
    fun continuePersoniFiSetupClicked() {
        _checkSealInterruption.value = CheckSealInterruption.NONE
        if (testMode == HEARING_TEST_MODE_ACTIVE) {
            _resumeTestSession.value = PerEvent(Unit)
            playTone()
        } else
            interruptCheckSeal()
    }

    fun onRetryButtonClicked() {
        _checkSealInterruption.value = CheckSealInterruption.NONE
        if (testMode == HEARING_TEST_MODE_ACTIVE) {
            _resumeTestSession.value = PerEvent(Unit)
            playTone()
        } else
            interruptCheckSeal()
    }

    /**
     * Skipping acts as Next, so at uiLevel 3 it leads to the next screen.
     */
    fun onSkipButtonClicked() {
        _checkSealInterruption.value = CheckSealInterruption.NONE
        onNextButtonClicked()
    }

    fun onActivityResumed() {

        // If a dialog is showing, the flag is kept, so a later resume made once the state is NONE
        // still interrupts.
        if (isOnPauseCalled && _checkSealInterruption.value == CheckSealInterruption.NONE) {
            isOnPauseCalled = false
            interruptCheckSeal()
        }
    }

     fun onActivityPaused() {

        isOnPauseCalled = true
        _stopTone.value = PerEvent(Unit)
    }

    fun updateTestMode(mode: PersoniFiMode) {

        testMode = mode
        // Example: if TEST_MODE_NOT_ACTIVE arrives with no dialog showing, the flow is
        // interrupted. If a dialog is up, only testMode is stored.
        if (mode != HEARING_TEST_MODE_ACTIVE && _checkSealInterruption.value == CheckSealInterruption.NONE) {
            interruptCheckSeal()
        }
    }

    fun onTestModeEntered() {
        _checkSealInterruption.value = CheckSealInterruption.NONE
        _resumeTestSession.value = PerEvent(Unit)
        playTone()
    }

    fun onContinueSessionDialogDismissed() {

        _checkSealInterruption.value = CheckSealInterruption.NONE
    }

    fun onBackButtonClicked() {

        Logger.d(TAG, "onBackButtonClicked")
        // Step 0 has no earlier step, so Back leaves the screen.
        when (uiLevel) {
            0 -> {
                _stopTone.value = PerEvent(Unit)
                _navigateToPreviousScreen.value = PerEvent(Unit)
            }

            // From 1 or 2 the new index is 0 or 1, and both are left-ear steps. From 3 the new
            // index is 2, the first right-ear step.
            1, 2 -> {
                _checkSealUiModel.value = checkSealUiModelList[--uiLevel ].copy(isMoveToNextLevel = false)
                audioFile = SealCheckConstants.sealCheckAudioLeft
                playTone()
            }
            3 -> {
                _checkSealUiModel.value = checkSealUiModelList[--uiLevel ].copy(isMoveToNextLevel = false)
                audioFile = SealCheckConstants.sealCheckAudioRight
                playTone()
            }
        }
    }

    private fun interruptCheckSeal() {

        _checkSealInterruption.value = CheckSealInterruption.DEFAULT
        _stopTone.value = PerEvent(Unit)
        _pauseTestSession.value = PerEvent(Unit)
    }

    private fun playTone() {
        Logger.d(TAG, "playTone")
        // uiLevel must already point at the new step, because the side and the tone level come
        // from it. A softer step plays 20 dB (70 dB down to 50 dB) below the normal step's 0.1.
        val listeningSide = checkSealUiModelList[uiLevel].listeningSide
        val changeInDb = if (checkSealUiModelList[uiLevel].toneLevel == ToneLevel.SOFTER) SealCheckConstants.sealCheckSofterToneInDb - SealCheckConstants.sealCheckInitialToneInDb else 0f
        _playTone.value = ToneWrapper(fileResId = audioFile, side =  listeningSide, volume = calculateVolume(0.1, changeInDb))
    }

    /**
     * Scales an amplitude by a decibel change. A change of 0 dB leaves 0.1 unchanged, and -20 dB
     * gives 0.1 × 10^(-1) = 0.01.
     */
    private fun calculateVolume(currentVolume: Double, changeInDb: Float): Double {
        return currentVolume * 10.0.pow(changeInDb / 20.0)
    }

    private fun prepareCheckSealModels() {
        _checkSealUiModel.value = checkSealUiModelList[uiLevel]
        _checkSealInterruption.value = CheckSealInterruption.NONE
    }

    enum class CheckSealInterruption {
        NONE,
        DEFAULT,
        CANNOT_HEAR_TONE
    }

    companion object {
        val TAG = CheckSealViewModel::class.simpleName
    }
}
