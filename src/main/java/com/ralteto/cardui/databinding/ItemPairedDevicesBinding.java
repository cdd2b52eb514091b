/*
 * Wraps a paired-device row: a LinearLayout root that doubles as itemRootView, plus a picture, a
 * bottom divider, a loading view and a name text. Callers get an instance from inflate, which
 * inflates the layout and optionally adds it to a parent, or from bind on an existing view. Either
 * way, bind checks each child and throws naming the first missing one.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.LoadingView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * A view Binding object can inflate XML layouts into
 * its Binding type, without reflection.
 */
public final class ItemPairedDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final View lineBottom;

  /**
   * A LoadingView child found by the lvLoadingView ID; bind fails if the layout lacks it.
   */
  @NonNull
  public final LoadingView lvLoadingView;

  @NonNull
  public final OpenSansTextView tvDeviceName;

  private ItemPairedDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRootView, @NonNull ImageView ivPicture, @NonNull View lineBottom,
      @NonNull LoadingView lvLoadingView, @NonNull OpenSansTextView tvDeviceName) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
    this.ivPicture = ivPicture;
    this.lineBottom = lineBottom;
    this.lvLoadingView = lvLoadingView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPairedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPairedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself, which bind needs; with attach true it
    // would return parent.
    View root = inflater.inflate(R.layout.item_paired_devices, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPairedDevicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID for the error message.
    int id;
    missingId: {
      // Taken from the root itself before any lookup, so itemRootView and getRoot always refer to
      // one view.
      LinearLayout itemRootView = (LinearLayout) rootView;

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lvLoadingView;
      LoadingView lvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lvLoadingView == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      OpenSansTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemPairedDevicesBinding((LinearLayout) rootView, itemRootView, ivPicture,
          lineBottom, lvLoadingView, tvDeviceName);
    }
    // If lvLoadingView alone is missing, id equals R.id.lvLoadingView here and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
