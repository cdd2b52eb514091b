/*
 * Holds typed references to the fragment_debug3 layout: thirteen final view fields, filled once by
 * the subclass constructor. These are a button, four checkboxes, a list, a back image, a title
 * bar, a scroll view and four text views. The static inflate overloads create the tree from
 * R.layout.fragment_debug3, and the bind overloads wrap one already inflated. Each short overload
 * adds DataBindingUtil.getDefaultComponent() and forwards to its longer twin, so every route uses
 * this layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentDebug3Binding extends ViewDataBinding {
  @NonNull
  public final Button buttonSelect;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBoxFEnv;

  @NonNull
  public final CheckBox checkBoxFOta;

  @NonNull
  public final CheckBox checkBoxShowAnalyticsDialog;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Holds the ScrollView that the subclass takes from bindings[0], the root of the tree.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * Plain TextView, unlike the other text fields, which are OpenSansTextView, so only TextView
   * methods are available here without a cast.
   */
  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final OpenSansTextView textViewLogPath;

  @NonNull
  public final OpenSansTextView textViewTitle;

  /**
   * Each view argument goes straight into its final field in the order given. The subclass must
   * match this order, since thirteen arguments with repeated types such as CheckBox and
   * OpenSansTextView are not checked by name.
   */
  protected FragmentDebug3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSelect, CheckBox checkBox3, CheckBox checkBoxFEnv, CheckBox checkBoxFOta,
      CheckBox checkBoxShowAnalyticsDialog, AppCompatImageView imageViewBack, ListView listView,
      RelativeLayout rlTitle, ScrollView scrollView, OpenSansTextView textView,
      TextView textViewFilePath, OpenSansTextView textViewLogPath, OpenSansTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSelect = buttonSelect;
    this.checkBox3 = checkBox3;
    this.checkBoxFEnv = checkBoxFEnv;
    this.checkBoxFOta = checkBoxFOta;
    this.checkBoxShowAnalyticsDialog = checkBoxShowAnalyticsDialog;
    this.imageViewBack = imageViewBack;
    this.listView = listView;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textViewFilePath = textViewFilePath;
    this.textViewLogPath = textViewLogPath;
    this.textViewTitle = textViewTitle;
  }

  /**
   * attachToRoot true adds the tree to root. false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentDebug3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDebug3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends in inflateInternal with R.layout.fragment_debug3, so the binding
    // returned always matches this layout.
    return ViewDataBinding.<FragmentDebug3Binding>inflateInternal(inflater, R.layout.fragment_debug3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebug3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDebug3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root with no parent until the caller adds
    // it.
    return ViewDataBinding.<FragmentDebug3Binding>inflateInternal(inflater, R.layout.fragment_debug3, null, false, component);
  }

  /**
   * Wraps an existing view with the default component instead of inflating a new tree.
   */
  public static FragmentDebug3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebug3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_debug3. A view from another layout gives a
    // binding of another class, and the cast throws ClassCastException.
    return (FragmentDebug3Binding)bind(component, view, R.layout.fragment_debug3);
  }
}
