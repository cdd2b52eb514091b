/*
 * Exposes the views of the update_available resource as typed fields: an outer and an inner
 * RelativeLayout, an image, a text view and a ButtonClose. The static inflate and bind methods
 * pass that layout id to ViewDataBinding. ViewDataBinding creates the concrete subclass and hands
 * its mapped views to the protected constructor, which stores them unchanged.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.ButtonClose;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class UpdateAvailableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewUpdateAvailable;

  /**
   * Root view of the layout; the implementing binding fills it from slot 0 of its mapped array.
   */
  @NonNull
  public final RelativeLayout itemRelativeLayout;

  @NonNull
  public final ButtonClose relativeClose;

  @NonNull
  public final RelativeLayout rlUpdateAvailable;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * The subclass passes 0 for _localFieldCount, since the layout observes no fields. The view
   * parameters must stay in the order the subclass casts them.
   */
  protected UpdateAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewUpdateAvailable, RelativeLayout itemRelativeLayout,
      ButtonClose relativeClose, RelativeLayout rlUpdateAvailable, OpenSansTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewUpdateAvailable = imageViewUpdateAvailable;
    this.itemRelativeLayout = itemRelativeLayout;
    this.relativeClose = relativeClose;
    this.rlUpdateAvailable = rlUpdateAvailable;
    this.textView = textView;
  }

  @NonNull
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates update_available and returns the binding created for it.
    return ViewDataBinding.<UpdateAvailableBinding>inflateInternal(inflater, R.layout.update_available, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpdateAvailableBinding>inflateInternal(inflater, R.layout.update_available, null, false, component);
  }

  public static UpdateAvailableBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpdateAvailableBinding)bind(component, view, R.layout.update_available);
  }
}
