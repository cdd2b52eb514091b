/*
 * Declares the two buttons and two text views of the permission_pop_up layout, along with the
 * static methods that inflate or bind it. Each overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.permission_pop_up, falling back to DataBindingUtil's default
 * component. The views themselves arrive from the concrete subclass through the protected
 * constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class PermissionPopUpBinding extends ViewDataBinding {
    @NonNull
    public final ShadowButton buttonAllow;
    @NonNull
    public final ShadowButton buttonUseWithout;
    @NonNull
    public final OpenSansTextView fpTitle;
    @NonNull
    public final OpenSansTextView textDetail;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields, and the
     * views are stored as given.
     */
    protected PermissionPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowButton buttonAllow, ShadowButton buttonUseWithout, OpenSansTextView fpTitle,
            OpenSansTextView textDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAllow = buttonAllow;
        this.buttonUseWithout = buttonUseWithout;
        this.fpTitle = fpTitle;
        this.textDetail = textDetail;
    }

    @NonNull
    public static PermissionPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent, and the view is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PermissionPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the result is typed as this binding.
        return ViewDataBinding.<PermissionPopUpBinding>inflateInternal(inflater, R.layout.permission_pop_up, root, attachToRoot, component);
    }

    @NonNull
    public static PermissionPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view with no parent, so the caller attaches it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PermissionPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PermissionPopUpBinding>inflateInternal(inflater, R.layout.permission_pop_up, null, false, component);
    }

    public static PermissionPopUpBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionPopUpBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for view to this type.
        return (PermissionPopUpBinding)bind(component, view, R.layout.permission_pop_up);
    }
}
