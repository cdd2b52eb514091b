/*
 * Abstract binding for the study help layout, exposing its back icon, the container around it and
 * a WebView, each stored once by the constructor. The static inflate and bind overloads create or
 * attach the binding through ViewDataBinding using the fragment_study_help layout. The shorter
 * forms forward the default component from DataBindingUtil.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;

public abstract class FragmentStudyHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppImageView backImageView;

  @NonNull
  public final RelativeLayout backRelativeLayout;

  /**
   * The WebView is handed over as inflated, and nothing here configures it or loads content.
   */
  @NonNull
  public final WebView studyHelpWebView;

  /**
   * Receives views that have already been resolved from the inflated tree, in alphabetical order.
   */
  protected FragmentStudyHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppImageView backImageView, RelativeLayout backRelativeLayout, WebView studyHelpWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.backRelativeLayout = backRelativeLayout;
    this.studyHelpWebView = studyHelpWebView;
  }

  @NonNull
  public static FragmentStudyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library chooses the concrete binding for this layout id and returns it typed as this
    // class.
    return ViewDataBinding.<FragmentStudyHelpBinding>inflateInternal(inflater, R.layout.fragment_study_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentStudyHelpBinding>inflateInternal(inflater, R.layout.fragment_study_help, null, false, component);
  }

  @NonNull
  public static FragmentStudyHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id, then narrows the result to this class.
    return (FragmentStudyHelpBinding)bind(component, view, R.layout.fragment_study_help);
  }
}
