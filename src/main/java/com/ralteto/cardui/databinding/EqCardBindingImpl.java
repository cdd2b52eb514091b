/*
 * Concrete binding for the equalizer card. A static table maps eleven view ids to slots 1 to 11,
 * and mapBindings walks the root into a twelve-entry array with the root LinearLayout in slot 0.
 * The private constructor casts each slot to the type the superclass expects, then registers this
 * binding on the root and marks it dirty. The layout declares no variables, so the later
 * executeBindings pass only clears the flag.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class EqCardBindingImpl extends EqCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemCardViewRelativeLayout, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewArrow, 3);
        sViewsWithIds.put(R.id.layoutBodyEqRelativeLayout, 4);
        sViewsWithIds.put(R.id.equBaseCardalizerFragmentLayout, 5);
        sViewsWithIds.put(R.id.equalizerView, 6);
        sViewsWithIds.put(R.id.relativeLayoutLeft, 7);
        sViewsWithIds.put(R.id.imageViewPolygonLeft, 8);
        sViewsWithIds.put(R.id.tvEqName, 9);
        sViewsWithIds.put(R.id.relativeLayoutRight, 10);
        sViewsWithIds.put(R.id.imageViewPolygonRight, 11);
    }

    public EqCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve entries fit the root in slot 0 plus the highest mapped slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EqCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index and type must match the table. For example, R.id.tvEqName sits in slot 9, is cast
        // to MoveAbleTextView and fills the last parameter, tvEqName.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.ralteto.cardui.ui.fragment.eq.view.EqualizerNewView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ralteto.cardui.view.MoveAbleTextView) bindings[9]
            );
        this.baseCardLayoutLinearLayout.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup of the binding from
        // that view returns this instance.
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
