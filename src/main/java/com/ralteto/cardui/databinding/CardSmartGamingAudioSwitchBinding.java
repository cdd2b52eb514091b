/*
 * Abstract binding type for the card_smart_gaming_audio_switch layout, holding final references to
 * seventeen views. Among them are the card's LinearLayout root, a ConstraintLayout title row with
 * a Switch, separate gaming and audio containers, and plain TextView and OpenSansTextView labels.
 * Static factories inflate that layout or attach to an already inflated view, always passing
 * R.layout.card_smart_gaming_audio_switch to ViewDataBinding. The overloads without a component
 * use DataBindingUtil's default component and forward to deprecated overloads that take one. The
 * fields are set once, through the protected constructor, by whatever subclass the binding lookup
 * builds.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardSmartGamingAudioSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  /**
   * Declared as the platform android.widget.Switch, so callers get that class's API and a cast to
   * any other switch type would need its own check.
   */
  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout linearLayoutAsc;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout rlAudioContainer;

  @NonNull
  public final RelativeLayout rlGamingContainer;

  /**
   * tvAudio and tvGaming are plain TextView, while tvAudioMode and tvGameMode are
   * OpenSansTextView; code that needs the OpenSansTextView type can use only the latter two.
   */
  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final OpenSansTextView tvAudioMode;

  @NonNull
  public final OpenSansTextView tvGameMode;

  @NonNull
  public final TextView tvGaming;

  protected CardSmartGamingAudioSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout baseCardLayoutLinearLayout, ImageView imageView1,
      ImageView imageView2, ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle,
      Switch itemSwitchCompat, OpenSansTextView itemTextView, LinearLayout linearLayout,
      LinearLayout linearLayout1, RelativeLayout linearLayoutAsc, RelativeLayout relativeLayout1,
      RelativeLayout rlAudioContainer, RelativeLayout rlGamingContainer, TextView tvAudio,
      OpenSansTextView tvAudioMode, OpenSansTextView tvGameMode, TextView tvGaming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAsc = linearLayoutAsc;
    this.relativeLayout1 = relativeLayout1;
    this.rlAudioContainer = rlAudioContainer;
    this.rlGamingContainer = rlGamingContainer;
    this.tvAudio = tvAudio;
    this.tvAudioMode = tvAudioMode;
    this.tvGameMode = tvGameMode;
    this.tvGaming = tvGaming;
  }

  @NonNull
  public static CardSmartGamingAudioSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in. If
    // attachToRoot is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSmartGamingAudioSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding for this layout id through inflateInternal; the type argument only sets
    // the declared return type.
    return ViewDataBinding.<CardSmartGamingAudioSwitchBinding>inflateInternal(inflater, R.layout.card_smart_gaming_audio_switch, root, attachToRoot, component);
  }

  @NonNull
  public static CardSmartGamingAudioSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated card is returned detached and must be added to a
    // hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSmartGamingAudioSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<CardSmartGamingAudioSwitchBinding>inflateInternal(inflater, R.layout.card_smart_gaming_audio_switch, null, false, component);
  }

  public static CardSmartGamingAudioSwitchBinding bind(@NonNull View view) {
    // For views already inflated from card_smart_gaming_audio_switch; the overload below performs
    // the lookup with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSmartGamingAudioSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from card_smart_gaming_audio_switch, because bind looks
    // up the binding by that layout id.
    return (CardSmartGamingAudioSwitchBinding)bind(component, view, R.layout.card_smart_gaming_audio_switch);
  }
}
