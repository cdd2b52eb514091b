/*
 * Binds the views of the ver2 fragment layout, which has no binding expressions. A static table
 * assigns 22 view ids to slots 1 to 22. mapBindings fills a 23-slot array from the inflated tree,
 * and the private constructor casts the slots for the parent's typed fields. mDirtyFlags is the
 * only per-instance state added here. It is guarded by the instance lock and drives
 * hasPendingBindings, but it never changes a view.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvancedEnableAfterDoneVer2BindingImpl extends FragmentAdvancedEnableAfterDoneVer2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included from other layouts, so no include mapping is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this listing order. Slot 0 stays free for the layout root, which is why
        // circle1 is slot 7 and lLTestReprot is slot 22.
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
        sViewsWithIds.put(R.id.cl_switch_button, 15);
        sViewsWithIds.put(R.id.cl_off, 16);
        sViewsWithIds.put(R.id.iv_off, 17);
        sViewsWithIds.put(R.id.cl_on, 18);
        sViewsWithIds.put(R.id.iv_on, 19);
        sViewsWithIds.put(R.id.lLActionButton, 20);
        sViewsWithIds.put(R.id.lLRetest, 21);
        sViewsWithIds.put(R.id.lLTestReprot, 22);
    }

    public FragmentAdvancedEnableAfterDoneVer2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is 22 mapped ids plus the root slot. Any id added to the table needs this count
        // raised, or its slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAdvancedEnableAfterDoneVer2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: circle1 sits in slot 7 but is passed third, after slot 12 (advancedSrcReltLy)
        // and slot 13 (bseView). The root in slot 0 is passed twenty-first, as rootLayout. A view
        // whose type differs from its cast would throw ClassCastException here.
        super(bindingComponent, root, 0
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
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (com.ralteto.personifi2.newui.views.MulBseView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root's mapping tag is cleared before setRootTag links this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so the requested rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 1 replaces the all-ones value from the field initializer,
                // which ran before this constructor body.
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
        boolean variableSet = true;
            // Any variable id is reported as set, although nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is all a pass does. A later invalidateAll makes the binding pending again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
