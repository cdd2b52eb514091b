/*
 * Wraps one inflated previously-connected-device row: a LinearLayout root with an icon, a
 * relative-layout container and two text views. Callers either inflate the layout here, optionally
 * adding it to a parent, or bind a view that is already inflated. Both paths run bind, which
 * resolves the four children by ID and fails fast if any is absent. The resulting object is
 * immutable and only hands out those views.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
public final class ItemConnectedBeforeDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewItemConnectedBeforeDeviceIcon;

  @NonNull
  public final RelativeLayout relativeLayoutItemConnectedBeforeBreathingIcon;

  @NonNull
  public final OpenSansTextView textViewItemConnectedBeforeDeviceName;

  @NonNull
  public final OpenSansTextView textViewItemTips;

  /**
   * Reached only from bind, once all four lookups have succeeded.
   */
  private ItemConnectedBeforeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewItemConnectedBeforeDeviceIcon,
      @NonNull RelativeLayout relativeLayoutItemConnectedBeforeBreathingIcon,
      @NonNull OpenSansTextView textViewItemConnectedBeforeDeviceName,
      @NonNull OpenSansTextView textViewItemTips) {
    this.rootView = rootView;
    this.imageViewItemConnectedBeforeDeviceIcon = imageViewItemConnectedBeforeDeviceIcon;
    this.relativeLayoutItemConnectedBeforeBreathingIcon = relativeLayoutItemConnectedBeforeBreathingIcon;
    this.textViewItemConnectedBeforeDeviceName = textViewItemConnectedBeforeDeviceName;
    this.textViewItemTips = textViewItemTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectedBeforeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectedBeforeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only as a source of layout params. Attaching is done by hand below so that
    // bind always receives the new root, not the parent that inflate returns when attach is true.
    View root = inflater.inflate(R.layout.item_connected_before_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout; a root of another type fails the
   * cast in the return statement with ClassCastException.
   */
  @NonNull
  public static ItemConnectedBeforeDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID for the error message.
    int id;
    missingId: {
      id = R.id.image_view_item_connected_before_device_icon;
      ImageView imageViewItemConnectedBeforeDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemConnectedBeforeDeviceIcon == null) {
        break missingId;
      }

      id = R.id.relative_layout_item_connected_before_breathing_icon;
      RelativeLayout relativeLayoutItemConnectedBeforeBreathingIcon = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutItemConnectedBeforeBreathingIcon == null) {
        break missingId;
      }

      id = R.id.text_view_item_connected_before_device_name;
      OpenSansTextView textViewItemConnectedBeforeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemConnectedBeforeDeviceName == null) {
        break missingId;
      }

      id = R.id.text_view_item_tips;
      OpenSansTextView textViewItemTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTips == null) {
        break missingId;
      }

      return new ItemConnectedBeforeDeviceBinding((LinearLayout) rootView,
          imageViewItemConnectedBeforeDeviceIcon, relativeLayoutItemConnectedBeforeBreathingIcon,
          textViewItemConnectedBeforeDeviceName, textViewItemTips);
    }
    // For example, when only the tips text is absent, id is R.id.text_view_item_tips here and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
