/*
 * Binds the three views of the card_audio_feedback_off layout, a ConstraintLayout root and two
 * text views, to final typed fields. Callers either inflate the layout through a static inflate
 * overload or wrap an existing tree with bind. Either way, ViewDataBinding builds the concrete
 * subclass, which finds the views and hands them to the protected constructor.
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
public abstract class CardAudioFeedbackOffBinding extends ViewDataBinding {
    /**
     * The root view, taken from slot 0 by the subclass.
     */
    @NonNull
    public final ConstraintLayout clRootView;
    @NonNull
    public final OpenSansTextView itemTextView;
    @NonNull
    public final OpenSansTextView itemTextViewDetail;

    /**
     * The two OpenSansTextView parameters have the same type, so passing them in the wrong order
     * would compile without error and bind each field to the other view.
     */
    protected CardAudioFeedbackOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRootView, OpenSansTextView itemTextView,
            OpenSansTextView itemTextViewDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootView = clRootView;
        this.itemTextView = itemTextView;
        this.itemTextViewDetail = itemTextViewDetail;
    }

    @NonNull
    public static CardAudioFeedbackOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioFeedbackOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root. With false, root, which may be
        // null, only provides layout parameters.
        return ViewDataBinding.<CardAudioFeedbackOffBinding>inflateInternal(inflater, R.layout.card_audio_feedback_off, root, attachToRoot, component);
    }

    @NonNull
    public static CardAudioFeedbackOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioFeedbackOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return ViewDataBinding.<CardAudioFeedbackOffBinding>inflateInternal(inflater, R.layout.card_audio_feedback_off, null, false, component);
    }

    public static CardAudioFeedbackOffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardAudioFeedbackOffBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses the card_audio_feedback_off layout id, so view should be the root of a
        // tree inflated from that layout.
        return (CardAudioFeedbackOffBinding) bind(component, view, R.layout.card_audio_feedback_off);
    }
}
