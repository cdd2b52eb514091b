/*
 * Binds the views of the popwindow_sleep_timer layout. Both inflate methods build the view tree
 * from that layout resource and hand its root to bind. bind looks up each required child by id and
 * passes them, with the root, to the private constructor. If a child is missing, bind throws a
 * NullPointerException naming the first id it could not find. Callers then reach the views through
 * the public final fields and the root through getRoot.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

/**
 * <p>A viewbinding implementation for the {@code popwindow_sleep_timer} layout
 * that holds references to its views.</p>
 */
public final class PopwindowSleepTimerBinding implements ViewBinding {
    /**
     * Root of the bound layout, cast to RelativeLayout in bind and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShadowButton buttonGotIt;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final View rl;

    @NonNull
    public final OpenSansTextView textPopupContent;

    @NonNull
    public final OpenSansTextView textPopupSubTitle;

    @NonNull
    public final OpenSansTextView textPopupTitle;

    @NonNull
    public final View viewBg;

    private PopwindowSleepTimerBinding(@NonNull RelativeLayout rootView,
        @NonNull ShadowButton buttonGotIt, @NonNull LinearLayout ll, @NonNull View rl,
        @NonNull OpenSansTextView textPopupContent, @NonNull OpenSansTextView textPopupSubTitle,
        @NonNull OpenSansTextView textPopupTitle, @NonNull View viewBg) {
        this.rootView = rootView;
        this.buttonGotIt = buttonGotIt;
        this.ll = ll;
        this.rl = rl;
        this.textPopupContent = textPopupContent;
        this.textPopupSubTitle = textPopupSubTitle;
        this.textPopupTitle = textPopupTitle;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached, so the caller decides where it
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the returned view is the layout's own root and not the parent;
        // when a parent is given, layout params for the root are still generated for that parent.
        View root = inflater.inflate(R.layout.popwindow_sleep_timer, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowSleepTimerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so a break leaves id holding the missing
        // view's id; for example, if ll is absent, id ends as R.id.ll and the buttonGotIt already
        // found is discarded.
        missingId: {
            id = R.id.button_got_it;
            ShadowButton buttonGotIt = ViewBindings.findChildViewById(rootView, id);
            if (buttonGotIt == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.rl;
            View rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.textPopupContent;
            OpenSansTextView textPopupContent = ViewBindings.findChildViewById(rootView, id);
            if (textPopupContent == null) {
                break missingId;
            }

            id = R.id.textPopupSubTitle;
            OpenSansTextView textPopupSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPopupSubTitle == null) {
                break missingId;
            }

            id = R.id.textPopupTitle;
            OpenSansTextView textPopupTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPopupTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new PopwindowSleepTimerBinding((RelativeLayout) rootView, buttonGotIt, ll, rl,
                textPopupContent, textPopupSubTitle, textPopupTitle, viewBg);
        }
        // Turns the numeric id into its resource name so the exception message shows a readable
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
