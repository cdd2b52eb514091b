/*
 * Concrete binding for layout_auto_power_off_card that finds fifteen child views and keeps a dirty
 * flag for rebind scheduling. A static table assigns each view id a slot from 1 to 15, mapBindings
 * fills an array of 16 with the root in slot 0, and the private constructor casts the slots into
 * the superclass fields. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings clears the flag without touching any view because the layout declares no
 * variables or expressions. Variable and field-change callbacks do nothing.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutAutoPowerOffCardBindingImpl extends LayoutAutoPowerOffCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are arbitrary but must match the indexes read in the constructor; for
        // example R.id.imageView maps to 8, and bindings[8] is cast to BlurImageView and passed as
        // the second view argument.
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
    }

    /**
     * -1 makes a new instance count as pending until its first executeBindings; 0 means clean.
     */
    private long mDirtyFlags = -1L;

    public LayoutAutoPowerOffCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the root slot 0 plus the fifteen table slots 1 to 15; a smaller size
        // would leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutAutoPowerOffCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order: root, imageView,
        // itemImageViewInfo, itemRelativeLayoutTitle, itemSwitchCompat, itemTextView,
        // linearLayout, linearLayoutAsc, relativeLayout1, relativeLayoutAsc, the three text
        // containers and then text1 to text3.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (com.ralteto.cardui.view.BlurImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.Switch) bindings[4]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[14]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
        );
        // Clears the root's inflation tag so setRootTag can store this binding on it, letting
        // later bind calls on the root find this instance.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so a concurrent executeBindings cannot clear the flag between
            // this write and the rebind request.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change requires a rebind, since none are
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Marks the binding clean; hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
