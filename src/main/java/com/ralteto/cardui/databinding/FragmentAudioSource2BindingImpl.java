/*
 * Builds the concrete binding for fragment_audio_source2. A static table maps each view id to a
 * slot index, and mapBindings walks the inflated tree and fills a 31-slot array by that table. The
 * private constructor then casts each slot into the matching field of the parent class. The layout
 * has no variables or expressions, so the dirty flag only records that one first pass is pending,
 * and executeBindings just clears it. Construction keeps a fixed order: fields are set, the root
 * tag is cleared, the binding is attached to the root, then invalidateAll requests the single
 * pass.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.audiosource2.AuxConnectCard;
import com.ralteto.cardui.ui.fragment.audiosource2.DongleConnectCard;
import com.ralteto.cardui.ui.views.SmoothSelectBar;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.LoadingView;
import com.ralteto.cardui.view.OpenSansTextView;

public class FragmentAudioSource2BindingImpl extends FragmentAudioSource2Binding {

    /**
     * There are no included layouts, so mapBindings has nothing to expand into nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root view, so ids start at 1. For example, R.id.tv_title is
        // put at 3, so the view with that id lands in bindings[3] and is passed on as tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.ssbAudioSourceSwitchBox, 6);
        sViewsWithIds.put(R.id.clBluetoothSoureceBox, 7);
        sViewsWithIds.put(R.id.tvConnectedTitle, 8);
        sViewsWithIds.put(R.id.clConnectedBox, 9);
        sViewsWithIds.put(R.id.tvDevice1Name, 10);
        sViewsWithIds.put(R.id.ivMusic, 11);
        sViewsWithIds.put(R.id.ivDisconnect, 12);
        sViewsWithIds.put(R.id.lvDisconnectLoadingView, 13);
        sViewsWithIds.put(R.id.vLine, 14);
        sViewsWithIds.put(R.id.ivBluetooth, 15);
        sViewsWithIds.put(R.id.tvDevice2Name, 16);
        sViewsWithIds.put(R.id.ivMusic2, 17);
        sViewsWithIds.put(R.id.ivDisconnect2, 18);
        sViewsWithIds.put(R.id.lvDisconnectLoadingView2, 19);
        sViewsWithIds.put(R.id.tvConnectedDesc, 20);
        sViewsWithIds.put(R.id.tvPairedTitle, 21);
        sViewsWithIds.put(R.id.rvPaired, 22);
        sViewsWithIds.put(R.id.clLeAudioBox, 23);
        sViewsWithIds.put(R.id.itemTextView, 24);
        sViewsWithIds.put(R.id.itemImageViewInfo, 25);
        sViewsWithIds.put(R.id.itemSwitchCompat, 26);
        sViewsWithIds.put(R.id.lvLeAudioLoading, 27);
        sViewsWithIds.put(R.id.rvLeAudio, 28);
        sViewsWithIds.put(R.id.cardDongleConnect, 29);
        sViewsWithIds.put(R.id.cardAuxConnect, 30);
    }

    public FragmentAudioSource2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one root slot plus the 30 ids in the table. It must stay one more than the largest
        // index, 30, or the highest slot would have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentAudioSource2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view under that id has the listed type; a different type in the
        // layout throws ClassCastException here. The 0 local field count means no observable is
        // tracked.
        super(bindingComponent, root, 0
            , (AuxConnectCard) bindings[30]
            , (DongleConnectCard) bindings[29]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[23]
            , (ImageView) bindings[25]
            , (Switch) bindings[26]
            , (OpenSansTextView) bindings[24]
            , (AppImageView) bindings[2]
            , (ImageView) bindings[15]
            , (ImageView) bindings[12]
            , (ImageView) bindings[18]
            , (ImageView) bindings[11]
            , (ImageView) bindings[17]
            , (LoadingView) bindings[13]
            , (LoadingView) bindings[19]
            , (LoadingView) bindings[27]
            , (MotionLayout) bindings[0]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[22]
            , (StretchScrollView) bindings[4]
            , (Space) bindings[5]
            , (SmoothSelectBar) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (OpenSansTextView) bindings[20]
            , (OpenSansTextView) bindings[8]
            , (OpenSansTextView) bindings[10]
            , (OpenSansTextView) bindings[16]
            , (OpenSansTextView) bindings[21]
            , (OpenSansTextView) bindings[3]
            , (View) bindings[14]
            );
        // Clears the layout tag that let mapBindings recognise the root, so the root's tag is free
        // for other use.
        this.rootConstraintLayout.setTag(null);
        // Links this binding to the root view, so DataBindingUtil.getBinding on the root returns
        // this instance.
        setRootTag(root);
        // Comes last, so the first pass is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, and it marks a full pass. It replaces
                // the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once. It stays false afterwards
            // unless invalidateAll is called again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as handled and the
        // passed value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only resets the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
