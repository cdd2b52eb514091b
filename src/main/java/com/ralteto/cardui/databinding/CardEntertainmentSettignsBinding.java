/*
 * Gives callers a typed object for the card_entertainment_settigns layout, which exposes a
 * ConstraintLayout title row, its OpenSansTextView and an arrow ImageView. An instance comes
 * either from inflating the layout through an inflate overload or from wrapping an existing tree
 * through bind. Both paths reach the data binding library, which creates the concrete subclass for
 * the layout id and returns it cast to this type. The overloads without a component argument
 * supply DataBindingUtil's default component.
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
 * Typed handle on the views of R.layout.card_entertainment_settigns. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardEntertainmentSettignsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;

    @NonNull
    public final android.widget.ImageView ivArrowShowOrHide;


    /**
     * Only subclasses call this constructor. Arguments are matched by position to the three
     * fields, so the subclass must supply the title row, then the text view, then the arrow.
     */
    protected CardEntertainmentSettignsBinding(Object _bindingComponent, View _root, int _localFieldCount
         , androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         , android.widget.ImageView ivArrowShowOrHide
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.itemTextView = itemTextView;
        this.ivArrowShowOrHide = ivArrowShowOrHide;
    }

    @NonNull
    public static CardEntertainmentSettignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component, which leaves one place
        // where inflation happens.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardEntertainmentSettignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so a caller cannot use this type to inflate a different layout.
        // Passing root with attachToRoot false still applies root's layout parameters to the new
        // tree.
        return (CardEntertainmentSettignsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_entertainment_settigns, root, attachToRoot, component);
    }
    @NonNull
    public static CardEntertainmentSettignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardEntertainmentSettignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes in the XML have no container to be
        // resolved against, and the caller must attach binding.getRoot() itself.
        return (CardEntertainmentSettignsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_entertainment_settigns, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from card_entertainment_settigns, using the default
     * component.
     */
    public static CardEntertainmentSettignsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardEntertainmentSettignsBinding bind(@NonNull View view, @Nullable Object component) {
        // If the library returns null, the cast passes null through unchanged.
        return (CardEntertainmentSettignsBinding)bind(component, view, R.layout.card_entertainment_settigns);
    }
}
