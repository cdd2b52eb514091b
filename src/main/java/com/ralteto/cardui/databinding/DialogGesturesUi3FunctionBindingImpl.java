/*
 * Binds a fixed dialog layout whose views are looked up once, at construction, and never updated
 * afterwards. The static table gives each view with an id a slot in the array that mapBindings
 * fills. The private constructor casts each slot to its view type and hands it to the parent, then
 * tags the root and asks for a first rebind. A single dirty flag records whether that rebind is
 * still pending, and executeBindings only clears it, since no variables or observed fields feed
 * the views.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogGesturesUi3FunctionBindingImpl extends DialogGesturesUi3FunctionBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only views that belong to this layout
     * itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root view. For example, rlSelection
        // lands in bindings[1] and rl in bindings[26], the highest slot, which is why the array is
        // sized 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSelection, 1);
        sViewsWithIds.put(R.id.lrPopRoot, 2);
        sViewsWithIds.put(R.id.rlPlayPauseControl, 3);
        sViewsWithIds.put(R.id.optvPlayPauseVAC, 4);
        sViewsWithIds.put(R.id.ivPlayPauseControl, 5);
        sViewsWithIds.put(R.id.rlPlayPauseControlLine, 6);
        sViewsWithIds.put(R.id.rlSmartAmbient, 7);
        sViewsWithIds.put(R.id.tvSmartAmbient, 8);
        sViewsWithIds.put(R.id.ivSmartAmbient, 9);
        sViewsWithIds.put(R.id.rlSmartAmbientLine, 10);
        sViewsWithIds.put(R.id.rlVolumeControl, 11);
        sViewsWithIds.put(R.id.tvVolumeControl, 12);
        sViewsWithIds.put(R.id.ivVolumeControl, 13);
        sViewsWithIds.put(R.id.rlVolumeControlLine, 14);
        sViewsWithIds.put(R.id.rlPlayBackControl, 15);
        sViewsWithIds.put(R.id.optvPaybackVAC, 16);
        sViewsWithIds.put(R.id.ivPlayBackControl, 17);
        sViewsWithIds.put(R.id.vPlayBackControl, 18);
        sViewsWithIds.put(R.id.rlVoiceAssistantControl, 19);
        sViewsWithIds.put(R.id.optvVoiceAssistantVAC, 20);
        sViewsWithIds.put(R.id.ivVoiceAssistantControl, 21);
        sViewsWithIds.put(R.id.rlVAControlLine, 22);
        sViewsWithIds.put(R.id.rlNone, 23);
        sViewsWithIds.put(R.id.tvNone, 24);
        sViewsWithIds.put(R.id.ivNone, 25);
        sViewsWithIds.put(R.id.rl, 26);
    }

    public DialogGesturesUi3FunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree under root once and stores each view listed in sViewsWithIds at its
        // slot; the array length 27 must exceed the largest slot, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DialogGesturesUi3FunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so
        // bindings[25] (ivNone) comes first. Each cast throws ClassCastException if the view at
        // that id has a different type, and the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.custheme.view.CheckBoxCircle) bindings[25]
            , (com.ralteto.cardui.custheme.view.CheckBoxCircle) bindings[17]
            , (com.ralteto.cardui.custheme.view.CheckBoxCircle) bindings[5]
            , (com.ralteto.cardui.custheme.view.CheckBoxCircle) bindings[9]
            , (com.ralteto.cardui.custheme.view.CheckBoxCircle) bindings[21]
            , (com.ralteto.cardui.custheme.view.CheckBoxCircle) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[24]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (android.view.View) bindings[18]
            );
        // Drops the tag the root view (slot 0) carried in the inflated layout; setRootTag then
        // ties this binding to root so a later bind on that view can find it.
        this.relativeLayoutControlsPopRoot.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the flag write consistent with hasPendingBindings and
        // executeBindings when they run on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is non-zero from construction until executeBindings runs, so a fresh
            // binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view values are computed in this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
