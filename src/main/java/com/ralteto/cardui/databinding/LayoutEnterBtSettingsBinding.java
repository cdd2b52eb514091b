/*
 * Binds a settings layout rooted at a RelativeLayout to typed references for its image, three text
 * views and a shadow button. Either inflate path produces a root view and passes it to bind. bind
 * looks up each child by id in a fixed order and either returns a binding that holds all five or
 * throws, naming the first id not found.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public final class LayoutEnterBtSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final OpenSansTextView layoutEnterBtPairing;

  @NonNull
  public final ShadowButton shadowLayoutHtpn;

  @NonNull
  public final OpenSansTextView textView;

  @NonNull
  public final OpenSansTextView titleTextView;

  private LayoutEnterBtSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull OpenSansTextView layoutEnterBtPairing,
      @NonNull ShadowButton shadowLayoutHtpn, @NonNull OpenSansTextView textView,
      @NonNull OpenSansTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutEnterBtPairing = layoutEnterBtPairing;
    this.shadowLayoutHtpn = shadowLayoutHtpn;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterBtSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterBtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout params
    // and the addView below does the attaching. An attachToParent of true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_enter_bt_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterBtSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first missing
    // view, which the error message after the block uses.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_enter_bt_pairing;
      OpenSansTextView layoutEnterBtPairing = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterBtPairing == null) {
        break missingId;
      }

      id = R.id.shadow_layout_htpn;
      ShadowButton shadowLayoutHtpn = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutHtpn == null) {
        break missingId;
      }

      id = R.id.textView;
      OpenSansTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      OpenSansTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new LayoutEnterBtSettingsBinding((RelativeLayout) rootView, imageView,
          layoutEnterBtPairing, shadowLayoutHtpn, textView, titleTextView);
    }
    // Turns the numeric id into its resource name so the exception names the view, for example a
    // name ending in :id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
