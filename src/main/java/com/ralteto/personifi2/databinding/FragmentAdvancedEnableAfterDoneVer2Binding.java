/*
 * Declares typed view handles for the fragment_advanced_enable_after_done_ver2 layout and the
 * static ways to get them. Callers either inflate the layout, with or without a parent, or bind a
 * view tree that was already inflated. Every path carries a binding component, which defaults to
 * DataBindingUtil's default one. Every path ends in ViewDataBinding.inflateInternal or bind, which
 * build the concrete binding object. That object locates each view and passes them all to the
 * protected constructor, which keeps them in final fields.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class FragmentAdvancedEnableAfterDoneVer2Binding extends ViewDataBinding {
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
     * circle1 to circle5 are separate handles. circleViewGroup is a ConstraintLayout Group, which
     * applies properties such as visibility to all the views it references at once.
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
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOff;
    @NonNull
    public final ImageView ivOn;
    @NonNull
    public final LinearLayout lLActionButton;
    @NonNull
    public final LinearLayout lLRetest;
    @NonNull
    public final LinearLayout lLTestReprot;
    @NonNull
    public final MulBseView mulBseView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvRightText;
    @NonNull
    public final TextView tvTitle;

    /**
     * The view parameters come in the same order as the fields, sorted by name, after the three
     * base arguments. _localFieldCount tells the base class how many observable fields it must
     * watch.
     */
    protected FragmentAdvancedEnableAfterDoneVer2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout advancedSrcReltLy, BseView bseView, CircleView circle1,
      CircleView circle2, CircleView circle3, CircleView circle4, CircleView circle5,
      Group circleViewGroup, ConstraintLayout clBack, ConstraintLayout clBackContent,
      ConstraintLayout clOff, ConstraintLayout clOn, ConstraintLayout clSwitchButton,
      ImageView ivBack, ImageView ivOff, ImageView ivOn, LinearLayout lLActionButton,
      LinearLayout lLRetest, LinearLayout lLTestReprot, MulBseView mulBseView,
      ConstraintLayout rootLayout, TextView tvRightText, TextView tvTitle) {
        // The base class is set up before any field is assigned. The assignments that follow only
        // copy references.
        super(_bindingComponent, _root, _localFieldCount);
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
        this.ivBack = ivBack;
        this.ivOff = ivOff;
        this.ivOn = ivOn;
        this.lLActionButton = lLActionButton;
        this.lLRetest = lLRetest;
        this.lLTestReprot = lLTestReprot;
        this.mulBseView = mulBseView;
        this.rootLayout = rootLayout;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentAdvancedEnableAfterDoneVer2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using root for layout params. When attachToRoot is true, the inflated
     * tree is also added to root and root must not be null.
     */
    @Deprecated
    @NonNull
    public static FragmentAdvancedEnableAfterDoneVer2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAdvancedEnableAfterDoneVer2Binding>inflateInternal(inflater, R.layout.fragment_advanced_enable_after_done_ver2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAdvancedEnableAfterDoneVer2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAdvancedEnableAfterDoneVer2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<FragmentAdvancedEnableAfterDoneVer2Binding>inflateInternal(inflater, R.layout.fragment_advanced_enable_after_done_ver2, null, false, component);
    }

    public static FragmentAdvancedEnableAfterDoneVer2Binding bind(@NonNull View view) {
        // Wraps a view tree that already exists instead of inflating one. view should be the root
        // of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAdvancedEnableAfterDoneVer2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding found for view was made for this layout.
        return (FragmentAdvancedEnableAfterDoneVer2Binding)bind(component, view, R.layout.fragment_advanced_enable_after_done_ver2);
    }
}
