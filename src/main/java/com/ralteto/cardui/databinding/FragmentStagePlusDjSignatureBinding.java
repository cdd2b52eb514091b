/*
 * Exposes the views of the DJ signature fragment layout as typed final fields and offers static
 * ways to obtain them. The inflate overloads inflate R.layout.fragment_stage_plus_dj_signature,
 * and bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentStagePlusDjSignatureBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView djSignatureRecycleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final OpenSansTextView textViewExpiredTips;

  /**
   * Called by a concrete subclass with views it has already looked up. _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  protected FragmentStagePlusDjSignatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView djSignatureRecycleView, ConstraintLayout rootLayout,
      OpenSansTextView textViewExpiredTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.djSignatureRecycleView = djSignatureRecycleView;
    this.rootLayout = rootLayout;
    this.textViewExpiredTips = textViewExpiredTips;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * parameters, and it may be null.
   */
  @NonNull
  public static FragmentStagePlusDjSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The untyped component is handed unchanged to inflateInternal together with the layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentStagePlusDjSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStagePlusDjSignatureBinding>inflateInternal(inflater, R.layout.fragment_stage_plus_dj_signature, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add binding.getRoot() itself.
   */
  @NonNull
  public static FragmentStagePlusDjSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlusDjSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStagePlusDjSignatureBinding>inflateInternal(inflater, R.layout.fragment_stage_plus_dj_signature, null, false, component);
  }

  /**
   * The view must be the root of a fragment_stage_plus_dj_signature layout. The binding found is
   * cast to this type.
   */
  public static FragmentStagePlusDjSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStagePlusDjSignatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStagePlusDjSignatureBinding)bind(component, view, R.layout.fragment_stage_plus_dj_signature);
  }
}
