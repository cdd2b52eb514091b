/*
 * Abstract typed binding for the card_support layout, holding a RelativeLayout, two ImageViews and
 * two OpenSansTextViews, plus static factories. Overloads without a component take the default
 * component from DataBindingUtil and forward to the deprecated overloads. Those overloads inflate
 * or bind R.layout.card_support through ViewDataBinding and cast the result.
 * CardSupportBindingImpl locates the views and passes them to the protected constructor in the
 * parameter order declared here.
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
 * Typed handle on the views of R.layout.card_support. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardSupportBinding extends ViewDataBinding {

    /**
     * CardSupportBindingImpl fills this field with slot 0 of its bindings array, the root of the
     * tree, so this is the view a caller adds to a parent.
     */
    @NonNull
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;

    @NonNull
    public final android.widget.ImageView imageViewOtaHintSupport;

    @NonNull
    public final android.widget.ImageView itemImageViewArrow;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView1;


    /**
     * Parameter order decides which view lands in which field; the two ImageViews share a type,
     * and so do the two OpenSansTextViews, so passing them in swapped order would still compile.
     */
    protected CardSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , android.widget.ImageView imageViewOtaHintSupport
         , android.widget.ImageView itemImageViewArrow
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         , com.ralteto.cardui.view.OpenSansTextView itemTextView1
         ) {
        // super records the root and the observed-field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.imageViewOtaHintSupport = imageViewOtaHintSupport;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemTextView = itemTextView;
        this.itemTextView1 = itemTextView1;
    }

    @NonNull
    public static CardSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return (CardSupportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_support, root, attachToRoot, component);
    }
    @NonNull
    public static CardSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and takes no layout parameters
        // from a parent.
        return (CardSupportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_support, null, false, component);
    }

    public static CardSupportBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardSupportBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a card_support tree.
        return (CardSupportBinding)bind(component, view, R.layout.card_support);
    }
}
