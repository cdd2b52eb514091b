/*
 * Concrete binding for layout_customzie_gesture. It finds every view with an id in one pass over
 * the inflated tree and passes them to the abstract base in its parameter order. A static table
 * maps each view id to a slot in the array that pass fills, with slot 0 taken by the root. The
 * layout has no variables or expressions, so the dirty-flag cycle only clears a flag:
 * invalidateAll sets mDirtyFlags, hasPendingBindings reads it and executeBindings resets it, each
 * under this object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutCustomzieGestureBindingImpl extends LayoutCustomzieGestureBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The slots run from 1 to 38
        // with no gaps or repeats, and 0 is left for the root, which is why mapBindings is asked
        // for 39 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.tvGestureTitle, 3);
        sViewsWithIds.put(R.id.ivGestureDownIcon, 4);
        sViewsWithIds.put(R.id.relativeLayoutTap, 5);
        sViewsWithIds.put(R.id.relativeLayoutDot, 6);
        sViewsWithIds.put(R.id.imageViewDot, 7);
        sViewsWithIds.put(R.id.textViewTap, 8);
        sViewsWithIds.put(R.id.relativeOneTapSubContextCheckBox, 9);
        sViewsWithIds.put(R.id.checkBoxNoiseCancel, 10);
        sViewsWithIds.put(R.id.textViewNoiseCancel, 11);
        sViewsWithIds.put(R.id.checkBoxAmbientAware, 12);
        sViewsWithIds.put(R.id.textViewAmbientAware, 13);
        sViewsWithIds.put(R.id.checkBoxOff, 14);
        sViewsWithIds.put(R.id.textViewOff, 15);
        sViewsWithIds.put(R.id.ostvAaOff, 16);
        sViewsWithIds.put(R.id.relativeOneTapSubContext, 17);
        sViewsWithIds.put(R.id.tvTapSubContext1, 18);
        sViewsWithIds.put(R.id.relativeLayoutDoubleTap, 19);
        sViewsWithIds.put(R.id.relativeLayoutTwoDot, 20);
        sViewsWithIds.put(R.id.imageViewDotF, 21);
        sViewsWithIds.put(R.id.imageViewDotF1, 22);
        sViewsWithIds.put(R.id.textViewDoubleTap, 23);
        sViewsWithIds.put(R.id.textViewDoubleTapSubDes, 24);
        sViewsWithIds.put(R.id.relativeLayoutTripleTap, 25);
        sViewsWithIds.put(R.id.relativeLayoutThreeDot, 26);
        sViewsWithIds.put(R.id.imageViewDotOne, 27);
        sViewsWithIds.put(R.id.imageViewDotTwo, 28);
        sViewsWithIds.put(R.id.imageViewDotThree, 29);
        sViewsWithIds.put(R.id.textViewTripleTap, 30);
        sViewsWithIds.put(R.id.textViewTriTapSub, 31);
        sViewsWithIds.put(R.id.relativeLayoutTapAndHold, 32);
        sViewsWithIds.put(R.id.relativeLayoutThree, 33);
        sViewsWithIds.put(R.id.imageViewRoundRec, 34);
        sViewsWithIds.put(R.id.textViewTapHold, 35);
        sViewsWithIds.put(R.id.textViewTapHoldSub, 36);
        sViewsWithIds.put(R.id.textViewTapHoldSubTwo, 37);
        sViewsWithIds.put(R.id.tvSetupVa, 38);
    }

    public LayoutCustomzieGestureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the views placed by
        // sViewsWithIds. The private constructor then only indexes that array, so no view is
        // searched for again.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private LayoutCustomzieGestureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first argument is bindings[12] because sViewsWithIds maps R.id.checkBoxAmbientAware
        // to 12, and customizeGesRelativeLayout gets bindings[0], the root. The 0 is the count of
        // observed fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.custheme.view.CheckBoxHook) bindings[12]
            , (com.ralteto.cardui.custheme.view.CheckBoxHook) bindings[10]
            , (com.ralteto.cardui.custheme.view.CheckBoxHook) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[23]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[35]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[36]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[37]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[31]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[30]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[38]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on root, so a later bind on the same view can return this instance.
        this.customizeGesRelativeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout; with no variables, no other bit is
                // used.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because invalidateAll and executeBindings also write mDirtyFlags. Any nonzero
        // value, including the all-ones starting value, counts as pending.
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
        // Returns false for every call: the base was given 0 local fields, so no observable is
        // registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. There are no expressions to evaluate, so the pass writes nothing
        // to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
