/*
 * Implements the dongle OTA binding by finding every view of the layout in one pass and tracking
 * whether a rebind is pending. The public constructor has mapBindings walk the root view into a
 * 31-slot array, with slot 0 for the root and slots 1 to 30 following the id table built in the
 * static block. The private constructor then casts each slot into the matching superclass field. A
 * single long, mDirtyFlags, holds the pending state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentDongleOtaBindingImpl extends FragmentDongleOtaBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Every slot number must be distinct,
        // below the 31 passed to mapBindings, and equal to the index the private constructor reads
        // for that view; for example, R.id.buttonFunction maps to 28 and bindings[28] is the first
        // view handed to super.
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
        sViewsWithIds.put(R.id.progressBarCircle, 29);
        sViewsWithIds.put(R.id.textLocalOTA, 30);
    }

    public FragmentDongleOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one slot for the root plus the 30 ids in sViewsWithIds, and the array is filled
        // before the private constructor runs, so each view is located once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentDongleOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields. Slot 0 is the root,
        // cast to RelativeLayout and stored as relativeLayoutRoot.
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
            , (com.ralteto.cardui.view.CircularProgressBar) bindings[29]
            , (com.ralteto.cardui.ui.fragment.ota.CircleProgressUi3View) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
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
        // Drops the tag the root view carried from the layout, now that mapBindings has used it.
        this.relativeLayoutRoot.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and any non-zero value makes
                // hasPendingBindings return true. Before this line the field holds all ones from
                // its initializer, which also reads as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, since the language does not guarantee that a
        // plain long field is read atomically.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.oViewModel is accepted; the value is cast to DongleOtaViewModel, so another type
        // passed under that id throws ClassCastException.
        if (BR.oViewModel == variableId) {
            setOViewModel((com.ralteto.cardui.ui.fragment.dongleota.DongleOtaViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, telling the caller that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOViewModel(@Nullable com.ralteto.cardui.ui.fragment.dongleota.DongleOtaViewModel OViewModel) {
        this.mOViewModel = OViewModel;
    }

    /**
     * @return true if the nested data is bound to a new value.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero observable local fields no field change reaches this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every dirty bit under the lock, and hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
