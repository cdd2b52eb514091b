/*
 * Builds the concrete binding for fragment_dash2. The public constructor has mapBindings collect
 * twelve views into an array, and the private constructor casts each slot into the parent's
 * fields. The one variable, dash2ViewModel, arrives through setVariable or setDash2ViewModel.
 * mDirtyFlags is the only other state: invalidateAll sets it, requestRebind schedules a pass, and
 * executeBindings clears it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentDash2BindingImpl extends FragmentDash2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow the order of these puts, and slot 0 is the root. For example,
        // R.id.view_pager maps to 11 and becomes viewPager.
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.leftRelativeLayout, 2);
        sViewsWithIds.put(R.id.leftImgView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.rightImgView, 5);
        sViewsWithIds.put(R.id.nested_parent, 6);
        sViewsWithIds.put(R.id.deviceCard, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.viewTabLine, 9);
        sViewsWithIds.put(R.id.entertainmentCard, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    public FragmentDash2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven mapped ids. Any new id needs this raised, or its slot
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDash2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable field is watched. Arguments follow the parent's
        // alphabetical parameter order, so slot 0, the root, comes first, and slot 7 comes second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralteto.cardui.ui.fragment.dashboard.card.DeviceCard) bindings[7]
            , (com.ralteto.cardui.ui.fragment.dashboard.card.EntertainmentAudioChatCard) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ralteto.cardui.ui.fragment.dashboard2.ceiling.widget.MyNestedScrollLayout) bindings[6]
            , (com.ralteto.cardui.view.AppImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (android.view.View) bindings[9]
            );
        // Clears the root's tag before setRootTag records this binding on the root, so a later
        // bind of the same view returns this instance.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the instance lock, so a value written on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.dash2ViewModel is accepted. A variable of another type throws ClassCastException
        // at the cast, and any other id returns false so the caller knows nothing was applied.
        if (BR.dash2ViewModel == variableId) {
            setDash2ViewModel((com.ralteto.cardui.ui.fragment.dashboard2.Dash2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDash2ViewModel(@Nullable com.ralteto.cardui.ui.fragment.dashboard2.Dash2ViewModel DashModel) {
        // Stores the reference that getDash2ViewModel returns, and null is accepted.
        this.mDash2ViewModel = DashModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false means a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since nothing is evaluated here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
