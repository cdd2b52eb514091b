/*
 * Binds the three views of the card_audio_feedback_tone layout, a ConstraintLayout root and two
 * text views, to final typed fields. Callers get an instance either from one of the static inflate
 * overloads, which build the tree, or from bind, which wraps a tree that already exists.
 * ViewDataBinding creates the concrete subclass, which finds the views and passes them to the
 * protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

@SuppressWarnings("unused")
public abstract class CardAudioFeedbackToneBinding extends ViewDataBinding {
    /**
     * The root view, which the subclass takes from slot 0.
     */
    @NonNull
    public final ConstraintLayout clRootView;
    @NonNull
    public final OpenSansTextView itemTextView;
    @NonNull
    public final OpenSansTextView itemTextViewDetail;

    /**
     * itemTextView and itemTextViewDetail have the same type, so the compiler would not catch it
     * if they were passed in the wrong order.
     */
    protected CardAudioFeedbackToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRootView, OpenSansTextView itemTextView,
            OpenSansTextView itemTextViewDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootView = clRootView;
        this.itemTextView = itemTextView;
        this.itemTextViewDetail = itemTextViewDetail;
    }

    @NonNull
    public static CardAudioFeedbackToneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, which is null when none has
        // been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioFeedbackToneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root, if given, only provides layout parameters and the
        // returned view stays unattached.
        return ViewDataBinding.<CardAudioFeedbackToneBinding>inflateInternal(inflater, R.layout.card_audio_feedback_tone, root, attachToRoot, component);
    }

    @NonNull
    public static CardAudioFeedbackToneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioFeedbackToneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent at all, so the caller must attach the returned root view.
        return ViewDataBinding.<CardAudioFeedbackToneBinding>inflateInternal(inflater, R.layout.card_audio_feedback_tone, null, false, component);
    }

    public static CardAudioFeedbackToneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardAudioFeedbackToneBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding from the card_audio_feedback_tone layout id, so view should be the
        // root of a tree inflated from that layout.
        return (CardAudioFeedbackToneBinding) bind(component, view, R.layout.card_audio_feedback_tone);
    }
}
