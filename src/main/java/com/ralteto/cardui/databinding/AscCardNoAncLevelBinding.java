/*
 * Declares typed handles for the views of the asc_card_no_anc_level layout and the static entry
 * points that inflate it or attach to an inflated view. Each overload without a component forwards
 * to its twin with DataBindingUtil's default component. That twin calls inflateInternal or bind
 * with R.layout.asc_card_no_anc_level. A subclass passes every view to the protected constructor,
 * which sets each final field once.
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
public abstract class AscCardNoAncLevelBinding extends ViewDataBinding {

    /**
     * Holds the root of the layout and is typed as LinearLayout here. Code shared with
     * AscCardNoAncBinding, whose field of the same name is a RelativeLayout, cannot use one static
     * type for both.
     */
    @NonNull
    public final LinearLayout baseCardLayoutLinearLayout;
    /**
     * Typed as the project's BlurImageView, so the layout must use that class for this view.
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
    /**
     * There are three text containers here, where AscCardNoAncBinding has only relativeLayoutText2
     * and relativeLayoutText3. The extra relativeLayoutText1 and text1 pair adds one slot to any
     * subclass's array.
     */
    @NonNull
    public final RelativeLayout relativeLayoutText1;
    @NonNull
    public final RelativeLayout relativeLayoutText2;
    @NonNull
    public final RelativeLayout relativeLayoutText3;
    /**
     * text1, text2 and text3 are ImageViews, so they take images, not text.
     */
    @NonNull
    public final ImageView text1;
    @NonNull
    public final ImageView text2;
    @NonNull
    public final ImageView text3;
    /**
     * textAmbient, textAnc and textTT are OpenSansTextView instances. textAnc has no counterpart
     * in AscCardNoAncBinding.
     */
    @NonNull
    public final OpenSansTextView textAmbient;
    @NonNull
    public final OpenSansTextView textAnc;
    @NonNull
    public final OpenSansTextView textTT;

    /**
     * The parameter order matches the field order and must be matched exactly by a subclass's
     * casts. A swapped pair of same-typed views, such as two RelativeLayouts, would compile but
     * bind the wrong views.
     */
    protected AscCardNoAncLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout baseCardLayoutLinearLayout, BlurImageView imageView, ImageView itemImageViewInfo,
        ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
        OpenSansTextView itemTextView, LinearLayout linearLayout, LinearLayout linearLayout1,
        LinearLayout linearLayoutAsc, RelativeLayout relativeLayout1,
        RelativeLayout relativeLayoutAsc, RelativeLayout relativeLayoutText1,
        RelativeLayout relativeLayoutText2, RelativeLayout relativeLayoutText3, ImageView text1,
        ImageView text2, ImageView text3, OpenSansTextView textAmbient, OpenSansTextView textAnc,
        OpenSansTextView textTT) {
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
        this.relativeLayoutText1 = relativeLayoutText1;
        this.relativeLayoutText2 = relativeLayoutText2;
        this.relativeLayoutText3 = relativeLayoutText3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.textAmbient = textAmbient;
        this.textAnc = textAnc;
        this.textTT = textTT;
    }

    @NonNull
    public static AscCardNoAncLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static AscCardNoAncLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to asc_card_no_anc_level. The root and attachToRoot values follow
        // LayoutInflater's rules: with attachToRoot false, a non-null root only supplies layout
        // params.
        return ViewDataBinding.<AscCardNoAncLevelBinding>inflateInternal(inflater, R.layout.asc_card_no_anc_level, root, attachToRoot, component);
    }

    @NonNull
    public static AscCardNoAncLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static AscCardNoAncLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and the flag is false, so the card has no parent layout params and
        // the caller must add it to a container.
        return ViewDataBinding.<AscCardNoAncLevelBinding>inflateInternal(inflater, R.layout.asc_card_no_anc_level, null, false, component);
    }

    public static AscCardNoAncLevelBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static AscCardNoAncLevelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of asc_card_no_anc_level. Passing a view from
        // another layout gives a binding of a different class.
        return (AscCardNoAncLevelBinding)bind(component, view, R.layout.asc_card_no_anc_level);
    }
}
