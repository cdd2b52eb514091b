/*
 * Gives typed access to the debug list item layout, whose root is a LinearLayout holding one
 * OpenSansTextView. Both inflate overloads go through bind, which looks up the text view and
 * throws if it cannot be found.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public final class DebugListViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * Private, so every instance comes from bind after the text view has been found.
   */
  private DebugListViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull OpenSansTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own LinearLayout rather than the
    // parent, which is what bind needs. The explicit addView then attaches it. If attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.debug_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugListViewItemBinding bind(@NonNull View rootView) {
    // A labeled block: break skips the return and leaves id holding the lookup that failed.
    int id;
    missingId: {
      id = R.id.textView;
      OpenSansTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView really is a LinearLayout.
      return new DebugListViewItemBinding((LinearLayout) rootView, textView);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
