/*
 * Concrete binding for activity_my_product_ui3. Two static tables assign every view with an id and
 * the battery include to a slot in a nine-entry array. mapBindings fills that array by walking the
 * root, and the constructor casts each slot into a field. A dirty-flag mask records pending work:
 * invalidateAll sets it and schedules a rebind, while executeBindings clears it and runs the
 * included binding's pending work. The included binding is also watched as local field 0, so a
 * whole-object change there marks this binding dirty.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.MyProductViewModel;
import com.ralteto.cardui.view.WindowInsetsFrameLayout;

public class ActivityMyProductUi3BindingImpl extends ActivityMyProductUi3Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 9 matches the slot count handed to mapBindings. The include lies inside the view in
    // slot 0, the root container, and goes to slot 1 with layout linear_dev_img_battery.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
      new String[] {"linear_dev_img_battery"},
      new int[] {1},
      new int[] {R.layout.linear_dev_img_battery});
    // The views take slots 2 to 8; slot 0 is the root and slot 1 the include. The casts in the
    // private constructor depend on these exact numbers, so both places must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.infoLinearLayout, 3);
    sViewsWithIds.put(R.id.headphoneImageView, 4);
    sViewsWithIds.put(R.id.headphoneImageViewUp, 5);
    sViewsWithIds.put(R.id.infoImageView, 6);
    sViewsWithIds.put(R.id.infoImageViewUp, 7);
    sViewsWithIds.put(R.id.containerLayout, 8);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with a single bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyProductUi3BindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 must equal the highest slot index plus one, which is 8 + 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityMyProductUi3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the included binding, which onFieldChange later receives as
    // id 0.
    super(bindingComponent, root, 1
        , (WindowInsetsFrameLayout) bindings[8]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[4]
        , (ImageView) bindings[5]
        , (LinearDevImgBatteryBinding) bindings[1]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[3]
        , (ViewPager) bindings[2]
        );
    // Clears the tag that mapping left on the root container.
    this.containerLayoutRoot.setTag(null);
    // Registers the include as a child binding, so it is observed and rebound along with this one.
    setContainedBinding(this.incLinearDevImgBattery);
    setRootTag(root);
    // Schedules the first bind, so the views are populated once the tree is built.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so one full refresh reaches both layouts.
    incLinearDevImgBattery.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (incLinearDevImgBattery.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.myProductViewModel == variableId) {
      setMyProductViewModel((MyProductViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMyProductViewModel(@Nullable MyProductViewModel MyProductViewModel) {
    this.mMyProductViewModel = MyProductViewModel;
    }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the same owner down, so the included binding follows the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    incLinearDevImgBattery.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included battery binding; any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncLinearDevImgBattery((LinearDevImgBatteryBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncLinearDevImgBattery(LinearDevImgBatteryBinding IncLinearDevImgBattery,
      int fieldId) {
    // Only a whole-object change (field id 0) sets a dirty bit and returns true to ask for a
    // rebind; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared under the lock before the work runs, so a flag set during the pass
    // survives for the next one.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(incLinearDevImgBattery);
  }
}
