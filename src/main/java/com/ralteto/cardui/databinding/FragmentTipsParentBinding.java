/*
 * Declares the typed handle to the fragment_tips_parent layout: thirteen final view fields, set
 * once by the implementation's constructor, and static factories. inflate builds a new view tree
 * from that layout and bind wraps a tree already inflated; the overloads without a component
 * argument supply DataBindingUtil's default component and forward to the deprecated ones that take
 * it explicitly.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.IndicatorList;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.ui.welcome.MyViewPager;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentTipsParentBinding extends ViewDataBinding {

    /**
     * The layout's root view, slot 0 in the implementation; like every field here it is public,
     * final and never reassigned.
     */
    @NonNull
    public final CoordinatorLayout baseCoordinatorLayout;

    @NonNull
    public final CollapsibleToolbar collapsingToolbarLayout;

    @NonNull
    public final IndicatorList indicatorList;

    /**
     * Held as a plain View, so callers cannot rely on a more specific type.
     */
    @NonNull
    public final View ivView;

    @NonNull
    public final AppBarLayout layoutTitleBar;

    @NonNull
    public final AppImageView leftImgView;

    @NonNull
    public final ReboundScrollView reboundScrollView;

    @NonNull
    public final OpenSansTextView rightTextView;

    @NonNull
    public final RelativeLayout rlLeftImgView;

    @NonNull
    public final OpenSansTextView titleBelowSubSecTextView;

    @NonNull
    public final OpenSansTextView titleTextView;

    @NonNull
    public final RelativeLayout titleToolBar;

    @NonNull
    public final MyViewPager viewpager;

    /**
     * Parameters come in field order; the implementation supplies each already cast from its slot
     * array, and _localFieldCount is passed straight to ViewDataBinding.
     */
    protected FragmentTipsParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout baseCoordinatorLayout, CollapsibleToolbar collapsingToolbarLayout,
            IndicatorList indicatorList, View ivView, AppBarLayout layoutTitleBar,
            AppImageView leftImgView, ReboundScrollView reboundScrollView,
            OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
            OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
            RelativeLayout titleToolBar, MyViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCoordinatorLayout = baseCoordinatorLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.indicatorList = indicatorList;
        this.ivView = ivView;
        this.layoutTitleBar = layoutTitleBar;
        this.leftImgView = leftImgView;
        this.reboundScrollView = reboundScrollView;
        this.rightTextView = rightTextView;
        this.rlLeftImgView = rlLeftImgView;
        this.titleBelowSubSecTextView = titleBelowSubSecTextView;
        this.titleTextView = titleTextView;
        this.titleToolBar = titleToolBar;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentTipsParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true the new tree is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTipsParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the mapper creates for it.
        return ViewDataBinding.<FragmentTipsParentBinding>inflateInternal(inflater, R.layout.fragment_tips_parent, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTipsParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTipsParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The returned tree is detached and has no parent layout params.
        return ViewDataBinding.<FragmentTipsParentBinding>inflateInternal(inflater, R.layout.fragment_tips_parent, null, false, component);
    }

    public static FragmentTipsParentBinding bind(@NonNull View view) {
        // view must be the root of a fragment_tips_parent tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTipsParentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this layout's binding type for this layout id.
        return (FragmentTipsParentBinding)bind(component, view, R.layout.fragment_tips_parent);
    }
}
