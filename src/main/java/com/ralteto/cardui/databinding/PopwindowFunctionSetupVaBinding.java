/*
 * Gives typed, non-null references to the seven views of the popwindow_function_setup_va layout,
 * including the two buttons buttonCancel and buttonGotoVa. Inflation goes through inflate, which
 * keeps the new tree detached until it optionally adds it to the parent. It then calls bind, which
 * checks each id in turn and builds the binding only when all seven are present; a missing one
 * raises a NullPointerException naming it.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public final class PopwindowFunctionSetupVaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowButton buttonCancel;

  @NonNull
  public final ShadowButton buttonGotoVa;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View rl;

  @NonNull
  public final OpenSansTextView textPopupContent;

  @NonNull
  public final OpenSansTextView textPopupTitle;

  @NonNull
  public final View viewBg;

  /**
   * Private, so the only instances come from bind with every view found.
   */
  private PopwindowFunctionSetupVaBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowButton buttonCancel, @NonNull ShadowButton buttonGotoVa,
      @NonNull LinearLayout ll, @NonNull View rl, @NonNull OpenSansTextView textPopupContent,
      @NonNull OpenSansTextView textPopupTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonGotoVa = buttonGotoVa;
    this.ll = ll;
    this.rl = rl;
    this.textPopupContent = textPopupContent;
    this.textPopupTitle = textPopupTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowFunctionSetupVaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the tree stays detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowFunctionSetupVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the inflated root rather than the parent, which bind
    // needs; addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.popwindow_function_setup_va, parent, false);
    // A null parent with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowFunctionSetupVaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this fixed order and stop at the first absent view, so when both buttons are
      // missing only buttonCancel is reported.
      id = R.id.buttonCancel;
      ShadowButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonGotoVa;
      ShadowButton buttonGotoVa = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoVa == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.textPopupContent;
      OpenSansTextView textPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (textPopupContent == null) {
        break missingId;
      }

      id = R.id.textPopupTitle;
      OpenSansTextView textPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPopupTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all seven
      // lookups.
      return new PopwindowFunctionSetupVaBinding((RelativeLayout) rootView, buttonCancel,
          buttonGotoVa, ll, rl, textPopupContent, textPopupTitle, viewBg);
    }
    // getResourceName converts the remembered id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
