/*
 * Holds the views of one signature row whose root is a ConstraintLayout: an avatar image, an info
 * image, a stroke-line image and a name text. Inflating goes through bind, which looks the four
 * children up in a fixed order. It builds the instance only when all four exist; otherwise it
 * throws naming the first gap.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * A view Binding object can inflate XML layouts into
 * its Binding type, without reflection.
 */
public final class ItemDjSignatureNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDjAvatar;

  @NonNull
  public final ImageView ivDjInfo;

  @NonNull
  public final ImageView ivStrokeLine;

  @NonNull
  public final OpenSansTextView tvDjName;

  /**
   * Private so that instances only come out of bind with every view resolved.
   */
  private ItemDjSignatureNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDjAvatar, @NonNull ImageView ivDjInfo, @NonNull ImageView ivStrokeLine,
      @NonNull OpenSansTextView tvDjName) {
    this.rootView = rootView;
    this.ivDjAvatar = ivDjAvatar;
    this.ivDjInfo = ivDjInfo;
    this.ivStrokeLine = ivStrokeLine;
    this.tvDjName = tvDjName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDjSignatureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDjSignatureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params,
    // while inflate still returns the new root for bind.
    View root = inflater.inflate(R.layout.item_dj_signature_new, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run avatar, info, stroke line, name. If both info and name are missing, the message
   * names iv_dj_info because the block exits at the first null.
   */
  @NonNull
  public static ItemDjSignatureNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_dj_avatar;
      ImageView ivDjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDjAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dj_info;
      ImageView ivDjInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDjInfo == null) {
        break missingId;
      }

      id = R.id.iv_stroke_line;
      ImageView ivStrokeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeLine == null) {
        break missingId;
      }

      id = R.id.tv_dj_name;
      OpenSansTextView tvDjName = ViewBindings.findChildViewById(rootView, id);
      if (tvDjName == null) {
        break missingId;
      }

      return new ItemDjSignatureNewBinding((ConstraintLayout) rootView, ivDjAvatar, ivDjInfo,
          ivStrokeLine, tvDjName);
    }
    // getResourceName expands the integer ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
