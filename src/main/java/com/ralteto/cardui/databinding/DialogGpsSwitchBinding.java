/*
 * Holds final references to the views of the dialog_gps_switch layout: a Button, two ImageViews,
 * two RelativeLayouts and two OpenSansTextView fields. It also provides static inflate and bind
 * methods that create or attach a binding for that layout. The overloads without a component take
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.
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
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogGpsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final Button allowButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView dot;
    @NonNull
    public final RelativeLayout linearEula;
    @NonNull
    public final OpenSansTextView title;
    @NonNull
    public final RelativeLayout tvContent;
    @NonNull
    public final OpenSansTextView tvTitle;

    /**
     * Views arrive already looked up and cast by a subclass; each is stored once and never
     * reassigned.
     */
    protected DialogGpsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button allowButton, ImageView closeButton, ImageView dot, RelativeLayout linearEula,
        OpenSansTextView title, RelativeLayout tvContent, OpenSansTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowButton = allowButton;
        this.closeButton = closeButton;
        this.dot = dot;
        this.linearEula = linearEula;
        this.title = title;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogGpsSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout parameters and becomes the parent when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGpsSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_gps_switch and returns its binding typed as
        // DialogGpsSwitchBinding.
        return ViewDataBinding.<DialogGpsSwitchBinding>inflateInternal(inflater, R.layout.dialog_gps_switch, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGpsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent, the same as passing root null and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGpsSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogGpsSwitchBinding>inflateInternal(inflater, R.layout.dialog_gps_switch, null, false, component);
    }
    @NonNull
    public static DialogGpsSwitchBinding bind(@NonNull View view) {
        // For a view already inflated from dialog_gps_switch; no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGpsSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build; the cast to
        // DialogGpsSwitchBinding relies on that id.
        return (DialogGpsSwitchBinding)bind(component, view, R.layout.dialog_gps_switch);
    }
}
