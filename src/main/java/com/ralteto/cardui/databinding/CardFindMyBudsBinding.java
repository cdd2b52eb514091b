/*
 * Gives callers a typed object for the card_find_my_buds layout, exposing its root RelativeLayout,
 * an arrow ImageView and an OpenSansTextView. An instance is obtained either by inflating through
 * an inflate overload or by wrapping an existing tree through bind. Both reach the data binding
 * library, which creates the concrete subclass for the layout id and returns it cast to this type.
 * The overloads without a component argument use DataBindingUtil's default component.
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
 * Typed handle on the views of R.layout.card_find_my_buds. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardFindMyBudsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;

    @NonNull
    public final android.widget.ImageView itemImageViewArrow;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;


    /**
     * Arguments bind by position: the root, then the arrow, then the text. A subclass that swaps
     * them would pass the type check only where the types happen to match.
     */
    protected CardFindMyBudsBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , android.widget.ImageView itemImageViewArrow
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemTextView = itemTextView;
    }

    @NonNull
    public static CardFindMyBudsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardFindMyBudsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, and root with attachToRoot follows the usual LayoutInflater
        // rules for adding the tree and for layout parameters.
        return (CardFindMyBudsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_find_my_buds, root, attachToRoot, component);
    }
    @NonNull
    public static CardFindMyBudsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardFindMyBudsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: the caller must place binding.getRoot() into a parent itself.
        return (CardFindMyBudsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_find_my_buds, null, false, component);
    }

    public static CardFindMyBudsBinding bind(@NonNull View view) {
        // Wraps a view previously inflated from card_find_my_buds, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardFindMyBudsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library produced this layout's subclass. A null result passes
        // through unchanged.
        return (CardFindMyBudsBinding)bind(component, view, R.layout.card_find_my_buds);
    }
}
