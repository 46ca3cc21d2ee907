/*
 * Binds the fragment_the_reward_box layout, whose FrameLayout root holds an OK button and a reward
 * text view, into one object with typed fields. The inflate overloads create the views and hand
 * the root to bind, which requires both IDs to be present before it builds the instance.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class FragmentTheRewardBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button rewardBoxBtOk;

  @NonNull
  public final TextView rewardBoxTvReward;

  private FragmentTheRewardBoxBinding(@NonNull FrameLayout rootView,
      @NonNull Button rewardBoxBtOk, @NonNull TextView rewardBoxTvReward) {
    this.rootView = rootView;
    this.rewardBoxBtOk = rewardBoxBtOk;
    this.rewardBoxTvReward = rewardBoxTvReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheRewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheRewardBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the layout's own FrameLayout. The parent
    // is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.fragment_the_reward_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheRewardBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The button is searched first, then the text view. If the button is missing, id stays at
    // R.id.reward_box_bt_ok and the text view is never searched.
    missingId: {
      id = R.id.reward_box_bt_ok;
      Button rewardBoxBtOk = ViewBindings.findChildViewById(rootView, id);
      if (rewardBoxBtOk == null) {
        break missingId;
      }

      id = R.id.reward_box_tv_reward;
      TextView rewardBoxTvReward = ViewBindings.findChildViewById(rootView, id);
      if (rewardBoxTvReward == null) {
        break missingId;
      }

      // Casts the root only after both children are found, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view message.
      return new FragmentTheRewardBoxBinding((FrameLayout) rootView, rewardBoxBtOk,
          rewardBoxTvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
