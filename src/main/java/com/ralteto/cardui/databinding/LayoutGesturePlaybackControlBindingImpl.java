/*
 * Builds the concrete binding for the gesture playback control layout. It finds the root and 21
 * id'd views in one tree walk and hands them, cast to their widget types, to the superclass
 * constructor. No values are bound: setVariable, onFieldChange and executeBindings only report on
 * or clear the single dirty-flag word, so a binding pass leaves the views unchanged.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutGesturePlaybackControlBindingImpl extends LayoutGesturePlaybackControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns slots 1 to 21 in the bindings array. The number, not the order of the put calls,
        // decides where each view lands: textViewCustomize goes to slot 2 and textViewTapHoldSub
        // to slot 21.
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.relativeLayoutOneDot, 3);
        sViewsWithIds.put(R.id.ivDotOne, 4);
        sViewsWithIds.put(R.id.textViewOneTap, 5);
        sViewsWithIds.put(R.id.lYTvOne, 6);
        sViewsWithIds.put(R.id.tvTt, 7);
        sViewsWithIds.put(R.id.lYTvTwo, 8);
        sViewsWithIds.put(R.id.ivTtTwo, 9);
        sViewsWithIds.put(R.id.tvTtTwo, 10);
        sViewsWithIds.put(R.id.relativeLayoutTwoDot, 11);
        sViewsWithIds.put(R.id.imageViewDotOne, 12);
        sViewsWithIds.put(R.id.imageViewDotTwo, 13);
        sViewsWithIds.put(R.id.textViewDoubleTap, 14);
        sViewsWithIds.put(R.id.textViewTt, 15);
        sViewsWithIds.put(R.id.relativeLayoutThree, 16);
        sViewsWithIds.put(R.id.imageViewDotTone, 17);
        sViewsWithIds.put(R.id.imageViewDotTTwo, 18);
        sViewsWithIds.put(R.id.imageViewDotTThree, 19);
        sViewsWithIds.put(R.id.textViewTapHold, 20);
        sViewsWithIds.put(R.id.textViewTapHoldSub, 21);
    }

    public LayoutGesturePlaybackControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 22 covers the root in slot 0 plus the 21 ids; a new id needs a new slot number
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutGesturePlaybackControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: imageViewDotOne comes
        // from slot 12 and imageViewDotTThree from slot 19, and slot 0, the root, fills
        // playbackControlGesRelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[21]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            );
        // Resets the tag on the root RelativeLayout before setRootTag ties this binding to the
        // root view.
        this.playbackControlGesRelativeLayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass; with no expressions, that pass only resets the dirty
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores both arguments and reports every variableId as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the local field count of 0, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word is the whole pass; after this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
