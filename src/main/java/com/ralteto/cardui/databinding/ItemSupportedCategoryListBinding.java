/*
 * Gives typed fields for the item_supported_category_list layout: three box layouts, three device
 * images and three device names, a category name, a right arrow, and a view-more box with its
 * text. inflate creates the view tree and hands the root to bind. bind resolves thirteen
 * descendants by id in a fixed order, stops at the first one that is missing, and throws with that
 * view's resource name. The root is exposed twice, through getRoot and through clRootView, and
 * both refer to the same ConstraintLayout.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public final class ItemSupportedCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDevice1Box1;

  @NonNull
  public final ConstraintLayout clDevice1Box2;

  @NonNull
  public final ConstraintLayout clDevice1Box3;

  /**
   * This is the same object as rootView. bind obtains it by casting the root rather than by an id
   * lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView ivDeviceImage1;

  @NonNull
  public final ImageView ivDeviceImage2;

  @NonNull
  public final ImageView ivDeviceImage3;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * This is a LinearLayout, unlike the other containers here, so code that changes its layout
   * params must use the LinearLayout variant.
   */
  @NonNull
  public final LinearLayout llViewMoreBox;

  @NonNull
  public final OpenSansTextView tvCategoryName;

  @NonNull
  public final OpenSansTextView tvDeviceName1;

  @NonNull
  public final OpenSansTextView tvDeviceName2;

  @NonNull
  public final OpenSansTextView tvDeviceName3;

  @NonNull
  public final OpenSansTextView tvViewMore;

  /**
   * The argument order must match the call in bind. Neighbouring parameters share types, so
   * swapping two ConstraintLayout or two OpenSansTextView arguments would still compile but would
   * assign views to the wrong fields.
   */
  private ItemSupportedCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDevice1Box1, @NonNull ConstraintLayout clDevice1Box2,
      @NonNull ConstraintLayout clDevice1Box3, @NonNull ConstraintLayout clRootView,
      @NonNull ImageView ivDeviceImage1, @NonNull ImageView ivDeviceImage2,
      @NonNull ImageView ivDeviceImage3, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llViewMoreBox, @NonNull OpenSansTextView tvCategoryName,
      @NonNull OpenSansTextView tvDeviceName1, @NonNull OpenSansTextView tvDeviceName2,
      @NonNull OpenSansTextView tvDeviceName3, @NonNull OpenSansTextView tvViewMore) {
    this.rootView = rootView;
    this.clDevice1Box1 = clDevice1Box1;
    this.clDevice1Box2 = clDevice1Box2;
    this.clDevice1Box3 = clDevice1Box3;
    this.clRootView = clRootView;
    this.ivDeviceImage1 = ivDeviceImage1;
    this.ivDeviceImage2 = ivDeviceImage2;
    this.ivDeviceImage3 = ivDeviceImage3;
    this.ivRightArrow = ivRightArrow;
    this.llViewMoreBox = llViewMoreBox;
    this.tvCategoryName = tvCategoryName;
    this.tvDeviceName1 = tvDeviceName1;
    this.tvDeviceName2 = tvDeviceName2;
    this.tvDeviceName3 = tvDeviceName3;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportedCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportedCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind works on this layout's root. A non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_supported_category_list, parent, false);
    // attachToParent true with a null parent fails at addView. The one-argument overload avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportedCategoryListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. When several views are absent, the error names the earliest
      // one; for example, clDevice1Box1 is reported before tvViewMore.
      id = R.id.clDevice1Box1;
      ConstraintLayout clDevice1Box1 = ViewBindings.findChildViewById(rootView, id);
      if (clDevice1Box1 == null) {
        break missingId;
      }

      id = R.id.clDevice1Box2;
      ConstraintLayout clDevice1Box2 = ViewBindings.findChildViewById(rootView, id);
      if (clDevice1Box2 == null) {
        break missingId;
      }

      id = R.id.clDevice1Box3;
      ConstraintLayout clDevice1Box3 = ViewBindings.findChildViewById(rootView, id);
      if (clDevice1Box3 == null) {
        break missingId;
      }

      // The root is taken here without a lookup, so id keeps the value set for clDevice1Box3. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      // The three images are looked up after the three boxes. Reordering these blocks changes only
      // which id a missing-view error reports first.
      id = R.id.ivDeviceImage1;
      ImageView ivDeviceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage1 == null) {
        break missingId;
      }

      id = R.id.ivDeviceImage2;
      ImageView ivDeviceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage2 == null) {
        break missingId;
      }

      id = R.id.ivDeviceImage3;
      ImageView ivDeviceImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage3 == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.llViewMoreBox;
      LinearLayout llViewMoreBox = ViewBindings.findChildViewById(rootView, id);
      if (llViewMoreBox == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      OpenSansTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName1;
      OpenSansTextView tvDeviceName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName1 == null) {
        break missingId;
      }

      id = R.id.tvDeviceName2;
      OpenSansTextView tvDeviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName2 == null) {
        break missingId;
      }

      id = R.id.tvDeviceName3;
      OpenSansTextView tvDeviceName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName3 == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      OpenSansTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // rootView is cast again here. The result is the same object already held in clRootView, so
      // both fields alias one view.
      return new ItemSupportedCategoryListBinding((ConstraintLayout) rootView, clDevice1Box1,
          clDevice1Box2, clDevice1Box3, clRootView, ivDeviceImage1, ivDeviceImage2, ivDeviceImage3,
          ivRightArrow, llViewMoreBox, tvCategoryName, tvDeviceName1, tvDeviceName2, tvDeviceName3,
          tvViewMore);
    }
    // This line is reached only through a break, so id identifies the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
