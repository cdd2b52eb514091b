/*
 * Binds the fragment_welcome3 layout without data binding: inflate builds the view tree, and bind
 * looks up four required children by ID and wraps them with the ConstraintLayout root in an
 * immutable holder. When any child is absent, bind stops at the first missing one and throws
 * NullPointerException naming that ID's resource.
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
import com.ralteto.cardui.view.ShadowButton;

public final class FragmentWelcome3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShadowButton rLayoutButton;

  @NonNull
  public final OpenSansTextView textViewWelDetail;

  @NonNull
  public final OpenSansTextView titleTextView;

  private FragmentWelcome3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ShadowButton rLayoutButton, @NonNull OpenSansTextView textViewWelDetail,
      @NonNull OpenSansTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rLayoutButton = rLayoutButton;
    this.textViewWelDetail = textViewWelDetail;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterward, so bind receives the layout's own
    // root rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id pointing at the
    // first view not found, e.g. a missing rLayoutButton reports R.id.rLayoutButton.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rLayoutButton;
      ShadowButton rLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutButton == null) {
        break missingId;
      }

      id = R.id.textViewWelDetail;
      OpenSansTextView textViewWelDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelDetail == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      OpenSansTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the view came from fragment_welcome3.
      return new FragmentWelcome3Binding((ConstraintLayout) rootView, imageView, rLayoutButton,
          textViewWelDetail, titleTextView);
    }
    // Reached only by a break; the resource name makes the exception show which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
