/*
 * Declares the four views of R.layout.card_auto_play_pause as final fields and offers static ways
 * to get an instance. The inflate overloads create a new view tree, and the bind overloads wrap a
 * tree that is already inflated. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated forms. Those forms cast what ViewDataBinding returns for
 * the layout id to this type.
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
 * Typed handle on the views of R.layout.card_auto_play_pause. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardAutoPlayPauseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;

    @NonNull
    public final android.widget.ImageView itemImageViewInfo;

    @NonNull
    public final android.widget.Switch itemSwitchCompat;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;


    /**
     * _localFieldCount is passed through to ViewDataBinding, and each view is stored as given in
     * its final field.
     */
    protected CardAutoPlayPauseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , android.widget.ImageView itemImageViewInfo
         , android.widget.Switch itemSwitchCompat
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemSwitchCompat = itemSwitchCompat;
        this.itemTextView = itemTextView;
    }

    @NonNull
    public static CardAutoPlayPauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardAutoPlayPauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view tree is attached to root only when attachToRoot is true; the cast fails if the
        // layout's binding is not of this type.
        return (CardAutoPlayPauseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_auto_play_pause, root, attachToRoot, component);
    }
    @NonNull
    public static CardAutoPlayPauseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardAutoPlayPauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // container itself.
        return (CardAutoPlayPauseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_auto_play_pause, null, false, component);
    }

    public static CardAutoPlayPauseBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardAutoPlayPauseBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout; the layout id tells
        // the library which binding type to produce.
        return (CardAutoPlayPauseBinding)bind(component, view, R.layout.card_auto_play_pause);
    }
}
