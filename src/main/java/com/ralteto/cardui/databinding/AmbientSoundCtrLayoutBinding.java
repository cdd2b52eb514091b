/*
 * Abstract binding for the ambient_sound_ctr_layout layout. It holds final, typed references to a
 * radio group with three radio buttons, three matching text views, a title bar view, a sub-mode
 * control view and a container layout. The static inflate and bind factories pass
 * R.layout.ambient_sound_ctr_layout to ViewDataBinding, which returns the concrete
 * AmbientSoundCtrLayoutBindingImpl, whose constructor fills every field. The layout declares no
 * bindable variables.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AmbientSoundSubModeCtrView;
import com.ralteto.cardui.view.NavigationItem;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class AmbientSoundCtrLayoutBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order, so abItemThree comes before abItemTwo; the
   * constructor parameters follow the same order.
   */
  @NonNull
  public final RadioButton abItemOne;

  @NonNull
  public final RadioButton abItemThree;

  @NonNull
  public final RadioButton abItemTwo;

  @NonNull
  public final LinearLayout itemOneLayout;

  /**
   * The container of the three radio buttons in the layout; callers reach it through this field.
   */
  @NonNull
  public final RadioGroup rgAmbSondLayout;

  /**
   * Custom views from the app's view package, exposed only as typed references.
   */
  @NonNull
  public final AmbientSoundSubModeCtrView sublabelCtrView;

  @NonNull
  public final NavigationItem titleBarView;

  @NonNull
  public final OpenSansTextView tvItemOne;

  @NonNull
  public final OpenSansTextView tvItemThree;

  @NonNull
  public final OpenSansTextView tvItemTwo;

  /**
   * Each argument is assigned once to a public final field; the argument order must match the
   * casts in the Impl constructor.
   */
  protected AmbientSoundCtrLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton abItemOne, RadioButton abItemThree, RadioButton abItemTwo,
      LinearLayout itemOneLayout, RadioGroup rgAmbSondLayout,
      AmbientSoundSubModeCtrView sublabelCtrView, NavigationItem titleBarView,
      OpenSansTextView tvItemOne, OpenSansTextView tvItemThree, OpenSansTextView tvItemTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abItemOne = abItemOne;
    this.abItemThree = abItemThree;
    this.abItemTwo = abItemTwo;
    this.itemOneLayout = itemOneLayout;
    this.rgAmbSondLayout = rgAmbSondLayout;
    this.sublabelCtrView = sublabelCtrView;
    this.titleBarView = titleBarView;
    this.tvItemOne = tvItemOne;
    this.tvItemThree = tvItemThree;
    this.tvItemTwo = tvItemTwo;
  }

  @NonNull
  public static AmbientSoundCtrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmbientSoundCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached.
    return ViewDataBinding.<AmbientSoundCtrLayoutBinding>inflateInternal(inflater, R.layout.ambient_sound_ctr_layout, null, false, component);
  }

  @NonNull
  public static AmbientSoundCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the result to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmbientSoundCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmbientSoundCtrLayoutBinding>inflateInternal(inflater, R.layout.ambient_sound_ctr_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AmbientSoundCtrLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from ambient_sound_ctr_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmbientSoundCtrLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AmbientSoundCtrLayoutBinding)bind(component, view, R.layout.ambient_sound_ctr_layout);
  }
}
