/*
 * Connects the views of one card layout to typed fields after inflation and runs a binding cycle
 * that has no bound variables. The static map gives each view id a slot number. The public
 * constructor passes that map to mapBindings, which walks the view tree into an array with the
 * root at slot 0. The private constructor then casts each slot into a superclass field. After
 * that, mDirtyFlags is the only state: invalidateAll marks it dirty and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class AscCardBindingImpl extends AscCardBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings resolves only the ids in
     * the map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots run from 1 to 30
     * because slot 0 holds the root view, and every number must be unique and smaller than the
     * array size passed in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.linearLayoutAsc, 5);
        sViewsWithIds.put(R.id.relativeLayoutAsc, 6);
        sViewsWithIds.put(R.id.relativeLayout1, 7);
        sViewsWithIds.put(R.id.linearLayoutSlider, 8);
        sViewsWithIds.put(R.id.ivAncBg, 9);
        sViewsWithIds.put(R.id.ivAaBg, 10);
        sViewsWithIds.put(R.id.ivTtBg, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.relativeLayoutText1, 13);
        sViewsWithIds.put(R.id.imageView1, 14);
        sViewsWithIds.put(R.id.relativeLayoutText2, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
        sViewsWithIds.put(R.id.relativeLayoutText3, 17);
        sViewsWithIds.put(R.id.imageView3, 18);
        sViewsWithIds.put(R.id.linearLayout1, 19);
        sViewsWithIds.put(R.id.textAnc, 20);
        sViewsWithIds.put(R.id.textAmbient, 21);
        sViewsWithIds.put(R.id.textTT, 22);
        sViewsWithIds.put(R.id.ancLinearLayout, 23);
        sViewsWithIds.put(R.id.relativeLayoutMoreSettings, 24);
        sViewsWithIds.put(R.id.settingImageView, 25);
        sViewsWithIds.put(R.id.textViewCustomizeAnc, 26);
        sViewsWithIds.put(R.id.arrow_right, 27);
        sViewsWithIds.put(R.id.llAABox, 28);
        sViewsWithIds.put(R.id.ivAARipple, 29);
        sViewsWithIds.put(R.id.seekBar, 30);
    }

    public AscCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: 30 id slots from the static map plus slot 0 for the root. Adding
        // an id to the map means raising this count and adding its cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private AscCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, and each index must equal
        // the slot given to that id in the static map. A wrong index either throws
        // ClassCastException or, where neighbouring parameters share a type such as ImageView,
        // silently swaps two fields. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.ralteto.cardui.view.GradientProgressBar) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[21]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[22]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[26]
            );
        // Clears the root layout's plain tag. setRootTag then stores this binding on the root view
        // so a later bind on that view can find it.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by now; this call narrows
        // it to one bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough because the layout has no variables; any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set even though nothing is stored, since this layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observable fields given to the superclass, there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, under the same lock that invalidateAll uses; no view values
            // are written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. Java runs this initializer after the superclass constructor and
     * before the constructor body, so invalidateAll then replaces the value with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
