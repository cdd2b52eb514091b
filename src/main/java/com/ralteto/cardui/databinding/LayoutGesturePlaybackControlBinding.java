/*
 * Declares typed handles for the views of the gesture playback control layout and the static entry
 * points that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_gesture_playback_control, and bind attaches to a view that is already inflated.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies the view references to the protected constructor, which stores each one once
 * in a final field.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class LayoutGesturePlaybackControlBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned only in the constructor, so it refers to the same view for
     * the life of the binding; callers read the fields directly instead of calling findViewById.
     */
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
    public final android.widget.ImageView ivDotOne;
    @NonNull
    public final android.widget.ImageView ivTtTwo;
    @NonNull
    public final android.widget.LinearLayout lYTvOne;
    @NonNull
    public final android.widget.LinearLayout lYTvTwo;
    @NonNull
    public final android.widget.RelativeLayout playbackControlGesRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutItemOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayoutOneDot;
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
    public final com.ralteto.cardui.view.OpenSansTextView textViewTapHold;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewTapHoldSub;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView textViewTt;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvTt;
    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvTtTwo;
    /**
     * Takes the views in the same order as the fields are declared. Many parameters share a type,
     * so two ImageView or OpenSansTextView arguments passed in the wrong order still compile and
     * put a view into the wrong field.
     */
    protected LayoutGesturePlaybackControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageViewDotOne, android.widget.ImageView imageViewDotTThree, android.widget.ImageView imageViewDotTTwo
        , android.widget.ImageView imageViewDotTone, android.widget.ImageView imageViewDotTwo, android.widget.ImageView ivDotOne
        , android.widget.ImageView ivTtTwo, android.widget.LinearLayout lYTvOne, android.widget.LinearLayout lYTvTwo
        , android.widget.RelativeLayout playbackControlGesRelativeLayout, android.widget.RelativeLayout relativeLayoutItemOne, androidx.constraintlayout.widget.ConstraintLayout relativeLayoutOneDot
        , androidx.constraintlayout.widget.ConstraintLayout relativeLayoutThree, androidx.constraintlayout.widget.ConstraintLayout relativeLayoutTwoDot, com.ralteto.cardui.view.OpenSansTextView textViewCustomize
        , com.ralteto.cardui.view.OpenSansTextView textViewDoubleTap, com.ralteto.cardui.view.OpenSansTextView textViewOneTap, com.ralteto.cardui.view.OpenSansTextView textViewTapHold
        , com.ralteto.cardui.view.OpenSansTextView textViewTapHoldSub, com.ralteto.cardui.view.OpenSansTextView textViewTt, com.ralteto.cardui.view.OpenSansTextView tvTt
        , com.ralteto.cardui.view.OpenSansTextView tvTtTwo) {
        // The last argument is the number of observable local fields the base class tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewDotOne = imageViewDotOne;
        this.imageViewDotTThree = imageViewDotTThree;
        this.imageViewDotTTwo = imageViewDotTTwo;
        this.imageViewDotTone = imageViewDotTone;
        this.imageViewDotTwo = imageViewDotTwo;
        this.ivDotOne = ivDotOne;
        this.ivTtTwo = ivTtTwo;
        this.lYTvOne = lYTvOne;
        this.lYTvTwo = lYTvTwo;
        this.playbackControlGesRelativeLayout = playbackControlGesRelativeLayout;
        this.relativeLayoutItemOne = relativeLayoutItemOne;
        this.relativeLayoutOneDot = relativeLayoutOneDot;
        this.relativeLayoutThree = relativeLayoutThree;
        this.relativeLayoutTwoDot = relativeLayoutTwoDot;
        this.textViewCustomize = textViewCustomize;
        this.textViewDoubleTap = textViewDoubleTap;
        this.textViewOneTap = textViewOneTap;
        this.textViewTapHold = textViewTapHold;
        this.textViewTapHoldSub = textViewTapHoldSub;
        this.textViewTt = textViewTt;
        this.tvTt = tvTt;
        this.tvTtTwo = tvTtTwo;
    }
    @NonNull
    public static LayoutGesturePlaybackControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which DataBindingUtil returns as null unless the
        // app set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutGesturePlaybackControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for its root view; the cast relies on that layout
        // producing this binding type.
        return ((LayoutGesturePlaybackControlBinding)androidx.databinding.ViewDataBinding.<LayoutGesturePlaybackControlBinding>inflateInternal(inflater, R.layout.layout_gesture_playback_control, root, attachToRoot, component));
    }
    @NonNull
    public static LayoutGesturePlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the layout's root view is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutGesturePlaybackControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false; the caller must add the returned binding's
        // root view to a hierarchy.
        return ((LayoutGesturePlaybackControlBinding)androidx.databinding.ViewDataBinding.<LayoutGesturePlaybackControlBinding>inflateInternal(inflater, R.layout.layout_gesture_playback_control, null, false, component));
    }
    public static LayoutGesturePlaybackControlBinding bind(@NonNull View view) {
        // Attaches to a view that is already inflated from this layout, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGesturePlaybackControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.layout_gesture_playback_control.
        return (LayoutGesturePlaybackControlBinding)bind(component, view, R.layout.layout_gesture_playback_control);
    }
}
