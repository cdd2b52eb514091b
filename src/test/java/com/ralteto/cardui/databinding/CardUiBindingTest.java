/*
 * Inflates card UI layouts in a plain Activity and checks the generated bindings. The checks cover
 * views bound by id, nested includes getting their own bindings, and a binding found again from
 * its root view's tag. They also check that binding another layout's root throws, and that an
 * attached inflation places the views under the parent.
 */
package com.ralteto.cardui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Card UI layouts inflated through DataBindingUtil, which reaches the card UI's bindings through the
 * app's mapper chain (androidx.databinding.DataBinderMapperImpl, then
 * com.quavorio.akg.headphone.DataBinderMapperImpl, then com.ralteto.cardui.DataBinderMapperImpl).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardUiBindingTest {
    /**
     * Each test gets a new activity, inflater and parent from setUp.
     */
    private Activity activity;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
        // The parent supplies layout params. Most tests inflate with attachToParent false, so
        // their views stay out of it.
        parent = new FrameLayout(activity);
    }

    @Test
    public void cardLayoutBindsItsViews() {
        CardFindMyBudsBinding binding = DataBindingUtil.inflate(inflater, R.layout.card_find_my_buds, parent, false);
        // The binding is the generated Impl subclass, not just the abstract binding type.
        assertTrue(binding instanceof CardFindMyBudsBindingImpl);
        // The layout's root LinearLayout is itself the binding's root.
        assertSame(binding.getRoot(), binding.baseCardLayoutLinearLayout);
        assertEquals(R.id.baseCardLayoutLinearLayout, binding.baseCardLayoutLinearLayout.getId());
        assertNotNull(binding.itemTextView);
        assertNotNull(binding.itemImageViewArrow);
        // The binding is stored on its root, so looking it up from that view returns the very same
        // object.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void dialogLayoutBindsItsViews() {
        DialogCommon1BtnTipsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.dialog_common_1_btn_tips, parent, false);
        assertNotNull(binding.btnOk);
        assertNotNull(binding.popUpConstraintLayout);
        assertNotNull(binding.tvContent);
        assertNotNull(binding.tvTitle);
    }

    @Test
    public void fullScreenLayoutBindsItsViewsAndNestedIncludes() {
        ActivityMyProductUi3Binding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_my_product_ui3, parent, false);
        assertNotNull(binding.containerLayout);
        assertNotNull(binding.viewPager);
        // The included battery row is bound by its own binding, and its own include in turn.
        assertNotNull(binding.incLinearDevImgBattery);
        // The include's binding holds its own root view.
        assertNotNull(binding.incLinearDevImgBattery.getRoot());
        assertEquals(R.id.containerLayout, binding.containerLayout.getId());
    }

    @Test
    public void plainInflatedViewIsFoundByItsTag() {
        View root = inflater.inflate(R.layout.card_find_my_buds, parent, false);
        // The root was inflated without a binding, so bind has to recognise the layout from the
        // root's tag.
        ViewDataBinding binding = DataBindingUtil.bind(root);
        assertTrue(binding instanceof CardFindMyBudsBinding);
    }

    @Test
    public void viewOfAnotherLayoutIsRejected() {
        View dialogRoot = inflater.inflate(R.layout.dialog_common_1_btn_tips, parent, false);
        try {
            // A root tagged for the dialog layout is refused, and the exception message names the
            // expected layout.
            CardFindMyBudsBinding.bind(dialogRoot);
            fail("a dialog's root bound as a card");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("card_find_my_buds"));
        }
    }

    @Test
    public void mergeLayoutBindsThroughTheSingleViewPath() {
        // This inflation attaches to the parent, and the test checks that labelLayout ends up
        // directly under the parent.
        NavigationItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.navigation_item, parent, true);
        assertNotNull(binding.labelTitleTv);
        assertNotNull(binding.labelSwitch);
        assertSame(parent, binding.labelLayout.getParent());
    }
}
