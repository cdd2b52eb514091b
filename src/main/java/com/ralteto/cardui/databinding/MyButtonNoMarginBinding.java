/*
 * Wraps the my_button_no_margin layout, whose root StyleButton is also exposed as appTextView;
 * inflate delegates to bind, which rejects a null view and casts the root.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralteto.cardui.R;

public final class MyButtonNoMarginBinding implements ViewBinding {
  @NonNull
  private final com.ralteto.cardui.view.StyleButton rootView;

  @NonNull
  public final com.ralteto.cardui.view.StyleButton appTextView;

  private MyButtonNoMarginBinding(@NonNull com.ralteto.cardui.view.StyleButton rootView,
      @NonNull com.ralteto.cardui.view.StyleButton appTextView) {
    this.rootView = rootView;
    this.appTextView = appTextView;
  }

  @Override
  @NonNull
  public com.ralteto.cardui.view.StyleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MyButtonNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyButtonNoMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView runs only when attachToParent is
    // true, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_button_no_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyButtonNoMarginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so a root of any other view type fails here with
    // ClassCastException.
    com.ralteto.cardui.view.StyleButton appTextView = (com.ralteto.cardui.view.StyleButton) rootView;

    return new MyButtonNoMarginBinding((com.ralteto.cardui.view.StyleButton) rootView, appTextView);
  }
}
