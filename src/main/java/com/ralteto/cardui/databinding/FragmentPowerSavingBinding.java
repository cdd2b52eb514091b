/*
 * Gives typed access to thirteen views of the fragment_power_saving layout and offers static
 * factories that inflate the layout or wrap a view that already exists. No layout variables are
 * declared, so callers read and drive these view fields directly. The fields form two parallel
 * sets named autoPowerOff and autoStandby, each with a card, a ConstraintLayout and two text
 * views, plus a switch per set, a RecyclerView, a containing ConstraintLayout and a plain View.
 * Overloads without a component use the default binding component, and every path reaches the
 * ViewDataBinding helpers with this layout's id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentPowerSavingBinding extends ViewDataBinding {
  /**
   * The one list in this layout. It is not part of either named card set.
   */
  @NonNull
  public final RecyclerView autoOffTimeRv;

  @NonNull
  public final CardView autoPowerOffCard;

  /**
   * The field keeps the spelling ConstrainLayout, and the matching standby field is spelled the
   * same way.
   */
  @NonNull
  public final ConstraintLayout autoPowerOffConstrainLayout;

  @NonNull
  public final OpenSansTextView autoPowerOffDescTv;

  @NonNull
  public final OpenSansTextView autoPowerOffTv;

  @NonNull
  public final CardView autoStandbyCard;

  @NonNull
  public final ConstraintLayout autoStandbyConstrainLayout;

  @NonNull
  public final OpenSansTextView autoStandbyDescTv;

  @NonNull
  public final OpenSansTextView autoStandbyTv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed only as View, so it exposes no behaviour beyond the base class.
   */
  @NonNull
  public final View line;

  /**
   * android.widget.Switch rather than a support-library switch, so checked state is read and set
   * through the platform API.
   */
  @NonNull
  public final Switch switchPowerOff;

  /**
   * Named for the standby set and separate from switchPowerOff. Each switch's state is held on its
   * own.
   */
  @NonNull
  public final Switch switchStandby;

  /**
   * Takes the thirteen views in alphabetical order of their field names. A subclass must pass them
   * in exactly this order, because the parameters are positional and several of them share a type.
   */
  protected FragmentPowerSavingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView autoOffTimeRv, CardView autoPowerOffCard,
      ConstraintLayout autoPowerOffConstrainLayout, OpenSansTextView autoPowerOffDescTv,
      OpenSansTextView autoPowerOffTv, CardView autoStandbyCard,
      ConstraintLayout autoStandbyConstrainLayout, OpenSansTextView autoStandbyDescTv,
      OpenSansTextView autoStandbyTv, ConstraintLayout constraintLayout, View line,
      Switch switchPowerOff, Switch switchStandby) {
    // The base class is set up first so the binding's root and field count exist before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoOffTimeRv = autoOffTimeRv;
    this.autoPowerOffCard = autoPowerOffCard;
    this.autoPowerOffConstrainLayout = autoPowerOffConstrainLayout;
    this.autoPowerOffDescTv = autoPowerOffDescTv;
    this.autoPowerOffTv = autoPowerOffTv;
    this.autoStandbyCard = autoStandbyCard;
    this.autoStandbyConstrainLayout = autoStandbyConstrainLayout;
    this.autoStandbyDescTv = autoStandbyDescTv;
    this.autoStandbyTv = autoStandbyTv;
    this.constraintLayout = constraintLayout;
    this.line = line;
    this.switchPowerOff = switchPowerOff;
    this.switchStandby = switchStandby;
  }

  @NonNull
  public static FragmentPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. Every parented inflate call reaches inflateInternal through this
    // overload.
    return ViewDataBinding.<FragmentPowerSavingBinding>inflateInternal(inflater, R.layout.fragment_power_saving, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPowerSavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller must attach the returned root and any layout parameters
    // come from that later parent.
    return ViewDataBinding.<FragmentPowerSavingBinding>inflateInternal(inflater, R.layout.fragment_power_saving, null, false, component);
  }

  public static FragmentPowerSavingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPowerSavingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if view is the root of a fragment_power_saving inflation.
    return (FragmentPowerSavingBinding)bind(component, view, R.layout.fragment_power_saving);
  }
}
