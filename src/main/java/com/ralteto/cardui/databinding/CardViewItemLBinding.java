/*
 * Abstract typed binding for the card_view_item_l layout, giving final access to its twelve views.
 * These are two ConstraintLayouts, four ImageViews, a Switch, four OpenSansTextViews and a plain
 * View. Callers either inflate a new tree through one of the four inflate overloads or attach to
 * an existing root through bind. Overloads without a component pass DataBindingUtil's default to
 * their deprecated counterparts, which call ViewDataBinding with R.layout.card_view_item_l and
 * cast the result.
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
 * Typed handle on the views of R.layout.card_view_item_l. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardViewItemLBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageViewOtaHint;

    @NonNull
    public final android.widget.ImageView imageViewUpdate;

    /**
     * Typed as ConstraintLayout; CardViewItemLBindingImpl fills it with slot 0, the root of the
     * tree, so this is the view to add to a parent.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemCardViewRelativeLayout;

    @NonNull
    public final android.widget.ImageView itemImageViewArrow;

    @NonNull
    public final android.widget.ImageView itemImageViewInfo;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemRightLayout;

    @NonNull
    public final android.widget.Switch itemSwitchCompat;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView1;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView2;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView3;

    /**
     * Declared as a plain View, so only generic View methods are available without a cast.
     */
    @NonNull
    public final android.view.View itemViewLine;


    /**
     * The four ImageView parameters share a type, and so do the four OpenSansTextView parameters,
     * so a subclass passing them out of order would compile and bind the wrong views; the order
     * declared here is the contract.
     */
    protected CardViewItemLBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.ImageView imageViewOtaHint
         , android.widget.ImageView imageViewUpdate
         , androidx.constraintlayout.widget.ConstraintLayout itemCardViewRelativeLayout
         , android.widget.ImageView itemImageViewArrow
         , android.widget.ImageView itemImageViewInfo
         , androidx.constraintlayout.widget.ConstraintLayout itemRightLayout
         , android.widget.Switch itemSwitchCompat
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         , com.ralteto.cardui.view.OpenSansTextView itemTextView1
         , com.ralteto.cardui.view.OpenSansTextView itemTextView2
         , com.ralteto.cardui.view.OpenSansTextView itemTextView3
         , android.view.View itemViewLine
         ) {
        // super stores the root and the number of observed fields before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewOtaHint = imageViewOtaHint;
        this.imageViewUpdate = imageViewUpdate;
        this.itemCardViewRelativeLayout = itemCardViewRelativeLayout;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemRightLayout = itemRightLayout;
        this.itemSwitchCompat = itemSwitchCompat;
        this.itemTextView = itemTextView;
        this.itemTextView1 = itemTextView1;
        this.itemTextView2 = itemTextView2;
        this.itemTextView3 = itemTextView3;
        this.itemViewLine = itemViewLine;
    }

    @NonNull
    public static CardViewItemLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent gives the component set for the app, or null if none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardViewItemLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters and attaching is left to the caller.
        return (CardViewItemLBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_item_l, root, attachToRoot, component);
    }
    @NonNull
    public static CardViewItemLBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardViewItemLBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the new root is detached and takes no layout parameters from a parent.
        return (CardViewItemLBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_item_l, null, false, component);
    }

    public static CardViewItemLBinding bind(@NonNull View view) {
        // Used for a view that was already inflated, instead of inflating a new tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardViewItemLBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets ViewDataBinding build the binding class that belongs to
        // card_view_item_l.
        return (CardViewItemLBinding)bind(component, view, R.layout.card_view_item_l);
    }
}
