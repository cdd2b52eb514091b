/*
 * Wraps the ui3_button layout, whose root is a single StyleButton, in a ViewBinding. inflate
 * builds the view and passes it to bind. bind casts that root and stores it twice, as rootView and
 * appTextView, so both refer to the same button.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.StyleButton;

public final class Ui3ButtonBinding implements ViewBinding {
  @NonNull
  private final StyleButton rootView;

  @NonNull
  public final StyleButton appTextView;

  private Ui3ButtonBinding(@NonNull StyleButton rootView, @NonNull StyleButton appTextView) {
    this.rootView = rootView;
    this.appTextView = appTextView;
  }

  @Override
  @NonNull
  public StyleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static Ui3ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ui3ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the view is added to parent here instead, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui3_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ui3ButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a StyleButton makes this cast throw ClassCastException.
    return new Ui3ButtonBinding((StyleButton) rootView, (StyleButton) rootView);
  }
}
