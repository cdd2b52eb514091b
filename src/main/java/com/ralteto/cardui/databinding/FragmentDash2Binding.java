/*
 * Holds typed references to the fragment_dash2 layout: twelve final view fields, filled once by
 * the subclass constructor, plus one bindable Dash2ViewModel. Subclasses store the model through
 * setDash2ViewModel, and callers read it back through getDash2ViewModel. The static inflate
 * overloads create a tree from R.layout.fragment_dash2, and the bind overloads wrap an existing
 * tree. Each short overload adds DataBindingUtil.getDefaultComponent() and forwards, so every
 * route reaches inflateInternal or the base bind with this layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.dashboard.card.DeviceCard;
import com.ralteto.cardui.ui.fragment.dashboard.card.EntertainmentAudioChatCard;
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2ViewModel;
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.widget.MyNestedScrollLayout;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentDash2Binding extends ViewDataBinding {
  /**
   * Holds a LinearLayout that the subclass takes from bindings[0], the root of the tree.
   */
  @NonNull
  public final LinearLayout baseLayoutRelativelayout;

  @NonNull
  public final DeviceCard deviceCard;

  @NonNull
  public final EntertainmentAudioChatCard entertainmentCard;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final RelativeLayout leftRelativeLayout;

  /**
   * Typed as MyNestedScrollLayout, so its own methods can be called without a cast.
   */
  @NonNull
  public final MyNestedScrollLayout nestedParent;

  @NonNull
  public final AppImageView rightImgView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewTabLine;

  /**
   * Null until setDash2ViewModel, or setVariable with BR.dash2ViewModel, stores a value.
   */
  @Bindable
  protected Dash2ViewModel mDash2ViewModel;

  /**
   * Each view argument goes straight into its final field. _localFieldCount goes to the base
   * class, which sizes its observed-field tracking by it.
   */
  protected FragmentDash2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseLayoutRelativelayout, DeviceCard deviceCard,
      EntertainmentAudioChatCard entertainmentCard, RelativeLayout layoutTitleBar,
      AppImageView leftImgView, RelativeLayout leftRelativeLayout,
      MyNestedScrollLayout nestedParent, AppImageView rightImgView, TabLayout tabLayout,
      OpenSansTextView titleTextView, ViewPager2 viewPager, View viewTabLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutRelativelayout = baseLayoutRelativelayout;
    this.deviceCard = deviceCard;
    this.entertainmentCard = entertainmentCard;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.leftRelativeLayout = leftRelativeLayout;
    this.nestedParent = nestedParent;
    this.rightImgView = rightImgView;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.viewPager = viewPager;
    this.viewTabLine = viewTabLine;
  }

  /**
   * Abstract, so the subclass decides how the model is stored. setVariable with BR.dash2ViewModel
   * also ends here.
   */
  public abstract void setDash2ViewModel(@Nullable Dash2ViewModel dash2ViewModel);

  @Nullable
  public Dash2ViewModel getDash2ViewModel() {
    return mDash2ViewModel;
  }

  /**
   * attachToRoot true adds the tree to root. false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentDash2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDash2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends in inflateInternal with R.layout.fragment_dash2, so the binding
    // returned always matches this layout.
    return ViewDataBinding.<FragmentDash2Binding>inflateInternal(inflater, R.layout.fragment_dash2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDash2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDash2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, with no parent-derived layout
    // parameters until the caller adds it.
    return ViewDataBinding.<FragmentDash2Binding>inflateInternal(inflater, R.layout.fragment_dash2, null, false, component);
  }

  public static FragmentDash2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDash2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_dash2. A view from another layout gives a
    // binding of another class, and the cast throws ClassCastException.
    return (FragmentDash2Binding)bind(component, view, R.layout.fragment_dash2);
  }
}
