/*
 * Builds the daily-reward screen's binding from an inflated view tree. The public constructor
 * calls mapBindings, which walks the tree and fills a 34-slot array. The private constructor casts
 * the slots and passes them to FragmentDailyRewardBinding. With no observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the object's
 * lock.
 */
package com.normelor.dev.uc.free.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.normelor.dev.uc.free.R;

/**
 * Binding of fragment_daily_reward. mapBindings puts the tagged root at index 0 and each view
 * whose id is in sViewsWithIds at that id's index. No variables, so there is nothing to bind.
 */
public class FragmentDailyRewardBindingImpl extends FragmentDailyRewardBinding {

  /**
   * Null because the layout has no include tags to map.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  /**
   * Slots 1 to 33 are taken here, each once. A new view with an id needs the next free index, a
   * larger array size and a matching constructor argument.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.daily_reward_frame_loading, 1);
    sViewsWithIds.put(R.id.daily_reward_iv_back, 2);
    sViewsWithIds.put(R.id.daily_reward_iv_day1, 3);
    sViewsWithIds.put(R.id.daily_reward_iv_day2, 4);
    sViewsWithIds.put(R.id.daily_reward_iv_day3, 5);
    sViewsWithIds.put(R.id.daily_reward_iv_day4, 6);
    sViewsWithIds.put(R.id.daily_reward_iv_day5, 7);
    sViewsWithIds.put(R.id.daily_reward_iv_day6, 8);
    sViewsWithIds.put(R.id.daily_reward_iv_day7, 9);
    sViewsWithIds.put(R.id.daily_reward_iv_day8, 10);
    sViewsWithIds.put(R.id.daily_reward_iv_day9, 11);
    sViewsWithIds.put(R.id.daily_reward_iv_day10, 12);
    sViewsWithIds.put(R.id.daily_reward_iv_day11, 13);
    sViewsWithIds.put(R.id.daily_reward_iv_day12, 14);
    sViewsWithIds.put(R.id.daily_reward_iv_day13, 15);
    sViewsWithIds.put(R.id.daily_reward_iv_day14, 16);
    sViewsWithIds.put(R.id.daily_reward_iv_day15, 17);
    sViewsWithIds.put(R.id.daily_reward_iv_day16, 18);
    sViewsWithIds.put(R.id.daily_reward_iv_day17, 19);
    sViewsWithIds.put(R.id.daily_reward_iv_day18, 20);
    sViewsWithIds.put(R.id.daily_reward_iv_day19, 21);
    sViewsWithIds.put(R.id.daily_reward_iv_day20, 22);
    sViewsWithIds.put(R.id.daily_reward_iv_day21, 23);
    sViewsWithIds.put(R.id.daily_reward_iv_day22, 24);
    sViewsWithIds.put(R.id.daily_reward_iv_day23, 25);
    sViewsWithIds.put(R.id.daily_reward_iv_day24, 26);
    sViewsWithIds.put(R.id.daily_reward_iv_day25, 27);
    sViewsWithIds.put(R.id.daily_reward_iv_day26, 28);
    sViewsWithIds.put(R.id.daily_reward_iv_day27, 29);
    sViewsWithIds.put(R.id.daily_reward_iv_day28, 30);
    sViewsWithIds.put(R.id.daily_reward_iv_day29, 31);
    sViewsWithIds.put(R.id.daily_reward_iv_day30, 32);
    sViewsWithIds.put(R.id.daily_reward_loader_progress, 33);
  }
  // views
  @NonNull
  private final View mboundView0;

  public FragmentDailyRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 34 is the array size: the root plus 33 mapped views. It must exceed every index in
    // sViewsWithIds so that each mapped view has a slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private FragmentDailyRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, since nothing observable is bound. Each cast must match the view's
    // class in the layout; a mismatch fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[32]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[33]
        );
    // Slot 0 is the root view.
    this.mboundView0 = (View) bindings[0];
    // Clears the tag the layout gave the root. setRootTag then stores this binding as the root's
    // tag, so the binding can later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings has run once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the initial all-ones value with the single flag 0x1, under the same lock that
      // executeBindings takes.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Example: just after construction mDirtyFlags is 0x1, so this returns true. Once
   * executeBindings has cleared it to 0, it returns false.
   */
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variable, so none is set.
    return false;
  }

  /**
   * No observable object is registered, so any change report is ignored, and false signals that no
   * rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The read and the clear happen under one lock. A flag set at the same time by invalidateAll
    // therefore falls either before the read or after the clear.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }

  // dirty flag
  // flag 0 (0x1L): null
  private long mDirtyFlags = 0xffffffffffffffffL;
}
