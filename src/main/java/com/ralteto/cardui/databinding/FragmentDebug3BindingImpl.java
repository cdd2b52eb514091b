/*
 * Builds the concrete binding for fragment_debug3. The public constructor has mapBindings gather
 * thirteen views into an array, and the private constructor casts each slot into the parent's
 * fields in the parent's parameter order. No variables or observed fields exist, so mDirtyFlags is
 * the only state: invalidateAll sets it, requestRebind schedules a pass, and executeBindings
 * clears it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentDebug3BindingImpl extends FragmentDebug3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1. For example, R.id.listView maps to 12 and becomes
        // listView.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.image_view_back, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.textViewLogPath, 5);
        sViewsWithIds.put(R.id.checkBox3, 6);
        sViewsWithIds.put(R.id.textViewFilePath, 7);
        sViewsWithIds.put(R.id.checkBoxFOta, 8);
        sViewsWithIds.put(R.id.buttonSelect, 9);
        sViewsWithIds.put(R.id.checkBoxFEnv, 10);
        sViewsWithIds.put(R.id.checkBoxShowAnalyticsDialog, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }

    public FragmentDebug3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve mapped ids. A new id needs this raised, or its slot falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDebug3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order. So
        // buttonSelect comes first from slot 9, and slot 0 becomes scrollView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ListView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        // Clears the root's tag before setRootTag records this binding on the root, so a later
        // bind of the same view returns this instance.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves a nonzero flag, so hasPendingBindings reports true until the first pass.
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
        // Read under the instance lock, so a flag written on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the base class no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
