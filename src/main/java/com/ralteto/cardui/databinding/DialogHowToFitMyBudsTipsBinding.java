/*
 * Holds typed references to the four views of the how-to-fit tips dialog layout and offers static
 * ways to get an instance, either by inflating R.layout.dialog_how_to_fit_my_buds_tips or by
 * binding an already inflated view. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one. As
 * a result, every path ends in inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogHowToFitMyBudsTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Receives the views already looked up by the subclass and stores them; the fields are final, so
   * they are set once here.
   */
  protected DialogHowToFitMyBudsTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ImageView ivDeviceImage, OpenSansTextView tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ivDeviceImage = ivDeviceImage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogHowToFitMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToFitMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHowToFitMyBudsTipsBinding>inflateInternal(inflater, R.layout.dialog_how_to_fit_my_buds_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHowToFitMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToFitMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // ViewGroup.
    return ViewDataBinding.<DialogHowToFitMyBudsTipsBinding>inflateInternal(inflater, R.layout.dialog_how_to_fit_my_buds_tips, null, false, component);
  }

  public static DialogHowToFitMyBudsTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHowToFitMyBudsTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the base bind returns for this layout id on the given view.
    return (DialogHowToFitMyBudsTipsBinding)bind(component, view, R.layout.dialog_how_to_fit_my_buds_tips);
  }
}
