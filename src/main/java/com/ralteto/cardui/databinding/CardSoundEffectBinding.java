/*
 * Declares the sound effect card layout's views as public fields, including a Switch, the left and
 * right image views with their containers, and a MoveAbleTextView for the name. The protected
 * constructor only stores the views its subclass passes in, in alphabetical parameter order.
 * Callers get an instance either by inflating R.layout.card_sound_effect through inflate or by
 * wrapping an existing view through bind. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class CardSoundEffectBinding extends ViewDataBinding {

    /**
     * Root view: CardSoundEffectBindingImpl fills it from slot 0.
     */
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;
    
    public final android.widget.ImageView itemImageViewInfo;
    
    public final androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle;
    
    public final android.widget.Switch itemSwitchCompat;
    
    public final android.widget.ImageView ivLeft;
    
    public final android.widget.RelativeLayout ivRelativeLeft;
    
    public final android.widget.RelativeLayout ivRelativeRight;
    
    public final android.widget.ImageView ivRight;
    
    public final com.ralteto.cardui.view.OpenSansTextView tvCardTitle;
    
    public final com.ralteto.cardui.view.MoveAbleTextView tvName;
    

    protected CardSoundEffectBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , android.widget.ImageView itemImageViewInfo
         , androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle
         , android.widget.Switch itemSwitchCompat
         , android.widget.ImageView ivLeft
         , android.widget.RelativeLayout ivRelativeLeft
         , android.widget.RelativeLayout ivRelativeRight
         , android.widget.ImageView ivRight
         , com.ralteto.cardui.view.OpenSansTextView tvCardTitle
         , com.ralteto.cardui.view.MoveAbleTextView tvName
         ) {
        // The base class receives the local field count; the fields below are final, so each view
        // reference is fixed once this constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.itemSwitchCompat = itemSwitchCompat;
        this.ivLeft = ivLeft;
        this.ivRelativeLeft = ivRelativeLeft;
        this.ivRelativeRight = ivRelativeRight;
        this.ivRight = ivRight;
        this.tvCardTitle = tvCardTitle;
        this.tvName = tvName;
    }

    @NonNull
    public static CardSoundEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and the caller must add
        // the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSoundEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.card_sound_effect producing a CardSoundEffectBinding.
        return (CardSoundEffectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_sound_effect, root, attachToRoot, component);
    }
    @NonNull
    public static CardSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSoundEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new views have no parent layout parameters until
        // the caller attaches them.
        return (CardSoundEffectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_sound_effect, null, false, component);
    }

    public static CardSoundEffectBinding bind(@NonNull View view) {
        // Builds a binding around a view that has already been inflated, instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardSoundEffectBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding type that the base class creates for the view.
        return (CardSoundEffectBinding)bind(component, view, R.layout.card_sound_effect);
    }
}
