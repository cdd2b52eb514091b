/*
 * Holds typed references to the EULA layout's back button, scroll view, two texts and web view,
 * each found once by id. The inflate overloads inflate R.layout.fragment_eula and pass the root to
 * bind. bind looks up each child in turn and either builds the binding or throws, naming the first
 * id it could not find. getRoot returns the LinearLayout root that the views were found under.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * The type Fragment eula.
 */
public final class FragmentEulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppImageView backBtn;

  @NonNull
  public final ScrollView scrollViewLegal;

  @NonNull
  public final OpenSansTextView textTitle;

  @NonNull
  public final OpenSansTextView textView;

  @NonNull
  public final WebView webViewContent;

  private FragmentEulaBinding(@NonNull LinearLayout rootView, @NonNull AppImageView backBtn,
      @NonNull ScrollView scrollViewLegal, @NonNull OpenSansTextView textTitle,
      @NonNull OpenSansTextView textView, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.scrollViewLegal = scrollViewLegal;
    this.textTitle = textTitle;
    this.textView = textView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment eula.
   *
   * @param inflater  the inflater
   * @return the fragment eula
   */
  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment eula.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent    the attachToParent
   * @return the fragment eula
   */
  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can get layout params from it, but attaching is done by
    // hand below; with attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment eula.
   *
   * @param rootView  the rootView
   * @return the fragment eula
   */
  @NonNull
  public static FragmentEulaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id to id before searching, so on break, id names the missing view;
    // for example, a layout without R.id.text_title stops at the third lookup and reports that
    // name.
    missingId: {
      id = R.id.back_btn;
      AppImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.scrollViewLegal;
      ScrollView scrollViewLegal = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLegal == null) {
        break missingId;
      }

      id = R.id.text_title;
      OpenSansTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view;
      OpenSansTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentEulaBinding((LinearLayout) rootView, backBtn, scrollViewLegal, textTitle,
          textView, webViewContent);
    }
    // getResourceName turns the int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
