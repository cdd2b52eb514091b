/*
 * Concrete binding for fragment_add_support2 that locates the layout's views by id, hands them to
 * the abstract parent, and tracks a single dirty bit. Construction maps the hierarchy into a
 * 14-slot array, clears the root's tag, stores itself on the root, and calls invalidateAll, which
 * marks the binding dirty and schedules a rebind. When the rebind runs, executeBindings only
 * clears the flags, because nothing is bound here, so hasPendingBindings then reports false.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentAddSupport2BindingImpl extends FragmentAddSupport2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
        // ConstraintLayout, which mapBindings reaches as the root rather than through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 5);
        sViewsWithIds.put(R.id.ivSearch, 6);
        sViewsWithIds.put(R.id.discoverStatusLinearLayout, 7);
        sViewsWithIds.put(R.id.discoverStatusImageView, 8);
        sViewsWithIds.put(R.id.discoverStatusTextView, 9);
        sViewsWithIds.put(R.id.tbTabLayout, 10);
        sViewsWithIds.put(R.id.llFeatureBox, 11);
        sViewsWithIds.put(R.id.tvFeature, 12);
        sViewsWithIds.put(R.id.vpViewPager, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAddSupport2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the 13 id-mapped views in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddSupport2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the same slots the static table assigns; for example, bindings[2] is
        // collapsingToolbarLayout because R.id.collapsingToolbarLayout was put at 2. The 0 passed
        // here means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, then setRootTag puts this binding on
        // the root view so DataBindingUtil.getBinding(root) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets. Any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings through ViewDataBinding's own scheduling rather
        // than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so the result is consistent with a
        // concurrent invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can mark the binding dirty.
    return false;
  }

    @Override
    protected void executeBindings() {
        // Only resets the flags. No view properties are written, so the views keep what the layout
        // XML and other code give them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
