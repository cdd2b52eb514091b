/*
 * Finds each identified view in the inflated asc_card_ear_tips tree, hands it to the abstract
 * binding's fields, and keeps a dirty flag for a binding cycle that sets no view values. The
 * static map gives each view id a slot from 1 to 29. mapBindings fills a 30-slot array with the
 * root at slot 0, and the private constructor casts each slot into the matching superclass
 * parameter. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's lock: the first sets it and schedules a rebind, the second reports it, and the third
 * clears it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class AscCardEarTipsBindingImpl extends AscCardEarTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root view in slot 0. Numbers must be
        // distinct and smaller than 30.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.linearLayoutAsc, 5);
        sViewsWithIds.put(R.id.relativeLayoutAsc, 6);
        sViewsWithIds.put(R.id.relativeLayout1, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.relativeLayoutText1, 10);
        sViewsWithIds.put(R.id.text1, 11);
        sViewsWithIds.put(R.id.relativeLayoutText2, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.relativeLayoutText3, 14);
        sViewsWithIds.put(R.id.text3, 15);
        sViewsWithIds.put(R.id.linearLayout1, 16);
        sViewsWithIds.put(R.id.textAnc, 17);
        sViewsWithIds.put(R.id.textAmbient, 18);
        sViewsWithIds.put(R.id.textTT, 19);
        sViewsWithIds.put(R.id.ancLinearLayout, 20);
        sViewsWithIds.put(R.id.llAABox, 21);
        sViewsWithIds.put(R.id.rgBox, 22);
        sViewsWithIds.put(R.id.btCircle1, 23);
        sViewsWithIds.put(R.id.btCircle2, 24);
        sViewsWithIds.put(R.id.btCircle3, 25);
        sViewsWithIds.put(R.id.btCircle4, 26);
        sViewsWithIds.put(R.id.btCircle5, 27);
        sViewsWithIds.put(R.id.btCircle6, 28);
        sViewsWithIds.put(R.id.ostvNcp, 29);
    }

    public AscCardEarTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: 29 mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private AscCardEarTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's index must equal the slot number of its id in the static map; for
        // example, btCircle1 is mapped to 23 and is read from bindings[23]. A mismatch throws
        // ClassCastException or silently swaps two fields of the same type. The root in slot 0 is
        // cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[28]
            , (com.ralteto.cardui.view.BlurImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            );
        // Clears the root's plain tag. setRootTag then attaches this binding to the root view so
        // later bind calls on that view find it.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all bits; it leaves only bit 0 set and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and one bit is enough since no variables
                // exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock, so a concurrent invalidateAll or executeBindings is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; no views are updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones value is set before the constructor body runs and is then replaced by
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
