/*
 * Maps an already inflated gesture-customisation view tree onto the typed view fields of
 * LayoutCustomziePeak3GestureBinding. A static table gives each view ID a slot from 1 to 42. The
 * public constructor has mapBindings walk the root and fill a 43-element array, with slot 0
 * holding the root itself. The private constructor casts each slot to its widget type, hands it to
 * the base class, tags the root and calls invalidateAll. The layout has no variables or observed
 * fields, so a rebind only clears the dirty flag and the binding serves purely as a set of view
 * references.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutCustomziePeak3GestureBindingImpl extends LayoutCustomziePeak3GestureBinding {

    /**
     * Null because the layout pulls in no included layouts that would need binding objects of
     * their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource IDs and values are the array slots mapBindings writes each found
        // view into. For example, conLayoutTapHold goes to slot 37, which the constructor later
        // casts to ConstraintLayout. Slot numbers must stay unique and below 43, the array size
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.tvGestureTitle, 3);
        sViewsWithIds.put(R.id.ivGestureDownIcon, 4);
        sViewsWithIds.put(R.id.relativeLayoutTap, 5);
        sViewsWithIds.put(R.id.relativeLayoutDot, 6);
        sViewsWithIds.put(R.id.textViewTap, 7);
        sViewsWithIds.put(R.id.relativeOneTapSubContextCheckBox, 8);
        sViewsWithIds.put(R.id.checkBoxNoiseCancel, 9);
        sViewsWithIds.put(R.id.textViewNoiseCancel, 10);
        sViewsWithIds.put(R.id.checkBoxAmbientAware, 11);
        sViewsWithIds.put(R.id.textViewAmbientAware, 12);
        sViewsWithIds.put(R.id.checkBoxOff, 13);
        sViewsWithIds.put(R.id.textViewOff, 14);
        sViewsWithIds.put(R.id.ostvAaOff, 15);
        sViewsWithIds.put(R.id.relativeOneTapSubContext, 16);
        sViewsWithIds.put(R.id.ivTapOne, 17);
        sViewsWithIds.put(R.id.tvTapSubContext1, 18);
        sViewsWithIds.put(R.id.ivTapTwo, 19);
        sViewsWithIds.put(R.id.tvTapSubContext2, 20);
        sViewsWithIds.put(R.id.relativeLayoutDoubleTap, 21);
        sViewsWithIds.put(R.id.relativeLayoutTwoDot, 22);
        sViewsWithIds.put(R.id.imageViewDotF, 23);
        sViewsWithIds.put(R.id.textViewDoubleTap, 24);
        sViewsWithIds.put(R.id.textViewDoubleTapSubDes, 25);
        sViewsWithIds.put(R.id.relativeLayoutTripleTap, 26);
        sViewsWithIds.put(R.id.relativeLayoutThreeDot, 27);
        sViewsWithIds.put(R.id.imageViewDotOne, 28);
        sViewsWithIds.put(R.id.imageViewDotTwo, 29);
        sViewsWithIds.put(R.id.imageViewDotThree, 30);
        sViewsWithIds.put(R.id.textViewTripleTap, 31);
        sViewsWithIds.put(R.id.textViewTriTapSub, 32);
        sViewsWithIds.put(R.id.relativeLayoutTapAndHold, 33);
        sViewsWithIds.put(R.id.relativeLayoutThree, 34);
        sViewsWithIds.put(R.id.textViewTapHold, 35);
        sViewsWithIds.put(R.id.textViewTapHoldSub, 36);
        sViewsWithIds.put(R.id.conLayoutTapHold, 37);
        sViewsWithIds.put(R.id.ivTapHoldOne, 38);
        sViewsWithIds.put(R.id.textViewTapHoldSubOne, 39);
        sViewsWithIds.put(R.id.ivTapHoldTwo, 40);
        sViewsWithIds.put(R.id.textViewTapHoldSubTwo, 41);
        sViewsWithIds.put(R.id.tvSetupVa, 42);
    }

    public LayoutCustomziePeak3GestureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the highest slot, 42, plus one for the root in slot 0. Adding a view ID to the
        // table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private LayoutCustomziePeak3GestureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by number, and the arguments must follow the base constructor's
        // parameter order, not slot order. A view whose real class differs from its cast throws
        // ClassCastException here. The 0 is the count of observed local fields, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[25]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[35]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[36]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[39]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[41]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[32]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[31]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[42]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            );
        // The root sits in slot 0 and is the only view not found through the ID table. Its tag is
        // cleared before setRootTag records this binding on the root view.
        this.customizeGesRelativeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings, which
        // read or reset the same field under the same monitor. Bit 1 is the only dirty bit this
        // class uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings first runs, because invalidateAll
        // leaves the flag at 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id and value is accepted, ignored and
        // answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to any view. This only resets the flag so that hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
