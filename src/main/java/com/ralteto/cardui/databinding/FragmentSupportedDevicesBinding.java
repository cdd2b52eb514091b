/*
 * Declares the typed handle to the fragment_supported_devices layout: one final field per view
 * that the implementation pulls out of the inflated tree, plus static factories. The inflate
 * overloads build a new view tree from that layout and the bind overloads wrap a tree that already
 * exists; the overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated ones that take it explicitly.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.supportdevicelist.OuterVerticalRecyclerView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class FragmentSupportedDevicesBinding extends ViewDataBinding {

    /**
     * Fields are final and assigned once in the constructor, so a binding always points at the
     * same views.
     */
    @NonNull
    public final NestedScrollView baseLayoutScrollView;

    @NonNull
    public final AppImageView imageViewClose;

    @NonNull
    public final AppImageView ivSupportDevicesMenu;

    @NonNull
    public final LinearLayout layoutDesc;

    @NonNull
    public final OpenSansTextView opstvSupportDesc;

    @NonNull
    public final OuterVerticalRecyclerView recyclerView;

    @NonNull
    public final ShadowButton shadowButtonCant;

    @NonNull
    public final OpenSansTextView textViewProductTipsZero;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * The implementation supplies each view already cast from its slot array; _localFieldCount is
     * passed straight to ViewDataBinding.
     */
    protected FragmentSupportedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView baseLayoutScrollView, AppImageView imageViewClose,
            AppImageView ivSupportDevicesMenu, LinearLayout layoutDesc, OpenSansTextView opstvSupportDesc,
            OuterVerticalRecyclerView recyclerView, ShadowButton shadowButtonCant,
            OpenSansTextView textViewProductTipsZero, RelativeLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLayoutScrollView = baseLayoutScrollView;
        this.imageViewClose = imageViewClose;
        this.ivSupportDevicesMenu = ivSupportDevicesMenu;
        this.layoutDesc = layoutDesc;
        this.opstvSupportDesc = opstvSupportDesc;
        this.recyclerView = recyclerView;
        this.shadowButtonCant = shadowButtonCant;
        this.textViewProductTipsZero = textViewProductTipsZero;
        this.titleBar = titleBar;
    }

    @NonNull
    public static FragmentSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true the new tree is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the mapper creates for it.
        return ViewDataBinding.<FragmentSupportedDevicesBinding>inflateInternal(inflater, R.layout.fragment_supported_devices, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and has no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSupportedDevicesBinding>inflateInternal(inflater, R.layout.fragment_supported_devices, null, false, component);
    }

    public static FragmentSupportedDevicesBinding bind(@NonNull View view) {
        // view must be the root of an inflated fragment_supported_devices tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSupportedDevicesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this layout's binding type for the given layout
        // id.
        return (FragmentSupportedDevicesBinding)bind(component, view, R.layout.fragment_supported_devices);
    }
}
