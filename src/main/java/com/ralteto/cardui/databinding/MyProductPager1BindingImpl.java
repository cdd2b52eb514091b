/*
 * Concrete binding for the my_product_pager1 layout. It finds 23 views with mapBindings and hands
 * them to MyProductPager1Binding in that class's parameter order. The layout has no included
 * layouts and no observed fields, so invalidateAll only sets one dirty flag and executeBindings
 * only clears it. hasPendingBindings reports whether that flag is set, and each access after
 * construction happens under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class MyProductPager1BindingImpl extends MyProductPager1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; 22 ids take slots 1 to 22, slot 0 is the root, and together they give the
        // 23 slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_dashboard_title, 1);
        sViewsWithIds.put(R.id.textViewMyProduct, 2);
        sViewsWithIds.put(R.id.addNewRelativeLayout, 3);
        sViewsWithIds.put(R.id.addNewImageView, 4);
        sViewsWithIds.put(R.id.relativeLayoutProductList, 5);
        sViewsWithIds.put(R.id.grid_view_dashboard, 6);
        sViewsWithIds.put(R.id.circleLinearLayout, 7);
        sViewsWithIds.put(R.id.circleRelativeLayout, 8);
        sViewsWithIds.put(R.id.circleView, 9);
        sViewsWithIds.put(R.id.tvDiscoverProduct, 10);
        sViewsWithIds.put(R.id.grantRelativeLayout, 11);
        sViewsWithIds.put(R.id.grantImageView, 12);
        sViewsWithIds.put(R.id.grantTextView, 13);
        sViewsWithIds.put(R.id.grantButton, 14);
        sViewsWithIds.put(R.id.turnOnGpsRelativeLayout, 15);
        sViewsWithIds.put(R.id.turnOnGpsImageView, 16);
        sViewsWithIds.put(R.id.turnOnGpsTextView, 17);
        sViewsWithIds.put(R.id.turnOnGpsButton, 18);
        sViewsWithIds.put(R.id.turnOnBTRelativeLayout, 19);
        sViewsWithIds.put(R.id.turnOnBTImageView, 20);
        sViewsWithIds.put(R.id.turnOnBTTextView, 21);
        sViewsWithIds.put(R.id.turnOnBTButton, 22);
    }

    public MyProductPager1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Counts 23 slots: the root plus the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MyProductPager1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The slots are reordered to the parent's order: slot 4
        // goes first as addNewImageView, and slot 0 goes sixth as containerLayoutRoot.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (com.ralteto.cardui.view.JblCircleView3) bindings[9]
            , (RelativeLayout) bindings[0]
            , (Button) bindings[14]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (GridView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            , (Button) bindings[22]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[21]
            , (Button) bindings[18]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            );
        // Clears the root's tag now that mapBindings has read it; the other views were found
        // through sViewsWithIds.
        this.containerLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One flag, 0x1, stands for the single pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, because no expressions need evaluating.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
