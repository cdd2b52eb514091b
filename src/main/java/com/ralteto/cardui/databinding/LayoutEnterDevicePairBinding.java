/*
 * Binds a pairing-help layout rooted at a LinearLayout to typed fields for an image, two nested
 * LinearLayouts and three text views. inflate creates the root and hands it to bind, which
 * resolves the six children by id in declaration order. The first child not found stops the search
 * and is reported by resource name in a NullPointerException. As a result, a binding is only built
 * when every field is non-null.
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

public final class LayoutEnterDevicePairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewHtp;

  @NonNull
  public final LinearLayout lLayoutEarFitContent;

  @NonNull
  public final LinearLayout linearLayoutVideoInHtp;

  @NonNull
  public final OpenSansTextView textViewHowToPairLink;

  @NonNull
  public final OpenSansTextView textViewTipsOneInHtp;

  @NonNull
  public final OpenSansTextView textViewTipsTwo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutEnterDevicePairBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewHtp, @NonNull LinearLayout lLayoutEarFitContent,
      @NonNull LinearLayout linearLayoutVideoInHtp, @NonNull OpenSansTextView textViewHowToPairLink,
      @NonNull OpenSansTextView textViewTipsOneInHtp, @NonNull OpenSansTextView textViewTipsTwo) {
    this.rootView = rootView;
    this.imageViewHtp = imageViewHtp;
    this.lLayoutEarFitContent = lLayoutEarFitContent;
    this.linearLayoutVideoInHtp = linearLayoutVideoInHtp;
    this.textViewHowToPairLink = textViewHowToPairLink;
    this.textViewTipsOneInHtp = textViewTipsOneInHtp;
    this.textViewTipsTwo = textViewTipsTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterDevicePairBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterDevicePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build layout params; the addView below does the attaching, so bind
    // sees the same root either way. A null parent with attachToParent set to true throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_enter_device_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterDevicePairBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it holds the id of the first
    // missing child.
    missingId: {
      id = R.id.image_view_htp;
      ImageView imageViewHtp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHtp == null) {
        break missingId;
      }

      id = R.id.lLayoutEarFitContent;
      LinearLayout lLayoutEarFitContent = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutEarFitContent == null) {
        break missingId;
      }

      id = R.id.linear_layout_video_in_htp;
      LinearLayout linearLayoutVideoInHtp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVideoInHtp == null) {
        break missingId;
      }

      id = R.id.text_view_how_to_pair_link;
      OpenSansTextView textViewHowToPairLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToPairLink == null) {
        break missingId;
      }

      id = R.id.text_view_tips_one_in_htp;
      OpenSansTextView textViewTipsOneInHtp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipsOneInHtp == null) {
        break missingId;
      }

      id = R.id.text_view_tips_two;
      OpenSansTextView textViewTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipsTwo == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; any other root
      // type throws ClassCastException here.
      return new LayoutEnterDevicePairBinding((LinearLayout) rootView, imageViewHtp,
          lLayoutEarFitContent, linearLayoutVideoInHtp, textViewHowToPairLink,
          textViewTipsOneInHtp, textViewTipsTwo);
    }
    // Looks up the id's resource name for the message; this lookup itself throws
    // Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
