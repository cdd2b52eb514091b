/*
 * Holds one device row of a list: the LinearLayout root, two images, a bottom divider view and a
 * name text. bind reuses the root as itemRootView and finds the other four by ID. If one is
 * absent, it throws with the missing ID's name. The inflate overloads build the view and then
 * defer to bind.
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
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * A view Binding object can inflate XML layouts into
 * its Binding type, without reflection.
 */
public final class ItemLeAudioDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; set from the root in bind, not found by ID.
   */
  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPicture0;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final OpenSansTextView tvDeviceName;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ItemLeAudioDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRootView, @NonNull ImageView ivPicture,
      @NonNull ImageView ivPicture0, @NonNull View lineBottom,
      @NonNull OpenSansTextView tvDeviceName) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
    this.ivPicture = ivPicture;
    this.ivPicture0 = ivPicture0;
    this.lineBottom = lineBottom;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeAudioDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeAudioDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching by hand below keeps the new row, not
    // parent, as the value passed to bind, and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_le_audio_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeAudioDevicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID for the error message.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout itemRootView = (LinearLayout) rootView;

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivPicture0;
      ImageView ivPicture0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture0 == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      OpenSansTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemLeAudioDevicesBinding((LinearLayout) rootView, itemRootView, ivPicture,
          ivPicture0, lineBottom, tvDeviceName);
    }
    // id names the first failed lookup in the order ivPicture, ivPicture0, lineBottom,
    // tvDeviceName. With ivPicture0 and tvDeviceName both missing, the message names ivPicture0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
