/*
 * Declares typed view fields for the alarm card and the static factories that create its binding
 * for layout card_my_alarm. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms. Those forms call inflateInternal for new views or
 * ViewDataBinding.bind for existing ones. The five final fields are set once by a subclass through
 * the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardMyAlarmBinding extends ViewDataBinding {
  /**
   * Despite its name, this field is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  /**
   * Despite its name, this field is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout earCanalTestRelativeLayout;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  /**
   * This is a second text view, kept apart from itemTextView.
   */
  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the views must
   * arrive in this parameter order.
   */
  protected CardMyAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ConstraintLayout earCanalTestRelativeLayout,
      ImageView itemImageViewArrow, OpenSansTextView itemTextView, OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  /**
   * root may be null. If attachToRoot is true, the inflated view is also added to root.
   */
  @NonNull
  public static CardMyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to card_my_alarm, so the returned binding always belongs to that
    // layout.
    return ViewDataBinding.<CardMyAlarmBinding>inflateInternal(inflater, R.layout.card_my_alarm, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent and does not attach, so the caller must add the root view
   * somewhere.
   */
  @NonNull
  public static CardMyAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMyAlarmBinding>inflateInternal(inflater, R.layout.card_my_alarm, null, false, component);
  }

  /**
   * This binds a view that is already inflated instead of inflating a new one.
   */
  public static CardMyAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMyAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view came from card_my_alarm, because the runtime picks the binding
    // type by that layout id.
    return (CardMyAlarmBinding)bind(component, view, R.layout.card_my_alarm);
  }
}
