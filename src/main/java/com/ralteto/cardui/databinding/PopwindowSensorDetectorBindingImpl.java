/*
 * Concrete binding for popwindow_sensor_detector that maps its views but binds no variables and
 * observes no fields. The static table gives each child ID a slot in the array that mapBindings
 * fills, and the private constructor hands those slots to the parent class. Its rebind cycle only
 * sets and clears a dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class PopwindowSensorDetectorBindingImpl extends PopwindowSensorDetectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root, which is why the table starts at 1 and five
        // slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.textPopupContent, 2);
        sViewsWithIds.put(R.id.button_got_it, 3);
        sViewsWithIds.put(R.id.relativeLayout_blank, 4);
    }

    public PopwindowSensorDetectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopwindowSensorDetectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            );
        // Clears the root's tag after mapping; setRootTag then attaches this binding to root.
        this.relativeLayoutSensor.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs.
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
        // Every variable ID is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (a count of 0 was passed to super), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to 1 by invalidateAll and cleared by executeBindings; hasPendingBindings reports true
     * while it is nonzero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
