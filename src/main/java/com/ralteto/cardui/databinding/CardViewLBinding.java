/*
 * Abstract typed binding for the card_view_l layout, exposing one LinearLayout and static
 * factories. The component-free inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads inflate or bind R.layout.card_view_l
 * through ViewDataBinding and cast the result. CardViewLBindingImpl supplies the view to the
 * protected constructor.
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
 * Typed handle on the views of R.layout.card_view_l. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardViewLBinding extends ViewDataBinding {

    /**
     * Not the root: CardViewLBindingImpl fills it with slot 1, while the root CardView stays in
     * that subclass.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayout;


    protected CardViewLBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.LinearLayout linearLayout
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
    }

    @NonNull
    public static CardViewLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardViewLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return (CardViewLBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_l, root, attachToRoot, component);
    }
    @NonNull
    public static CardViewLBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardViewLBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root.
        return (CardViewLBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_l, null, false, component);
    }

    public static CardViewLBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardViewLBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a card_view_l tree.
        return (CardViewLBinding)bind(component, view, R.layout.card_view_l);
    }
}
