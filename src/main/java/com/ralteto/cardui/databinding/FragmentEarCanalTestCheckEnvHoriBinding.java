/*
 * Declares typed fields for the views of the fragment_ear_canal_test_check_env_hori layout, a slot
 * for its EarCanalTestCheckEnv3ViewModel, and the static methods that create or attach a binding.
 * Each inflate overload without a component falls back to DataBindingUtil.getDefaultComponent()
 * and ends in inflateInternal with this layout id, which returns the concrete subclass. bind does
 * the same for a view that is already inflated. The constructor only stores the views it is
 * handed. The view model lives in a protected field that the abstract setter writes and the getter
 * reads.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.earcanaltest.checkenv.EarCanalTestCheckEnv3ViewModel;
import com.ralteto.cardui.view.LoadingView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.VoiceDetectHoriView;

public abstract class FragmentEarCanalTestCheckEnvHoriBinding extends ViewDataBinding {
    @NonNull
    public final ShadowButton btRetry;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivNoiseErr;

    @NonNull
    public final ImageView ivSealErr;

    @NonNull
    public final LinearLayout llNoiseBox;

    @NonNull
    public final LinearLayout llNoiseContainer;

    @NonNull
    public final LinearLayout llWearingStatusBox;

    @NonNull
    public final OpenSansTextView ostvContinue;

    @NonNull
    public final OpenSansTextView ostvNotifyPersonTips;

    @NonNull
    public final OpenSansTextView ostvSubSubTitle;

    @NonNull
    public final OpenSansTextView ostvTips;

    @NonNull
    public final OpenSansTextView ostvVoiceDb;

    @NonNull
    public final ProgressBar pbEarTestProgress;

    @NonNull
    public final LoadingView plNoiseLoadingView;

    @NonNull
    public final LoadingView plSealLoadingView;

    @NonNull
    public final RelativeLayout rlEnvCheckContainer;

    @NonNull
    public final OpenSansTextView tvHowToSealing;

    @NonNull
    public final OpenSansTextView tvPlsInNoisy;

    @NonNull
    public final OpenSansTextView tvWearStatusTitle;

    @NonNull
    public final VoiceDetectHoriView vdvVoiceDetectHori;

    /**
     * Holds the view model for this layout. The subclass's setter writes it and
     * getEarCanalTestCheckEnv3ViewModel returns it, and it is null until something sets it.
     */
    @Bindable
    protected EarCanalTestCheckEnv3ViewModel mEarCanalTestCheckEnv3ViewModel;

    /**
     * Only stores the views it receives, so the subclass must pass them in exactly this parameter
     * order. _localFieldCount goes to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected FragmentEarCanalTestCheckEnvHoriBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ShadowButton btRetry, ImageView ivMusic, ImageView ivNoiseErr,
        ImageView ivSealErr, LinearLayout llNoiseBox, LinearLayout llNoiseContainer,
        LinearLayout llWearingStatusBox, OpenSansTextView ostvContinue,
        OpenSansTextView ostvNotifyPersonTips, OpenSansTextView ostvSubSubTitle,
        OpenSansTextView ostvTips, OpenSansTextView ostvVoiceDb, ProgressBar pbEarTestProgress,
        LoadingView plNoiseLoadingView, LoadingView plSealLoadingView,
        RelativeLayout rlEnvCheckContainer, OpenSansTextView tvHowToSealing,
        OpenSansTextView tvPlsInNoisy, OpenSansTextView tvWearStatusTitle,
        VoiceDetectHoriView vdvVoiceDetectHori) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btRetry = btRetry;
        this.ivMusic = ivMusic;
        this.ivNoiseErr = ivNoiseErr;
        this.ivSealErr = ivSealErr;
        this.llNoiseBox = llNoiseBox;
        this.llNoiseContainer = llNoiseContainer;
        this.llWearingStatusBox = llWearingStatusBox;
        this.ostvContinue = ostvContinue;
        this.ostvNotifyPersonTips = ostvNotifyPersonTips;
        this.ostvSubSubTitle = ostvSubSubTitle;
        this.ostvTips = ostvTips;
        this.ostvVoiceDb = ostvVoiceDb;
        this.pbEarTestProgress = pbEarTestProgress;
        this.plNoiseLoadingView = plNoiseLoadingView;
        this.plSealLoadingView = plSealLoadingView;
        this.rlEnvCheckContainer = rlEnvCheckContainer;
        this.tvHowToSealing = tvHowToSealing;
        this.tvPlsInNoisy = tvPlsInNoisy;
        this.tvWearStatusTitle = tvWearStatusTitle;
        this.vdvVoiceDetectHori = vdvVoiceDetectHori;
    }

    /**
     * Implemented by FragmentEarCanalTestCheckEnvHoriBindingImpl, which only stores the value and
     * does not mark the binding dirty.
     */
    public abstract void setEarCanalTestCheckEnv3ViewModel(
            @Nullable EarCanalTestCheckEnv3ViewModel earCanalTestCheckEnv3ViewModel);

    @Nullable
    public EarCanalTestCheckEnv3ViewModel getEarCanalTestCheckEnv3ViewModel() {
        return mEarCanalTestCheckEnv3ViewModel;
    }

    /**
     * Uses the default binding component and inflates fragment_ear_canal_test_check_env_hori under
     * root. When attachToRoot is true, the new views are also added to root.
     */
    @NonNull
    public static FragmentEarCanalTestCheckEnvHoriBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the two-argument form below. inflateInternal inflates
     * this layout id and returns the binding it created, which is cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentEarCanalTestCheckEnvHoriBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentEarCanalTestCheckEnvHoriBinding)ViewDataBinding.<FragmentEarCanalTestCheckEnvHoriBinding>inflateInternal(inflater, R.layout.fragment_ear_canal_test_check_env_hori, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters from a parent are not applied and the caller
     * attaches the returned root view itself.
     */
    @NonNull
    public static FragmentEarCanalTestCheckEnvHoriBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEarCanalTestCheckEnvHoriBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, which matches inflate(inflater, null, false).
        return (FragmentEarCanalTestCheckEnvHoriBinding)ViewDataBinding.<FragmentEarCanalTestCheckEnvHoriBinding>inflateInternal(inflater, R.layout.fragment_ear_canal_test_check_env_hori, null, false, component);
    }

    /**
     * For a view already inflated from this layout, returns a binding over it using the default
     * component.
     */
    public static FragmentEarCanalTestCheckEnvHoriBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEarCanalTestCheckEnvHoriBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up or builds the binding for view with this layout id and casts it to this type.
        return (FragmentEarCanalTestCheckEnvHoriBinding)bind(component, view, R.layout.fragment_ear_canal_test_check_env_hori);
    }
}
