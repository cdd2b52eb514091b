/*
 * Declares the view fields of the navigation_item layout and the static entry points that create
 * or attach a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.navigation_item. When the
 * caller passes no component, DataBindingUtil's default component is used. The concrete subclass
 * supplies the views through the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.InfoButton;

public abstract class NavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final InfoButton infoButton;
    @NonNull
    public final TextView infoSubMsgTv;
    @NonNull
    public final ConstraintLayout labelLayout;
    @NonNull
    public final Switch labelSwitch;
    @NonNull
    public final TextView labelTitleTv;

    /**
     * Subclasses pass views they have already located, and because the fields are final they stay
     * fixed for the binding's lifetime.
     */
    protected NavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            InfoButton infoButton, TextView infoSubMsgTv, ConstraintLayout labelLayout,
            Switch labelSwitch, TextView labelTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoButton = infoButton;
        this.infoSubMsgTv = infoSubMsgTv;
        this.labelLayout = labelLayout;
        this.labelSwitch = labelSwitch;
        this.labelTitleTv = labelTitleTv;
    }

    @NonNull
    public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, and attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the result is typed as this binding.
        return ViewDataBinding.<NavigationItemBinding>inflateInternal(inflater, R.layout.navigation_item, root, attachToRoot, component);
    }

    @NonNull
    public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<NavigationItemBinding>inflateInternal(inflater, R.layout.navigation_item, null, false, component);
    }

    public static NavigationItemBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view is expected to come
        // from the navigation_item layout.
        return (NavigationItemBinding)bind(component, view, R.layout.navigation_item);
    }
}
