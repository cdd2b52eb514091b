/*
 * Declares typed view handles for the fragment_advanced_enable layout, which has 28 fields
 * including a done Button, two Space views and on/off image pairs. The static inflate overloads
 * either inflate the layout themselves or delegate with DataBindingUtil's default component. bind
 * wraps a view tree that was already inflated. Both routes go through ViewDataBinding, which
 * builds the concrete binding and supplies every view to the protected constructor. The
 * constructor stores each view once in a final field, so a handle never points at a different view
 * for the life of the binding.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.views.BseView;
import com.ralteto.cardui.view.CircleView;
import com.ralteto.personifi2.newui.views.MulBseView;

public abstract class FragmentAdvancedEnableBinding extends ViewDataBinding {
    @NonNull
    public final ImageView advanceOffIv;
    @NonNull
    public final ImageView advanceOnIv;
    @NonNull
    public final TextView advancedIsTesting;
    @NonNull
    public final RelativeLayout advancedSrcReltLy;
    @NonNull
    public final BseView bseView;
    @NonNull
    public final CircleView circle1;
    @NonNull
    public final CircleView circle2;
    @NonNull
    public final CircleView circle3;
    @NonNull
    public final CircleView circle4;
    @NonNull
    public final CircleView circle5;
    /**
     * A ConstraintLayout Group changes properties such as visibility for the views it references,
     * here presumably the circle views.
     */
    @NonNull
    public final Group circleViewGroup;
    @NonNull
    public final ConstraintLayout clBack;
    @NonNull
    public final ConstraintLayout clBackContent;
    @NonNull
    public final ConstraintLayout clOff;
    @NonNull
    public final ConstraintLayout clOn;
    @NonNull
    public final ConstraintLayout clSwitchButton;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOff;
    @NonNull
    public final ImageView ivOn;
    @NonNull
    public final MulBseView mulBseView;
    @NonNull
    public final RelativeLayout relativeButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * android.widget.Space draws nothing and only takes up room in the layout.
     */
    @NonNull
    public final Space space1;
    @NonNull
    public final Space space2;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvRightText;
    @NonNull
    public final TextView tvTitle;

    /**
     * The view parameters follow the fields, sorted by name. _localFieldCount is the number of
     * observable fields the base class will watch.
     */
    protected FragmentAdvancedEnableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView advanceOffIv, ImageView advanceOnIv,
      TextView advancedIsTesting, RelativeLayout advancedSrcReltLy, BseView bseView,
      CircleView circle1, CircleView circle2, CircleView circle3, CircleView circle4,
      CircleView circle5, Group circleViewGroup, ConstraintLayout clBack,
      ConstraintLayout clBackContent, ConstraintLayout clOff, ConstraintLayout clOn,
      ConstraintLayout clSwitchButton, Button doneButton, ImageView ivBack, ImageView ivOff,
      ImageView ivOn, MulBseView mulBseView, RelativeLayout relativeButton,
      ConstraintLayout rootLayout, Space space1, Space space2, TextView tvDesc1,
      TextView tvRightText, TextView tvTitle) {
        // The base constructor runs first, as Java requires, and the assignments that follow only
        // copy the references.
        super(_bindingComponent, _root, _localFieldCount);
        this.advanceOffIv = advanceOffIv;
        this.advanceOnIv = advanceOnIv;
        this.advancedIsTesting = advancedIsTesting;
        this.advancedSrcReltLy = advancedSrcReltLy;
        this.bseView = bseView;
        this.circle1 = circle1;
        this.circle2 = circle2;
        this.circle3 = circle3;
        this.circle4 = circle4;
        this.circle5 = circle5;
        this.circleViewGroup = circleViewGroup;
        this.clBack = clBack;
        this.clBackContent = clBackContent;
        this.clOff = clOff;
        this.clOn = clOn;
        this.clSwitchButton = clSwitchButton;
        this.doneButton = doneButton;
        this.ivBack = ivBack;
        this.ivOff = ivOff;
        this.ivOn = ivOn;
        this.mulBseView = mulBseView;
        this.relativeButton = relativeButton;
        this.rootLayout = rootLayout;
        this.space1 = space1;
        this.space2 = space2;
        this.tvDesc1 = tvDesc1;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentAdvancedEnableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAdvancedEnableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_advanced_enable. When attachToRoot is true, the new tree is
        // added to root. Otherwise root only supplies layout params and may be null.
        return ViewDataBinding.<FragmentAdvancedEnableBinding>inflateInternal(inflater, R.layout.fragment_advanced_enable, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAdvancedEnableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAdvancedEnableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Parent null and attach false, so the returned root view is detached until the caller
        // adds it somewhere.
        return ViewDataBinding.<FragmentAdvancedEnableBinding>inflateInternal(inflater, R.layout.fragment_advanced_enable, null, false, component);
    }

    public static FragmentAdvancedEnableBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAdvancedEnableBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view's binding belonging to fragment_advanced_enable.
        return (FragmentAdvancedEnableBinding)bind(component, view, R.layout.fragment_advanced_enable);
    }
}
