/*
 * Builds the concrete binding for fragment_audio_source. A static table gives each of 18 view ids
 * a slot from 1 to 18, and mapBindings fills a 19-slot array with the root view at 0. The private
 * constructor casts each slot into the parent's fields, then detaches the root tag, links the
 * binding to the root and requests one pass. The layout has no variables or expressions, so that
 * pass only clears the dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public class FragmentAudioSourceBindingImpl extends FragmentAudioSourceBinding {

    /**
     * No included layouts, so the tree walk only collects views listed in the id table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is left for the root. For example, R.id.clBluetooth is put at 2, so that view
        // fills bindings[2] and becomes clBluetooth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reboundScrollView, 1);
        sViewsWithIds.put(R.id.clBluetooth, 2);
        sViewsWithIds.put(R.id.ivBt, 3);
        sViewsWithIds.put(R.id.tvBtName, 4);
        sViewsWithIds.put(R.id.tvBtStatus, 5);
        sViewsWithIds.put(R.id.clDongle, 6);
        sViewsWithIds.put(R.id.ivDongle, 7);
        sViewsWithIds.put(R.id.tvDongleName, 8);
        sViewsWithIds.put(R.id.tvDongleStatus, 9);
        sViewsWithIds.put(R.id.layoutTitleBar, 10);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 11);
        sViewsWithIds.put(R.id.titleToolBar, 12);
        sViewsWithIds.put(R.id.rl_leftImgView, 13);
        sViewsWithIds.put(R.id.leftImgView, 14);
        sViewsWithIds.put(R.id.rightImgView, 15);
        sViewsWithIds.put(R.id.rightTextView, 16);
        sViewsWithIds.put(R.id.titleTextView, 17);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 18);
    }

    public FragmentAudioSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus 18 table entries, which is one more than the highest index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAudioSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast throws ClassCastException during construction.
        // The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (CollapsibleToolbar) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (AppBarLayout) bindings[10]
            , (AppImageView) bindings[14]
            , (ReboundScrollView) bindings[1]
            , (AppImageView) bindings[15]
            , (OpenSansTextView) bindings[16]
            , (RelativeLayout) bindings[13]
            , (OpenSansTextView) bindings[18]
            , (OpenSansTextView) bindings[17]
            , (RelativeLayout) bindings[12]
            , (OpenSansTextView) bindings[4]
            , (OpenSansTextView) bindings[5]
            , (OpenSansTextView) bindings[8]
            , (OpenSansTextView) bindings[9]
            );
        // Drops the root's layout tag once mapping is done.
        this.baseCoordinatorLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        setRootTag(root);
        // Called after the fields are set, so the requested pass never sees unassigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the full-pass flag for this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // False once executeBindings has cleared the flag after construction or after
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id yields true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view needs updating, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
