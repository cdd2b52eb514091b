/*
 * Builds the concrete binding for fragment_create_basic_profile by finding every listed view once
 * and passing it into the abstract parent's fields. A static table maps each view id to a slot in
 * the array that mapBindings fills. The private constructor then casts those slots in the order
 * the parent's parameters expect. Rebinding goes through invalidateAll, requestRebind and
 * executeBindings, but here the cycle only raises and clears one dirty flag and touches no view.
 * Each method reads or writes mDirtyFlags while holding the instance lock.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentCreateBasicProfileBindingImpl extends FragmentCreateBasicProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must be unique and below the array size given to mapBindings, which is 18. Slot 0
        // is kept for the root view, which has no entry in this table. For example, tv_female goes
        // into slot 8, and the constructor casts that slot to TextView and passes it as tvFemale.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.cl_back_content, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_right_text, 5);
        sViewsWithIds.put(R.id.tv_gender, 6);
        sViewsWithIds.put(R.id.cl_gender, 7);
        sViewsWithIds.put(R.id.tv_female, 8);
        sViewsWithIds.put(R.id.tv_male, 9);
        sViewsWithIds.put(R.id.tv_other, 10);
        sViewsWithIds.put(R.id.tv_birth_year, 11);
        sViewsWithIds.put(R.id.cl_birth_year, 12);
        sViewsWithIds.put(R.id.tv_birth_year_value, 13);
        sViewsWithIds.put(R.id.tv_listening_experience, 14);
        sViewsWithIds.put(R.id.cl_listening_experience, 15);
        sViewsWithIds.put(R.id.tv_listening_experience_type, 16);
        sViewsWithIds.put(R.id.bt_edit_basic_profile, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCreateBasicProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot (17, for bt_edit_basic_profile) plus one. A new view given slot
        // 18 would require raising this to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCreateBasicProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so bindings[17] comes
        // first as btEditBasicProfile. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[17]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Slot 0 holds the root ConstraintLayout. Its tag is cleared here, and setRootTag then
        // attaches this binding to the root so that the view can later be traced back to it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set. This call narrows it to 1 and queues the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means bindings are pending, and 1 is the only value this
                // class ever assigns.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings sets the flag back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId, known or not.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change can never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock that invalidateAll uses ends the pending state. No
        // expressions are evaluated, so no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
