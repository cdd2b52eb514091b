/*
 * Binds one grid cell layout whose root is a RelativeLayout holding an image, two plus images, two
 * relative containers and a text. bind resolves the children by ID, except rlEqname, which is the
 * root itself, so getRoot and rlEqname return the same object. Both inflate overloads route
 * through bind, and the finished binding never changes.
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

/**
 * A view Binding object can inflate XML layouts into
 * its Binding type, without reflection.
 */
public final class ItemEqMoreSettingGridUi3Binding implements ViewBinding {
  /**
   * Same object as rlEqname; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView plusBackgroundImageView;

  @NonNull
  public final ImageView plusImageView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlAdd;

  /**
   * Not looked up; bind assigns the root view here.
   */
  @NonNull
  public final RelativeLayout rlEqname;

  @NonNull
  public final OpenSansTextView tvEqname;

  private ItemEqMoreSettingGridUi3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView plusBackgroundImageView,
      @NonNull ImageView plusImageView, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlEqname, @NonNull OpenSansTextView tvEqname) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.plusBackgroundImageView = plusBackgroundImageView;
    this.plusImageView = plusImageView;
    this.rl = rl;
    this.rlAdd = rlAdd;
    this.rlEqname = rlEqname;
    this.tvEqname = tvEqname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqMoreSettingGridUi3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqMoreSettingGridUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the new root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.item_eq_more_setting_grid_ui3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_view, plusBackgroundImageView, plusImageView, rl, rl_add and tv_eqname in that
   * order. The root must be a RelativeLayout for both casts to succeed.
   */
  @NonNull
  public static ItemEqMoreSettingGridUi3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID for the error message.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.plusBackgroundImageView;
      ImageView plusBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.plusImageView;
      ImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      // There is no lookup here and id is not updated. A failure after this line still reports
      // R.id.tv_eqname, while a root of another type throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout rlEqname = (RelativeLayout) rootView;

      id = R.id.tv_eqname;
      OpenSansTextView tvEqname = ViewBindings.findChildViewById(rootView, id);
      if (tvEqname == null) {
        break missingId;
      }

      return new ItemEqMoreSettingGridUi3Binding((RelativeLayout) rootView, imageView,
          plusBackgroundImageView, plusImageView, rl, rlAdd, rlEqname, tvEqname);
    }
    // For example, a cell lacking only rl_add reaches here with id equal to R.id.rl_add, and the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
