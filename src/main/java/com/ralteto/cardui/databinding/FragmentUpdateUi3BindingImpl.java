/*
 * Turns an inflated view tree into typed view references. The constructor walks the tree once
 * through mapBindings, using sViewsWithIds to place each view at a fixed slot, then hands the 30
 * slots to the superclass in that constructor's parameter order. After that the class tracks only
 * a dirty-flag word guarded by this object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. The one variable, an
 * OTAUi3ViewModel, is kept in mOViewModel, but executeBindings reads nothing, so a binding pass
 * changes no view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentUpdateUi3BindingImpl extends FragmentUpdateUi3Binding {

    /**
     * Null tells mapBindings there are no included layouts to bind, so only the id map and the
     * root decide the slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 29 are used and slot 0 is
     * left for the root, which is why 30 is passed to mapBindings. A slot number must match the
     * index read in the private constructor: R.id.buttonFunction goes to 28, and bindings[28] is
     * cast to ShadowButton.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contaLayout, 1);
        sViewsWithIds.put(R.id.relativeLayoutOta, 2);
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.rlTitleBarBg, 4);
        sViewsWithIds.put(R.id.reLayoutNewVersion, 5);
        sViewsWithIds.put(R.id.tvNewVersionNum, 6);
        sViewsWithIds.put(R.id.tvNewVersion, 7);
        sViewsWithIds.put(R.id.layoutProgress, 8);
        sViewsWithIds.put(R.id.lLayoutProgress, 9);
        sViewsWithIds.put(R.id.rdProgressView, 10);
        sViewsWithIds.put(R.id.tvProgress, 11);
        sViewsWithIds.put(R.id.tvProgressState, 12);
        sViewsWithIds.put(R.id.lLayoutWhatsNew, 13);
        sViewsWithIds.put(R.id.tvWhatsNew, 14);
        sViewsWithIds.put(R.id.tvWhatsNewContent, 15);
        sViewsWithIds.put(R.id.reLayoutBatteryWarning, 16);
        sViewsWithIds.put(R.id.ivWarning, 17);
        sViewsWithIds.put(R.id.tvWarnBatteryLevel, 18);
        sViewsWithIds.put(R.id.llFirmwareUpdating, 19);
        sViewsWithIds.put(R.id.tvLlFirmwareUpdatingStatus, 20);
        sViewsWithIds.put(R.id.textViewGettingReady, 21);
        sViewsWithIds.put(R.id.tvLlFirmwareUpdatingMsg, 22);
        sViewsWithIds.put(R.id.llGVAUpdating, 23);
        sViewsWithIds.put(R.id.ivInfoIcon, 24);
        sViewsWithIds.put(R.id.tvLlGVAUpdating, 25);
        sViewsWithIds.put(R.id.tvLlGoogleAssistant, 26);
        sViewsWithIds.put(R.id.tvLlGVAUpdatingTwo, 27);
        sViewsWithIds.put(R.id.buttonFunction, 28);
        sViewsWithIds.put(R.id.textLocalOTA, 29);
    }

    /**
     * Entry point for an already inflated root. It builds the slot array (29 mapped ids plus the
     * root = 30) and delegates, so an id added to the map also needs a larger count, or its index
     * falls outside the array.
     */
    public FragmentUpdateUi3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the class of the view at that slot, or construction fails with a
     * ClassCastException. The arguments follow the superclass parameter order, not the slot order.
     * The 0 is the number of observed local fields, which is why onFieldChange never has a change
     * to handle.
     */
    private FragmentUpdateUi3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.ralteto.cardui.ui.fragment.ota.CircleProgressUi3View) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (com.ralteto.cardui.view.WaitingTextView) bindings[21]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[22]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[25]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[27]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[26]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            );
        // Clears the tag that relativeLayoutRoot carried for view lookup, now that mapping is
        // done.
        this.relativeLayoutRoot.setTag(null);
        // Links this binding to the root view so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // The mDirtyFlags initializer already ran when super returned, so the value written here
        // is the one that stays, and a first pass is scheduled from construction.
        invalidateAll();
    }

    /**
     * The write is made under the same lock that executeBindings and hasPendingBindings use, and
     * the rebind is requested outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from any invalidateAll until executeBindings resets the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the BR.oViewModel id and casts the value to OTAUi3ViewModel, so a value of
     * another type throws ClassCastException. Any other id returns false, telling the caller the
     * value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.oViewModel == variableId) {
            setOViewModel((com.ralteto.cardui.ui.fragment.ota.OTAUi3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model, null included. It sets no dirty bit and requests no rebind.
     */
    @Override
    public void setOViewModel(@Nullable com.ralteto.cardui.ui.fragment.ota.OTAUi3ViewModel OViewModel) {
        this.mOViewModel = OViewModel;
    }

    /**
     * Zeroes the flags under the lock and touches no view, so a pass leaves every view as it was
     * mapped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No observable fields are registered (count 0 in the constructor), so no change is ever
     * reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with all bits set. The constructor replaces this through invalidateAll before any
     * pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
