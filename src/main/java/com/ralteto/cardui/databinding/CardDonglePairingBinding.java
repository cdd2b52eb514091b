/*
 * Exposes the root RelativeLayout, an arrow image, an info image and a text view of
 * R.layout.card_dongle_pairing as final fields, with static inflate and bind factories. The
 * factories without a component look up DataBindingUtil's default component and forward to
 * deprecated overloads. Those overloads ask ViewDataBinding for the layout's binding and cast it
 * to this type. Because the class is abstract and the constructor protected, every instance comes
 * from a subclass that passes in the views.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

/**
 * Typed handle on the views of R.layout.card_dongle_pairing. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardDonglePairingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;

    @NonNull
    public final android.widget.ImageView itemImageViewArrow;

    @NonNull
    public final android.widget.ImageView itemImageViewInfo;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;


    /**
     * Stores each view once; _localFieldCount passes to ViewDataBinding unchanged.
     */
    protected CardDonglePairingBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , android.widget.ImageView itemImageViewArrow
         , android.widget.ImageView itemImageViewInfo
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemTextView = itemTextView;
    }

    @NonNull
    public static CardDonglePairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardDonglePairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only when attachToRoot is true; the cast needs the layout's binding to
        // be of this type.
        return (CardDonglePairingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_dongle_pairing, root, attachToRoot, component);
    }
    @NonNull
    public static CardDonglePairingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardDonglePairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the returned root is detached.
        return (CardDonglePairingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_dongle_pairing, null, false, component);
    }

    public static CardDonglePairingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardDonglePairingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the layout id picks the binding type.
        return (CardDonglePairingBinding)bind(component, view, R.layout.card_dongle_pairing);
    }
}
