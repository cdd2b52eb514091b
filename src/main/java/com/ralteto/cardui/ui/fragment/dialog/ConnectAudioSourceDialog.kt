/*
 * A bottom dialog that asks for a password to connect an audio source. Title, content and button
 * text come from the arguments bundle that newInstance builds, and all colours come from theme
 * getters. Typing switches the OK button tint between its selected and normal colour, and holding
 * the eye icon shows the password only while pressed. On OK, an empty trimmed password just closes
 * the dialog; otherwise a loading view appears and the trimmed password reaches the listener 2000
 * ms later. The listener must be set with setOnConnectClickListener first, and onDestroyView drops
 * any pending callback.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CloseButtonControlTheme
import com.ralteto.cardui.databinding.DialogConnectAudioSourceBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class ConnectAudioSourceDialog : BottomDialog(), View.OnTouchListener,
    CloseButtonControlTheme {
    /**
     * Set in onCreateView and then read with !! everywhere, so every method using it needs the
     * view to exist. It is never reset to null here.
     */
    private var binding: DialogConnectAudioSourceBinding? = null
    private var listener: OnConnectClickListener? = null
    /**
     * Shared by the OK click and onDestroyView, which both clear every message on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.AppBottomDialogWithEditTextTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_connect_audio_source,
            container,
            false
        )
        // The keys are the ones newInstance writes. A dialog built without newInstance has no
        // arguments, so null is passed.
        setViewText(binding!!.tvTitle, arguments?.getString(TIPS_TITLE))
        setViewText(
            binding!!.tvContent,
            arguments?.getString(TIPS_CONTENT)
        )
        setViewText(
            binding!!.btnOk,
            arguments?.getString(TIPS_BUTTON_STR)
        )

        binding!!.tvTitle.setTextColor(getPopDialogThemeTitleColor())
        binding!!.ivClose.closeBackImage.background.setTint(closeButtonControlThemeBackgroundColor)
        binding!!.ivClose.closeImage.background.setTint(closeButtonControlThemeCloseColor)
        binding!!.tvContent.setTextColor(getPopDialogThemeContentColor())
        binding!!.popUpConstraintLayout.background?.setTint(getPopDialogThemeBackgroundColor())
        // Starts with the unselected tint to match the empty password field; afterTextChanged
        // switches it as the user types.
        binding!!.btnOk.setBackgroundTint(getButtonControlThemeBackgroundColor())
        binding!!.btnOk.setTextColor(getPopDialogThemeBackgroundColor())
        binding!!.etPwd.setBackgroundColor(getPopDialogTheamEditBackgroundColor())

        binding!!.ivEye.setOnTouchListener(this)
        binding!!.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Typing "a" gives length 1 and the selected tint; deleting back to ""
                    // restores the normal tint. The text is not trimmed here, so "  " counts as
                    // non-empty even though the click handler trims it to empty and dismisses.
                    if(it.isNotEmpty()){
                        binding!!.btnOk.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
                    }else{
                        binding!!.btnOk.setBackgroundTint(getButtonControlThemeBackgroundColor())
                    }
                }
            }

        })
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnOk.setOnClickListener {
            // With no listener set, the click is ignored completely; even an empty password does
            // not dismiss.
            listener?.let {
                // For example "  abc " becomes "abc", while "   " becomes "" and only closes the
                // dialog.
                val pwd = binding!!.etPwd.text.toString().trim()
                if (TextUtils.isEmpty(pwd)) {
                    dismiss()
                    return@setOnClickListener
                }

                binding!!.btnOk.setButtonText("")
                binding!!.lvLoadingView.visibility = View.VISIBLE
                // The handler uses the main looper, so the callback runs on the UI
                // thread 2000 ms later. The dialog stays open afterwards.
                handler.removeCallbacksAndMessages(null)
                // Because earlier callbacks are cleared first, several taps within 2000 ms leave
                // one scheduled call, so the listener fires once for that burst.
                handler.postDelayed(Runnable {
                    binding!!.lvLoadingView.visibility = View.INVISIBLE
                    // Receives the password captured at click time, not the field's text when the
                    // delay ends.
                    listener!!.onConnectClicked(pwd)
                }, 2000)
            }
        }
        binding!!.ivClose.closeButtonRelativeLayout.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding!!.lvLoadingView.visibility = View.INVISIBLE
        // Removes a pending delayed call so it cannot touch the binding after the view is gone. In
        // that case onConnectClicked is never called.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun setOnConnectClickListener(listener: OnConnectClickListener) {
        this.listener = listener
    }

    /**
     * 进行眼睛按钮点击切换密码可见/不可见
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only ivEye is handled. Returning true consumes its events so the view keeps getting the
        // later UP or CANCEL after DOWN; any other view returns false.
        v?.let {
            when (it.id) {
                R.id.ivEye -> { when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding!!.ivEye.setImageResource(R.drawable.ic_eye)
                        // show password
                        binding!!.etPwd.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        // Puts the cursor at the end of the text after the transformation is
                        // swapped.
                        binding!!.etPwd.setSelection(binding!!.etPwd.length())
                    }
                    // CANCEL also hides the password, so it is not left visible when the gesture
                    // is taken away from the icon.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding!!.ivEye.setImageResource(R.drawable.ic_eye_close)
                        //hide password
                        binding!!.etPwd.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        binding!!.etPwd.setSelection(binding!!.etPwd.length())
                    }
                }
                return true
                }
            }
            return false
        }
        return false
    }

    companion object {
        val TAG: String = ConnectAudioSourceDialog::class.java.simpleName

        val TIPS_TITLE = "TIPS_TITLE"
        val TIPS_CONTENT = "TIPS_CONTENT"
        val TIPS_BUTTON_STR = "TIPS_BUTTON_STR"

        /**
         * The texts go into arguments, which survive re-creation. The listener is a plain field
         * and has to be set again on each instance.
         */
        fun newInstance(
            pTitle: String,
            pContent: String,
            pButtonStr: String
        ): ConnectAudioSourceDialog {
            val bundle = Bundle()
            bundle.putString(TIPS_TITLE, pTitle)
            bundle.putString(TIPS_CONTENT, pContent)
            bundle.putString(TIPS_BUTTON_STR, pButtonStr)

            val fragment =
                ConnectAudioSourceDialog()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Implemented by the caller; it receives the trimmed, non-empty password after the delay.
     */
    interface OnConnectClickListener {
        fun onConnectClicked(pwd: String)
    }
}
