/*
 * Declares the typed handle for the fragment_voice_assistant_ui3_views layout: public final fields
 * expose fifteen views, and a bindable VoicePromptsViewModel slot is kept, whose setter the
 * concrete subclass provides. The static inflate and bind factories hand the layout resource to
 * ViewDataBinding, which builds the matching concrete binding. The shorter overloads fill in
 * DataBindingUtil's default component before delegating to the overloads that take one explicitly.
 * Callers read views through the fields and pass the view model through the setter.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsViewModel;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.NativeVoiceAssistantUi3CtrView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.VoiceAssistantUi3CtrView;

public abstract class FragmentVoiceAssistantUi3ViewsBinding extends ViewDataBinding {
  @NonNull
  public final VoiceAssistantUi3CtrView amaUi3View;

  @NonNull
  public final ShadowButton btnOne;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final VoiceAssistantUi3CtrView gvaUi3View;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final NativeVoiceAssistantUi3CtrView nativeVaView;

  @NonNull
  public final AppImageView rightImgView;

  @NonNull
  public final OpenSansTextView textViewTips;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final ReboundScrollView vaReboundScrollView;

  @NonNull
  public final VoiceAssistantUi3CtrView xiaoweiUi3View;

  @Bindable
  protected VoicePromptsViewModel mVoicePromptsViewModel;

  /**
   * Receives views the subclass has already looked up; the argument order must match the casts
   * made from the binding array there, because several parameters share a type and a swapped pair
   * would still compile.
   */
  protected FragmentVoiceAssistantUi3ViewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VoiceAssistantUi3CtrView amaUi3View, ShadowButton btnOne,
      CollapsibleToolbar collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      VoiceAssistantUi3CtrView gvaUi3View, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      NativeVoiceAssistantUi3CtrView nativeVaView, AppImageView rightImgView,
      OpenSansTextView textViewTips, OpenSansTextView titleBelowSubSecTextView,
      OpenSansTextView titleTextView, RelativeLayout titleToolBar,
      ReboundScrollView vaReboundScrollView, VoiceAssistantUi3CtrView xiaoweiUi3View) {
    // The subclass passes 0 for _localFieldCount, so the base class tracks no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.amaUi3View = amaUi3View;
    this.btnOne = btnOne;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.gvaUi3View = gvaUi3View;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.nativeVaView = nativeVaView;
    this.rightImgView = rightImgView;
    this.textViewTips = textViewTips;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
    this.vaReboundScrollView = vaReboundScrollView;
    this.xiaoweiUi3View = xiaoweiUi3View;
  }

  /**
   * The concrete binding implements this, and its setVariable routes BR.voicePromptsViewModel
   * here.
   */
  public abstract void setVoicePromptsViewModel(@Nullable VoicePromptsViewModel voicePromptsViewModel);

  @Nullable
  public VoicePromptsViewModel getVoicePromptsViewModel() {
    // Returns null until a view model has been set.
    return mVoicePromptsViewModel;
  }

  @NonNull
  public static FragmentVoiceAssistantUi3ViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, the usual entry point when no custom binding
    // component is installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceAssistantUi3ViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params from a container are not
    // applied to the root.
    return ViewDataBinding.<FragmentVoiceAssistantUi3ViewsBinding>inflateInternal(inflater, R.layout.fragment_voice_assistant_ui3_views, null, false, component);
  }

  @NonNull
  public static FragmentVoiceAssistantUi3ViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceAssistantUi3ViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the tree is added to root when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentVoiceAssistantUi3ViewsBinding>inflateInternal(inflater, R.layout.fragment_voice_assistant_ui3_views, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceAssistantUi3ViewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceAssistantUi3ViewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the cast holds only if the view came from
    // fragment_voice_assistant_ui3_views, so the base returns this subclass.
    return (FragmentVoiceAssistantUi3ViewsBinding)bind(component, view, R.layout.fragment_voice_assistant_ui3_views);
  }
}
