/*
 * Declares typed handles for the views of the asc_card_no_anc layout and the static ways to get a
 * binding for it. The inflate overloads inflate R.layout.asc_card_no_anc through inflateInternal,
 * and bind attaches to a view that is already inflated. Each overload without a component forwards
 * to its twin with DataBindingUtil's default component. AscCardNoAncBindingImpl supplies every
 * view to the protected constructor, which sets each final field once.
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
import com.ralteto.cardui.view.BlurImageView;
import com.ralteto.cardui.view.OpenSansTextView;

@SuppressWarnings("deprecation")
public abstract class AscCardNoAncBinding extends ViewDataBinding {

    /**
     * Holds the layout root, filled from slot 0. Here it is typed as RelativeLayout, so code that
     * expects a LinearLayout under this field name must not cast it.
     */
    @NonNull
    public final RelativeLayout baseCardLayoutLinearLayout;
    /**
     * Typed as the project's BlurImageView, so the layout must declare that class for this view or
     * the subclass cast fails.
     */
    @NonNull
    public final BlurImageView imageView;
    @NonNull
    public final ImageView itemImageViewInfo;
    @NonNull
    public final ConstraintLayout itemRelativeLayoutTitle;
    @NonNull
    public final Switch itemSwitchCompat;
    @NonNull
    public final OpenSansTextView itemTextView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayoutAsc;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayoutAsc;
    @NonNull
    public final RelativeLayout relativeLayoutText2;
    @NonNull
    public final RelativeLayout relativeLayoutText3;
    /**
     * text2 and text3 are ImageViews, so only image methods are available on them, not text ones.
     */
    @NonNull
    public final ImageView text2;
    @NonNull
    public final ImageView text3;
    /**
     * textAmbient and textTT are the project's OpenSansTextView, which the layout must declare to
     * match these types.
     */
    @NonNull
    public final OpenSansTextView textAmbient;
    @NonNull
    public final OpenSansTextView textTT;

    /**
     * Parameters run in the same order as the fields. The subclass must pass its array slots in
     * exactly this order, since each cast is checked against the type here.
     */
    protected AscCardNoAncBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout baseCardLayoutLinearLayout, BlurImageView imageView, ImageView itemImageViewInfo,
        ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
        OpenSansTextView itemTextView, LinearLayout linearLayout, LinearLayout linearLayout1,
        LinearLayout linearLayoutAsc, RelativeLayout relativeLayout1,
        RelativeLayout relativeLayoutAsc, RelativeLayout relativeLayoutText2,
        RelativeLayout relativeLayoutText3, ImageView text2, ImageView text3,
        OpenSansTextView textAmbient, OpenSansTextView textTT) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.imageView = imageView;
        this.itemImageViewInfo = itemImageViewInfo;
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.itemSwitchCompat = itemSwitchCompat;
        this.itemTextView = itemTextView;
        this.linearLayout = linearLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayoutAsc = linearLayoutAsc;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayoutAsc = relativeLayoutAsc;
        this.relativeLayoutText2 = relativeLayoutText2;
        this.relativeLayoutText3 = relativeLayoutText3;
        this.text2 = text2;
        this.text3 = text3;
        this.textAmbient = textAmbient;
        this.textTT = textTT;
    }

    @NonNull
    public static AscCardNoAncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static AscCardNoAncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so this returns a binding for asc_card_no_anc only. The root and
        // attachToRoot values follow LayoutInflater's rules for layout params and adding the view
        // as a child.
        return ViewDataBinding.<AscCardNoAncBinding>inflateInternal(inflater, R.layout.asc_card_no_anc, root, attachToRoot, component);
    }

    @NonNull
    public static AscCardNoAncBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; see the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static AscCardNoAncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag mean the card gets no parent layout params and is not
        // attached; the caller adds it to a container.
        return ViewDataBinding.<AscCardNoAncBinding>inflateInternal(inflater, R.layout.asc_card_no_anc, null, false, component);
    }

    public static AscCardNoAncBinding bind(@NonNull View view) {
        // Forwards with the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static AscCardNoAncBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of asc_card_no_anc; a view from another layout
        // yields a binding of another class.
        return (AscCardNoAncBinding)bind(component, view, R.layout.asc_card_no_anc);
    }
}
