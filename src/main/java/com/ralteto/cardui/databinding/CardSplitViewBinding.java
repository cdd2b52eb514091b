/*
 * Abstract typed binding for the card_split_view layout, exposing its one ImageView and the static
 * factories that create or attach a binding. Each inflate and bind overload without a component
 * fills in the default component from DataBindingUtil. It then forwards to its deprecated
 * counterpart, which asks ViewDataBinding to inflate or bind R.layout.card_split_view and casts
 * the result. CardSplitViewBindingImpl finds the view in the tree and passes it to the protected
 * constructor.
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
 * Typed handle on the views of R.layout.card_split_view. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardSplitViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivImage;


    protected CardSplitViewBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.ImageView ivImage
         ) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // CardSplitViewBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    @NonNull
    public static CardSplitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set for the app, or null if none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSplitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters and the caller attaches the tree.
        return (CardSplitViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_split_view, root, attachToRoot, component);
    }
    @NonNull
    public static CardSplitViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSplitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is detached and takes no layout
        // parameters from a parent.
        return (CardSplitViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_split_view, null, false, component);
    }

    public static CardSplitViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardSplitViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a card_split_view tree; the layout id tells
        // ViewDataBinding which binding class to build.
        return (CardSplitViewBinding)bind(component, view, R.layout.card_split_view);
    }
}
