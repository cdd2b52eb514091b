/*
 * Concrete binding for the web view screen. Six ids map to slots 1 to 6 of a seven-entry array
 * that mapBindings fills, with slot 0 holding the root RelativeLayout, and the private constructor
 * passes the cast views up in the superclass's parameter order. The layout has no variables, so
 * the dirty flag only tracks whether a rebind is pending, and executeBindings simply clears it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class Fragment3WebViewBindingImpl extends Fragment3WebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_web_view_title_bar, 1);
        sViewsWithIds.put(R.id.image_view_web_view_back, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.image_view_close, 4);
        sViewsWithIds.put(R.id.web_view_how_to_pair, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public Fragment3WebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Fragment3WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, R.id.image_view_close, becomes imageViewClose and slot 5 becomes the WebView.
        // The argument order follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.webkit.WebView) bindings[5]
            );
        this.wbRelativeLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it overwrites the all-ones starting flag with
        // 0x1 and schedules the rebind.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
