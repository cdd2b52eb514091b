/*
 * Binds a fragment layout whose root is a MotionLayout and hands 21 child views to the parent
 * class's typed fields. No data variables are held, so a binding pass only clears the dirty flag.
 * Construction runs in a fixed order: the public constructor has mapBindings fill a 22-slot view
 * array. The private constructor then casts each slot into a parent field, clears the root's tag,
 * records this binding on the root and calls invalidateAll to schedule the first pass.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentFindMyBuds3BindingImpl extends FragmentFindMyBuds3Binding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * fill slots 1 to 21, for example R.id.iv_back lands at index 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.cl_warning_layout, 5);
        sViewsWithIds.put(R.id.iv_warning, 6);
        sViewsWithIds.put(R.id.tv_hint_one, 7);
        sViewsWithIds.put(R.id.iv_device_image, 8);
        sViewsWithIds.put(R.id.tv_hint_two, 9);
        sViewsWithIds.put(R.id.left_constraint_layout, 10);
        sViewsWithIds.put(R.id.wave_left, 11);
        sViewsWithIds.put(R.id.iv_left_find, 12);
        sViewsWithIds.put(R.id.iv_left_find1, 13);
        sViewsWithIds.put(R.id.iv_left_icon, 14);
        sViewsWithIds.put(R.id.iv_left_icon1, 15);
        sViewsWithIds.put(R.id.right_constraint_layout, 16);
        sViewsWithIds.put(R.id.wave_right, 17);
        sViewsWithIds.put(R.id.iv_right_find, 18);
        sViewsWithIds.put(R.id.iv_right_find1, 19);
        sViewsWithIds.put(R.id.iv_right_icon, 20);
        sViewsWithIds.put(R.id.iv_right_icon1, 21);
    }

    public FragmentFindMyBuds3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 covers the root plus the 21 id entries above; the array must reach every
        // index used in sViewsWithIds, 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentFindMyBuds3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order; each cast takes the slot
        // assigned above, so bindings[5] is the view with R.id.cl_warning_layout and bindings[0]
        // is the MotionLayout root. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.ralteto.cardui.view.AppImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            );
        // Clears the tag the layout put on this view once mapBindings has read it.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; 0x1 is the single flag used here.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true comes back for any variableId and any variable, null
        // included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to the views; clearing the flags makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
