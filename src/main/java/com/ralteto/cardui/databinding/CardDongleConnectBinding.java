/*
 * Gives typed access to six views of R.layout.card_dongle_connect: a ShadowButton, an ImageView,
 * three OpenSansTextViews and a WaitingTextView. The root view is not among the fields. Static
 * inflate overloads build a new tree from the layout, and bind overloads wrap one already
 * inflated. The overloads without a component fetch DataBindingUtil's default component and
 * forward to deprecated ones, which cast the ViewDataBinding result to this type.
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
 * Typed handle on the views of R.layout.card_dongle_connect. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardDongleConnectBinding extends ViewDataBinding {

    @NonNull
    public final com.ralteto.cardui.view.ShadowButton btnParing;

    @NonNull
    public final android.widget.ImageView ivPaireStatus;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvConnectStatus;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvPaire1;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvPaire2;

    @NonNull
    public final com.ralteto.cardui.view.WaitingTextView waitText;


    /**
     * Views are taken in this fixed order and stored once in the final fields; _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected CardDongleConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
         , com.ralteto.cardui.view.ShadowButton btnParing
         , android.widget.ImageView ivPaireStatus
         , com.ralteto.cardui.view.OpenSansTextView tvConnectStatus
         , com.ralteto.cardui.view.OpenSansTextView tvPaire1
         , com.ralteto.cardui.view.OpenSansTextView tvPaire2
         , com.ralteto.cardui.view.WaitingTextView waitText
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnParing = btnParing;
        this.ivPaireStatus = ivPaireStatus;
        this.tvConnectStatus = tvConnectStatus;
        this.tvPaire1 = tvPaire1;
        this.tvPaire2 = tvPaire2;
        this.waitText = waitText;
    }

    @NonNull
    public static CardDongleConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardDongleConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view tree is attached to root only when attachToRoot is true; the cast assumes the
        // layout's binding is of this type.
        return (CardDongleConnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_dongle_connect, root, attachToRoot, component);
    }
    @NonNull
    public static CardDongleConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardDongleConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root to a container.
        return (CardDongleConnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_dongle_connect, null, false, component);
    }

    public static CardDongleConnectBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardDongleConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, chosen by the layout
        // id.
        return (CardDongleConnectBinding)bind(component, view, R.layout.card_dongle_connect);
    }
}
