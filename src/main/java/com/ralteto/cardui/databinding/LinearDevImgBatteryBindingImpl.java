/*
 * Binds a LinearLayout that holds device-status views and an included three-battery sub-layout,
 * passing each view found to the LinearDevImgBatteryBinding constructor as a typed field. The
 * constructor fills 13 view slots from the root, registers the included binding as contained, then
 * marks everything dirty. Most refresh work goes to incThreeBatteryLayout: invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to it, and executeBindings clears the flags and
 * then runs its pending bindings. After construction, each read or write of mDirtyFlags happens
 * under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class LinearDevImgBatteryBindingImpl extends LinearDevImgBatteryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 slots match the count given to mapBindings; the include sits inside the view at
        // slot 1, the RelativeLayout later passed as relativeLayoutBatteryLayout, and its binding
        // lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"three_battery_layout"},
            new int[] {2},
            new int[] {R.layout.three_battery_layout});
        // Ids map to slots 3 to 12; slots 0 to 2 are filled by the root, the battery container and
        // the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutGettingReady, 3);
        sViewsWithIds.put(R.id.textViewConnecting, 4);
        sViewsWithIds.put(R.id.textViewGettingReady, 5);
        sViewsWithIds.put(R.id.text_view_home_device_name, 6);
        sViewsWithIds.put(R.id.frame_layout_home_device_image, 7);
        sViewsWithIds.put(R.id.imageViewDeviceImage, 8);
        sViewsWithIds.put(R.id.image_view_ota_download, 9);
        sViewsWithIds.put(R.id.powerOffImage, 10);
        sViewsWithIds.put(R.id.layout_changing_query, 11);
        sViewsWithIds.put(R.id.imageViewQuery, 12);
    }

    public LinearDevImgBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 13-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LinearDevImgBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included binding, which reports as
        // local field id 0 in onFieldChange. Each cast fixes a slot's view type, so a view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.ralteto.cardui.view.AppImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.ralteto.cardui.databinding.ThreeBatteryLayoutBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.WaitingTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            );
        // Links the included binding to this one as its container, so its changes reach
        // onFieldChange.
        setContainedBinding(this.incThreeBatteryLayout);
        // Clears the tags of the two tagged views now that mapBindings has read them.
        this.layoutDevice.setTag(null);
        this.relativeLayoutBatteryLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; the include is
                // invalidated on its own next.
                mDirtyFlags = 0x2L;
        }
        incThreeBatteryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so this reports true until the battery
        // sub-layout is bound as well.
        if (incThreeBatteryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same owner.
        incThreeBatteryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncThreeBatteryLayout((com.ralteto.cardui.databinding.ThreeBatteryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncThreeBatteryLayout(com.ralteto.cardui.databinding.ThreeBatteryLayoutBinding IncThreeBatteryLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets 0x1 and returns true to schedule a rebind;
            // any specific field id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first; the only binding work is the include's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incThreeBatteryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IncThreeBatteryLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
