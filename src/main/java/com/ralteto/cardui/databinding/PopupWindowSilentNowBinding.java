/*
 * Gives typed, non-null references to the thirteen views of the popup_window_silent_now layout, so
 * callers avoid repeated id lookups. Both inflate overloads build the tree from the layout,
 * optionally add it to a parent, and pass the root to bind. bind looks each id up below that root
 * in a fixed order and constructs the binding only when every one is found; otherwise it throws.
 * An instance holds only final view references set once in the private constructor, so it stays
 * tied to the one tree it was bound to.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.NumberPickerView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.Ui3Button;

public final class PopupWindowSilentNowBinding implements ViewBinding {
  /**
   * Always the view handed to bind, cast to RelativeLayout; it is exposed only through getRoot,
   * which is what callers add to a window or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStartBg;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final Ui3Button rLayoutButton;

  @NonNull
  public final RelativeLayout relativeLayoutViewAnc;

  @NonNull
  public final RelativeLayout relativeNickView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final ConstraintLayout sleepTimerLayout;

  @NonNull
  public final NumberPickerView sleepTimerPickerViewMins;

  @NonNull
  public final OpenSansTextView textViewTitle;

  @NonNull
  public final ConstraintLayout wakeUpTimeLayout;

  @NonNull
  public final NumberPickerView wakeUpTimePickerViewHour;

  @NonNull
  public final NumberPickerView wakeUpTimePickerViewMins;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter; that
   * is why each public field can be marked non-null.
   */
  private PopupWindowSilentNowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivStartBg, @NonNull RelativeLayout ll, @NonNull Ui3Button rLayoutButton,
      @NonNull RelativeLayout relativeLayoutViewAnc, @NonNull RelativeLayout relativeNickView,
      @NonNull View rl, @NonNull ConstraintLayout sleepTimerLayout,
      @NonNull NumberPickerView sleepTimerPickerViewMins, @NonNull OpenSansTextView textViewTitle,
      @NonNull ConstraintLayout wakeUpTimeLayout, @NonNull NumberPickerView wakeUpTimePickerViewHour,
      @NonNull NumberPickerView wakeUpTimePickerViewMins) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivStartBg = ivStartBg;
    this.ll = ll;
    this.rLayoutButton = rLayoutButton;
    this.relativeLayoutViewAnc = relativeLayoutViewAnc;
    this.relativeNickView = relativeNickView;
    this.rl = rl;
    this.sleepTimerLayout = sleepTimerLayout;
    this.sleepTimerPickerViewMins = sleepTimerPickerViewMins;
    this.textViewTitle = textViewTitle;
    this.wakeUpTimeLayout = wakeUpTimeLayout;
    this.wakeUpTimePickerViewHour = wakeUpTimePickerViewHour;
    this.wakeUpTimePickerViewMins = wakeUpTimePickerViewMins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and the
   * view is left detached; the caller must attach getRoot itself.
   */
  @NonNull
  public static PopupWindowSilentNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowSilentNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: with a parent, LayoutInflater still uses it to
    // build layout parameters but returns the inflated root instead of the parent, so bind
    // searches the right tree; addView then does the attaching.
    View root = inflater.inflate(R.layout.popup_window_silent_now, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView, before any binding
    // is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowSilentNowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the children of rootView and their descendants, so rootView's own id
      // is never matched; the order of these checks decides which id is reported when several are
      // absent.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_start_bg;
      ImageView ivStartBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStartBg == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rLayoutButton;
      Ui3Button rLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutButton == null) {
        break missingId;
      }

      id = R.id.relative_layout_view_anc;
      RelativeLayout relativeLayoutViewAnc = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutViewAnc == null) {
        break missingId;
      }

      id = R.id.relativeNickView;
      RelativeLayout relativeNickView = ViewBindings.findChildViewById(rootView, id);
      if (relativeNickView == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sleep_timer_layout;
      ConstraintLayout sleepTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerLayout == null) {
        break missingId;
      }

      id = R.id.sleep_timer_picker_view_mins;
      NumberPickerView sleepTimerPickerViewMins = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerPickerViewMins == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      OpenSansTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.wake_up_time_layout;
      ConstraintLayout wakeUpTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimeLayout == null) {
        break missingId;
      }

      id = R.id.wake_up_time_picker_view_hour;
      NumberPickerView wakeUpTimePickerViewHour = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimePickerViewHour == null) {
        break missingId;
      }

      id = R.id.wake_up_time_picker_view_mins;
      NumberPickerView wakeUpTimePickerViewMins = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimePickerViewMins == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-id error.
      return new PopupWindowSilentNowBinding((RelativeLayout) rootView, ivClose, ivStartBg, ll,
          rLayoutButton, relativeLayoutViewAnc, relativeNickView, rl, sleepTimerLayout,
          sleepTimerPickerViewMins, textViewTitle, wakeUpTimeLayout, wakeUpTimePickerViewHour,
          wakeUpTimePickerViewMins);
    }
    // id still holds the id that failed: if ivClose is found but iv_start_bg is not, the message
    // names iv_start_bg and the later checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
