/*
 * Declares typed handles for every id'd view in the layout_gesture_playback_control_tour_one_2
 * layout and the static methods that inflate or attach it. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout resource, the bind overloads end in
 * ViewDataBinding.bind, and the shorter overloads fill in DataBindingUtil.getDefaultComponent(). A
 * concrete subclass collects the views and passes them to the protected constructor, which stores
 * each one once in a final field.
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
 * Holds only view references and no binding variables; its 35 fields cover 11 ImageViews, 7
 * RelativeLayouts, 4 ConstraintLayouts and 13 OpenSansTextViews.
 */
public abstract class LayoutGesturePlaybackControlTourOne2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView imageViewDotOne;
    @NonNull
    public final android.widget.ImageView imageViewDotTThree;
    @NonNull
    public final android.widget.ImageView imageViewDotTTwo;
    @NonNull
    public final android.widget.ImageView imageViewDotTone;
    @NonNull
    public final android.widget.ImageView imageViewDotTwo;
    @NonNull
    public final android.widget.ImageView imageViewMul;
    @NonNull
    public final android.widget.ImageView imageViewMul2;
    @NonNull
    public final android.widget.ImageView ivDotOne;
    @NonNull
    public final android.widget.ImageView ivGestureDownIcon;
    @NonNull
    public final android.widget.RelativeLayout playbackControlGesRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutItemOne;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutMul;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutMul2;
    /**
     * Typed as ConstraintLayout, as are relativeLayoutTapAndHold, relativeLayoutThree and
     * relativeLayoutTwoDot, so their children take ConstraintLayout.LayoutParams; the other
     * relativeLayout fields are RelativeLayouts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayoutOneDot;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutPlayBack;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutTap;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutTap2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayoutTapAndHold;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayoutThree;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayoutTwoDot;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewCustomize;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewDoubleTap;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewOneTap;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewTapAndHold;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewTapHold;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewTapHoldSub;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewTt;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvGestureTitle;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvSetupVa;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvTt;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvTtMul;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvTtTwo;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvTtTwoMul2;
    /**
     * Parameters follow the field declaration order. Because many share a type, two ImageView or
     * OpenSansTextView arguments passed in the wrong order still compile and put one view in the
     * other's field.
     */
    protected LayoutGesturePlaybackControlTourOne2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView, android.widget.ImageView imageView1, android.widget.ImageView imageViewDotOne
        , android.widget.ImageView imageViewDotTThree, android.widget.ImageView imageViewDotTTwo, android.widget.ImageView imageViewDotTone
        , android.widget.ImageView imageViewDotTwo, android.widget.ImageView imageViewMul, android.widget.ImageView imageViewMul2
        , android.widget.ImageView ivDotOne, android.widget.ImageView ivGestureDownIcon, android.widget.RelativeLayout playbackControlGesRelativeLayout
        , android.widget.RelativeLayout relativeLayoutItemOne, android.widget.RelativeLayout relativeLayoutMul, android.widget.RelativeLayout relativeLayoutMul2
        , androidx.constraintlayout.widget.ConstraintLayout relativeLayoutOneDot, android.widget.RelativeLayout relativeLayoutPlayBack, android.widget.RelativeLayout relativeLayoutTap
        , android.widget.RelativeLayout relativeLayoutTap2, androidx.constraintlayout.widget.ConstraintLayout relativeLayoutTapAndHold, androidx.constraintlayout.widget.ConstraintLayout relativeLayoutThree
        , androidx.constraintlayout.widget.ConstraintLayout relativeLayoutTwoDot, com.ralteto.cardui.view.OpenSansTextView textViewCustomize, com.ralteto.cardui.view.OpenSansTextView textViewDoubleTap
        , com.ralteto.cardui.view.OpenSansTextView textViewOneTap, com.ralteto.cardui.view.OpenSansTextView textViewTapAndHold, com.ralteto.cardui.view.OpenSansTextView textViewTapHold
        , com.ralteto.cardui.view.OpenSansTextView textViewTapHoldSub, com.ralteto.cardui.view.OpenSansTextView textViewTt, com.ralteto.cardui.view.OpenSansTextView tvGestureTitle
        , com.ralteto.cardui.view.OpenSansTextView tvSetupVa, com.ralteto.cardui.view.OpenSansTextView tvTt, com.ralteto.cardui.view.OpenSansTextView tvTtMul
        , com.ralteto.cardui.view.OpenSansTextView tvTtTwo, com.ralteto.cardui.view.OpenSansTextView tvTtTwoMul2) {
        // The base class receives the component, the root view and the count of observable local
        // fields before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments match the parameter list one to one, and each final field is written
        // exactly once here.
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.imageViewDotOne = imageViewDotOne;
        this.imageViewDotTThree = imageViewDotTThree;
        this.imageViewDotTTwo = imageViewDotTTwo;
        this.imageViewDotTone = imageViewDotTone;
        this.imageViewDotTwo = imageViewDotTwo;
        this.imageViewMul = imageViewMul;
        this.imageViewMul2 = imageViewMul2;
        this.ivDotOne = ivDotOne;
        this.ivGestureDownIcon = ivGestureDownIcon;
        this.playbackControlGesRelativeLayout = playbackControlGesRelativeLayout;
        this.relativeLayoutItemOne = relativeLayoutItemOne;
        this.relativeLayoutMul = relativeLayoutMul;
        this.relativeLayoutMul2 = relativeLayoutMul2;
        this.relativeLayoutOneDot = relativeLayoutOneDot;
        this.relativeLayoutPlayBack = relativeLayoutPlayBack;
        this.relativeLayoutTap = relativeLayoutTap;
        this.relativeLayoutTap2 = relativeLayoutTap2;
        this.relativeLayoutTapAndHold = relativeLayoutTapAndHold;
        this.relativeLayoutThree = relativeLayoutThree;
        this.relativeLayoutTwoDot = relativeLayoutTwoDot;
        this.textViewCustomize = textViewCustomize;
        this.textViewDoubleTap = textViewDoubleTap;
        this.textViewOneTap = textViewOneTap;
        this.textViewTapAndHold = textViewTapAndHold;
        this.textViewTapHold = textViewTapHold;
        this.textViewTapHoldSub = textViewTapHoldSub;
        this.textViewTt = textViewTt;
        this.tvGestureTitle = tvGestureTitle;
        this.tvSetupVa = tvSetupVa;
        this.tvTt = tvTt;
        this.tvTtMul = tvTtMul;
        this.tvTtTwo = tvTtTwo;
        this.tvTtTwoMul2 = tvTtTwoMul2;
    }
    @NonNull
    public static LayoutGesturePlaybackControlTourOne2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which DataBindingUtil returns as null unless the
        // app set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutGesturePlaybackControlTourOne2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding built for it; the cast relies on that layout producing
        // this binding type.
        return ((LayoutGesturePlaybackControlTourOne2Binding)androidx.databinding.ViewDataBinding.<LayoutGesturePlaybackControlTourOne2Binding>inflateInternal(inflater, R.layout.layout_gesture_playback_control_tour_one_2, root, attachToRoot, component));
    }
    @NonNull
    public static LayoutGesturePlaybackControlTourOne2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutGesturePlaybackControlTourOne2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Works like the overload that takes a parent, with root null and attachToRoot false;
        // without a parent, the layout_ attributes on the layout's root element are not turned
        // into layout params during inflation.
        return ((LayoutGesturePlaybackControlTourOne2Binding)androidx.databinding.ViewDataBinding.<LayoutGesturePlaybackControlTourOne2Binding>inflateInternal(inflater, R.layout.layout_gesture_playback_control_tour_one_2, null, false, component));
    }
    public static LayoutGesturePlaybackControlTourOne2Binding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout, such as one set as an activity's
        // content view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGesturePlaybackControlTourOne2Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for the view and this layout id; the cast
        // assumes the view was inflated from R.layout.layout_gesture_playback_control_tour_one_2.
        return (LayoutGesturePlaybackControlTourOne2Binding)bind(component, view, R.layout.layout_gesture_playback_control_tour_one_2);
    }
}
