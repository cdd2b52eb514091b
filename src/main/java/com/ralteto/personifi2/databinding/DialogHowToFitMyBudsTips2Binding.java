/*
 * Abstract data binding for the fit-tips dialog layout: it keeps typed references to the device
 * image and the OK button, and its static inflate and bind methods create or attach the layout,
 * with ViewDataBinding choosing the implementing class from the layout id.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;

/**
 * Binding for dialog_how_to_fit_my_buds_tips2: the fit image of the device and an OK button.
 */
public abstract class DialogHowToFitMyBudsTips2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * The subclass passes both views after looking them up; _localFieldCount is how many observed
   * fields it tracks.
   */
  protected DialogHowToFitMyBudsTips2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk,
      ImageView ivDeviceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivDeviceImage = ivDeviceImage;
  }

  @NonNull
  public static DialogHowToFitMyBudsTips2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component on to the deprecated
    // variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToFitMyBudsTips2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<DialogHowToFitMyBudsTips2Binding>inflateInternal(inflater, R.layout.dialog_how_to_fit_my_buds_tips2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHowToFitMyBudsTips2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToFitMyBudsTips2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is left unattached.
    return ViewDataBinding.<DialogHowToFitMyBudsTips2Binding>inflateInternal(inflater, R.layout.dialog_how_to_fit_my_buds_tips2, null, false, component);
  }

  @NonNull
  public static DialogHowToFitMyBudsTips2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToFitMyBudsTips2Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated from this layout, returns its binding cast to this type.
    return (DialogHowToFitMyBudsTips2Binding) ViewDataBinding.bind(component, view, R.layout.dialog_how_to_fit_my_buds_tips2);
  }
}
