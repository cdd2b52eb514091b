/*
 * Connects a fragment_psap view tree to the fields of FragmentPsapBinding. The static table gives
 * fourteen view IDs the slots 1 through 14, the public constructor has mapBindings collect a
 * 15-slot array, and the private constructor casts each slot into its base-class field. The root
 * LinearLayout in slot 0 has no base field, so it is kept privately here. With no variables or
 * observed fields, the dirty-flag methods only track whether a rebind was asked for.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentPsapBindingImpl extends FragmentPsapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so IDs start at 1. For example, tvGain is stored in slot 13
        // and read back as bindings[13] in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 5);
        sViewsWithIds.put(R.id.itemTextView, 6);
        sViewsWithIds.put(R.id.llPsapLevelBox, 7);
        sViewsWithIds.put(R.id.tvPsapLevel, 8);
        sViewsWithIds.put(R.id.tvL, 9);
        sViewsWithIds.put(R.id.sbvPsapLevel, 10);
        sViewsWithIds.put(R.id.tvR, 11);
        sViewsWithIds.put(R.id.vSpliteLine, 12);
        sViewsWithIds.put(R.id.tvGain, 13);
        sViewsWithIds.put(R.id.seekBarView, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentPsapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus one. Giving a new ID a higher slot needs this size
        // raised, or mapBindings would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPsapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false. Each
        // cast throws ClassCastException at construction if the layout's view type differs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.SeekBar) bindings[10]
            , (com.ralteto.cardui.view.GradientProgressBar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (android.view.View) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag records this binding on the root
        // view, so it can be found again for that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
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
        // No variable is held, so the value is discarded and every id is answered with true.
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
            // Only the flag is cleared, because no expression sets a value on any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
