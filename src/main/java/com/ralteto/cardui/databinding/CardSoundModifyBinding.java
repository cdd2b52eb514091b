/*
 * Declares the sound modify card layout's views as public final fields. They cover a title row
 * with an info icon and a Switch, two mode containers with their text views, and tip and
 * description text. The protected constructor takes a view for every field, in alphabetical
 * parameter order, and only stores them. The static inflate methods create the views from
 * R.layout.card_sound_modify. The bind methods wrap a view tree that already exists. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class CardSoundModifyBinding extends ViewDataBinding {

    /**
     * The constructor sets these fields once; after that, callers read the views directly rather
     * than calling findViewById.
     */
    public final android.widget.RelativeLayout baseCardLayoutLinearLayout;
    
    public final android.widget.ImageView imageView1;
    
    public final android.widget.ImageView imageView2;
    
    public final android.widget.ImageView itemImageViewInfo;
    
    public final androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle;
    
    public final android.widget.Switch itemSwitchCompat;
    
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;
    
    public final android.widget.LinearLayout linearLayout;
    
    public final android.widget.LinearLayout linearLayout1;
    
    public final android.widget.RelativeLayout linearLayoutAsc;
    
    public final com.ralteto.cardui.view.OpenSansTextView ostvSoundModifyDesc;
    
    public final android.widget.RelativeLayout relativeLayout1;
    
    public final android.widget.RelativeLayout rlOpenContainer;
    
    public final android.widget.RelativeLayout rlSealingContainer;
    
    public final android.widget.TextView tvAudio;
    
    public final com.ralteto.cardui.view.OpenSansTextView tvOpenEarTips;
    
    public final com.ralteto.cardui.view.OpenSansTextView tvSealingEarTips;
    
    public final android.widget.TextView tvVidio;
    

    protected CardSoundModifyBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout baseCardLayoutLinearLayout
         , android.widget.ImageView imageView1
         , android.widget.ImageView imageView2
         , android.widget.ImageView itemImageViewInfo
         , androidx.constraintlayout.widget.ConstraintLayout itemRelativeLayoutTitle
         , android.widget.Switch itemSwitchCompat
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         , android.widget.LinearLayout linearLayout
         , android.widget.LinearLayout linearLayout1
         , android.widget.RelativeLayout linearLayoutAsc
         , com.ralteto.cardui.view.OpenSansTextView ostvSoundModifyDesc
         , android.widget.RelativeLayout relativeLayout1
         , android.widget.RelativeLayout rlOpenContainer
         , android.widget.RelativeLayout rlSealingContainer
         , android.widget.TextView tvAudio
         , com.ralteto.cardui.view.OpenSansTextView tvOpenEarTips
         , com.ralteto.cardui.view.OpenSansTextView tvSealingEarTips
         , android.widget.TextView tvVidio
         ) {
        // _localFieldCount tells the base class how many observable fields to track. The view
        // parameters must arrive in exactly this order, since every one is assigned to its
        // same-named field.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.itemSwitchCompat = itemSwitchCompat;
        this.itemTextView = itemTextView;
        this.linearLayout = linearLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayoutAsc = linearLayoutAsc;
        this.ostvSoundModifyDesc = ostvSoundModifyDesc;
        this.relativeLayout1 = relativeLayout1;
        this.rlOpenContainer = rlOpenContainer;
        this.rlSealingContainer = rlSealingContainer;
        this.tvAudio = tvAudio;
        this.tvOpenEarTips = tvOpenEarTips;
        this.tvSealingEarTips = tvSealingEarTips;
        this.tvVidio = tvVidio;
    }

    @NonNull
    public static CardSoundModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated views are added to root. When it is false, root
        // only supplies layout parameters and the caller attaches the returned root view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSoundModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.card_sound_modify yielding a CardSoundModifyBinding, because
        // inflateInternal returns the base ViewDataBinding type.
        return (CardSoundModifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_sound_modify, root, attachToRoot, component);
    }
    @NonNull
    public static CardSoundModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload, but with no parent: the views are created detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardSoundModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the root view gets no layout parameters from a parent
        // until it is added to one.
        return (CardSoundModifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_sound_modify, null, false, component);
    }

    public static CardSoundModifyBinding bind(@NonNull View view) {
        // Use this instead of inflate when the views already exist and only the binding object is
        // needed.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardSoundModifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to construct around the view.
        return (CardSoundModifyBinding)bind(component, view, R.layout.card_sound_modify);
    }
}
