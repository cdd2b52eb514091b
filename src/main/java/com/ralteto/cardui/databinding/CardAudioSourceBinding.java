/*
 * Exposes the five views of the card_audio_source layout as final typed fields: a LinearLayout
 * root, arrow and info images, and title and description text views. Callers get an instance by
 * inflating the layout through a static inflate overload or by wrapping an already inflated tree
 * with bind. Both paths go through ViewDataBinding, which creates the concrete subclass; that
 * subclass finds the views and passes them to the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

@SuppressWarnings("unused")
public abstract class CardAudioSourceBinding extends ViewDataBinding {
    /**
     * Typed as a LinearLayout here, so a subclass must supply a view of that type.
     */
    @NonNull
    public final LinearLayout baseCardLayoutLinearLayout;
    @NonNull
    public final ImageView itemImageViewArrow;
    /**
     * A second image view alongside itemImageViewArrow; the two are distinguished only by their
     * field names.
     */
    @NonNull
    public final ImageView itemImageViewInfo;
    @NonNull
    public final OpenSansTextView tvCardDesc;
    @NonNull
    public final OpenSansTextView tvCardTitle;

    /**
     * tvCardDesc and tvCardTitle have the same type, and so do the two images, so passing either
     * pair in swapped order would compile and attach the wrong views to the fields.
     */
    protected CardAudioSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout baseCardLayoutLinearLayout, ImageView itemImageViewArrow,
            ImageView itemImageViewInfo, OpenSansTextView tvCardDesc, OpenSansTextView tvCardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
        this.itemImageViewArrow = itemImageViewArrow;
        this.itemImageViewInfo = itemImageViewInfo;
        this.tvCardDesc = tvCardDesc;
        this.tvCardTitle = tvCardTitle;
    }

    @NonNull
    public static CardAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree joins root. Otherwise root, which may be null,
        // only supplies layout parameters.
        return ViewDataBinding.<CardAudioSourceBinding>inflateInternal(inflater, R.layout.card_audio_source, root, attachToRoot, component);
    }

    @NonNull
    public static CardAudioSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the returned root view to a
        // container.
        return ViewDataBinding.<CardAudioSourceBinding>inflateInternal(inflater, R.layout.card_audio_source, null, false, component);
    }

    public static CardAudioSourceBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardAudioSourceBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the views using the card_audio_source layout id, so view must be the root of a
        // tree inflated from that layout.
        return (CardAudioSourceBinding) bind(component, view, R.layout.card_audio_source);
    }
}
