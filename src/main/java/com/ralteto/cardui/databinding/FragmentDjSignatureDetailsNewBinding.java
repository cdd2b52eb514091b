/*
 * Holds typed references to five views of the fragment_dj_signature_details_new layout and gives
 * static ways to create that binding. A subclass finds the views and passes them to the protected
 * constructor, which stores each in a final field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, while bind wraps a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentDjSignatureDetailsNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView imageViewDetails;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final OpenSansTextView textViewCelebsName;

  @NonNull
  public final OpenSansTextView textViewDetails;

  /**
   * Arguments arrive in field order, and textViewCelebsName and textViewDetails share a type, so
   * swapping them would compile but point each field at the other view.
   */
  protected FragmentDjSignatureDetailsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBack, ImageView imageViewDetails,
      AppImageView ivBack, OpenSansTextView textViewCelebsName, OpenSansTextView textViewDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.imageViewDetails = imageViewDetails;
    this.ivBack = ivBack;
    this.textViewCelebsName = textViewCelebsName;
    this.textViewDetails = textViewDetails;
  }

  @NonNull
  public static FragmentDjSignatureDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with a null parent and
    // attachToRoot false, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDjSignatureDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; when true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDjSignatureDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDjSignatureDetailsNewBinding>inflateInternal(inflater, R.layout.fragment_dj_signature_details_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDjSignatureDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDjSignatureDetailsNewBinding>inflateInternal(inflater, R.layout.fragment_dj_signature_details_new, null, false, component);
  }

  public static FragmentDjSignatureDetailsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDjSignatureDetailsNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout id, so the view is expected to be the root of a
    // fragment_dj_signature_details_new hierarchy.
    return (FragmentDjSignatureDetailsNewBinding)bind(component, view, R.layout.fragment_dj_signature_details_new);
  }
}
