/*
 * Concrete binding for the silent-now card. mapBindings walks the root's tree once, putting the
 * root in slot 0 and each view listed in sViewsWithIds in its slot, and the private constructor
 * casts those slots into the base class fields. The layout has no variables, so setVariable stores
 * nothing and executeBindings only clears mDirtyFlags, which is guarded by this object's monitor.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class CardSilentNowBindingImpl extends CardSilentNowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5. With slot 0 for the root the array needs six entries, which
        // matches the 6 given to mapBindings.
        sViewsWithIds.put(R.id.earCanalTestRelativeLayout, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.imageViewOtaHint, 3);
        sViewsWithIds.put(R.id.itemTextView1, 4);
        sViewsWithIds.put(R.id.itemImageViewArrow, 5);
    }

    private long mDirtyFlags = -1L;
    public CardSilentNowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardSilentNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // imageViewOtaHint comes from slot 3 and itemImageViewArrow from slot 5, so renumbering
        // the id table means updating these casts.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (OpenSansTextView) bindings[2]
            , (OpenSansTextView) bindings[4]
            );
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, so the first pass is requested on a fully built
        // binding.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value, because this layout declares no variables.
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
}
