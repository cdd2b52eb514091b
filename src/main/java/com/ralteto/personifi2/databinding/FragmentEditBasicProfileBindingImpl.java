/*
 * Builds the concrete binding for fragment_edit_basic_profile by finding each listed view once and
 * handing it to the parent's final fields. A static table maps view ids to slots in the array that
 * mapBindings fills. The private constructor casts the slots in the parent's parameter order. The
 * rebind cycle only sets and clears one dirty flag, always under the instance lock, and touches no
 * view.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.MyViewPager;

public class FragmentEditBasicProfileBindingImpl extends FragmentEditBasicProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must be unique and below 9, the array size passed to mapBindings. Slot 0 is kept
        // for the root, which is not listed here. For example, viewpager goes into slot 3 and is
        // cast to MyViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.pager_dots, 4);
        sViewsWithIds.put(R.id.bt_previous, 5);
        sViewsWithIds.put(R.id.bt_next, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.btn_group, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentEditBasicProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the highest slot (8, for btn_group) plus one. Adding a view with slot 9 would
        // require raising it to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEditBasicProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so bt_next in slot 6 comes before
        // bt_previous in slot 5. A cast that does not match the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Group) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (Space) bindings[7]
            , (MyViewPager) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to 1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings sets the flag back to 0.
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
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Ends the pending state under the same lock that invalidateAll uses. No view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
