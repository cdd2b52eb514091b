/*
 * Builds the concrete binding for fragment_generate_basic_profile by finding the listed views once
 * and passing them to the parent's final fields. A static table maps view ids to slots in the
 * array that mapBindings fills. The private constructor casts those slots in the parent's
 * parameter order. The rebind methods only set and clear one dirty flag under the instance lock,
 * and no view is updated.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentGenerateBasicProfileBindingImpl extends FragmentGenerateBasicProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must be unique and below 14, the array size given to mapBindings. Slot 0 belongs
        // to the unlisted root. For example, group_off goes into slot 5 and is cast to Group for
        // groupOff.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.cl_switch_button, 4);
        sViewsWithIds.put(R.id.group_off, 5);
        sViewsWithIds.put(R.id.group_on, 6);
        sViewsWithIds.put(R.id.iv_off, 7);
        sViewsWithIds.put(R.id.tv_off, 8);
        sViewsWithIds.put(R.id.tv_on, 9);
        sViewsWithIds.put(R.id.iv_on, 10);
        sViewsWithIds.put(R.id.tv_welcome, 11);
        sViewsWithIds.put(R.id.tv_des, 12);
        sViewsWithIds.put(R.id.bt_done, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentGenerateBasicProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot (13, for bt_done) plus one. A new slot 14 would require 15 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGenerateBasicProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, iv_on in
        // slot 10 is passed before iv_pic in slot 3. Each cast must match the layout's view type,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (Group) bindings[5]
            , (Group) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then attaches
        // this binding to the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to 1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Ends the pending state under the same lock that invalidateAll uses. No view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
