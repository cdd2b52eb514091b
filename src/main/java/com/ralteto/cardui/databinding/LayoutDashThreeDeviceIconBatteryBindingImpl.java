/*
 * Builds the view binding for a dashboard layout of device, battery and control views. The public
 * constructor walks the inflated tree once and places each view whose id is in the static id table
 * into a 31-slot array. The private constructor then passes those slots to the superclass in its
 * parameter order. The layout has no variables or observed fields, so the dirty-flag methods only
 * track whether the one rebind requested at construction has run. executeBindings clears that flag
 * and touches no view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class LayoutDashThreeDeviceIconBatteryBindingImpl extends LayoutDashThreeDeviceIconBatteryBinding {

    /**
     * No other layouts are included, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take 1 through 30, and the superclass casts below read these slot numbers:
        // arrowResControl sits at 4 and backImageView at 30.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llToggleBox, 1);
        sViewsWithIds.put(R.id.ivResControl, 2);
        sViewsWithIds.put(R.id.opTvResControl, 3);
        sViewsWithIds.put(R.id.arrowResControl, 4);
        sViewsWithIds.put(R.id.deviceImage, 5);
        sViewsWithIds.put(R.id.batteryLayout, 6);
        sViewsWithIds.put(R.id.linearLayoutBattery, 7);
        sViewsWithIds.put(R.id.progressBarBatteryOne, 8);
        sViewsWithIds.put(R.id.textViewProgressPercentOne, 9);
        sViewsWithIds.put(R.id.threeBatteryLayout, 10);
        sViewsWithIds.put(R.id.leftProgressBar, 11);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.rightProgressBar, 13);
        sViewsWithIds.put(R.id.boxProgressBar, 14);
        sViewsWithIds.put(R.id.rlBatteryQuestion, 15);
        sViewsWithIds.put(R.id.ivBatteryQuestion, 16);
        sViewsWithIds.put(R.id.leftLayout, 17);
        sViewsWithIds.put(R.id.leftBatteryImage, 18);
        sViewsWithIds.put(R.id.leftBatteryText, 19);
        sViewsWithIds.put(R.id.rightLayout, 20);
        sViewsWithIds.put(R.id.rightBatteryImage, 21);
        sViewsWithIds.put(R.id.rightBatteryText, 22);
        sViewsWithIds.put(R.id.boxLayout, 23);
        sViewsWithIds.put(R.id.boxBatteryImage, 24);
        sViewsWithIds.put(R.id.boxBatteryText, 25);
        sViewsWithIds.put(R.id.otvNotConnected, 26);
        sViewsWithIds.put(R.id.cantCardView, 27);
        sViewsWithIds.put(R.id.cantImageView, 28);
        sViewsWithIds.put(R.id.cantTextView, 29);
        sViewsWithIds.put(R.id.backImageView, 30);
    }

    /**
     * All bits are set until the constructor calls invalidateAll, so the binding reports pending
     * work even before then; after that, 0x1 is the only bit used.
     */
    private long mDirtyFlags = -1L;

    public LayoutDashThreeDeviceIconBatteryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 31 slots are the 30 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutDashThreeDeviceIconBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each cast picks a slot by its mapped index, so changing
        // the id table or this list without the other puts views in the wrong fields or fails a
        // cast at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[26]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Space) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clears this view's tag now that mapping is done with it.
        this.baseLayoutLinearLayout.setTag(null);
        // Stores this binding on the root so that a later lookup of the binding from that view
        // finds it.
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and every variableId is reported
        // as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification reaches this method, so it never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only clears the flag, which makes
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
