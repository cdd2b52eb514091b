/*
 * Base class for the app's fragments. On attach it stores the context, a per-class log tag and the
 * application object. It also wires an optional title bar with back and close buttons and attaches
 * a touch listener to the root view. That listener can turn an edge swipe into a back press. It
 * offers helpers that replace, pop or clear fragments on the back stack, choosing a transition by
 * the target's type. As a ControlListener it caches the last OTA status reported by the device.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnFragmentListener;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.tips.N700TipsFragment;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAStatus;

public class BaseFragment extends Fragment implements View.OnTouchListener,ControlListener ,View.OnClickListener{
    static final int Y_DISTANCE_MIN = 100;
    static final int Y_SPEED_MIN = 60;
    /**
     * Pixels from getRawX: a back swipe must travel more than 150 px horizontally.
     */
    private static final int X_DISTANCE_MIN = 150;
    /**
     * In pixels per second, because getScrollVelocity computes velocity over 1000 ms.
     */
    private static final int X_SPEED_MIN = 150;
    /**
     * The swipe must start within 60 px of the chosen screen edge.
     */
    private static final int X_START_MIN = 60;
    /**
     * Set to the subclass's simple name in onAttach, so it is null for anything logged before
     * attach.
     */
    protected String TAG;
    protected Context mContext = null;
    private OnFragmentListener mOnFragmentListener;
    protected View rootView;
    /**
     * Stays true unless the "remove_close_button" argument is true. When it is false,
     * onDestroyView reports onCancel to the fragment listener.
     */
    protected boolean hasCloseButton = true;
    protected boolean mIsWaitUpEvent = false;
    protected ImageView backImageView;
    protected ImageView closeImageView;
    protected AkgApplication application;
    /**
     * Swipe-back is off until a subclass calls enableSideBack(). Until then onTouch only feeds and
     * releases the velocity tracker.
     */
    private boolean enableSideBack = false;
    /**
     * 0 means a swipe from the left edge toward the right; 1, set by setSideDirection, means a
     * swipe from the right edge toward the left.
     */
    private int mSideDirection = 0;
    protected float xDown,yDown,xMove,yMove;
    private VelocityTracker mVelocityTracker;
    /**
     * Static, so it is shared by every fragment. It is set when a shown close button is tapped,
     * and nothing here resets it.
     */
    static boolean isEnterPage0 = false;

    // OTA
    private OTAStatus otaStatus = OTAStatus.STATUS_UNKNOWN;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        TAG = getClass().getSimpleName();
        if (getActivity() != null) {
            application = (AkgApplication) getActivity().getApplication();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Must be called after rootView is inflated with views having the ids closeImageView and
     * backImageView. The back button is always shown and clickable; only the close button depends
     * on hasCloseButton.
     */
    protected void initTitleBar() {
        if(getArguments()!=null){
            hasCloseButton = !getArguments().getBoolean("remove_close_button",false);
        }
        Logger.d(TAG,"initTitleBar hasCloseButton: " + hasCloseButton);
        closeImageView = (ImageView) rootView.findViewById(R.id.closeImageView);
        backImageView = (ImageView) rootView.findViewById(R.id.backImageView);
        if(hasCloseButton){
            backImageView.setOnClickListener(this);
            closeImageView.setVisibility(View.VISIBLE);
            closeImageView.setOnClickListener(this);
        }else{
            closeImageView.setVisibility(View.GONE);
        }
        backImageView.setOnClickListener(this);
        backImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
        if (rootView != null) {
            // Only a rootView assigned in onCreateView gets the listener. Because onTouch returns
            // true, the root consumes every touch that reaches it.
            rootView.setOnTouchListener(this);
        }
    }

    private void setStatusBar() {
    }

    protected void setIsFirstConnected() {
        PreferenceUtils.setBoolean("first_connected", false, mContext);
    }

    /**
     * Default always returns true; subclasses override it to handle back themselves.
     */
    protected boolean onBackPressed() {
        Logger.d(TAG, "onBackPressed()");
        return true;
    }

    public void enableSideBack() {
        enableSideBack = true;
    }

    void setSideDirection() {
        mSideDirection = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView hasCloseButton: " + hasCloseButton);
        // A fragment shown without a close button tells its listener it was cancelled when its
        // view is torn down.
        if(!hasCloseButton){
            if(mOnFragmentListener!=null){
                mOnFragmentListener.onCancel();
            }
        }
        Logger.d(TAG, "onDestroyView()");
    }

    public void setOnFragmentListener(OnFragmentListener onFragmentListener) {
        mOnFragmentListener = onFragmentListener;
    }

    public void update() {
        return;
    }

    public void updateTipsEQButton(){
        return;
    }

    void hideSoftKeyBoard() {
        try {
            if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder token = getActivity().getCurrentFocus().getWindowToken();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every event is fed to the velocity tracker first. Example for direction 0: a down at x=40
     * (under 60), then a move to x=250, gives a distance of 210 (over 150); with a speed of 400
     * px/s (over 150) the fragment calls onFunctionChanged and a back press. The host must be a
     * DashboardActivity, or the cast throws ClassCastException.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        createVelocityTracker(event);
        if(enableSideBack){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xDown = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xMove = event.getRawX();
                    // The speed is an absolute value, so only the sign of the distance below
                    // decides the direction.
                    int scrollVelocity = getScrollVelocity();
                    if (mSideDirection == 0) {
                        int xDistance_left = (int) (xMove - xDown);
                        if (xDown < X_START_MIN && xDistance_left > X_DISTANCE_MIN && scrollVelocity > X_SPEED_MIN) {
                            if(getActivity()!=null){
                                ((DashboardActivity)getActivity()).onFunctionChanged();
                                getActivity().onBackPressed();
                            }
                        }
                    } else if (mSideDirection == 1) {
                        int xDistance_right = (int) (xDown - xMove);
                        // For a 1080 px wide screen, the down point must be beyond x=1020 for a
                        // right-edge swipe.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        if (xDown > width - X_START_MIN && xDistance_right > X_DISTANCE_MIN && scrollVelocity > X_SPEED_MIN) {
                            if(getActivity()!=null){
                                ((DashboardActivity)getActivity()).onFunctionChanged();
                                getActivity().onBackPressed();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The tracker is released on UP or CANCEL and obtained again on the next event.
                    recycleVelocityTracker();
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            recycleVelocityTracker();
        }
        return true;
    }

    /**
     * Obtains a tracker lazily, so after each release the next event starts a new one.
     */
    public void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Assumes a tracker exists. onTouch always creates one before calling this.
     */
    public void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    public int getScrollVelocity() {
        // 1000 sets the unit to pixels per second.
        mVelocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) mVelocityTracker.getXVelocity());
    }

    /**
     * Replaces the contents of container id, tagged with the target's class name. Upgrade and
     * language pages slide in horizontally, EQ and tips pages slide in vertically, and all others
     * fade. The transaction goes on the back stack, so back returns here. commitAllowingStateLoss
     * lets it commit even after state was saved, at the cost that this change can be lost on
     * restore.
     */
    public void switchFragment(BaseFragment baseFragment, int id) {
        if (getActivity() == null) {
            Logger.w(TAG, "switchFragment failed activity is null");
            return;
        }
        if (baseFragment == null) {
            Logger.w(TAG, "switchFragment failed baseFragment is null");
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(id, baseFragment, baseFragment.getClass().getSimpleName());
        if(baseFragment instanceof UpgradeFragment || baseFragment instanceof LanguageSelectFragment){
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        }else if(baseFragment instanceof EqSettingFragment || baseFragment instanceof EqMoreSettingFragment ||
                baseFragment instanceof EqCustomFragment || baseFragment instanceof N700TipsFragment){
            transaction.setCustomAnimations(R.anim.enter_from_down, R.anim.exit_to_up, R.anim.enter_from_up, R.anim.exit_to_down);
        }else{
            transaction.setCustomAnimations(R.anim.fadin, R.anim.fadeout, R.anim.fadin, R.anim.fadeout);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void popBackStackImmediate() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Pops one entry at a time and reads the count again after each pop, until the back stack is
     * empty. An exception stops the loop and is only logged.
     */
    public void removeAllFragmentToOne(){
        try {
            if (getFragmentManager() != null) {
                int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                Logger.d(TAG, "back stack count: " + backStackEntryCount);
                while (backStackEntryCount > 0){
                    getFragmentManager().popBackStackImmediate();
                    backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG,"remove all fragment exception");
        }
    }

    /**
     * Handles only the close button. The back button is wired to this listener but has no case
     * here, so subclasses must override to act on it.
     */
    @Override
    public void onClick(View v) {
        Logger.d(TAG,"onClick hasCloseButton: " + hasCloseButton);
        switch (v.getId()) {
            case R.id.closeImageView:
                if(hasCloseButton){
                    isEnterPage0 = true;
                }
                break;
        }
    }

    @Override
    public void onReceived(HmDevice hmDevice, BaseMessage baseMessage) {
        // The cast assumes OTA_STATUS messages always carry an OTAStatus; other message ids are
        // ignored.
        if(baseMessage.getMsgID() == MessageID.OTA_STATUS){
            otaStatus = (OTAStatus) baseMessage.getMsgContent();
            Logger.d(TAG, "onReceived OTA_STATUS:" + otaStatus);
        }
    }

    public OTAStatus getOtaStatus() {
        // STATUS_UNKNOWN until an OTA_STATUS message arrives or setOtaStatus is called.
        return otaStatus;
    }

    public void setOtaStatus(OTAStatus status) {
        this.otaStatus = status;
    }
}
