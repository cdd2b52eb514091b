/*
 * Holds final references to the views of the fragment_advanced_test layout: the root and
 * back-button containers, a back image, a tab LinearLayout with left- and right-ear buttons, an
 * info text, the try-now and retake buttons, and a nested binding for an included result layout.
 * Instances come from the static inflate and bind methods, each of which resolves through
 * ViewDataBinding with R.layout.fragment_advanced_test. FragmentAdvancedTestBindingImpl locates
 * the views and passes them to the constructor.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class FragmentAdvancedTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final LayoutAdvancedTestResultBinding eqControlView;

  @NonNull
  public final TextView formalTestCompleteInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button leftEarButton;

  @NonNull
  public final Button retakeTestButton;

  @NonNull
  public final Button rightEarButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout tabButton;

  @NonNull
  public final Button tryNowButton;

  /**
   * Parameters come in alphabetical order of field name, not in the slot order of the subclass's
   * id table, so each argument is stored in the field of the same name.
   */
  protected FragmentAdvancedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBack, LayoutAdvancedTestResultBinding eqControlView,
      TextView formalTestCompleteInfo, ImageView ivBack, Button leftEarButton,
      Button retakeTestButton, Button rightEarButton, ConstraintLayout rootLayout,
      LinearLayout tabButton, Button tryNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.eqControlView = eqControlView;
    this.formalTestCompleteInfo = formalTestCompleteInfo;
    this.ivBack = ivBack;
    this.leftEarButton = leftEarButton;
    this.retakeTestButton = retakeTestButton;
    this.rightEarButton = rightEarButton;
    this.rootLayout = rootLayout;
    this.tabButton = tabButton;
    this.tryNowButton = tryNowButton;
  }

  @NonNull
  public static FragmentAdvancedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and the inflated tree joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentAdvancedTestBinding>inflateInternal(inflater, R.layout.fragment_advanced_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentAdvancedTestBinding>inflateInternal(inflater, R.layout.fragment_advanced_test, null, false, component);
  }

  public static FragmentAdvancedTestBinding bind(@NonNull View view) {
    // Wraps an already-inflated fragment_advanced_test tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_advanced_test layout for this cast to hold.
    return (FragmentAdvancedTestBinding)bind(component, view, R.layout.fragment_advanced_test);
  }
}
