/*
 * Declares the typed handle to the fragment_tips_page layout: seven final view fields filled by
 * the implementation, with inflate overloads that build a new tree and bind overloads that wrap an
 * existing one. Overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated ones that take it.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentTipsPageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ImageView ivTipImage;

    /**
     * The layout's root view, slot 0 in the implementation.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout tipsImageLayout;

    @NonNull
    public final OpenSansTextView tvHint;

    @NonNull
    public final OpenSansTextView tvHint2;

    @NonNull
    public final OpenSansTextView tvTitle;

    /**
     * The implementation passes each view already cast; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected FragmentTipsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBottom, ImageView ivTipImage, ConstraintLayout rootLayout,
            RelativeLayout tipsImageLayout, OpenSansTextView tvHint, OpenSansTextView tvHint2,
            OpenSansTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned once here and, being final, never change.
        this.clBottom = clBottom;
        this.ivTipImage = ivTipImage;
        this.rootLayout = rootLayout;
        this.tipsImageLayout = tipsImageLayout;
        this.tvHint = tvHint;
        this.tvHint2 = tvHint2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentTipsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTipsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the mapper creates for it.
        return ViewDataBinding.<FragmentTipsPageBinding>inflateInternal(inflater, R.layout.fragment_tips_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTipsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTipsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent: the tree is returned detached, without parent layout params.
        return ViewDataBinding.<FragmentTipsPageBinding>inflateInternal(inflater, R.layout.fragment_tips_page, null, false, component);
    }

    public static FragmentTipsPageBinding bind(@NonNull View view) {
        // view must be the root of a fragment_tips_page tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTipsPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this layout's binding type.
        return (FragmentTipsPageBinding)bind(component, view, R.layout.fragment_tips_page);
    }
}
