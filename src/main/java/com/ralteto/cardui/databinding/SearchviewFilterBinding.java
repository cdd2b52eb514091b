/*
 * Binds the search filter layout: a SearchView with a cancel label, a history row with a delete
 * icon, a RecyclerView, and a no-device message with its icon. inflate produces the
 * ConstraintLayout root and passes it to bind. bind takes the root itself as containerLayout and
 * then looks up nine children by ID. It throws a NullPointerException naming the first absent ID,
 * so a returned binding has every field set.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public final class SearchviewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, since bind assigns the root itself to this
   * field.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final LinearLayout lineLayoutNoDevice;

  @NonNull
  public final RelativeLayout linearHistroy;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final SearchView searchIds;

  @NonNull
  public final LinearLayout searchLinearLayout;

  @NonNull
  public final OpenSansTextView tvCancel;

  @NonNull
  public final OpenSansTextView tvNoDevice;

  /**
   * Private; reached only from bind, after the root cast and all nine lookups have succeeded.
   */
  private SearchviewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView ivDeleteHistory,
      @NonNull ImageView ivNoDevice, @NonNull LinearLayout lineLayoutNoDevice,
      @NonNull RelativeLayout linearHistroy, @NonNull RecyclerView recView,
      @NonNull SearchView searchIds, @NonNull LinearLayout searchLinearLayout,
      @NonNull OpenSansTextView tvCancel, @NonNull OpenSansTextView tvNoDevice) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivNoDevice = ivNoDevice;
    this.lineLayoutNoDevice = lineLayoutNoDevice;
    this.linearHistroy = linearHistroy;
    this.recView = recView;
    this.searchIds = searchIds;
    this.searchLinearLayout = searchLinearLayout;
    this.tvCancel = tvCancel;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the inflater returns its ConstraintLayout
   * root, not the parent, for bind to use. The root is added to the parent only when
   * attachToParent is true.
   */
  @NonNull
  public static SearchviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchview_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchviewFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // containerLayout needs no search and can never be the reported missing view. If the root is
      // not a ConstraintLayout, this cast throws a ClassCastException before any child is looked
      // up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // From here, each lookup sets id before searching. For example, if recView is missing, four
      // views have already been found and id holds R.id.recView at the throw. searchIds,
      // searchLinearLayout, tvCancel and tvNoDevice are then never checked.
      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.ivNoDevice;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.lineLayoutNoDevice;
      LinearLayout lineLayoutNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutNoDevice == null) {
        break missingId;
      }

      id = R.id.linearHistroy;
      RelativeLayout linearHistroy = ViewBindings.findChildViewById(rootView, id);
      if (linearHistroy == null) {
        break missingId;
      }

      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.searchIds;
      SearchView searchIds = ViewBindings.findChildViewById(rootView, id);
      if (searchIds == null) {
        break missingId;
      }

      id = R.id.searchLinearLayout;
      LinearLayout searchLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      OpenSansTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNoDevice;
      OpenSansTextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once that one has
      // passed.
      return new SearchviewFilterBinding((ConstraintLayout) rootView, containerLayout,
          ivDeleteHistory, ivNoDevice, lineLayoutNoDevice, linearHistroy, recView, searchIds,
          searchLinearLayout, tvCancel, tvNoDevice);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
