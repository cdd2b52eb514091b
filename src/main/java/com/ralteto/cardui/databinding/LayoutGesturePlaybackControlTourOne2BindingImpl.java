/*
 * Wires each view of a layout to the fields of its abstract binding superclass with one tree walk,
 * then tracks a single dirty flag so the data binding framework can tell whether a rebind is
 * pending. Construction runs mapBindings over the static id table to fill a 35-slot array and
 * casts each slot into the superclass constructor. It then clears the root's tag, records the
 * binding on the root and calls invalidateAll. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock. executeBindings writes no view values
 * and only clears that flag.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class LayoutGesturePlaybackControlTourOne2BindingImpl extends LayoutGesturePlaybackControlTourOne2Binding  {

    /**
     * Set to null in the static block, which tells mapBindings there are no included layouts to
     * bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 has no entry because it receives
     * the root RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 through 34, so together with slot 0 the array needs 35 entries, the
        // count passed to mapBindings; adding a view here also means raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.tvGestureTitle, 3);
        sViewsWithIds.put(R.id.ivGestureDownIcon, 4);
        sViewsWithIds.put(R.id.relativeLayoutPlayBack, 5);
        sViewsWithIds.put(R.id.relativeLayoutOneDot, 6);
        sViewsWithIds.put(R.id.ivDotOne, 7);
        sViewsWithIds.put(R.id.textViewOneTap, 8);
        sViewsWithIds.put(R.id.relativeLayoutTap, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.tvTt, 11);
        sViewsWithIds.put(R.id.relativeLayoutTap2, 12);
        sViewsWithIds.put(R.id.imageView1, 13);
        sViewsWithIds.put(R.id.tvTtTwo, 14);
        sViewsWithIds.put(R.id.relativeLayoutTwoDot, 15);
        sViewsWithIds.put(R.id.imageViewDotOne, 16);
        sViewsWithIds.put(R.id.imageViewDotTwo, 17);
        sViewsWithIds.put(R.id.textViewDoubleTap, 18);
        sViewsWithIds.put(R.id.textViewTt, 19);
        sViewsWithIds.put(R.id.relativeLayoutThree, 20);
        sViewsWithIds.put(R.id.imageViewDotTone, 21);
        sViewsWithIds.put(R.id.imageViewDotTTwo, 22);
        sViewsWithIds.put(R.id.imageViewDotTThree, 23);
        sViewsWithIds.put(R.id.textViewTapHold, 24);
        sViewsWithIds.put(R.id.textViewTapHoldSub, 25);
        sViewsWithIds.put(R.id.relativeLayoutTapAndHold, 26);
        sViewsWithIds.put(R.id.textViewTapAndHold, 27);
        sViewsWithIds.put(R.id.relativeLayoutMul, 28);
        sViewsWithIds.put(R.id.imageViewMul, 29);
        sViewsWithIds.put(R.id.tvTtMul, 30);
        sViewsWithIds.put(R.id.relativeLayoutMul2, 31);
        sViewsWithIds.put(R.id.imageViewMul2, 32);
        sViewsWithIds.put(R.id.tvTtTwoMul2, 33);
        sViewsWithIds.put(R.id.tvSetupVa, 34);
    }

    public LayoutGesturePlaybackControlTourOne2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and puts each view whose id is in the table
        // at its mapped index, e.g. the view with R.id.tvSetupVa lands in bindings[34].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private LayoutGesturePlaybackControlTourOne2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable field slots, which matches onFieldChange ignoring every
        // change. Each slot is cast to the class its view has in the layout, so a type that
        // differs from the XML throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[27]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[25]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[34]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[30]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[33]
            );
        // Clears the root view's tag once mapping is done; setRootTag then stores this binding on
        // root so it can be found from the view later.
        this.playbackControlGesRelativeLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so the three see one consistent
        // flag value.
        synchronized(this) {
                // Only bit 0 is used. Over a lifetime the value goes from all ones at field init,
                // to 0x1 here, to 0 after executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll until the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variableId as set.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for any change, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, which makes hasPendingBindings turn false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
