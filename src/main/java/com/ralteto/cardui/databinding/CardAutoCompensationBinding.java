/*
 * Abstract base for the binding of card_auto_compensation: it holds final references to seven
 * views of one inflated tree, set once by the subclass constructor, and offers static inflate and
 * bind entry points. The shorter inflate and bind overloads pass DataBindingUtil's default
 * component to the longer ones, which inflate or bind the layout resource and cast the result to
 * this type.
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
 * Typed handle on the views of R.layout.card_auto_compensation. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardAutoCompensationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout autoCardLinearLayout;

    @NonNull
    public final android.widget.Switch autoSwitch;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView autoTextView;

    @NonNull
    public final android.widget.ImageView itemImageViewInfo;

    @NonNull
    public final android.widget.ImageView itemImageViewProcess;

    @NonNull
    public final android.widget.RelativeLayout manualRelativeLayout;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewAutoCompensationError;


    /**
     * The subclass passes the views in exactly this parameter order; two ImageViews and two
     * OpenSansTextViews share types, so swapping a pair would still compile yet wire the wrong
     * view.
     */
    protected CardAutoCompensationBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.LinearLayout autoCardLinearLayout
         , android.widget.Switch autoSwitch
         , com.ralteto.cardui.view.OpenSansTextView autoTextView
         , android.widget.ImageView itemImageViewInfo
         , android.widget.ImageView itemImageViewProcess
         , android.widget.RelativeLayout manualRelativeLayout
         , com.ralteto.cardui.view.OpenSansTextView textViewAutoCompensationError
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCardLinearLayout = autoCardLinearLayout;
        this.autoSwitch = autoSwitch;
        this.autoTextView = autoTextView;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemImageViewProcess = itemImageViewProcess;
        this.manualRelativeLayout = manualRelativeLayout;
        this.textViewAutoCompensationError = textViewAutoCompensationError;
    }

    @NonNull
    public static CardAutoCompensationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardAutoCompensationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardAutoCompensationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_auto_compensation, root, attachToRoot, component);
    }
    @NonNull
    public static CardAutoCompensationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardAutoCompensationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root's layout attributes from the XML are not turned into
        // LayoutParams until the view is added to a container.
        return (CardAutoCompensationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_auto_compensation, null, false, component);
    }

    public static CardAutoCompensationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardAutoCompensationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a card_auto_compensation tree for the cast to this type to
        // hold.
        return (CardAutoCompensationBinding)bind(component, view, R.layout.card_auto_compensation);
    }
}
