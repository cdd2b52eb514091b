/*
 * Exposes the ten views of the card_audio_feedback_language layout as final typed fields, so
 * callers never search the tree by id. The views are a ConstraintLayout root, a LinearLayout with
 * two text views, a divider View, and a nested ConstraintLayout with two more text views plus dot
 * and arrow images. Instances come either from the static inflate overloads, which build the view
 * tree, or from bind, which wraps a tree that already exists. In both cases ViewDataBinding
 * creates the concrete subclass, which finds the views and calls the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

@SuppressWarnings("unused")
public abstract class CardAudioFeedbackLanguageBinding extends ViewDataBinding {
    /**
     * The layout's root view. The subclass takes it from slot 0 of its bindings array.
     */
    @NonNull
    public final ConstraintLayout clRootView;
    /**
     * A second ConstraintLayout nested under the root. It is a different view from clRootView even
     * though both have the same type.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView itemImageViewArrow;
    @NonNull
    public final ImageView itemImageViewDot;
    @NonNull
    public final OpenSansTextView itemTextView;
    @NonNull
    public final OpenSansTextView itemTextViewDetail;
    @NonNull
    public final OpenSansTextView itemTextViewLang;
    @NonNull
    public final OpenSansTextView itemTextViewLangDetail;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * Stores each view exactly as it is passed in. Several parameters share a type, so swapping
     * two of them would still compile and would silently bind the wrong view to a field.
     */
    protected CardAudioFeedbackLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRootView, ConstraintLayout constraintLayout, ImageView itemImageViewArrow,
            ImageView itemImageViewDot, OpenSansTextView itemTextView,
            OpenSansTextView itemTextViewDetail, OpenSansTextView itemTextViewLang,
            OpenSansTextView itemTextViewLangDetail, LinearLayout linearLayout, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootView = clRootView;
        this.constraintLayout = constraintLayout;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemImageViewDot = itemImageViewDot;
        this.itemTextView = itemTextView;
        this.itemTextViewDetail = itemTextViewDetail;
        this.itemTextViewLang = itemTextViewLang;
        this.itemTextViewLangDetail = itemTextViewLangDetail;
        this.linearLayout = linearLayout;
        this.viewLine = viewLine;
    }

    @NonNull
    public static CardAudioFeedbackLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null when none has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioFeedbackLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot set to false still lets root supply layout parameters
        // to the inflated view without adding the view to it.
        return ViewDataBinding.<CardAudioFeedbackLanguageBinding>inflateInternal(inflater, R.layout.card_audio_feedback_language, root, attachToRoot, component);
    }

    @NonNull
    public static CardAudioFeedbackLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioFeedbackLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used and nothing is attached, so the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<CardAudioFeedbackLanguageBinding>inflateInternal(inflater, R.layout.card_audio_feedback_language, null, false, component);
    }

    public static CardAudioFeedbackLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardAudioFeedbackLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the views against card_audio_feedback_language, so view is expected to be that
        // layout's root.
        return (CardAudioFeedbackLanguageBinding) bind(component, view, R.layout.card_audio_feedback_language);
    }
}
