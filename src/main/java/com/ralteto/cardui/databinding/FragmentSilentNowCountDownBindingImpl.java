/*
 * Wires the views of the count-down layout into the typed fields of
 * FragmentSilentNowCountDownBinding and runs the library's rebind cycle for a layout with no
 * variables or expressions. mapBindings fills a 15-slot array from the root view using the static
 * id table. The private constructor then casts each slot into the matching superclass field and
 * tags the root. Construction ends with invalidateAll, so one rebind is queued, but
 * executeBindings only clears the dirty flag and never changes a view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentSilentNowCountDownBindingImpl extends FragmentSilentNowCountDownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view and the fourteen ids take slots 1 to 14, which is why
        // mapBindings is asked for 15 entries; for example rdProgressView lands in slot 7 and is
        // cast to SilentNowCountDwonView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rightTextView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.ivInfo, 5);
        sViewsWithIds.put(R.id.constraintLayoutCheckMy, 6);
        sViewsWithIds.put(R.id.rdProgressView, 7);
        sViewsWithIds.put(R.id.ivTitle1, 8);
        sViewsWithIds.put(R.id.linerTitle2, 9);
        sViewsWithIds.put(R.id.ivStatrInValues, 10);
        sViewsWithIds.put(R.id.ivTitle2, 11);
        sViewsWithIds.put(R.id.linerTitle3, 12);
        sViewsWithIds.put(R.id.ivDurationTimeValue, 13);
        sViewsWithIds.put(R.id.ivRingAlarm, 14);
    }

    public FragmentSilentNowCountDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSilentNowCountDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so an edit to the id
        // table must be matched here; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDwonView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            );
        // Clears the tag the root carried for view lookup, then setRootTag stores this binding on
        // the root so the library can find it from that view.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock.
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
        // Accepts any id and stores nothing, since the layout declares no variables, so a caller
        // always gets true with no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so clearing the flags is all; hasPendingBindings then returns
            // false until the next invalidateAll sets the flag to 1.
            mDirtyFlags = 0;
        }
    }
    /* Flag bitset */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
