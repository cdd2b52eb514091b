/*
 * Gives typed access to the seven named views of the web view screen layout,
 * R.layout.fragment3_web_view. These are a title bar layout, back and close images, a title text,
 * a WebView, a progress bar and the root RelativeLayout. Static factories either inflate that
 * layout or bind a view that already shows it. Each one without a component argument forwards
 * DataBindingUtil's default component to the overload that takes one, which calls ViewDataBinding
 * and casts the result. The final fields are set once by the protected constructor, whose
 * parameter order the subclass must follow.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * This class provides access to all of the child views by name within the
 * layout.  A root view {@code android.view.View} is saved as a field as well.
 * You can get the root from the {@link #getRoot()} method. This is useful
 * when inflating a layout and attaching it to a {@link android.view.ViewGroup}.
 * It is also useful when the root of the layout has a merge tag.
 */
@SuppressWarnings("unchecked")
public abstract class Fragment3WebViewBinding extends ViewDataBinding {

  @NonNull
  public final AppImageView imageViewClose;

  @NonNull
  public final AppImageView imageViewWebViewBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutWebViewTitleBar;

  @NonNull
  public final OpenSansTextView textViewTitle;

  /**
   * This is the root of the layout, the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout wbRelativeLayout;

  @NonNull
  public final WebView webViewHowToPair;

  protected Fragment3WebViewBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final AppImageView imageViewClose,
      @NonNull final AppImageView imageViewWebViewBack, @NonNull final ProgressBar progressBar,
      @NonNull final RelativeLayout relativeLayoutWebViewTitleBar,
      @NonNull final OpenSansTextView textViewTitle, @NonNull final RelativeLayout wbRelativeLayout,
      @NonNull final WebView webViewHowToPair) {
    // The count goes to ViewDataBinding to size its tracking of observable fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewClose = imageViewClose;
    this.imageViewWebViewBack = imageViewWebViewBack;
    this.progressBar = progressBar;
    this.relativeLayoutWebViewTitleBar = relativeLayoutWebViewTitleBar;
    this.textViewTitle = textViewTitle;
    this.wbRelativeLayout = wbRelativeLayout;
    this.webViewHowToPair = webViewHowToPair;
  }

  @NonNull
  public static Fragment3WebViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still provides layout parameters for the inflated view without
    // adding it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment3WebViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (Fragment3WebViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment3_web_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Fragment3WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment3WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root has no parent layout parameters until the caller
    // adds it.
    return (Fragment3WebViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment3_web_view, null, false, bindingComponent);
  }

  @NonNull
  public static Fragment3WebViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment3WebViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to create for the view. The cast assumes
    // the view holds this layout.
    return (Fragment3WebViewBinding)bind(bindingComponent, view, R.layout.fragment3_web_view);
  }
}
