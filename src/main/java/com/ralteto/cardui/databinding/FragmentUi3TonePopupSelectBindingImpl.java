/*
 * Fills in the FragmentUi3TonePopupSelectBinding fields for one view tree and runs a binding cycle
 * that has no variables or expressions to apply. The public constructor has mapBindings gather the
 * views into a fourteen-slot array using sViewsWithIds. The private constructor casts those slots,
 * by index, into the parent's fields. mDirtyFlags, read and written under synchronized(this), is
 * the only state: invalidateAll marks it, executeBindings clears it and hasPendingBindings reports
 * whether it is non-zero.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

public class FragmentUi3TonePopupSelectBindingImpl extends FragmentUi3TonePopupSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives thirteen view ids slots 1 to 13; slot 0 is not listed and ends up as rlBox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_status, 1);
        sViewsWithIds.put(R.id.textViewStatusLayout, 2);
        sViewsWithIds.put(R.id.textViewStatus, 3);
        sViewsWithIds.put(R.id.textViewStatusSub, 4);
        sViewsWithIds.put(R.id.textViewGettingReady, 5);
        sViewsWithIds.put(R.id.textViewProgress, 6);
        sViewsWithIds.put(R.id.linear_layout_popup, 7);
        sViewsWithIds.put(R.id.titleLang, 8);
        sViewsWithIds.put(R.id.text_view_tips, 9);
        sViewsWithIds.put(R.id.button_apply, 10);
        sViewsWithIds.put(R.id.button_cancel, 11);
        sViewsWithIds.put(R.id.baseline2, 12);
        sViewsWithIds.put(R.id.baseline, 13);
    }

    public FragmentUi3TonePopupSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slot 0 plus the thirteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUi3TonePopupSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so indices jump around. For example, baseline
        // comes first but reads bindings[13], because R.id.baseline was put at 13.
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (View) bindings[12]
            , (ShadowButton) bindings[10]
            , (ShadowButton) bindings[11]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (WaitingTextView) bindings[5]
            , (OpenSansTextView) bindings[6]
            , (OpenSansTextView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (OpenSansTextView) bindings[4]
            , (OpenSansTextView) bindings[9]
            , (OpenSansTextView) bindings[8]
            );
        // rlBox is slot 0 and gets its tag cleared after the lookup.
        rlBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag set; any non-zero value counts as pending.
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
        // Accepts any id without storing the value, since this class has no variable fields.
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
            // Clearing the flags is the whole rebind here, and hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
