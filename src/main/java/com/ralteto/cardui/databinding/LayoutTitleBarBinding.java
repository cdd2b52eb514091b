/*
 * Holds typed references to the thirteen views of the layout_title_bar layout. These are a
 * LinearLayout root, nested title and subtitle containers, three AppImageViews, four
 * OpenSansTextViews and a Switch. The static inflate and bind methods pass the layout resource ID
 * to ViewDataBinding, which builds the concrete subclass. That subclass's constructor assigns each
 * final field exactly once, so callers can read the views directly after obtaining the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutTitleBarBinding extends ViewDataBinding {
  /**
   * Switch, filled from slot 12, the last ID in the concrete class's table.
   */
  @NonNull
  public final Switch itemSwitchCompat;

  /**
   * Title row, typed as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutTitleBar;

  /**
   * Root of the layout, a LinearLayout taken from slot 0.
   */
  @NonNull
  public final LinearLayout layoutWholeTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final RelativeLayout leftRelativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Subtitle container, typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutSubTitle;

  @NonNull
  public final AppImageView rightImgView;

  /**
   * Text view on the right, read from slot 5.
   */
  @NonNull
  public final OpenSansTextView rightTextView;

  @NonNull
  public final AppImageView subImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final OpenSansTextView titleBelowSubTextView;

  @NonNull
  public final OpenSansTextView titleTextView;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot order used when
   * views are mapped. Each argument must therefore stay paired with the field it is assigned to
   * below; swapping two of the same type would still compile.
   */
  protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch itemSwitchCompat, RelativeLayout layoutTitleBar, LinearLayout layoutWholeTitleBar,
      AppImageView leftImgView, RelativeLayout leftRelativeLayout, RelativeLayout relativeLayout,
      ConstraintLayout relativeLayoutSubTitle, AppImageView rightImgView,
      OpenSansTextView rightTextView, AppImageView subImgView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleBelowSubTextView,
      OpenSansTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSwitchCompat = itemSwitchCompat;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWholeTitleBar = layoutWholeTitleBar;
    this.leftImgView = leftImgView;
    this.leftRelativeLayout = leftRelativeLayout;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutSubTitle = relativeLayoutSubTitle;
    this.rightImgView = rightImgView;
    this.rightTextView = rightTextView;
    this.subImgView = subImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleBelowSubTextView = titleBelowSubTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, matching the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_title_bar under root and builds the binding registered for
    // that layout ID.
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
  }

  public static LayoutTitleBarBinding bind(@NonNull View view) {
    // view must be the root of an inflated layout_title_bar layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout ID selecting this binding class.
    return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
  }
}
