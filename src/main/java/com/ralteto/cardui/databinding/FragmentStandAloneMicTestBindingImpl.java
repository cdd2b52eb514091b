/*
 * Concrete binding for the microphone test layout. A static table gives each view id a slot, and
 * the library's mapBindings fills an 18-slot array by walking the inflated tree. The private
 * constructor then casts those slots into the parent's typed fields in the parent's parameter
 * order. Nothing here stores a variable or writes to a view, so a rebind pass only clears the
 * dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

// 麦克风测试页

public class FragmentStandAloneMicTestBindingImpl extends FragmentStandAloneMicTestBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1. The 17 entries plus the root give
        // the 18 passed to mapBindings. Each slot number must match the index cast in the
        // constructor, e.g. R.id.btMicControl is 17 and becomes the second Button argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.tv_hint_one, 5);
        sViewsWithIds.put(R.id.ivDevice, 6);
        sViewsWithIds.put(R.id.tv_Direct, 7);
        sViewsWithIds.put(R.id.clMicVolumeBox, 8);
        sViewsWithIds.put(R.id.tvMicVolumeTitle, 9);
        sViewsWithIds.put(R.id.stsbBar, 10);
        sViewsWithIds.put(R.id.clMicTestBox, 11);
        sViewsWithIds.put(R.id.tvMicTestTitle, 12);
        sViewsWithIds.put(R.id.vdhvMicLevel, 13);
        sViewsWithIds.put(R.id.ostvMicTest, 14);
        sViewsWithIds.put(R.id.ostvTime, 15);
        sViewsWithIds.put(R.id.btDeleteRecord, 16);
        sViewsWithIds.put(R.id.btMicControl, 17);
    }

    public FragmentStandAloneMicTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentStandAloneMicTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the
        // MotionLayout root from slot 0 lands in ninth place. The 0 is the count of observed local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[4]
            , (com.ralteto.cardui.ui.views.SmoothTextSelectBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.VoiceDetectHoriView) bindings[13]
            );
        // Clears the layout tag that mapBindings reads from the root. setRootTag then records this
        // binding on the root so the library can find it from the view, and invalidateAll
        // schedules the first pass.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means work is pending, and 1 is the only flag bit this class
                // sets.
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
            // Stores nothing and answers true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock as invalidateAll, so hasPendingBindings reports false
            // after a pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set when the field initializer runs right after the super call, and
     * invalidateAll in the constructor then narrows the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
