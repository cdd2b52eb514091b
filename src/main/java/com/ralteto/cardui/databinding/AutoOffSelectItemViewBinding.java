/*
 * Holds typed references to the views of one item layout: a checkbox, a bottom divider view and a
 * text view under a LinearLayout root. The inflate overloads inflate auto_off_select_item_view and
 * pass the result to bind. bind looks up each required child by id and returns a binding, or
 * throws naming the first id it could not find.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public final class AutoOffSelectItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final OpenSansTextView textView;

  private AutoOffSelectItemViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout itemRootView, @NonNull View lineBottom,
      @NonNull OpenSansTextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemRootView = itemRootView;
    this.lineBottom = lineBottom;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoOffSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoOffSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent's layout params still apply, then adds the
    // view by hand; if attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.auto_off_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoOffSelectItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. For example, a layout without lineBottom leaves the block with id equal to
    // R.id.lineBottom.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is itself the item container, so it is cast instead of looked up; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout itemRootView = (LinearLayout) rootView;

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.textView;
      OpenSansTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AutoOffSelectItemViewBinding((LinearLayout) rootView, checkBox, itemRootView,
          lineBottom, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
