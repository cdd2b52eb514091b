/*
 * Concrete binding for layout_auto_power_off_card2 that locates the views and tracks whether a
 * rebind is pending. A static table maps five view ids to slots in an array of six, and
 * mapBindings fills that array by walking the root; slot 0 holds the root itself, which is absent
 * from the table. The private constructor casts each slot into the superclass fields and marks the
 * binding dirty. With no variables or observed fields, executeBindings only clears the dirty flag,
 * so the flag records nothing beyond whether a pass has run since the last invalidation.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutAutoPowerOffCard2BindingImpl extends LayoutAutoPowerOffCard2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; for example R.id.stsbBar maps to 5, so
        // bindings[5] becomes the SmoothTextSelectBar field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.stsbBar, 5);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true even before the constructor calls
     * invalidateAll; 0 means no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public LayoutAutoPowerOffCard2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root in slot 0 plus the five slots numbered 1 to 5 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutAutoPowerOffCard2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.Switch) bindings[4]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
                , (com.ralteto.cardui.ui.views.SmoothTextSelectBar) bindings[5]
        );
        // Clears the tag the root carried from inflation before setRootTag stores this binding on
        // root, so later bind calls on that view return this instance.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this because invalidateAll may run on a different thread from
            // executeBindings; setting 0x1 before requestRebind means the scheduled pass finds
            // work pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so the id and value are ignored and true is returned for
        // every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 completes the pass; with no expressions there is nothing to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
}
