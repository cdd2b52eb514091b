/*
 * Binds the views of the fragment_advanced_enable layout, which has no binding expressions. A
 * 27-entry id table tells mapBindings which views to collect into a 28-slot array, with the root
 * at index 0. The private constructor then casts and forwards those views in the parent's
 * parameter order. Apart from that, the class only tracks mDirtyFlags under the instance lock:
 * invalidateAll raises it and executeBindings lowers it.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvancedEnableBindingImpl extends FragmentAdvancedEnableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so none are resolved.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id to its slot, 1 through 27 in listing order. Slot 0 is reserved for the
        // root, so the highest slot, 27 for doneButton, still fits a 28-slot array.
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.cl_back_content, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_right_text, 5);
        sViewsWithIds.put(R.id.circle_view_group, 6);
        sViewsWithIds.put(R.id.circle1, 7);
        sViewsWithIds.put(R.id.circle2, 8);
        sViewsWithIds.put(R.id.circle3, 9);
        sViewsWithIds.put(R.id.circle4, 10);
        sViewsWithIds.put(R.id.circle5, 11);
        sViewsWithIds.put(R.id.advancedSrcReltLy, 12);
        sViewsWithIds.put(R.id.bseView, 13);
        sViewsWithIds.put(R.id.mulBseView, 14);
        sViewsWithIds.put(R.id.space1, 15);
        sViewsWithIds.put(R.id.cl_switch_button, 16);
        sViewsWithIds.put(R.id.cl_off, 17);
        sViewsWithIds.put(R.id.iv_off, 18);
        sViewsWithIds.put(R.id.cl_on, 19);
        sViewsWithIds.put(R.id.iv_on, 20);
        sViewsWithIds.put(R.id.relativeButton, 21);
        sViewsWithIds.put(R.id.advancedIsTesting, 22);
        sViewsWithIds.put(R.id.advanceOffIv, 23);
        sViewsWithIds.put(R.id.advanceOnIv, 24);
        sViewsWithIds.put(R.id.tvDesc1, 25);
        sViewsWithIds.put(R.id.space2, 26);
        sViewsWithIds.put(R.id.doneButton, 27);
    }

    public FragmentAdvancedEnableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover 27 ids plus the root. The count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAdvancedEnableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: advanceOffIv is slot 23 but goes first, and doneButton from slot 27 goes
        // seventeenth. The root from slot 0 goes twenty-third, as rootLayout. The 0 means no
        // observable fields are watched, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.ralteto.personifi2.newui.views.BseView) bindings[13]
            , (com.ralteto.cardui.view.CircleView) bindings[7]
            , (com.ralteto.cardui.view.CircleView) bindings[8]
            , (com.ralteto.cardui.view.CircleView) bindings[9]
            , (com.ralteto.cardui.view.CircleView) bindings[10]
            , (com.ralteto.cardui.view.CircleView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (com.ralteto.personifi2.newui.views.MulBseView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Drops the root's mapping tag. setRootTag then attaches this binding to root so it can be
        // retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once every field is in place and requests the first rebind.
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
            // Any non-zero flag value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success, but no variable field exists to store the value.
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
            // No views depend on the flags, so a pass just resets them to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
