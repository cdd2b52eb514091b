/*
 * Exposes the views of the fragment_audio_source2 layout as typed, final fields, so fragment code
 * can reach each card, list, loading indicator, switch and label without searching the tree.
 * Callers get an instance in one of two ways: an inflate overload builds a new view tree, or bind
 * wraps a tree that is already inflated. Both routes go through ViewDataBinding, which creates the
 * matching concrete binding, and that binding fills every field once in its constructor. The
 * fields are never reassigned afterwards, so a reference taken from them stays the same view for
 * the life of the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.audiosource2.AuxConnectCard;
import com.ralteto.cardui.ui.fragment.audiosource2.DongleConnectCard;
import com.ralteto.cardui.ui.views.SmoothSelectBar;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.LoadingView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Holds no lookup logic of its own. The concrete subclass decides which inflated view goes into
 * each field by passing them, in order, to the constructor below.
 */
public abstract class FragmentAudioSource2Binding extends ViewDataBinding {
  @NonNull
  public final AuxConnectCard cardAuxConnect;

  @NonNull
  public final DongleConnectCard cardDongleConnect;

  @NonNull
  public final ConstraintLayout clBluetoothSoureceBox;

  @NonNull
  public final ConstraintLayout clConnectedBox;

  @NonNull
  public final ConstraintLayout clLeAudioBox;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivDisconnect;

  @NonNull
  public final ImageView ivDisconnect2;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusic2;

  @NonNull
  public final LoadingView lvDisconnectLoadingView;

  @NonNull
  public final LoadingView lvDisconnectLoadingView2;

  @NonNull
  public final LoadingView lvLeAudioLoading;

  /**
   * Holds the top-level MotionLayout of the layout, the view the subclass takes from the root
   * slot, index 0.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final RecyclerView rvLeAudio;

  @NonNull
  public final RecyclerView rvPaired;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final SmoothSelectBar ssbAudioSourceSwitchBox;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvConnectedDesc;

  @NonNull
  public final OpenSansTextView tvConnectedTitle;

  @NonNull
  public final OpenSansTextView tvDevice1Name;

  @NonNull
  public final OpenSansTextView tvDevice2Name;

  @NonNull
  public final OpenSansTextView tvPairedTitle;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stores each view exactly as passed, so the argument order is the only link between a slot and
   * a field. Adding, removing or reordering a field means changing this signature and the
   * subclass's cast list together. _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected FragmentAudioSource2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AuxConnectCard cardAuxConnect, DongleConnectCard cardDongleConnect,
      ConstraintLayout clBluetoothSoureceBox, ConstraintLayout clConnectedBox,
      ConstraintLayout clLeAudioBox, ImageView itemImageViewInfo, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, AppImageView ivBack, ImageView ivBluetooth,
      ImageView ivDisconnect, ImageView ivDisconnect2, ImageView ivMusic, ImageView ivMusic2,
      LoadingView lvDisconnectLoadingView, LoadingView lvDisconnectLoadingView2,
      LoadingView lvLeAudioLoading, MotionLayout rootConstraintLayout, RecyclerView rvLeAudio,
      RecyclerView rvPaired, StretchScrollView scrollView, Space space,
      SmoothSelectBar ssbAudioSourceSwitchBox, ConstraintLayout titleCl,
      OpenSansTextView tvConnectedDesc, OpenSansTextView tvConnectedTitle,
      OpenSansTextView tvDevice1Name, OpenSansTextView tvDevice2Name,
      OpenSansTextView tvPairedTitle, OpenSansTextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAuxConnect = cardAuxConnect;
    this.cardDongleConnect = cardDongleConnect;
    this.clBluetoothSoureceBox = clBluetoothSoureceBox;
    this.clConnectedBox = clConnectedBox;
    this.clLeAudioBox = clLeAudioBox;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivDisconnect = ivDisconnect;
    this.ivDisconnect2 = ivDisconnect2;
    this.ivMusic = ivMusic;
    this.ivMusic2 = ivMusic2;
    this.lvDisconnectLoadingView = lvDisconnectLoadingView;
    this.lvDisconnectLoadingView2 = lvDisconnectLoadingView2;
    this.lvLeAudioLoading = lvLeAudioLoading;
    this.rootConstraintLayout = rootConstraintLayout;
    this.rvLeAudio = rvLeAudio;
    this.rvPaired = rvPaired;
    this.scrollView = scrollView;
    this.space = space;
    this.ssbAudioSourceSwitchBox = ssbAudioSourceSwitchBox;
    this.titleCl = titleCl;
    this.tvConnectedDesc = tvConnectedDesc;
    this.tvConnectedTitle = tvConnectedTitle;
    this.tvDevice1Name = tvDevice1Name;
    this.tvDevice2Name = tvDevice2Name;
    this.tvPairedTitle = tvPairedTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * Uses the default DataBindingComponent, which may be null when none has been set. The layout is
   * inflated with no parent.
   */
  @NonNull
  public static FragmentAudioSource2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_audio_source2 with a null parent and attachToRoot false. No container
   * LayoutParams are applied, and the caller must add getRoot() to a view tree itself.
   */
  @Deprecated
  @NonNull
  public static FragmentAudioSource2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSource2Binding>inflateInternal(inflater, R.layout.fragment_audio_source2, null, false, component);
  }

  /**
   * Passing the future parent as root lets its LayoutParams apply to the new root view. With
   * attachToRoot false, the view is still returned unattached.
   */
  @NonNull
  public static FragmentAudioSource2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSource2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding ViewDataBinding builds, so it must stay
    // fragment_audio_source2 for the return type to hold.
    return ViewDataBinding.<FragmentAudioSource2Binding>inflateInternal(inflater, R.layout.fragment_audio_source2, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from fragment_audio_source2. The layout id passed further down
   * must match the view's layout for the right binding to be built.
   */
  @NonNull
  public static FragmentAudioSource2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSource2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentAudioSource2Binding)bind(component, view, R.layout.fragment_audio_source2);
  }
}
