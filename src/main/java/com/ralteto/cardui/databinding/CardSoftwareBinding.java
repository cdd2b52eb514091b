/*
 * Declares the software card layout's views as public final fields, so a caller can reach each
 * view directly once a binding exists. The protected constructor only stores the views its
 * subclass passes in, in alphabetical parameter order. The static inflate methods build a binding
 * by inflating R.layout.card_software. The bind methods wrap a view tree that already exists. The
 * overloads without a component supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class CardSoftwareBinding extends ViewDataBinding {

    public final android.widget.ImageView imageViewOtaHint;
    
    public final android.widget.ImageView imageViewUpdateAvailable;
    
    /**
     * Root of the layout: CardSoftwareBindingImpl fills it from slot 0 of the mapped views.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout itemCardViewRelativeLayout;
    
    public final androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle;
    
    public final androidx.constraintlayout.widget.ConstraintLayout itemRightLayout;
    
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;
    
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView1;
    
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView2;
    
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView3;
    
    public final android.widget.RelativeLayout rlUpdateAvailable;
    

    protected CardSoftwareBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.ImageView imageViewOtaHint
         , android.widget.ImageView imageViewUpdateAvailable
         , androidx.constraintlayout.widget.ConstraintLayout itemCardViewRelativeLayout
         , androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle
         , androidx.constraintlayout.widget.ConstraintLayout itemRightLayout
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         , com.ralteto.cardui.view.OpenSansTextView itemTextView1
         , com.ralteto.cardui.view.OpenSansTextView itemTextView2
         , com.ralteto.cardui.view.OpenSansTextView itemTextView3
         , android.widget.RelativeLayout rlUpdateAvailable
         ) {
        // _localFieldCount tells the base class how many observable fields to track;
        // CardSoftwareBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewOtaHint = imageViewOtaHint;
        this.imageViewUpdateAvailable = imageViewUpdateAvailable;
        this.itemCardViewRelativeLayout = itemCardViewRelativeLayout;
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.itemRightLayout = itemRightLayout;
        this.itemTextView = itemTextView;
        this.itemTextView1 = itemTextView1;
        this.itemTextView2 = itemTextView2;
        this.itemTextView3 = itemTextView3;
        this.rlUpdateAvailable = rlUpdateAvailable;
    }

    @NonNull
    public static CardSoftwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new views are added to root. When it is false, root can
        // still supply layout parameters, but the views stay detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSoftwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on inflating R.layout.card_software yielding a CardSoftwareBinding,
        // since inflateInternal returns the base type.
        return (CardSoftwareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_software, root, attachToRoot, component);
    }
    @NonNull
    public static CardSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSoftwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and no parent-derived
        // layout parameters.
        return (CardSoftwareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_software, null, false, component);
    }

    public static CardSoftwareBinding bind(@NonNull View view) {
        // Use this instead of inflate when the view tree has already been inflated and only needs
        // a binding around it.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardSoftwareBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding type to build for the view.
        return (CardSoftwareBinding)bind(component, view, R.layout.card_software);
    }
}
