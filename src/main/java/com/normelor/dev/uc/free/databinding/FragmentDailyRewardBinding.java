/*
 * Holds typed references to the views of one screen layout: a loading frame with a spinner, a back
 * image and thirty day images. FragmentDailyRewardBindingImpl finds the views and passes them to
 * the constructor, which stores each in a public final field. Callers then reach the views through
 * these fields instead of searching by id. Nothing here reacts to data: the only state passed to
 * the base class is the component, the root and a count of observed fields.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Data binding of fragment_daily_reward: its 33 views with ids. The layout declares no variables.
 * FragmentDailyRewardBindingImpl is the class DataBindingUtil creates.
 */
public abstract class FragmentDailyRewardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dailyRewardFrameLoading;

  @NonNull
  public final ImageView dailyRewardIvBack;

  /**
   * The day fields run in order, with day n filled from bindings[n + 2] in the Impl. So day 1
   * comes from index 3 and day 30 from index 32.
   */
  @NonNull
  public final ImageView dailyRewardIvDay1;

  @NonNull
  public final ImageView dailyRewardIvDay2;

  @NonNull
  public final ImageView dailyRewardIvDay3;

  @NonNull
  public final ImageView dailyRewardIvDay4;

  @NonNull
  public final ImageView dailyRewardIvDay5;

  @NonNull
  public final ImageView dailyRewardIvDay6;

  @NonNull
  public final ImageView dailyRewardIvDay7;

  @NonNull
  public final ImageView dailyRewardIvDay8;

  @NonNull
  public final ImageView dailyRewardIvDay9;

  @NonNull
  public final ImageView dailyRewardIvDay10;

  @NonNull
  public final ImageView dailyRewardIvDay11;

  @NonNull
  public final ImageView dailyRewardIvDay12;

  @NonNull
  public final ImageView dailyRewardIvDay13;

  @NonNull
  public final ImageView dailyRewardIvDay14;

  @NonNull
  public final ImageView dailyRewardIvDay15;

  @NonNull
  public final ImageView dailyRewardIvDay16;

  @NonNull
  public final ImageView dailyRewardIvDay17;

  @NonNull
  public final ImageView dailyRewardIvDay18;

  @NonNull
  public final ImageView dailyRewardIvDay19;

  @NonNull
  public final ImageView dailyRewardIvDay20;

  @NonNull
  public final ImageView dailyRewardIvDay21;

  @NonNull
  public final ImageView dailyRewardIvDay22;

  @NonNull
  public final ImageView dailyRewardIvDay23;

  @NonNull
  public final ImageView dailyRewardIvDay24;

  @NonNull
  public final ImageView dailyRewardIvDay25;

  @NonNull
  public final ImageView dailyRewardIvDay26;

  @NonNull
  public final ImageView dailyRewardIvDay27;

  @NonNull
  public final ImageView dailyRewardIvDay28;

  @NonNull
  public final ImageView dailyRewardIvDay29;

  @NonNull
  public final ImageView dailyRewardIvDay30;

  /**
   * A SpinKitView from the spinkit library, filled from the last slot, bindings[33].
   */
  @NonNull
  public final SpinKitView dailyRewardLoaderProgress;

  /**
   * The parameter order must match the casts in FragmentDailyRewardBindingImpl's constructor,
   * which passes the views by position. Swapping two ImageView arguments would still compile but
   * would bind the wrong day. _localFieldCount is the number of observable fields the base class
   * tracks, and the Impl passes 0.
   */
  protected FragmentDailyRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dailyRewardFrameLoading, ImageView dailyRewardIvBack, ImageView dailyRewardIvDay1,
      ImageView dailyRewardIvDay2, ImageView dailyRewardIvDay3, ImageView dailyRewardIvDay4,
      ImageView dailyRewardIvDay5, ImageView dailyRewardIvDay6, ImageView dailyRewardIvDay7,
      ImageView dailyRewardIvDay8, ImageView dailyRewardIvDay9, ImageView dailyRewardIvDay10,
      ImageView dailyRewardIvDay11, ImageView dailyRewardIvDay12, ImageView dailyRewardIvDay13,
      ImageView dailyRewardIvDay14, ImageView dailyRewardIvDay15, ImageView dailyRewardIvDay16,
      ImageView dailyRewardIvDay17, ImageView dailyRewardIvDay18, ImageView dailyRewardIvDay19,
      ImageView dailyRewardIvDay20, ImageView dailyRewardIvDay21, ImageView dailyRewardIvDay22,
      ImageView dailyRewardIvDay23, ImageView dailyRewardIvDay24, ImageView dailyRewardIvDay25,
      ImageView dailyRewardIvDay26, ImageView dailyRewardIvDay27, ImageView dailyRewardIvDay28,
      ImageView dailyRewardIvDay29, ImageView dailyRewardIvDay30,
      SpinKitView dailyRewardLoaderProgress) {
    // Java requires the base class to be set up first, with the component and root, before any
    // view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments, one per view, with no checks. A null handed in by the Impl is stored
    // unchanged.
    this.dailyRewardFrameLoading = dailyRewardFrameLoading;
    this.dailyRewardIvBack = dailyRewardIvBack;
    this.dailyRewardIvDay1 = dailyRewardIvDay1;
    this.dailyRewardIvDay2 = dailyRewardIvDay2;
    this.dailyRewardIvDay3 = dailyRewardIvDay3;
    this.dailyRewardIvDay4 = dailyRewardIvDay4;
    this.dailyRewardIvDay5 = dailyRewardIvDay5;
    this.dailyRewardIvDay6 = dailyRewardIvDay6;
    this.dailyRewardIvDay7 = dailyRewardIvDay7;
    this.dailyRewardIvDay8 = dailyRewardIvDay8;
    this.dailyRewardIvDay9 = dailyRewardIvDay9;
    this.dailyRewardIvDay10 = dailyRewardIvDay10;
    this.dailyRewardIvDay11 = dailyRewardIvDay11;
    this.dailyRewardIvDay12 = dailyRewardIvDay12;
    this.dailyRewardIvDay13 = dailyRewardIvDay13;
    this.dailyRewardIvDay14 = dailyRewardIvDay14;
    this.dailyRewardIvDay15 = dailyRewardIvDay15;
    this.dailyRewardIvDay16 = dailyRewardIvDay16;
    this.dailyRewardIvDay17 = dailyRewardIvDay17;
    this.dailyRewardIvDay18 = dailyRewardIvDay18;
    this.dailyRewardIvDay19 = dailyRewardIvDay19;
    this.dailyRewardIvDay20 = dailyRewardIvDay20;
    this.dailyRewardIvDay21 = dailyRewardIvDay21;
    this.dailyRewardIvDay22 = dailyRewardIvDay22;
    this.dailyRewardIvDay23 = dailyRewardIvDay23;
    this.dailyRewardIvDay24 = dailyRewardIvDay24;
    this.dailyRewardIvDay25 = dailyRewardIvDay25;
    this.dailyRewardIvDay26 = dailyRewardIvDay26;
    this.dailyRewardIvDay27 = dailyRewardIvDay27;
    this.dailyRewardIvDay28 = dailyRewardIvDay28;
    this.dailyRewardIvDay29 = dailyRewardIvDay29;
    this.dailyRewardIvDay30 = dailyRewardIvDay30;
    this.dailyRewardLoaderProgress = dailyRewardLoaderProgress;
  }
}
