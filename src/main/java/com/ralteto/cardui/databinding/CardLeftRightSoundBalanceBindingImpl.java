/*
 * Concrete binding for the sound balance card. It resolves the root and nine id-tagged views into
 * slots of one array and hands them to the abstract parent's constructor. With no variables or
 * observable fields, the only state is mDirtyFlags. invalidateAll sets the flag and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class CardLeftRightSoundBalanceBindingImpl extends CardLeftRightSoundBalanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 through 9 and the root takes slot 0, which is why mapBindings is
        // sized to 10.
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.llPsapLevelBox, 5);
        sViewsWithIds.put(R.id.tvLRLevel, 6);
        sViewsWithIds.put(R.id.tvL, 7);
        sViewsWithIds.put(R.id.sbvLeftRightLevel, 8);
        sViewsWithIds.put(R.id.tvR, 9);
    }

    public CardLeftRightSoundBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardLeftRightSoundBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: itemImageViewInfo comes from slot 3
        // but is the second view passed, and sbvLeftRightLevel comes from slot 8 but is seventh.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // After construction the flag drops from all ones to 1, so hasPendingBindings reports true
        // until the first executeBindings.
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
        // Any variable id is accepted and reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, and returning false requests
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock guards the flag against concurrent invalidateAll calls; no view is updated
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
