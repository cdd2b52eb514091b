/*
 * Gives typed access to the views of the fragment_edit_basic_profile layout. These include a
 * MyViewPager, a LinearLayout meant for page dots, previous and next buttons, and a
 * ConstraintLayout Group. An instance comes from an inflate overload, which creates a new view
 * tree from the layout, or from bind, which wraps one that already exists. Overloads without a
 * component pass DataBindingUtil's default component to their partners. The constructor only
 * stores what it receives, so the fields stay fixed.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.MyViewPager;

public abstract class FragmentEditBasicProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btPrevious;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility or elevation applies
   * that value to every view the Group references in the layout.
   */
  @NonNull
  public final Group btnGroup;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout pagerDots;

  @NonNull
  public final Space space;

  /**
   * Typed as the app's MyViewPager, so a layout entry of any other class would fail the subclass's
   * cast.
   */
  @NonNull
  public final MyViewPager viewpager;

  /**
   * Only assigns. The subclass passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected FragmentEditBasicProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btNext, Button btPrevious, Group btnGroup,
      ConstraintLayout clBack, ImageView ivBack, LinearLayout pagerDots, Space space,
      MyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btPrevious = btPrevious;
    this.btnGroup = btnGroup;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.pagerDots = pagerDots;
    this.space = space;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentEditBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_edit_basic_profile and returns the binding tied
    // to it.
    return ViewDataBinding.<FragmentEditBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_basic_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the XML root's layout_ attributes are ignored during inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentEditBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_basic_profile, null, false, component);
  }

  @NonNull
  public static FragmentEditBasicProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBasicProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's base-type result to this class.
    return (FragmentEditBasicProfileBinding)bind(component, view, R.layout.fragment_edit_basic_profile);
  }
}
