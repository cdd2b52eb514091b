/*
 * Concrete binding for the second pairing-mode layout. It maps sixteen view ids to array slots,
 * fills the array once from the root, and passes the views to the superclass. The root in slot 0
 * is itself the MotionLayout passed as rootConstraintLayout, so no separate root field is kept. A
 * locked dirty-flag word tracks pending work: it is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentEnterBtPairingMode2BindingImpl extends FragmentEnterBtPairingMode2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 16 in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.viewPagerPair, 5);
        sViewsWithIds.put(R.id.rlRedPoint, 6);
        sViewsWithIds.put(R.id.vDot1, 7);
        sViewsWithIds.put(R.id.vDot2, 8);
        sViewsWithIds.put(R.id.clEnterPairingModeBox, 9);
        sViewsWithIds.put(R.id.ivEnterPairing, 10);
        sViewsWithIds.put(R.id.tvEnterPairing1, 11);
        sViewsWithIds.put(R.id.tvEnterPairing2, 12);
        sViewsWithIds.put(R.id.clConnectToBox, 13);
        sViewsWithIds.put(R.id.ivConnectTo, 14);
        sViewsWithIds.put(R.id.tvConnectTo1, 15);
        sViewsWithIds.put(R.id.tvConnectTo2, 16);
    }

    public FragmentEnterBtPairingMode2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = the root slot plus the sixteen table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEnterBtPairingMode2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: clConnectToBox
        // comes first but is read from slot 13. Changing either order without the other hands
        // views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // The root is reached through the field that received slot 0. Its tag is cleared, and then
        // setRootTag registers this binding with the root.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the local field count is 0; any nonzero value means a
                // rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock its writers use, so a flag set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true on every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields were registered, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated here; the pass only clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
