/*
 * Exposes eleven views of the popup_window_lang layout as final fields and offers static inflate
 * and bind methods for it. Each overload delegates to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.popup_window_lang. When the caller gives no component,
 * DataBindingUtil's default component is supplied. The concrete subclass locates the views and
 * passes them through the protected constructor, so the fields are set once one of these factory
 * methods returns.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

public abstract class PopupWindowLangBinding extends ViewDataBinding {
    @NonNull
    public final ShadowButton buttonApply;
    @NonNull
    public final ShadowButton buttonCancel;
    @NonNull
    public final LinearLayout linearLayoutPopup;
    @NonNull
    public final RelativeLayout relativeLayoutStatus;
    @NonNull
    public final WaitingTextView textViewGettingReady;
    @NonNull
    public final OpenSansTextView textViewProgress;
    @NonNull
    public final OpenSansTextView textViewStatus;
    @NonNull
    public final ConstraintLayout textViewStatusLayout;
    @NonNull
    public final OpenSansTextView textViewStatusSub;
    @NonNull
    public final OpenSansTextView textViewTips;
    @NonNull
    public final OpenSansTextView titleLang;

    /**
     * The parameters come in alphabetical order of field name. A subclass must pass each view to
     * its matching parameter, since seven share the OpenSansTextView or WaitingTextView types and
     * a swap among same-typed views would still compile.
     */
    protected PopupWindowLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowButton buttonApply, ShadowButton buttonCancel, LinearLayout linearLayoutPopup,
            RelativeLayout relativeLayoutStatus, WaitingTextView textViewGettingReady,
            OpenSansTextView textViewProgress, OpenSansTextView textViewStatus,
            ConstraintLayout textViewStatusLayout, OpenSansTextView textViewStatusSub,
            OpenSansTextView textViewTips, OpenSansTextView titleLang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonApply = buttonApply;
        this.buttonCancel = buttonCancel;
        this.linearLayoutPopup = linearLayoutPopup;
        this.relativeLayoutStatus = relativeLayoutStatus;
        this.textViewGettingReady = textViewGettingReady;
        this.textViewProgress = textViewProgress;
        this.textViewStatus = textViewStatus;
        this.textViewStatusLayout = textViewStatusLayout;
        this.textViewStatusSub = textViewStatusSub;
        this.textViewTips = textViewTips;
        this.titleLang = titleLang;
    }

    @NonNull
    public static PopupWindowLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component: root supplies the parent, and attachToRoot decides
        // whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupWindowLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the result is typed as this binding.
        return ViewDataBinding.<PopupWindowLangBinding>inflateInternal(inflater, R.layout.popup_window_lang, root, attachToRoot, component);
    }

    @NonNull
    public static PopupWindowLangBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller attaches the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupWindowLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the inflated view has no parent until the caller adds it.
        return ViewDataBinding.<PopupWindowLangBinding>inflateInternal(inflater, R.layout.popup_window_lang, null, false, component);
    }

    public static PopupWindowLangBinding bind(@NonNull View view) {
        // Uses the default component to bind an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowLangBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for view to this type.
        return (PopupWindowLangBinding)bind(component, view, R.layout.popup_window_lang);
    }
}
