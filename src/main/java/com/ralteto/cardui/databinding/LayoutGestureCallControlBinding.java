/*
 * Declares the typed view fields for a gesture call-control layout and the static entry points
 * that create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and bind goes through the base bind with the same id. The library then
 * supplies the concrete instance, such as the Impl subclass that fills these fields from its
 * mapped view array. Overloads without a component argument use DataBindingUtil's default
 * component in its place.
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

public abstract class LayoutGestureCallControlBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout callControlGesRelativeLayout;

    @NonNull
    public final ImageView imageViewDotOne;

    @NonNull
    public final ImageView imageViewDotTwo;

    @NonNull
    public final RelativeLayout relativeLayoutItemOne;

    @NonNull
    public final ConstraintLayout relativeLayoutThree;

    @NonNull
    public final ConstraintLayout relativeLayoutTwoDot;

    @NonNull
    public final OpenSansTextView textViewCustomize;

    @NonNull
    public final OpenSansTextView textViewDoubleTap;

    @NonNull
    public final OpenSansTextView textViewTapHold;

    @NonNull
    public final OpenSansTextView textViewTapHoldSub;

    @NonNull
    public final OpenSansTextView textViewTapHoldSubTwo;

    @NonNull
    public final OpenSansTextView textViewTt;

    @NonNull
    public final OpenSansTextView textViewTtTwo;

    @NonNull
    public final OpenSansTextView tvTitleSubDes;

    /**
     * Called only by subclasses, which pass views they have already found. _localFieldCount goes
     * to the base class as the number of observable fields it must track; the Impl subclass passes
     * zero.
     */
    protected LayoutGestureCallControlBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout callControlGesRelativeLayout, ImageView imageViewDotOne, ImageView imageViewDotTwo, RelativeLayout relativeLayoutItemOne, ConstraintLayout relativeLayoutThree, ConstraintLayout relativeLayoutTwoDot, OpenSansTextView textViewCustomize, OpenSansTextView textViewDoubleTap, OpenSansTextView textViewTapHold, OpenSansTextView textViewTapHoldSub, OpenSansTextView textViewTapHoldSubTwo, OpenSansTextView textViewTt, OpenSansTextView textViewTtTwo, OpenSansTextView tvTitleSubDes) {
        super(_bindingComponent, _root, _localFieldCount);
    this.callControlGesRelativeLayout = callControlGesRelativeLayout;
    this.imageViewDotOne = imageViewDotOne;
    this.imageViewDotTwo = imageViewDotTwo;
    this.relativeLayoutItemOne = relativeLayoutItemOne;
    this.relativeLayoutThree = relativeLayoutThree;
    this.relativeLayoutTwoDot = relativeLayoutTwoDot;
    this.textViewCustomize = textViewCustomize;
    this.textViewDoubleTap = textViewDoubleTap;
    this.textViewTapHold = textViewTapHold;
    this.textViewTapHoldSub = textViewTapHoldSub;
    this.textViewTapHoldSubTwo = textViewTapHoldSubTwo;
    this.textViewTt = textViewTt;
    this.textViewTtTwo = textViewTtTwo;
    this.tvTitleSubDes = tvTitleSubDes;
    }

    @NonNull
    public static LayoutGestureCallControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGestureCallControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the library creates for this layout id, passing component through to
        // it.
        return ViewDataBinding.<LayoutGestureCallControlBinding>inflateInternal(inflater, R.layout.layout_gesture_call_control, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutGestureCallControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGestureCallControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path with no parent and no attach, so the root comes back detached.
        return ViewDataBinding.<LayoutGestureCallControlBinding>inflateInternal(inflater, R.layout.layout_gesture_call_control, null, false, component);
    }
    public static LayoutGestureCallControlBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGestureCallControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is keyed by layout id and returns the general ViewDataBinding type, hence
        // the cast to this class.
        return (LayoutGestureCallControlBinding)bind(component, view, R.layout.layout_gesture_call_control);
    }
}
