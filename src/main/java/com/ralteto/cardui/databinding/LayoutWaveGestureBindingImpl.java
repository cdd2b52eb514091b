/*
 * Concrete binding for layout_wave_gesture: it locates the layout's views once, hands them to the
 * abstract parent's constructor, and afterwards keeps only a dirty flag. A static table maps each
 * view id to a slot index, mapBindings walks the root with that table to fill a 30-slot array, and
 * the private constructor casts each slot to its field type. Because no variables or observable
 * fields are handled, a rebind only clears the flag. invalidateAll sets the flag, requestRebind
 * schedules the pass, and executeBindings resets the flag to zero.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class LayoutWaveGestureBindingImpl extends LayoutWaveGestureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root view. The ids 1 to 29 here plus
        // the root make up the 30 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.tvGestureTitle, 3);
        sViewsWithIds.put(R.id.ivGestureDownIcon, 4);
        sViewsWithIds.put(R.id.relativeLayoutTap, 5);
        sViewsWithIds.put(R.id.relativeLayoutDot, 6);
        sViewsWithIds.put(R.id.textViewTap, 7);
        sViewsWithIds.put(R.id.ostvAaOff, 8);
        sViewsWithIds.put(R.id.ostvAaOffSubInfo, 9);
        sViewsWithIds.put(R.id.relativeOneTapSubContext, 10);
        sViewsWithIds.put(R.id.tvTapSubContext1, 11);
        sViewsWithIds.put(R.id.relativeLayoutDoubleTap, 12);
        sViewsWithIds.put(R.id.relativeLayoutTwoDot, 13);
        sViewsWithIds.put(R.id.imageViewDotF, 14);
        sViewsWithIds.put(R.id.textViewDoubleTap, 15);
        sViewsWithIds.put(R.id.textViewDoubleTapSubDes, 16);
        sViewsWithIds.put(R.id.tvDoubleTapSubInfo, 17);
        sViewsWithIds.put(R.id.relativeLayoutTripleTap, 18);
        sViewsWithIds.put(R.id.relativeLayoutThreeDot, 19);
        sViewsWithIds.put(R.id.imageViewDotOne, 20);
        sViewsWithIds.put(R.id.imageViewDotTwo, 21);
        sViewsWithIds.put(R.id.imageViewDotThree, 22);
        sViewsWithIds.put(R.id.textViewTripleTap, 23);
        sViewsWithIds.put(R.id.textViewTriTapSub, 24);
        sViewsWithIds.put(R.id.relativeLayoutTapAndHold, 25);
        sViewsWithIds.put(R.id.relativeLayoutThree, 26);
        sViewsWithIds.put(R.id.textViewTapHold, 27);
        sViewsWithIds.put(R.id.textViewTapHoldSub, 28);
        sViewsWithIds.put(R.id.textViewTapHoldSubTwo, 29);
    }

    public LayoutWaveGestureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 30-entry array in one walk of the tree before the private
        // constructor runs, so every view is found before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private LayoutWaveGestureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds assigned to that parameter's view. For
        // example, imageViewDotF is registered as slot 14, so bindings[14] is passed second. A
        // view whose type in the layout differs from its cast throws ClassCastException here. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[27]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[28]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[29]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[23]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            );
        // The root's tag is cleared after mapping. setRootTag then records this binding on the
        // root, so a later lookup from that view finds it.
        this.customizeGesRelativeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set. hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
