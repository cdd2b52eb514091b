/*
 * Declares typed view fields for the message notification card and the factories that create or
 * attach a binding for layout card_message_notification. The inflate overloads without a component
 * add DataBindingUtil's default component and delegate to the deprecated forms, which call
 * inflateInternal. The bind overloads reach ViewDataBinding.bind the same way. The subclass fills
 * the five final fields once through the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardMessageNotificationBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, from slot 0 in the Impl, and it is a RelativeLayout despite
   * its name.
   */
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  /**
   * _localFieldCount counts the observable fields the subclass tracks; the Impl passes 0 because
   * it has none.
   */
  protected CardMessageNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
  }

  /**
   * root may be null. When attachToRoot is true, the inflated view is added to root as well.
   */
  @NonNull
  public static CardMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory can only build this card's binding.
    return ViewDataBinding.<CardMessageNotificationBinding>inflateInternal(inflater, R.layout.card_message_notification, root, attachToRoot, component);
  }

  /**
   * This uses a null parent and attachToRoot false, so the caller gets a detached view whose root
   * layout attributes are ignored.
   */
  @NonNull
  public static CardMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMessageNotificationBinding>inflateInternal(inflater, R.layout.card_message_notification, null, false, component);
  }

  /**
   * Use this for a view that is already inflated from card_message_notification, not for any other
   * layout.
   */
  public static CardMessageNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMessageNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the runtime returns this binding type for the layout id, which holds when
    // the view came from this layout.
    return (CardMessageNotificationBinding)bind(component, view, R.layout.card_message_notification);
  }
}
