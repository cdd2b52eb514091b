/*
 * Fills the view fields of AscCardNoAncBinding from the inflated tree and tracks a pending-rebind
 * flag. The static block gives the 16 view ids slots 1 to 16. The public constructor has
 * mapBindings gather those views, with the root at slot 0. The private constructor then casts each
 * slot and passes it in the parent's parameter order. There are no variables, so a rebind pass
 * just resets the flag.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class AscCardNoAncBindingImpl extends AscCardNoAncBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers here are the indexes the private constructor reads. Changing one without
     * changing the matching cast below hands the wrong view to a field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.linearLayoutAsc, 5);
        sViewsWithIds.put(R.id.relativeLayoutAsc, 6);
        sViewsWithIds.put(R.id.relativeLayout1, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.relativeLayoutText2, 10);
        sViewsWithIds.put(R.id.text2, 11);
        sViewsWithIds.put(R.id.relativeLayoutText3, 12);
        sViewsWithIds.put(R.id.text3, 13);
        sViewsWithIds.put(R.id.linearLayout1, 14);
        sViewsWithIds.put(R.id.textAmbient, 15);
        sViewsWithIds.put(R.id.textTT, 16);
    }

    public AscCardNoAncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot, 16, plus one for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AscCardNoAncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[8] holds R.id.imageView and is cast to BlurImageView as the second
        // argument, while bindings[0], the root, is cast to RelativeLayout and goes first.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralteto.cardui.view.BlurImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            );
        // Clears the root's layout marker tag so that only setRootTag's binding reference is left
        // on it.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass through invalidateAll and requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, meaning rebind everything.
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
        // There are no variables, so nothing is stored and any id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view is changed by this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
