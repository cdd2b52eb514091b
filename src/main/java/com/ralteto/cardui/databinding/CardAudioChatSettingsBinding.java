/*
 * Gives typed access to the views of the card_audio_chat_settings layout: a RelativeLayout root
 * that holds a ConstraintLayout title row, which in turn holds a text view and an arrow image.
 * Callers get an instance by inflating the layout through one of the static inflate overloads, or
 * by wrapping a tree that already exists with bind. Both paths go through ViewDataBinding, which
 * creates the concrete subclass; that subclass finds the views and passes them to the protected
 * constructor. The view fields are final, so a binding keeps the same views for its whole life.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

@SuppressWarnings("unused")
public abstract class CardAudioChatSettingsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout baseCardLayoutLinearLayout;
    @NonNull
    public final ConstraintLayout itemRelativeLayoutTitle;
    @NonNull
    public final ImageView ivArrowShowOrHide;
    @NonNull
    public final OpenSansTextView tvTitle;

    /**
     * Receives views the subclass has already found. _localFieldCount is passed straight to
     * ViewDataBinding as the number of observable fields the binding tracks.
     */
    protected CardAudioChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout baseCardLayoutLinearLayout, ConstraintLayout itemRelativeLayoutTitle,
            ImageView ivArrowShowOrHide, OpenSansTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
        this.ivArrowShowOrHide = ivArrowShowOrHide;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CardAudioChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root only
        // supplies layout parameters, and it may be null.
        return ViewDataBinding.<CardAudioChatSettingsBinding>inflateInternal(inflater, R.layout.card_audio_chat_settings, root, attachToRoot, component);
    }

    @NonNull
    public static CardAudioChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned root view is detached and gets no layout
        // parameters from a container.
        return ViewDataBinding.<CardAudioChatSettingsBinding>inflateInternal(inflater, R.layout.card_audio_chat_settings, null, false, component);
    }

    public static CardAudioChatSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardAudioChatSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the views using the card_audio_chat_settings layout id, so view must be the
        // root of a tree inflated from that layout.
        return (CardAudioChatSettingsBinding) bind(component, view, R.layout.card_audio_chat_settings);
    }
}
