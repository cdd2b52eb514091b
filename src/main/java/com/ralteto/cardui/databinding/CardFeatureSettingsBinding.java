/*
 * Gives callers a typed object for the card_feature_settings layout, exposing its root
 * LinearLayout and one OpenSansTextView. Callers either inflate the layout through an inflate
 * overload or wrap an already inflated view through bind. Each route reaches the data binding
 * library, which builds the concrete subclass for the layout id and returns it cast to this type.
 * The overloads that take no component supply DataBindingUtil's default component.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

/**
 * Typed handle on the views of R.layout.card_feature_settings. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardFeatureSettingsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout baseCardLayoutLinearLayout;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView itemTextView;


    /**
     * Subclasses pass the root layout first and the text view second. The final fields then hold
     * these views for as long as the binding lives.
     */
    protected CardFeatureSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.LinearLayout baseCardLayoutLinearLayout
         , com.ralteto.cardui.view.OpenSansTextView itemTextView
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemTextView = itemTextView;
    }

    @NonNull
    public static CardFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload, so both public entry points share one inflation
        // path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only shapes the layout parameters.
        return (CardFeatureSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_feature_settings, root, attachToRoot, component);
    }
    @NonNull
    public static CardFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating without a parent leaves the tree detached, so the caller adds
        // binding.getRoot() to its container.
        return (CardFeatureSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_feature_settings, null, false, component);
    }

    public static CardFeatureSettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardFeatureSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a card_feature_settings tree. If the library returns
        // null, the cast yields null.
        return (CardFeatureSettingsBinding)bind(component, view, R.layout.card_feature_settings);
    }
}
