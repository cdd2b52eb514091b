/*
 * Gives typed, non-null access to the views of the popwindow_function_va layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * all seven child views by ID and only then calls the private constructor, so a binding exists
 * only when every view was found. A missing view makes bind throw a NullPointerException that
 * names that view's resource.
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

public final class PopwindowFunctionVaBinding implements ViewBinding {
  /**
   * The inflated or bound root, kept private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowButton buttonCancel;

  @NonNull
  public final ShadowButton buttonGotoVa;

  @NonNull
  public final LinearLayout ll;

  /**
   * Typed as plain View, so a widget of any type under the rl ID satisfies the lookup, and callers
   * get only View methods.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final OpenSansTextView textPopupContent;

  @NonNull
  public final OpenSansTextView textPopupTitle;

  @NonNull
  public final View viewBg;

  private PopwindowFunctionVaBinding(@NonNull RelativeLayout rootView,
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
  public static PopwindowFunctionVaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against one, and
    // the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowFunctionVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs; a given parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.popwindow_function_va, parent, false);
    // Attaching is done by hand here; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowFunctionVaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block runs only on failure.
    missingId: {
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

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PopwindowFunctionVaBinding((RelativeLayout) rootView, buttonCancel, buttonGotoVa,
          ll, rl, textPopupContent, textPopupTitle, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
