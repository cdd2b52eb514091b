/*
 * Gives callers a typed object for the card_head_gesture layout. It exposes a root RelativeLayout,
 * an inner ConstraintLayout, an arrow ImageView and an OpenSansTextView. Instances come from the
 * inflate overloads or from bind over an existing tree, and each route goes through the data
 * binding library, which builds the matching subclass and returns it cast to this type. The
 * overloads without a component argument supply DataBindingUtil's default component.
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
 * Typed handle on the views of R.layout.card_head_gesture. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardHeadGestureBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout earCanalTestRelativeLayout;

    @NonNull
    public final android.widget.ImageView itemImageViewArrow;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;


    /**
     * Subclasses supply the four views positionally in field order. Because all four are distinct
     * types, a misordered call would fail to compile rather than silently misassign.
     */
    protected CardHeadGestureBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , androidx.constraintlayout.widget.ConstraintLayout earCanalTestRelativeLayout
         , android.widget.ImageView itemImageViewArrow
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemTextView = itemTextView;
    }

    @NonNull
    public static CardHeadGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload, so inflation is done in one place.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardHeadGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // card_head_gesture is the only layout this type inflates. root and attachToRoot behave as
        // in LayoutInflater, either attaching the tree or only lending layout parameters.
        return (CardHeadGestureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_head_gesture, root, attachToRoot, component);
    }
    @NonNull
    public static CardHeadGestureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardHeadGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned binding's root is unattached until the caller
        // adds it somewhere.
        return (CardHeadGestureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_head_gesture, null, false, component);
    }

    public static CardHeadGestureBinding bind(@NonNull View view) {
        // Use this when a card_head_gesture view already exists and needs its typed fields.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardHeadGestureBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast from the library's binding for this layout id, and a null result
        // passes through the cast as null.
        return (CardHeadGestureBinding)bind(component, view, R.layout.card_head_gesture);
    }
}
