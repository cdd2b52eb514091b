/*
 * Holds the typed view references of a gesture-info layout (two buttons, a device image and two
 * RelativeLayouts) and offers static factories that produce its binding. The inflate overloads go
 * through ViewDataBinding.inflateInternal with this layout's id, and bind goes through the base
 * bind, so the library supplies the concrete instance. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class LayoutGestureInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonLeft;

    @NonNull
    public final Button buttonRight;

    @NonNull
    public final ImageView imageViewTwsDevice;

    @NonNull
    public final RelativeLayout relativeLayoutVaRoot;

    @NonNull
    public final RelativeLayout rlImage;

    /**
     * Subclasses pass views they have already located; the constructor hands _localFieldCount to
     * the base class and then stores the views.
     */
    protected LayoutGestureInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonLeft, Button buttonRight, ImageView imageViewTwsDevice, RelativeLayout relativeLayoutVaRoot, RelativeLayout rlImage) {
        super(_bindingComponent, _root, _localFieldCount);
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.imageViewTwsDevice = imageViewTwsDevice;
    this.relativeLayoutVaRoot = relativeLayoutVaRoot;
    this.rlImage = rlImage;
    }

    @NonNull
    public static LayoutGestureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null if the app never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGestureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutGestureInfoBinding>inflateInternal(inflater, R.layout.layout_gesture_info, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutGestureInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGestureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root is returned standalone.
        return ViewDataBinding.<LayoutGestureInfoBinding>inflateInternal(inflater, R.layout.layout_gesture_info, null, false, component);
    }
    public static LayoutGestureInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGestureInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves by layout id and returns ViewDataBinding, so the cast narrows it
        // to this type.
        return (LayoutGestureInfoBinding)bind(component, view, R.layout.layout_gesture_info);
    }
}
