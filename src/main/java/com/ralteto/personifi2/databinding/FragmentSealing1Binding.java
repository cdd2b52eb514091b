/*
 * Gives typed access to four views of fragment_sealing1, including a ProgressBar and a
 * LoadingView. It also offers static factories that inflate that layout or bind to a view already
 * inflated from it. Each factory path ends in a ViewDataBinding helper keyed on
 * R.layout.fragment_sealing1, and the overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). The subclass fills the final fields once, in the
 * constructor.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.LoadingView;

/**
 * Binding for fragment_sealing1: the noise check page of the seal check pager.
 */
public abstract class FragmentSealing1Binding extends ViewDataBinding {
  /**
   * Set once from the mapped views and marked non-null, so it can be read without a null check
   * while the binding lives.
   */
  @NonNull
  public final ImageView ivNoiseErr;

  @NonNull
  public final LinearLayout llNoiseBox;

  @NonNull
  public final ProgressBar pbNoiseTestProgress;

  /**
   * The layout must declare this exact LoadingView class, or the subclass's cast of the mapped
   * view fails.
   */
  @NonNull
  public final LoadingView plNoiseLoadingView;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding before storing the
   * views.
   */
  protected FragmentSealing1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoiseErr,
      LinearLayout llNoiseBox,
      ProgressBar pbNoiseTestProgress,
      LoadingView plNoiseLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoiseErr = ivNoiseErr;
    this.llNoiseBox = llNoiseBox;
    this.pbNoiseTestProgress = pbNoiseTestProgress;
    this.plNoiseLoadingView = plNoiseLoadingView;
  }

  @NonNull
  public static FragmentSealing1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSealing1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the new view to root only when root is non-null; a null root also drops
    // the layout's root parameters.
    return ViewDataBinding.<FragmentSealing1Binding>inflateInternal(inflater, R.layout.fragment_sealing1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSealing1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSealing1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentSealing1Binding>inflateInternal(inflater, R.layout.fragment_sealing1, null, false, component);
  }

  @NonNull
  public static FragmentSealing1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSealing1Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id and casts it, so the view must be this
    // layout's root.
    return (FragmentSealing1Binding) ViewDataBinding.bind(component, view, R.layout.fragment_sealing1);
  }
}
