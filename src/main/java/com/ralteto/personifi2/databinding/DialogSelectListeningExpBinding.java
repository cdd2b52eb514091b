/*
 * Gives typed access to the dialog_select_listening_exp layout. The layout has a title and four
 * option rows, for beginner, average, advanced and professional. Each row has a ConstraintLayout
 * container, a name TextView, a description TextView and an ImageView icon, making seventeen view
 * fields in all. The inflate overloads create the tree from that layout, and bind wraps an
 * existing view. The overloads without a component argument add DataBindingUtil's default
 * component before delegating. The subclass builds the seventeen views and passes them into the
 * constructor.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class DialogSelectListeningExpBinding extends ViewDataBinding {
  /**
   * The four containers are the selectable row areas, so a caller that needs a tap on a whole row
   * would attach the handler to these.
   */
  @NonNull
  public final ConstraintLayout clAdvanced;

  @NonNull
  public final ConstraintLayout clAverage;

  @NonNull
  public final ConstraintLayout clBeginner;

  @NonNull
  public final ConstraintLayout clProfessional;

  /**
   * The icon for each row sits inside that row's container, at the last of the four slots the row
   * uses.
   */
  @NonNull
  public final ImageView ivAdvancedIcon;

  @NonNull
  public final ImageView ivAverageIcon;

  @NonNull
  public final ImageView ivBeginnerIcon;

  @NonNull
  public final ImageView ivProfessionalIcon;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvAdvancedDesc;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageDesc;

  @NonNull
  public final TextView tvBeginner;

  @NonNull
  public final TextView tvBeginnerDesc;

  @NonNull
  public final TextView tvProfessional;

  @NonNull
  public final TextView tvProfessionalDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are grouped by view type and then ordered alphabetically by row, not by their
   * position in the layout. Any caller passing them must keep that exact order.
   */
  protected DialogSelectListeningExpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAdvanced, ConstraintLayout clAverage,
      ConstraintLayout clBeginner, ConstraintLayout clProfessional, ImageView ivAdvancedIcon,
      ImageView ivAverageIcon, ImageView ivBeginnerIcon, ImageView ivProfessionalIcon,
      TextView tvAdvanced, TextView tvAdvancedDesc, TextView tvAverage, TextView tvAverageDesc,
      TextView tvBeginner, TextView tvBeginnerDesc, TextView tvProfessional,
      TextView tvProfessionalDesc, TextView tvTitle) {
    // Only the root and the observable field count go to the base class; the Impl passes 0 for the
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAdvanced = clAdvanced;
    this.clAverage = clAverage;
    this.clBeginner = clBeginner;
    this.clProfessional = clProfessional;
    this.ivAdvancedIcon = ivAdvancedIcon;
    this.ivAverageIcon = ivAverageIcon;
    this.ivBeginnerIcon = ivBeginnerIcon;
    this.ivProfessionalIcon = ivProfessionalIcon;
    this.tvAdvanced = tvAdvanced;
    this.tvAdvancedDesc = tvAdvancedDesc;
    this.tvAverage = tvAverage;
    this.tvAverageDesc = tvAverageDesc;
    this.tvBeginner = tvBeginner;
    this.tvBeginnerDesc = tvBeginnerDesc;
    this.tvProfessional = tvProfessional;
    this.tvProfessionalDesc = tvProfessionalDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSelectListeningExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectListeningExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only provides layout
    // params.
    return ViewDataBinding.<DialogSelectListeningExpBinding>inflateInternal(inflater, R.layout.dialog_select_listening_exp, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectListeningExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectListeningExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<DialogSelectListeningExpBinding>inflateInternal(inflater, R.layout.dialog_select_listening_exp, null, false, component);
  }

  public static DialogSelectListeningExpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectListeningExpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the cast assumes this
    // class matches.
    return (DialogSelectListeningExpBinding)bind(component, view, R.layout.dialog_select_listening_exp);
  }
}
