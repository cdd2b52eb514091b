/*
 * Exposes each view with an id in the dialog_head_band_gestures_ui3_function layout as a final,
 * non-null field, and offers static ways to get a binding for it. inflate builds a new view tree
 * from that layout, while bind wraps a tree that already exists; both return this type. The
 * overloads without a component look up DataBindingUtil's default component before delegating to
 * the deprecated ones. A subclass that finds the views passes them to the protected constructor,
 * which is the one place where argument order and field order must agree.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogHeadBandGesturesUi3FunctionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAncAA;
    @NonNull
    public final ImageView ivNativeVA;
    @NonNull
    public final ImageView ivNone;
    @NonNull
    public final ImageView ivPlayBackControl;
    @NonNull
    public final ImageView ivSmartAmbient;
    @NonNull
    public final ImageView ivVoiceAssistantControl;
    @NonNull
    public final OpenSansTextView optvNativeVA;
    @NonNull
    public final OpenSansTextView optvTalkThru;
    @NonNull
    public final OpenSansTextView optvVoiceAssistantVAC;
    @NonNull
    public final RelativeLayout relativeLayoutControlsPopRoot;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlAncAA;
    /**
     * This field and the other Line fields, as well as tvTalkThruLine, are typed plain View, so
     * any view class at those ids is accepted.
     */
    @NonNull
    public final View rlAncAALine;
    @NonNull
    public final RelativeLayout rlNativeVA;
    @NonNull
    public final View rlNativeVALine;
    @NonNull
    public final RelativeLayout rlNone;
    @NonNull
    public final RelativeLayout rlSelection;
    @NonNull
    public final RelativeLayout rlSmartAmbient;
    @NonNull
    public final View rlSmartAmbientLine;
    @NonNull
    public final RelativeLayout rlTalkThruControl;
    @NonNull
    public final View rlVAControlLine;
    @NonNull
    public final RelativeLayout rlVoiceAssistantControl;
    @NonNull
    public final View tvTalkThruLine;

    /**
     * Parameters come in case-sensitive alphabetical order of the field names. Several share a
     * type, for example the iv ImageViews, so swapping two of them still compiles but stores the
     * wrong view in each field.
     */
    protected DialogHeadBandGesturesUi3FunctionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivAncAA, ImageView ivNativeVA, ImageView ivNone,
        ImageView ivPlayBackControl, ImageView ivSmartAmbient, ImageView ivVoiceAssistantControl,
        OpenSansTextView optvNativeVA, OpenSansTextView optvTalkThru,
        OpenSansTextView optvVoiceAssistantVAC, RelativeLayout relativeLayoutControlsPopRoot,
        RelativeLayout rl, RelativeLayout rlAncAA, View rlAncAALine, RelativeLayout rlNativeVA,
        View rlNativeVALine, RelativeLayout rlNone, RelativeLayout rlSelection,
        RelativeLayout rlSmartAmbient, View rlSmartAmbientLine, RelativeLayout rlTalkThruControl,
        View rlVAControlLine, RelativeLayout rlVoiceAssistantControl, View tvTalkThruLine) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks;
        // after that, each view is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAncAA = ivAncAA;
        this.ivNativeVA = ivNativeVA;
        this.ivNone = ivNone;
        this.ivPlayBackControl = ivPlayBackControl;
        this.ivSmartAmbient = ivSmartAmbient;
        this.ivVoiceAssistantControl = ivVoiceAssistantControl;
        this.optvNativeVA = optvNativeVA;
        this.optvTalkThru = optvTalkThru;
        this.optvVoiceAssistantVAC = optvVoiceAssistantVAC;
        this.relativeLayoutControlsPopRoot = relativeLayoutControlsPopRoot;
        this.rl = rl;
        this.rlAncAA = rlAncAA;
        this.rlAncAALine = rlAncAALine;
        this.rlNativeVA = rlNativeVA;
        this.rlNativeVALine = rlNativeVALine;
        this.rlNone = rlNone;
        this.rlSelection = rlSelection;
        this.rlSmartAmbient = rlSmartAmbient;
        this.rlSmartAmbientLine = rlSmartAmbientLine;
        this.rlTalkThruControl = rlTalkThruControl;
        this.rlVAControlLine = rlVAControlLine;
        this.rlVoiceAssistantControl = rlVoiceAssistantControl;
        this.tvTalkThruLine = tvTalkThruLine;
    }

    @NonNull
    public static DialogHeadBandGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, if attachToRoot is true, becomes the parent of the
        // new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHeadBandGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_head_band_gestures_ui3_function through ViewDataBinding and returns the
        // binding already typed by the generic argument.
        return ViewDataBinding.<DialogHeadBandGesturesUi3FunctionBinding>inflateInternal(inflater, R.layout.dialog_head_band_gestures_ui3_function, root, attachToRoot, component);
    }
    @NonNull
    public static DialogHeadBandGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the tree comes back detached, as with root null and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHeadBandGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The same inflation with root fixed to null and attachToRoot fixed to false.
        return ViewDataBinding.<DialogHeadBandGesturesUi3FunctionBinding>inflateInternal(inflater, R.layout.dialog_head_band_gestures_ui3_function, null, false, component);
    }
    @NonNull
    public static DialogHeadBandGesturesUi3FunctionBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, so no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHeadBandGesturesUi3FunctionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects the binding built for view; the cast to this type relies on that
        // id matching this class.
        return (DialogHeadBandGesturesUi3FunctionBinding)bind(component, view, R.layout.dialog_head_band_gestures_ui3_function);
    }
}
