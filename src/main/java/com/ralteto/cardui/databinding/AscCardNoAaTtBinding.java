/*
 * Declares typed handles for the views of the asc_card_no_aa_tt layout, along with static entry
 * points that inflate that layout or attach to an already inflated view. Each overload without a
 * component forwards to its twin that takes one, passing DataBindingUtil's default component. That
 * twin calls inflateInternal or bind with R.layout.asc_card_no_aa_tt. AscCardNoAaTtBindingImpl
 * fills the final fields through the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

@SuppressWarnings("deprecation")
public abstract class AscCardNoAaTtBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned once in the constructor from the matching slot of
     * the inflated tree, so callers may keep a reference for the binding's lifetime.
     */
    @NonNull
    public final RelativeLayout ancLinearLayout;
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final LinearLayout baseCardLayoutLinearLayout;
    @NonNull
    public final ImageView itemImageViewInfo;
    @NonNull
    public final ConstraintLayout itemRelativeLayoutTitle;
    @NonNull
    public final Switch itemSwitchCompat;
    @NonNull
    public final OpenSansTextView itemTextView;
    @NonNull
    public final LinearLayout linearLayoutAsc;
    @NonNull
    public final RelativeLayout relativeLayoutMoreSettings;
    @NonNull
    public final ImageView settingImageView;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0. The parameter
     * order here fixes the argument order the subclass must use.
     */
    protected AscCardNoAaTtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout ancLinearLayout, ImageView arrowRight, LinearLayout baseCardLayoutLinearLayout,
        ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
        OpenSansTextView itemTextView, LinearLayout linearLayoutAsc,
        RelativeLayout relativeLayoutMoreSettings, ImageView settingImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ancLinearLayout = ancLinearLayout;
        this.arrowRight = arrowRight;
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.itemSwitchCompat = itemSwitchCompat;
        this.itemTextView = itemTextView;
        this.linearLayoutAsc = linearLayoutAsc;
        this.relativeLayoutMoreSettings = relativeLayoutMoreSettings;
        this.settingImageView = settingImageView;
    }

    @NonNull
    public static AscCardNoAaTtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set app-wide through DataBindingUtil, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static AscCardNoAaTtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root's layout params are applied to the
        // card but the card is not added to root. With attachToRoot true, the card is also added
        // as a child.
        return ViewDataBinding.<AscCardNoAaTtBinding>inflateInternal(inflater, R.layout.asc_card_no_aa_tt, root, attachToRoot, component);
    }

    @NonNull
    public static AscCardNoAaTtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static AscCardNoAaTtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null, so the card gets no layout params from a container, and the caller
        // must add it to one.
        return ViewDataBinding.<AscCardNoAaTtBinding>inflateInternal(inflater, R.layout.asc_card_no_aa_tt, null, false, component);
    }

    public static AscCardNoAaTtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static AscCardNoAaTtBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to DataBindingUtil with this layout id. The cast holds only when view is the
        // root of asc_card_no_aa_tt.
        return (AscCardNoAaTtBinding)bind(component, view, R.layout.asc_card_no_aa_tt);
    }
}
