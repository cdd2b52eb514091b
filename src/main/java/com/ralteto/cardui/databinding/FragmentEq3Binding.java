/*
 * Holds final references to seventeen views of the fragment_eq3 layout plus an EQ3ViewModel
 * reference, and provides static factories for the layout. The view model field is protected and
 * @Bindable. Callers assign it through the abstract setter, which a subclass implements, and read
 * it back through the getter. The inflate overloads pass a component down to inflateInternal with
 * the layout resource. The bind overloads wrap an existing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3ViewModel;
import com.ralteto.cardui.ui.fragment.eq.view.Eq3GridView;
import com.ralteto.cardui.ui.fragment.eq.view.Equalizer3View;
import com.ralteto.cardui.view.EqArcView;
import com.ralteto.cardui.view.ObservableScrollView;

public abstract class FragmentEq3Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout eq3TitleBar;

  @NonNull
  public final EqArcView eqArcView;

  @NonNull
  public final ConstraintLayout eqDeleteRelativeLayout;

  @NonNull
  public final ImageView eqEditImage;

  @NonNull
  public final RelativeLayout eqEditLayout;

  @NonNull
  public final Eq3GridView eqGridView;

  @NonNull
  public final RelativeLayout eqPanel;

  @NonNull
  public final Equalizer3View equalizerView;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final RelativeLayout layoutEqList;

  @NonNull
  public final LinearLayout llEqSetting;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlEqView;

  @NonNull
  public final ObservableScrollView scrollview;

  @NonNull
  public final View shadeView;

  @NonNull
  public final View viewHorLine;

  @Bindable
  protected EQ3ViewModel mEQ3ViewModel;

  protected FragmentEq3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout eq3TitleBar, EqArcView eqArcView, ConstraintLayout eqDeleteRelativeLayout,
      ImageView eqEditImage, RelativeLayout eqEditLayout, Eq3GridView eqGridView,
      RelativeLayout eqPanel, Equalizer3View equalizerView, LinearLayout frameLayout,
      ImageView imageViewDelete, RelativeLayout layoutEqList, LinearLayout llEqSetting,
      RelativeLayout relativeLayout, RelativeLayout rlEqView, ObservableScrollView scrollview,
      View shadeView, View viewHorLine) {
    // The base constructor must run before the fields are assigned; _localFieldCount sizes the
    // base class's observer table.
    super(_bindingComponent, _root, _localFieldCount);
    this.eq3TitleBar = eq3TitleBar;
    this.eqArcView = eqArcView;
    this.eqDeleteRelativeLayout = eqDeleteRelativeLayout;
    this.eqEditImage = eqEditImage;
    this.eqEditLayout = eqEditLayout;
    this.eqGridView = eqGridView;
    this.eqPanel = eqPanel;
    this.equalizerView = equalizerView;
    this.frameLayout = frameLayout;
    this.imageViewDelete = imageViewDelete;
    this.layoutEqList = layoutEqList;
    this.llEqSetting = llEqSetting;
    this.relativeLayout = relativeLayout;
    this.rlEqView = rlEqView;
    this.scrollview = scrollview;
    this.shadeView = shadeView;
    this.viewHorLine = viewHorLine;
  }

  /**
   * Accepts null, which clears the current view model.
   */
  public abstract void setEQ3ViewModel(@Nullable EQ3ViewModel EQ3ViewModel);

  /**
   * Returns the stored view model, or null if none has been set.
   */
  @Nullable
  public EQ3ViewModel getEQ3ViewModel() {
    return mEQ3ViewModel;
  }

  @NonNull
  public static FragmentEq3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEq3Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The root is inflated without a parent and without attaching, so no parent layout params are
    // applied.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentEq3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEq3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // All inflate overloads end here, so the fragment_eq3 resource is named in one place for
    // inflation.
    return ViewDataBinding.<FragmentEq3Binding>inflateInternal(inflater, R.layout.fragment_eq3, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEq3Binding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_eq3; the default component is passed
    // along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEq3Binding bind(View view, Object component) {
    // The base-class bind resolves the binding for this layout id, and the result is cast to this
    // type.
    return (FragmentEq3Binding)bind(component, view, R.layout.fragment_eq3);
  }
}
