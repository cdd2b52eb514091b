/*
 * Binds the EQ3 settings layout's views to typed fields and holds an EQ3ViewModel variable. The
 * public constructor has mapBindings walk the inflated tree into a 17-slot array, with
 * sViewsWithIds putting each view that has an id into its slot. The private constructor hands
 * those slots, cast to their widget types, to the superclass. Dirty bits in mDirtyFlags, guarded
 * by this, record pending work: invalidateAll sets them and asks for a rebind, and executeBindings
 * clears them without writing to any view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3ViewModel;

public class FragmentEq3BindingImpl extends FragmentEq3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; indices run 1 to 16, and index 0
        // is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eq3TitleBar, 1);
        sViewsWithIds.put(R.id.ll_eq_setting, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.shade_view, 4);
        sViewsWithIds.put(R.id.rl_eq_view, 5);
        sViewsWithIds.put(R.id.equalizerView, 6);
        sViewsWithIds.put(R.id.eqEditLayout, 7);
        sViewsWithIds.put(R.id.eqEditImage, 8);
        sViewsWithIds.put(R.id.eqDeleteRelativeLayout, 9);
        sViewsWithIds.put(R.id.imageViewDelete, 10);
        sViewsWithIds.put(R.id.viewHorLine, 11);
        sViewsWithIds.put(R.id.layout_eq_list, 12);
        sViewsWithIds.put(R.id.relativeLayout, 13);
        sViewsWithIds.put(R.id.scrollview, 14);
        sViewsWithIds.put(R.id.eqGridView, 15);
        sViewsWithIds.put(R.id.eqArcView, 16);
    }

    public FragmentEq3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest index in sViewsWithIds, so every mapped view fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEq3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralteto.cardui.view.EqArcView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.ralteto.cardui.ui.fragment.eq.view.Eq3GridView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralteto.cardui.ui.fragment.eq.view.Equalizer3View) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ralteto.cardui.view.ObservableScrollView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            );
        // The tag on eqPanel is cleared, then setRootTag records this binding on root, and
        // invalidateAll schedules the first pass.
        this.eqPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // When called from the constructor, field initializers have already run after the
                // super call, so mDirtyFlags holds all ones here; 0x2L replaces that and leaves a
                // single bit set.
                mDirtyFlags = 0x2L;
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
        // Only BR.eQ3ViewModel is accepted; any other id returns false, and a value of another
        // type throws ClassCastException at the cast.
        if (BR.eQ3ViewModel == variableId) {
            setEQ3ViewModel((EQ3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEQ3ViewModel(@Nullable EQ3ViewModel EQ3ViewModel) {
        // Stores the model without setting a dirty bit or calling requestRebind.
        this.mEQ3ViewModel = EQ3ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock makes hasPendingBindings return false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
