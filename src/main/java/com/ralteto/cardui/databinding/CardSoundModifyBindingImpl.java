/*
 * Connects the views of one inflated sound-modify card tree to the typed fields of
 * CardSoundModifyBinding and runs the data-binding lifecycle for them. The public constructor has
 * mapBindings walk the tree and fill an 18-slot array. Slot 0 holds the tagged root and slots 1 to
 * 17 hold the views whose ids sViewsWithIds lists. The private constructor casts each slot and
 * hands it to the superclass. The layout has no variables or observed fields, so a rebind only
 * clears mDirtyFlags, and hasPendingBindings reports whether that clearing has happened yet.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class CardSoundModifyBindingImpl extends CardSoundModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings finds every view by id or tag within this one tree.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot numbers must stay unique and
        // below the size passed to mapBindings, or one view would overwrite another or fall
        // outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 4);
        sViewsWithIds.put(R.id.itemSwitchCompat, 5);
        sViewsWithIds.put(R.id.itemTextView, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.linearLayout1, 8);
        sViewsWithIds.put(R.id.linearLayoutAsc, 9);
        sViewsWithIds.put(R.id.ostvSoundModifyDesc, 10);
        sViewsWithIds.put(R.id.relativeLayout1, 11);
        sViewsWithIds.put(R.id.rlOpenContainer, 12);
        sViewsWithIds.put(R.id.rlSealingContainer, 13);
        sViewsWithIds.put(R.id.tvAudio, 14);
        sViewsWithIds.put(R.id.tvOpenEarTips, 15);
        sViewsWithIds.put(R.id.tvSealingEarTips, 16);
        sViewsWithIds.put(R.id.tvVidio, 17);
    }
    // views

    public CardSoundModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17 for tvVidio, plus one, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CardSoundModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked; each cast must
        // match the view's type in the layout, since a mismatch throws ClassCastException here at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag that layout processing put on this view, so it is no longer read as an
        // unbound view.
        this.baseCardLayoutLinearLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables that could change
                // separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is stored, since the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag is the whole rebind, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
