/*
 * Connects the views of the silent-now settings layout to typed references and carries one
 * variable, a SilentNowSettingViewModel. The static id table maps each view id to a slot. The
 * public constructor has mapBindings fill a 27-slot array from the view tree, and the private
 * constructor casts those slots and hands them to the superclass. Rebinding runs on mDirtyFlags:
 * invalidateAll sets a bit and requests a rebind, hasPendingBindings reports any set bit, and
 * executeBindings clears them, since no expression here reads the model.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentSilentNowSettingBindingImpl extends FragmentSilentNowSettingBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 0 is left for the root view and
        // the ids take slots 1 to 26, which is why mapBindings is told 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.ivInfo, 4);
        sViewsWithIds.put(R.id.tvDesc1Id, 5);
        sViewsWithIds.put(R.id.rlStatusSilent, 6);
        sViewsWithIds.put(R.id.rlStartIn, 7);
        sViewsWithIds.put(R.id.tvStartInValue, 8);
        sViewsWithIds.put(R.id.rlDuration, 9);
        sViewsWithIds.put(R.id.tvDurationValue, 10);
        sViewsWithIds.put(R.id.rlAlarmRinging, 11);
        sViewsWithIds.put(R.id.rlSilent, 12);
        sViewsWithIds.put(R.id.relativeLayoutStartsIn, 13);
        sViewsWithIds.put(R.id.tvStartsIn, 14);
        sViewsWithIds.put(R.id.tvStartsInValue, 15);
        sViewsWithIds.put(R.id.relativeLayoutDuration, 16);
        sViewsWithIds.put(R.id.tvDuration, 17);
        sViewsWithIds.put(R.id.tvDurationValues, 18);
        sViewsWithIds.put(R.id.relativeLayoutAutoPlayPause, 19);
        sViewsWithIds.put(R.id.ivHelp, 20);
        sViewsWithIds.put(R.id.textViewSettingsPlayPauseAutomation, 21);
        sViewsWithIds.put(R.id.switchAlarmRinging, 22);
        sViewsWithIds.put(R.id.tvAlarmRingingHint, 23);
        sViewsWithIds.put(R.id.iv_warning, 24);
        sViewsWithIds.put(R.id.tv_hint_three, 25);
        sViewsWithIds.put(R.id.rLayoutButton, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSilentNowSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is in sViewsWithIds at
        // its mapped slot; that array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentSilentNowSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch. The casts follow the
        // superclass's parameter order, not slot order: the first view passed is slot 2, the
        // iv_back view, and title_cl in slot 1 comes sixteenth.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (com.ralteto.cardui.view.AppImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (com.ralteto.cardui.view.AppImageView) bindings[24]
            , (com.ralteto.cardui.view.Ui3Button) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.ralteto.cardui.view.AppRelativeLayout) bindings[16]
            , (com.ralteto.cardui.view.AppRelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Switch) bindings[22]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[23]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[25]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation; setRootTag then records this binding on
        // root so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so every view reference is assigned before any bind pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces whatever bits were set, so the initial
                // all-ones value becomes just 0x2.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // 64-bit flag word is never seen half-updated.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the silentNowSettingViewModel id is accepted; any other id returns false and the
        // value is ignored.
        if (BR.silentNowSettingViewModel == variableId) {
            // Unchecked cast: an object of another type under this id throws ClassCastException,
            // while null passes and clears the model.
            setSilentNowSettingViewModel((com.ralteto.cardui.ui.fragment.silentnow.SilentNowSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSilentNowSettingViewModel(@Nullable com.ralteto.cardui.ui.fragment.silentnow.SilentNowSettingViewModel SilentNowSettingViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, so this call
        // alone changes nothing on screen.
        this.mSilentNowSettingViewModel = SilentNowSettingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields there is no observed field whose change
        // could start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view property is bound to an
            // expression; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
