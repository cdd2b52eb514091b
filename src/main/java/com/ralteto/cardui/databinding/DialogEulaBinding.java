/*
 * Declares a typed view holder for the dialog_eula layout: two titles, two texts each inside a
 * RelativeLayout, two dot images, an accept Button and a cancel view typed as TextView. Every view
 * is a non-null final field, set once through the protected constructor. The inflate and bind
 * factories pass the dialog_eula layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the binding they return has filled these fields.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogEulaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  /**
   * Typed as TextView, not Button, so callers get only TextView methods for it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final RelativeLayout linearEula;

  @NonNull
  public final RelativeLayout rlHarmanPrivacy;

  @NonNull
  public final OpenSansTextView textEula;

  @NonNull
  public final OpenSansTextView textHarmanPrivacyPolicy;

  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Ten views in one fixed order. The parameters share types (two ImageViews, two RelativeLayouts,
   * four OpenSansTextViews), so a swapped argument still compiles and puts the wrong view in a
   * field.
   */
  protected DialogEulaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, TextView btnCancel, ImageView dot, ImageView dot1, RelativeLayout linearEula,
      RelativeLayout rlHarmanPrivacy, OpenSansTextView textEula,
      OpenSansTextView textHarmanPrivacyPolicy, OpenSansTextView title,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.dot = dot;
    this.dot1 = dot1;
    this.linearEula = linearEula;
    this.rlHarmanPrivacy = rlHarmanPrivacy;
    this.textEula = textEula;
    this.textHarmanPrivacyPolicy = textHarmanPrivacyPolicy;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null. With attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEulaBinding>inflateInternal(inflater, R.layout.dialog_eula, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEulaBinding>inflateInternal(inflater, R.layout.dialog_eula, null, false, component);
  }

  public static DialogEulaBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_eula; the cast in the overload below assumes that
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEulaBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEulaBinding)bind(component, view, R.layout.dialog_eula);
  }
}
