/*
 * Declares typed handles for the views of the dialog_gestures_ui3_quantum_go_function layout,
 * along with the static entry points that create them. Each inflate overload builds a new view
 * tree from that layout, and each bind overload wraps an existing one. The forms without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated forms, which
 * call into ViewDataBinding. DialogGesturesUi3QuantumGoFunctionBindingImpl looks the views up and
 * passes them to the protected constructor, which stores each one once in a final field.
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

public abstract class DialogGesturesUi3QuantumGoFunctionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNone;
    @NonNull
    public final ImageView ivPlayBackControl;
    @NonNull
    public final ImageView ivSmartAmbient;
    @NonNull
    public final ImageView ivVolumeControl;
    @NonNull
    public final OpenSansTextView optvPaybackVAC;
    /**
     * The layout's root view; the subclass fills it from slot 0 of its lookup array.
     */
    @NonNull
    public final RelativeLayout relativeLayoutControlsPopRoot;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlNone;
    @NonNull
    public final RelativeLayout rlPlayBackControl;
    @NonNull
    public final RelativeLayout rlSelection;
    @NonNull
    public final RelativeLayout rlSmartAmbient;
    /**
     * Typed as plain View, so whatever view class sits at this id is accepted.
     */
    @NonNull
    public final View rlSmartAmbientLine;
    @NonNull
    public final RelativeLayout rlVolumeControl;
    @NonNull
    public final View rlVolumeControlLine;
    @NonNull
    public final View vPlayBackControl;

    /**
     * Only callable from a subclass. _localFieldCount is the number of observable fields to track,
     * and the subclass shown here passes 0; parameter order must match the subclass's argument
     * order, because several parameters share a type.
     */
    protected DialogGesturesUi3QuantumGoFunctionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivNone, ImageView ivPlayBackControl,
        ImageView ivSmartAmbient, ImageView ivVolumeControl, OpenSansTextView optvPaybackVAC,
        RelativeLayout relativeLayoutControlsPopRoot, RelativeLayout rl, RelativeLayout rlNone,
        RelativeLayout rlPlayBackControl, RelativeLayout rlSelection,
        RelativeLayout rlSmartAmbient, View rlSmartAmbientLine, RelativeLayout rlVolumeControl,
        View rlVolumeControlLine, View vPlayBackControl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNone = ivNone;
        this.ivPlayBackControl = ivPlayBackControl;
        this.ivSmartAmbient = ivSmartAmbient;
        this.ivVolumeControl = ivVolumeControl;
        this.optvPaybackVAC = optvPaybackVAC;
        this.relativeLayoutControlsPopRoot = relativeLayoutControlsPopRoot;
        this.rl = rl;
        this.rlNone = rlNone;
        this.rlPlayBackControl = rlPlayBackControl;
        this.rlSelection = rlSelection;
        this.rlSmartAmbient = rlSmartAmbient;
        this.rlSmartAmbientLine = rlSmartAmbientLine;
        this.rlVolumeControl = rlVolumeControl;
        this.rlVolumeControlLine = rlVolumeControlLine;
        this.vPlayBackControl = vPlayBackControl;
    }

    @NonNull
    public static DialogGesturesUi3QuantumGoFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // tree as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGesturesUi3QuantumGoFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the inflated root, already typed by the generic
        // argument.
        return ViewDataBinding.<DialogGesturesUi3QuantumGoFunctionBinding>inflateInternal(inflater, R.layout.dialog_gestures_ui3_quantum_go_function, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGesturesUi3QuantumGoFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and has no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGesturesUi3QuantumGoFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with root set to null and attachToRoot set to false.
        return ViewDataBinding.<DialogGesturesUi3QuantumGoFunctionBinding>inflateInternal(inflater, R.layout.dialog_gestures_ui3_quantum_go_function, null, false, component);
    }
    @NonNull
    public static DialogGesturesUi3QuantumGoFunctionBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGesturesUi3QuantumGoFunctionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the base class which binding to build for view; the cast to this
        // type depends on that id matching this class.
        return (DialogGesturesUi3QuantumGoFunctionBinding)bind(component, view, R.layout.dialog_gestures_ui3_quantum_go_function);
    }
}
