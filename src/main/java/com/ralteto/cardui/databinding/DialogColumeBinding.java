/*
 * Declares the typed view holder for the dialog_colume layout. It holds fourteen final view
 * references: two ShadowButtons, three ImageViews, four RelativeLayouts and five
 * OpenSansTextViews, which callers read after inflation instead of looking views up by id. The
 * inflate overloads build the view tree from the layout resource through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already exists. The shorter
 * forms pass DataBindingUtil's default component on to the deprecated forms that accept one.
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
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogColumeBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as a RelativeLayout in this layout. It is not the root: the implementation fills it from
   * slot 1, and the root is a separate LinearLayout.
   */
  @NonNull
  public final RelativeLayout popUpConstraintLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final OpenSansTextView textView1;

  @NonNull
  public final OpenSansTextView textView2;

  @NonNull
  public final OpenSansTextView textView3;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The base constructor records the binding component, the root view and _localFieldCount, which
   * is the number of observable fields the binding tracks. Each view is then stored in a final
   * field, so the references stay fixed for the binding's lifetime.
   */
  protected DialogColumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnCancel, ShadowButton btnOk, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, RelativeLayout popUpConstraintLayout, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, OpenSansTextView textView1,
      OpenSansTextView textView2, OpenSansTextView textView3, OpenSansTextView tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. When attachToRoot is true the new tree is added to root; when it
   * is false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogColumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_colume and returns the binding for the new tree,
    // typed through the explicit type argument.
    return ViewDataBinding.<DialogColumeBinding>inflateInternal(inflater, R.layout.dialog_colume, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters are applied to
   * the root element.
   */
  @NonNull
  public static DialogColumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogColumeBinding>inflateInternal(inflater, R.layout.dialog_colume, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static DialogColumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogColumeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view using the layout id R.layout.dialog_colume. The base
    // method returns ViewDataBinding, hence the cast.
    return (DialogColumeBinding)bind(component, view, R.layout.dialog_colume);
  }
}
