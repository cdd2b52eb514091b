/*
 * Builds the concrete binding for fragment_update_case. A static table maps each view id to a
 * slot, the public constructor has mapBindings fill a 30-slot array from the inflated tree, and
 * the private constructor casts each slot to its view type and hands it to the parent. A
 * dirty-flag long is kept under this object's lock: invalidateAll raises a flag and requests a
 * rebind, executeBindings clears the flags, and hasPendingBindings reports whether any remain. The
 * view model arrives through setVariable or setOViewModel, and no observable field is watched.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentUpdateCaseBindingImpl extends FragmentUpdateCaseBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids take slots 1 to 29 and fit the size 30 given to mapBindings. For example
        // R.id.buttonFunction goes to slot 27, which the private constructor casts to
        // ShadowButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contaLayout, 1);
        sViewsWithIds.put(R.id.relativeLayoutOta, 2);
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.rlTitleBarBg, 4);
        sViewsWithIds.put(R.id.reLayoutNewVersion, 5);
        sViewsWithIds.put(R.id.tvNewVersionNum, 6);
        sViewsWithIds.put(R.id.layoutProgress, 7);
        sViewsWithIds.put(R.id.lLayoutProgress, 8);
        sViewsWithIds.put(R.id.rdProgressView, 9);
        sViewsWithIds.put(R.id.tvProgress, 10);
        sViewsWithIds.put(R.id.tvProgressState, 11);
        sViewsWithIds.put(R.id.lLayoutWhatsNew, 12);
        sViewsWithIds.put(R.id.tvWhatsNew, 13);
        sViewsWithIds.put(R.id.tvWhatsNewContent, 14);
        sViewsWithIds.put(R.id.reLayoutBatteryWarning, 15);
        sViewsWithIds.put(R.id.ivWarning, 16);
        sViewsWithIds.put(R.id.tvWarnBatteryLevel, 17);
        sViewsWithIds.put(R.id.llFirmwareUpdating, 18);
        sViewsWithIds.put(R.id.tvLlFirmwareUpdatingStatus, 19);
        sViewsWithIds.put(R.id.textViewGettingReady, 20);
        sViewsWithIds.put(R.id.tvLlFirmwareUpdatingMsg, 21);
        sViewsWithIds.put(R.id.llGVAUpdating, 22);
        sViewsWithIds.put(R.id.ivInfoIcon, 23);
        sViewsWithIds.put(R.id.tvLlGVAUpdating, 24);
        sViewsWithIds.put(R.id.tvLlGoogleAssistant, 25);
        sViewsWithIds.put(R.id.tvLlGVAUpdatingTwo, 26);
        sViewsWithIds.put(R.id.buttonFunction, 27);
        sViewsWithIds.put(R.id.progressBarCircle, 28);
        sViewsWithIds.put(R.id.textLocalOTA, 29);
    }

    public FragmentUpdateCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns a 30-element array with each view
        // at its slot and the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so the base class watches no observables; entries are cast and
        // ordered to match the parent constructor's parameters, e.g. bindings[0] is the root and
        // becomes relativeLayoutRoot.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.ralteto.cardui.view.CircularProgressBar) bindings[28]
            , (com.ralteto.cardui.ui.fragment.ota.CircleProgressUi3View) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (com.ralteto.cardui.view.WaitingTextView) bindings[20]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[21]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[26]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[25]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            );
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root so it can be looked up from the view, and invalidateAll queues the first
        // binding pass.
        this.relativeLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x2 replaces the all-ones start value but keeps mDirtyFlags nonzero, so
        // hasPendingBindings returns true until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        // Only the oViewModel id is accepted, and a non-null value of another type than
        // CaseViewModel throws ClassCastException at the cast; any other id returns false so the
        // caller can tell the variable was not set.
        if (BR.oViewModel == variableId) {
            setOViewModel((com.ralteto.cardui.ui.fragment.smartcase.ota.CaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOViewModel(@Nullable com.ralteto.cardui.ui.fragment.smartcase.ota.CaseViewModel OViewModel) {
        // Only stores the reference; no dirty flag is raised and no rebind is requested here.
        this.mOViewModel = OViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change is handled and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written from the model; the pass only resets the flags to 0, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
