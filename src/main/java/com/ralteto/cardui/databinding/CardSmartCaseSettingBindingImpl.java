/*
 * Concrete binding for the smart-case-setting card. A single mapBindings walk over root fills a
 * four-slot array: the ConstraintLayout root in slot 0 and the title, arrow and device image in
 * slots 1 to 3. The private constructor casts those into the base fields. With no variables, a
 * binding pass only clears mDirtyFlags.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class CardSmartCaseSettingBindingImpl extends CardSmartCaseSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot its view takes in the mapped array, and slot 0 is reserved for
        // the root, hence the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.itemTextView, 1);
        sViewsWithIds.put(R.id.itemImageViewArrow, 2);
        sViewsWithIds.put(R.id.ivDeviceImage, 3);
    }

    private long mDirtyFlags = -1L;
    public CardSmartCaseSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardSmartCaseSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootView comes from slot 0 but is the last argument, because the base constructor takes
        // the root after the three child views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (OpenSansTextView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind. The flags stay nonzero until executeBindings
        // runs.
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
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
