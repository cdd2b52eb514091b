/*
 * Gives typed access to the item_supported_devices_horizontal layout: a guideline, a device icon
 * inside an image container, and a device name text. The inflate overloads build the views
 * unattached and pass the root to bind, which finds four children by id. bind also exposes the
 * root a second time as layoutRootView. A missing child stops bind with an exception that names
 * it.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public final class ItemSupportedDevicesHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is found by id like any other child, so the layout must give it the id guideline
   * even though it only positions siblings.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewDeviceIcon;

  @NonNull
  public final RelativeLayout layoutDeviceImage;

  /**
   * This is the same object as rootView. bind assigns it by casting, not by lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRootView;

  @NonNull
  public final OpenSansTextView tvDeviceName;

  private ItemSupportedDevicesHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageViewDeviceIcon,
      @NonNull RelativeLayout layoutDeviceImage, @NonNull ConstraintLayout layoutRootView,
      @NonNull OpenSansTextView tvDeviceName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageViewDeviceIcon = imageViewDeviceIcon;
    this.layoutDeviceImage = layoutDeviceImage;
    this.layoutRootView = layoutRootView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportedDevicesHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportedDevicesHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is this layout's own root. The parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_supported_devices_horizontal, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportedDevicesHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Ids here use underscores while the fields use camel case; for example,
      // image_view_device_icon maps to imageViewDeviceIcon. Renaming an id in the layout means
      // updating this lookup too.
      id = R.id.image_view_device_icon;
      ImageView imageViewDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeviceIcon == null) {
        break missingId;
      }

      id = R.id.layout_device_image;
      RelativeLayout layoutDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceImage == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before tv_device_name is checked.
      ConstraintLayout layoutRootView = (ConstraintLayout) rootView;

      id = R.id.tv_device_name;
      OpenSansTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The second cast yields the same object as layoutRootView.
      return new ItemSupportedDevicesHorizontalBinding((ConstraintLayout) rootView, guideline,
          imageViewDeviceIcon, layoutDeviceImage, layoutRootView, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
