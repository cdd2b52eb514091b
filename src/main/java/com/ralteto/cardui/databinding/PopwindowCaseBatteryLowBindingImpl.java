/*
 * Concrete binding for popwindow_case_battery_low, a layout with no variables or expressions. The
 * constructor collects the views into a twenty-slot array through mapBindings and sViewsWithIds
 * and passes them to the superclass in its field order. It then tags the root with this binding
 * and marks it dirty. After that, the single dirty flag only tracks whether a rebind is pending:
 * invalidateAll sets it and requests one, executeBindings clears it, and every access is
 * synchronized on this.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PopwindowCaseBatteryLowBindingImpl extends PopwindowCaseBatteryLowBinding {

    /**
     * Null because the layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root; for
        // example, view_bg goes to slot 1, so bindings[1] becomes viewBg.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralteto.cardui.R.id.view_bg, 1);
        sViewsWithIds.put(com.ralteto.cardui.R.id.rl, 2);
        sViewsWithIds.put(com.ralteto.cardui.R.id.ll, 3);
        sViewsWithIds.put(com.ralteto.cardui.R.id.subMsgTextView, 4);
        sViewsWithIds.put(com.ralteto.cardui.R.id.threeBatteryLayout, 5);
        sViewsWithIds.put(com.ralteto.cardui.R.id.singleBatteryLayout, 6);
        sViewsWithIds.put(com.ralteto.cardui.R.id.progressBarBattery, 7);
        sViewsWithIds.put(com.ralteto.cardui.R.id.textViewBatteryLevel, 8);
        sViewsWithIds.put(com.ralteto.cardui.R.id.leftBatteryLayout, 9);
        sViewsWithIds.put(com.ralteto.cardui.R.id.leftLayout, 10);
        sViewsWithIds.put(com.ralteto.cardui.R.id.leftBatteryImage, 11);
        sViewsWithIds.put(com.ralteto.cardui.R.id.leftBatteryText, 12);
        sViewsWithIds.put(com.ralteto.cardui.R.id.leftProgressBar, 13);
        sViewsWithIds.put(com.ralteto.cardui.R.id.rightBatteryLayout, 14);
        sViewsWithIds.put(com.ralteto.cardui.R.id.rightLayout, 15);
        sViewsWithIds.put(com.ralteto.cardui.R.id.rightBatteryImage, 16);
        sViewsWithIds.put(com.ralteto.cardui.R.id.rightBatteryText, 17);
        sViewsWithIds.put(com.ralteto.cardui.R.id.rightProgressBar, 18);
        sViewsWithIds.put(com.ralteto.cardui.R.id.buttonGotIt, 19);
    }

    public PopwindowCaseBatteryLowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots cover the root at 0 plus the nineteen ids at 1 to 19; a smaller size would
        // leave no room for buttonGotIt at slot 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PopwindowCaseBatteryLowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first view is
        // bindings[19] for buttonGotIt, and bindings[0], the root, becomes relativeLayoutSensor.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[18]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Clearing the root's plain tag and then calling setRootTag records this binding on the
        // root view so it can be found from that view later.
        this.relativeLayoutSensor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only thing to mark is a full rebind.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
