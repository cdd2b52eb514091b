/*
 * Gives callers a typed object for the card_entertainment_audio_chat layout, which holds two
 * side-by-side entries. Each entry is a RelativeLayout container with an icon, an OpenSansTextView
 * label and a second ImageView. Instances come from the inflate overloads, which create a new
 * tree, or from bind, which wraps an existing one. Every path ends in the data binding library,
 * which builds the concrete subclass for the layout id and returns it cast to this type. The
 * overloads without a component argument use DataBindingUtil's default component.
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
 * Typed handle on the views of R.layout.card_entertainment_audio_chat. Each field is final and refers to a view
 * inside one inflated tree.
 */
public abstract class CardEntertainmentAudioChatBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView1;

    @NonNull
    public final android.widget.ImageView imageView2;

    @NonNull
    public final android.widget.ImageView imageViewAudioChat;

    @NonNull
    public final android.widget.ImageView imageViewEntertainment;

    @NonNull
    public final android.widget.RelativeLayout rlAudioChatContainer;

    @NonNull
    public final android.widget.RelativeLayout rlEntertainmentContainer;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvAudioChat;

    @NonNull
    public final com.ralteto.cardui.view.OpenSansTextView tvEntertainment;


    /**
     * The eight view arguments are positional and match the field order below, so a subclass must
     * pass them in exactly this order. Swapping two parameters of the same type, such as
     * imageView1 and imageView2, would compile and then silently point each field at the wrong
     * view.
     */
    protected CardEntertainmentAudioChatBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.ImageView imageView1
         , android.widget.ImageView imageView2
         , android.widget.ImageView imageViewAudioChat
         , android.widget.ImageView imageViewEntertainment
         , android.widget.RelativeLayout rlAudioChatContainer
         , android.widget.RelativeLayout rlEntertainmentContainer
         , com.ralteto.cardui.view.OpenSansTextView tvAudioChat
         , com.ralteto.cardui.view.OpenSansTextView tvEntertainment
         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageViewAudioChat = imageViewAudioChat;
        this.imageViewEntertainment = imageViewEntertainment;
        this.rlAudioChatContainer = rlAudioChatContainer;
        this.rlEntertainmentContainer = rlEntertainmentContainer;
        this.tvAudioChat = tvAudioChat;
        this.tvEntertainment = tvEntertainment;
    }

    @NonNull
    public static CardEntertainmentAudioChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component so that one code path
        // performs the inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardEntertainmentAudioChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to card_entertainment_audio_chat, so the object returned always
        // describes that layout's tree.
        return (CardEntertainmentAudioChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_entertainment_audio_chat, root, attachToRoot, component);
    }
    @NonNull
    public static CardEntertainmentAudioChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardEntertainmentAudioChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a container itself.
        return (CardEntertainmentAudioChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_entertainment_audio_chat, null, false, component);
    }

    /**
     * Use this when the tree already exists, for example when a view was inflated elsewhere and
     * needs its typed fields.
     */
    public static CardEntertainmentAudioChatBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardEntertainmentAudioChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library producing the subclass registered for
        // card_entertainment_audio_chat for this layout id.
        return (CardEntertainmentAudioChatBinding)bind(component, view, R.layout.card_entertainment_audio_chat);
    }
}
