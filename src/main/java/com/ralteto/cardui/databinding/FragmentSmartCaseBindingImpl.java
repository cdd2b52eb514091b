/*
 * Builds the smart case binding from an inflated root, stores a SmartCaseViewModel reference on
 * request, and tracks pending work in a single dirty-flag word. mapBindings fills a 13-slot array,
 * with the root CoordinatorLayout in slot 0 and the ids of sViewsWithIds in slots 1 to 12. The
 * private constructor then casts each slot into the superclass fields. invalidateAll sets a flag
 * and asks for a rebind, executeBindings clears it without touching any view, and setVariable
 * routes the BR.SmartCaseViewModel id to the typed setter.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentSmartCaseBindingImpl extends FragmentSmartCaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 5);
        sViewsWithIds.put(R.id.baseLayoutScrollView, 6);
        sViewsWithIds.put(R.id.baseLayoutRelativelayoutInScroll, 7);
        sViewsWithIds.put(R.id.deviceCard, 8);
        sViewsWithIds.put(R.id.brightnessCard, 9);
        sViewsWithIds.put(R.id.screenSaverCard, 10);
        sViewsWithIds.put(R.id.msgNotificationCard, 11);
        sViewsWithIds.put(R.id.featureSettingsCard, 12);
    }

    public FragmentSmartCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is slot 0 for the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSmartCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[6]
            , (com.ralteto.cardui.ui.fragment.smartcase.BrightnessCard) bindings[9]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
            , (com.ralteto.cardui.ui.fragment.smartcase.CaseInfoCard) bindings[8]
            , (com.ralteto.cardui.ui.fragment.smartcase.FeatureSettingsCard) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.ui.fragment.smartcase.MsgNotificationCard) bindings[11]
            , (com.ralteto.cardui.ui.fragment.smartcase.ScreenSaverCard) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The superclass has just set supportRelativeLayout from bindings[0], so this clears the
        // tag on the root view now that mapping is done.
        this.supportRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets bit 0x2 rather than 0x1, and any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // For example, setVariable(BR.SmartCaseViewModel, model) stores model and returns true.
        // Any other id stores nothing and returns false.
        if (BR.SmartCaseViewModel == variableId) {
            setSmartCaseViewModel((com.ralteto.cardui.ui.fragment.smartcase.SmartCaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmartCaseViewModel(@Nullable com.ralteto.cardui.ui.fragment.smartcase.SmartCaseViewModel SmartCaseViewModel) {
        // This only replaces the reference: the dirty flags stay as they are and no rebind is
        // requested.
        this.mSmartCaseViewModel = SmartCaseViewModel;
    }

    @Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit at once, including the one set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
