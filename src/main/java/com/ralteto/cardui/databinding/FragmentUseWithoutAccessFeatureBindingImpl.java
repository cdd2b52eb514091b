/*
 * Fills the FragmentUseWithoutAccessFeatureBinding fields from an inflated view tree. mapBindings
 * looks up the eighteen ids in sViewsWithIds, stores each view at its slot and puts the root at
 * slot 0, and the private constructor casts the slots in the superclass's parameter order. There
 * are no variables or observable fields, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it under this object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentUseWithoutAccessFeatureBindingImpl extends FragmentUseWithoutAccessFeatureBinding  {

    /**
     * There are no included layouts, so mapBindings needs only the id map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a fixed index. For example, R.id.tvProductSupport goes to 17, and the
     * constructor reads bindings[17] as the OpenSansTextView for tvProductSupport. The index, not
     * the id spelling, is what links view_divider_one to viewDividerOne.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.ivGoBack, 2);
        sViewsWithIds.put(R.id.tvDeviceImage, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.relativeDeviceImgName, 5);
        sViewsWithIds.put(R.id.layoutDevice, 6);
        sViewsWithIds.put(R.id.tvDeviceName, 7);
        sViewsWithIds.put(R.id.frameLayoutDeviceImage, 8);
        sViewsWithIds.put(R.id.ivDeviceImage, 9);
        sViewsWithIds.put(R.id.view_divider_one, 10);
        sViewsWithIds.put(R.id.tvQuickStartGuide, 11);
        sViewsWithIds.put(R.id.viewDividerTwo, 12);
        sViewsWithIds.put(R.id.tvGoogleAssistantGuide, 13);
        sViewsWithIds.put(R.id.viewDividerThree, 14);
        sViewsWithIds.put(R.id.tvAmaAssistantGuide, 15);
        sViewsWithIds.put(R.id.viewDividerFour, 16);
        sViewsWithIds.put(R.id.tvProductSupport, 17);
        sViewsWithIds.put(R.id.viewDividerFive, 18);
    }

    /**
     * Uses 19 slots: 18 mapped ids plus the root at index 0. Adding an id with index 19 without
     * raising this count would put it out of the array's range.
     */
    public FragmentUseWithoutAccessFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0], the root, becomes scrollView. The divider slots 18, 16, 10, 14 and 12 are
     * passed as plain View in the order Five, Four, One, Three, Two to match the superclass
     * parameters.
     */
    private FragmentUseWithoutAccessFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            );
        // Clears the root's lookup tag once mapping is done, then registers this binding on the
        // root.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the pending flag it sets survives and a first
        // pass is scheduled.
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


    /**
     * A pass updates no view. It only zeroes the flags, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * There are no observed fields (count 0 was passed to super), so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
