/*
 * Declares fifteen views of fragment_check_env_and_sealing as public final fields and supplies
 * inflate and bind factories for that layout. The views include two progress bars, two
 * LoadingViews, two error images, a tips text, and next and retry buttons. Overloads lacking a
 * component use DataBindingUtil's default and forward to deprecated overloads that take one and
 * call ViewDataBinding. A subclass fills the fields through the protected constructor, which
 * stores each view in parameter order.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.LoadingView;

/**
 * Binding for fragment_check_env_and_sealing: the noise check and the seal (in-ear) check with their progress, loading and error views.
 */
public abstract class FragmentCheckEnvAndSealingBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRetry;

  /**
   * Comes from the view id cl_back_content; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ConstraintLayout clBackContent;

  @NonNull
  public final ImageView ivNoiseErr;

  @NonNull
  public final ImageView ivSealErr;

  @NonNull
  public final LinearLayout llNoiseBox;

  @NonNull
  public final LinearLayout llWearingStatusBox;

  @NonNull
  public final TextView ostvNotifyPersonTips;

  @NonNull
  public final ProgressBar pbEarTestProgress;

  @NonNull
  public final ProgressBar pbNoiseTestProgress;

  /**
   * LoadingView is the app's own view class from newui.custview, not a platform widget.
   */
  @NonNull
  public final LoadingView plNoiseLoadingView;

  @NonNull
  public final LoadingView plSealLoadingView;

  @NonNull
  public final RelativeLayout rlEnvCheckContainer;

  @NonNull
  public final RelativeLayout rlNextBox;

  @NonNull
  public final TextView tvHowToSealing;

  /**
   * Subclasses pass the observed-field count and then the views in this alphabetical order; the
   * mapping from layout slots to these parameters lives in the subclass.
   */
  protected FragmentCheckEnvAndSealingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext,
      Button btRetry,
      ConstraintLayout clBackContent,
      ImageView ivNoiseErr,
      ImageView ivSealErr,
      LinearLayout llNoiseBox,
      LinearLayout llWearingStatusBox,
      TextView ostvNotifyPersonTips,
      ProgressBar pbEarTestProgress,
      ProgressBar pbNoiseTestProgress,
      LoadingView plNoiseLoadingView,
      LoadingView plSealLoadingView,
      RelativeLayout rlEnvCheckContainer,
      RelativeLayout rlNextBox,
      TextView tvHowToSealing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btRetry = btRetry;
    this.clBackContent = clBackContent;
    this.ivNoiseErr = ivNoiseErr;
    this.ivSealErr = ivSealErr;
    this.llNoiseBox = llNoiseBox;
    this.llWearingStatusBox = llWearingStatusBox;
    this.ostvNotifyPersonTips = ostvNotifyPersonTips;
    this.pbEarTestProgress = pbEarTestProgress;
    this.pbNoiseTestProgress = pbNoiseTestProgress;
    this.plNoiseLoadingView = plNoiseLoadingView;
    this.plSealLoadingView = plSealLoadingView;
    this.rlEnvCheckContainer = rlEnvCheckContainer;
    this.rlNextBox = rlNextBox;
    this.tvHowToSealing = tvHowToSealing;
  }

  @NonNull
  public static FragmentCheckEnvAndSealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component, which may be null, and delegates to the overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckEnvAndSealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentCheckEnvAndSealingBinding>inflateInternal(inflater, R.layout.fragment_check_env_and_sealing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckEnvAndSealingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckEnvAndSealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view carries no container layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentCheckEnvAndSealingBinding>inflateInternal(inflater, R.layout.fragment_check_env_and_sealing, null, false, component);
  }

  @NonNull
  public static FragmentCheckEnvAndSealingBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckEnvAndSealingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckEnvAndSealingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_check_env_and_sealing);
  }
}
