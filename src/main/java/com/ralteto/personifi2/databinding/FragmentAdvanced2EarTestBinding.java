/*
 * Declares the data-binding base type for the two-ear test fragment layout and exposes eleven of
 * its views as public final fields. These are two buttons, a back area and icon, left and right
 * ear images with circular progress bars, an ellipse button and two texts. A generated subclass
 * looks the views up and passes them to the protected constructor. The static inflate and bind
 * methods all route to the data binding library with the layout id, and the shorter overloads fill
 * in the default binding component.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.CircularProgressBar;
import com.ralteto.personifi2.newui.custview.EllipseButton;

public abstract class FragmentAdvanced2EarTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btPrevious;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final CircularProgressBar cpLeft;

  @NonNull
  public final CircularProgressBar cpRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EllipseButton ivEllipseBt;

  @NonNull
  public final ImageView ivLeftEar;

  @NonNull
  public final ImageView ivRightEar;

  @NonNull
  public final TextView tvFunDescription;

  @NonNull
  public final TextView tvHowToUse;

  /**
   * Parameters arrive in field-name order, not layout order; _localFieldCount is the number of
   * observed fields and goes straight to ViewDataBinding.
   */
  @SuppressWarnings("unchecked")
  protected FragmentAdvanced2EarTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext, Button btPrevious, ConstraintLayout clBack, CircularProgressBar cpLeft,
      CircularProgressBar cpRight, ImageView ivBack, EllipseButton ivEllipseBt, ImageView ivLeftEar,
      ImageView ivRightEar, TextView tvFunDescription, TextView tvHowToUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btPrevious = btPrevious;
    this.clBack = clBack;
    this.cpLeft = cpLeft;
    this.cpRight = cpRight;
    this.ivBack = ivBack;
    this.ivEllipseBt = ivEllipseBt;
    this.ivLeftEar = ivLeftEar;
    this.ivRightEar = ivRightEar;
    this.tvFunDescription = tvFunDescription;
    this.tvHowToUse = tvHowToUse;
  }

  @NonNull
  public static FragmentAdvanced2EarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced2EarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // wraps the layout's own root view.
    return ViewDataBinding.<FragmentAdvanced2EarTestBinding>inflateInternal(inflater, R.layout.fragment_advanced_2_ear_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvanced2EarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced2EarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params from a container are not
    // applied.
    return ViewDataBinding.<FragmentAdvanced2EarTestBinding>inflateInternal(inflater, R.layout.fragment_advanced_2_ear_test, null, false, component);
  }

  public static FragmentAdvanced2EarTestBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvanced2EarTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (FragmentAdvanced2EarTestBinding)bind(component, view, R.layout.fragment_advanced_2_ear_test);
  }
}
