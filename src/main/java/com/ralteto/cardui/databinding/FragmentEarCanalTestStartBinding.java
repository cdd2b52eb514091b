/*
 * Declares typed fields for the views of the fragment_ear_canal_test_start layout and the static
 * methods that inflate the layout or bind an already inflated view. The constructor stores the
 * views the concrete subclass passes in, in its parameter order. The class declares no binding
 * variable, so a binding of this type exposes views only. Overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent(), and every path ends in inflateInternal or bind with
 * this layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class FragmentEarCanalTestStartBinding extends ViewDataBinding {
    /**
     * Every field is final and set only in the constructor, so a view can't be swapped after the
     * binding is built.
     */
    @NonNull
    public final CoordinatorLayout baseCoordinatorLayout;

    @NonNull
    public final ShadowButton btStart;

    @NonNull
    public final CollapsibleToolbar collapsingToolbarLayout;

    @NonNull
    public final ImageView ivAnc;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View ivView;

    @NonNull
    public final AppImageView ivWarning;

    @NonNull
    public final AppBarLayout layoutTitleBar;

    @NonNull
    public final AppImageView leftImgView;

    @NonNull
    public final LinearLayout llEarCanalTest;

    @NonNull
    public final LinearLayout llPleaseOnBoxsa;

    @NonNull
    public final OpenSansTextView ostvPleaseOn;

    @NonNull
    public final ReboundScrollView reboundScrollView;

    @NonNull
    public final AppImageView rightImgView;

    @NonNull
    public final OpenSansTextView rightTextView;

    /**
     * Typed as LinearLayout, unlike rlLeftImgView and titleToolBar, which are RelativeLayouts.
     */
    @NonNull
    public final LinearLayout rlExplainContainer;

    @NonNull
    public final RelativeLayout rlLeftImgView;

    @NonNull
    public final OpenSansTextView textViewProductTipsZero;

    @NonNull
    public final OpenSansTextView titleBelowSubSecTextView;

    @NonNull
    public final OpenSansTextView titleTextView;

    @NonNull
    public final RelativeLayout titleToolBar;

    /**
     * Takes twenty views and stores each one unchanged. A subclass that passes them in another
     * order fills the wrong fields or fails its casts before this point.
     */
    protected FragmentEarCanalTestStartBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CoordinatorLayout baseCoordinatorLayout, ShadowButton btStart,
        CollapsibleToolbar collapsingToolbarLayout, ImageView ivAnc, View ivView,
        AppImageView ivWarning, AppBarLayout layoutTitleBar, AppImageView leftImgView,
        LinearLayout llEarCanalTest, LinearLayout llPleaseOnBoxsa, OpenSansTextView ostvPleaseOn,
        ReboundScrollView reboundScrollView, AppImageView rightImgView,
        OpenSansTextView rightTextView, LinearLayout rlExplainContainer,
        RelativeLayout rlLeftImgView, OpenSansTextView textViewProductTipsZero,
        OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
        RelativeLayout titleToolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCoordinatorLayout = baseCoordinatorLayout;
        this.btStart = btStart;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.ivAnc = ivAnc;
        this.ivView = ivView;
        this.ivWarning = ivWarning;
        this.layoutTitleBar = layoutTitleBar;
        this.leftImgView = leftImgView;
        this.llEarCanalTest = llEarCanalTest;
        this.llPleaseOnBoxsa = llPleaseOnBoxsa;
        this.ostvPleaseOn = ostvPleaseOn;
        this.reboundScrollView = reboundScrollView;
        this.rightImgView = rightImgView;
        this.rightTextView = rightTextView;
        this.rlExplainContainer = rlExplainContainer;
        this.rlLeftImgView = rlLeftImgView;
        this.textViewProductTipsZero = textViewProductTipsZero;
        this.titleBelowSubSecTextView = titleBelowSubSecTextView;
        this.titleTextView = titleTextView;
        this.titleToolBar = titleToolBar;
    }

    /**
     * Inflates under root with the default component, and attachToRoot decides whether the new
     * views are added to root.
     */
    @NonNull
    public static FragmentEarCanalTestStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding that inflateInternal creates for this layout id, cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentEarCanalTestStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEarCanalTestStartBinding)ViewDataBinding.<FragmentEarCanalTestStartBinding>inflateInternal(inflater, R.layout.fragment_ear_canal_test_start, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static FragmentEarCanalTestStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEarCanalTestStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the three-argument form with null and false.
        return (FragmentEarCanalTestStartBinding)ViewDataBinding.<FragmentEarCanalTestStartBinding>inflateInternal(inflater, R.layout.fragment_ear_canal_test_start, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static FragmentEarCanalTestStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEarCanalTestStartBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds or creates the binding for view under this layout id.
        return (FragmentEarCanalTestStartBinding)bind(component, view, R.layout.fragment_ear_canal_test_start);
    }
}
