/*
 * Supplies the concrete binding for one card layout by mapping view ids to slots in an array that
 * mapBindings fills from the inflated tree. The private constructor casts each slot to its widget
 * type and passes it to the superclass fields in their declared order. The layout has no variables
 * or observed fields, so setVariable, onFieldChange and executeBindings do no binding work. A
 * single dirty-flag word, read and written under the instance lock, only records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class AscCardNoAncLevelBindingImpl extends AscCardNoAncLevelBinding  {

    /**
     * Null here means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its index in the bindings array, running from 1 to 19;
        // index 0 is not listed and holds the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.linearLayoutAsc, 5);
        sViewsWithIds.put(R.id.relativeLayoutAsc, 6);
        sViewsWithIds.put(R.id.relativeLayout1, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.relativeLayoutText1, 10);
        sViewsWithIds.put(R.id.text1, 11);
        sViewsWithIds.put(R.id.relativeLayoutText2, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.relativeLayoutText3, 14);
        sViewsWithIds.put(R.id.text3, 15);
        sViewsWithIds.put(R.id.linearLayout1, 16);
        sViewsWithIds.put(R.id.textAnc, 17);
        sViewsWithIds.put(R.id.textAmbient, 18);
        sViewsWithIds.put(R.id.textTT, 19);
    }

    public AscCardNoAncLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the array length, one above the highest index in sViewsWithIds; the two must
        // change together when a view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AscCardNoAncLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange handling none;
        // the casts pair slots with superclass fields by position, so slot 8 (imageView) is passed
        // as a BlurImageView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralteto.cardui.view.BlurImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            );
        // Clears the tag on this view, then setRootTag stores this binding on root so it can be
        // found from the view later.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // Marks the new instance dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the instance lock with hasPendingBindings and executeBindings so the flag is
        // never read halfway through an update.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and the field starts with all bits set, so this is
            // true until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is matched, and the passed value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notification is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a binding pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
