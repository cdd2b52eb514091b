/*
 * Connects the horizontal ear-canal environment check screen's views to its base binding and
 * accepts one variable, the EarCanalTestCheckEnv3ViewModel. mapBindings collects 20 tagged slots,
 * the private constructor casts them into the superclass fields, and invalidateAll marks the
 * binding dirty and requests a rebind. The view model is only stored. No expression reads it, so
 * executeBindings just clears the dirty flags and no view is updated from it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentEarCanalTestCheckEnvHoriBindingImpl extends FragmentEarCanalTestCheckEnvHoriBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 19 and slot 0 is the root RelativeLayout, so mapBindings is
        // asked for 20 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ostvSubSubTitle, 1);
        sViewsWithIds.put(R.id.llNoiseBox, 2);
        sViewsWithIds.put(R.id.ostvTips, 3);
        sViewsWithIds.put(R.id.plNoiseLoadingView, 4);
        sViewsWithIds.put(R.id.ivNoiseErr, 5);
        sViewsWithIds.put(R.id.tvPlsInNoisy, 6);
        sViewsWithIds.put(R.id.llNoiseContainer, 7);
        sViewsWithIds.put(R.id.ostvVoiceDb, 8);
        sViewsWithIds.put(R.id.vdvVoiceDetectHori, 9);
        sViewsWithIds.put(R.id.llWearingStatusBox, 10);
        sViewsWithIds.put(R.id.tvWearStatusTitle, 11);
        sViewsWithIds.put(R.id.plSealLoadingView, 12);
        sViewsWithIds.put(R.id.ivSealErr, 13);
        sViewsWithIds.put(R.id.ostvNotifyPersonTips, 14);
        sViewsWithIds.put(R.id.ivMusic, 15);
        sViewsWithIds.put(R.id.pbEarTestProgress, 16);
        sViewsWithIds.put(R.id.tvHowToSealing, 17);
        sViewsWithIds.put(R.id.ostvContinue, 18);
        sViewsWithIds.put(R.id.btRetry, 19);
    }

    public FragmentEarCanalTestCheckEnvHoriBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentEarCanalTestCheckEnvHoriBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: btRetry comes first from bindings[19], and
        // rlEnvCheckContainer receives bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[16]
            , (com.ralteto.cardui.view.LoadingView) bindings[4]
            , (com.ralteto.cardui.view.LoadingView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.VoiceDetectHoriView) bindings[9]
            );
        // Clears the root's tag used for slot lookup, and setRootTag then links root to this
        // binding.
        this.rlEnvCheckContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter in this class sets a dirty bit, so only this 0x2 or the all-ones
                // starting value can make hasPendingBindings return true.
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
        // Only the view-model id is accepted, and any other id returns false. A value of another
        // type fails the cast with ClassCastException.
        if (BR.earCanalTestCheckEnv3ViewModel == variableId) {
            setEarCanalTestCheckEnv3ViewModel((com.ralteto.cardui.ui.fragment.earcanaltest.checkenv.EarCanalTestCheckEnv3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEarCanalTestCheckEnv3ViewModel(@Nullable com.ralteto.cardui.ui.fragment.earcanaltest.checkenv.EarCanalTestCheckEnv3ViewModel EarCanalTestCheckEnv3ViewModel) {
        // Stores the value only. It sets no dirty bit and requests no rebind, so setting it
        // changes nothing on screen by itself.
        this.mEarCanalTestCheckEnv3ViewModel = EarCanalTestCheckEnv3ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable field is registered, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings takes keeps the two in step
            // across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
