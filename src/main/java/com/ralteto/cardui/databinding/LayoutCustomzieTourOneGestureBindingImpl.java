/*
 * Fills LayoutCustomzieTourOneGestureBinding's view fields from an inflated tree. A static table
 * gives each of twenty view IDs a slot from 1 to 20, and mapBindings walks the root into a
 * 21-element array with the root at slot 0. The private constructor casts each slot and passes it
 * up in the base constructor's parameter order. After tagging the root it calls invalidateAll. The
 * layout has no variables or observed fields, so executeBindings only clears the dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutCustomzieTourOneGestureBindingImpl extends LayoutCustomzieTourOneGestureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.relativeLayoutDoublePress maps to slot 10, and the constructor casts
        // bindings[10] to ConstraintLayout for the base parameter of that name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.tvGestureTitle, 3);
        sViewsWithIds.put(R.id.ivGestureDownIcon, 4);
        sViewsWithIds.put(R.id.relativeLayoutShortPress, 5);
        sViewsWithIds.put(R.id.relativeLayoutSingalDot, 6);
        sViewsWithIds.put(R.id.imageViewDotF, 7);
        sViewsWithIds.put(R.id.textViewShortPress, 8);
        sViewsWithIds.put(R.id.textViewDoubleTapSubDes, 9);
        sViewsWithIds.put(R.id.relativeLayoutDoublePress, 10);
        sViewsWithIds.put(R.id.relativeLayoutDoubleDot, 11);
        sViewsWithIds.put(R.id.imageViewDotOne, 12);
        sViewsWithIds.put(R.id.imageViewDotTwo, 13);
        sViewsWithIds.put(R.id.textViewTripleTap, 14);
        sViewsWithIds.put(R.id.textViewTriTapSub, 15);
        sViewsWithIds.put(R.id.relativeLayoutPressAndHold, 16);
        sViewsWithIds.put(R.id.relativeLayoutThree, 17);
        sViewsWithIds.put(R.id.textViewPressHold, 18);
        sViewsWithIds.put(R.id.tvPressHoldDes, 19);
        sViewsWithIds.put(R.id.tvSetupVa, 20);
    }

    public LayoutCustomzieTourOneGestureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the top slot, 20, plus the root's slot 0. Any new ID added to the table needs this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutCustomzieTourOneGestureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed local fields. bindings[0], the root, becomes
        // customizeGesRelativeLayout, the first view parameter of the base constructor.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            );
        // Clears the root's tag before setRootTag records this binding on it.
        this.customizeGesRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones starting value is replaced here during construction, and 1 is the
                // only bit ever set afterwards.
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
        // Every variable id is accepted and ignored, because the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since the binding observes nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
