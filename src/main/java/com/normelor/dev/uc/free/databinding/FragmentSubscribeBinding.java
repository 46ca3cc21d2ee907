/*
 * Wraps the fragment_subscribe layout so callers get typed, non-null references to its ad view,
 * subscribe button, back image, top row and four text views without calling findViewById
 * themselves. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required ID in a fixed order and calls the private constructor only once all of them are
 * found, so every instance holds a complete set of views. The fields are final and set once, and
 * the binding keeps no other state.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.google.android.gms.ads.AdView;

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView subscribeAdView;

  @NonNull
  public final Button subscribeBtSubscribe;

  @NonNull
  public final LinearLayout subscribeConstraint;

  @NonNull
  public final ImageView subscribeIvBack;

  @NonNull
  public final LinearLayout subscribeLinerTop;

  @NonNull
  public final TextView subscribeTv1;

  @NonNull
  public final TextView subscribeTv2;

  @NonNull
  public final TextView subscribeTv3;

  @NonNull
  public final TextView subscribeTvCompetitionName;

  private FragmentSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull AdView subscribeAdView, @NonNull Button subscribeBtSubscribe,
      @NonNull LinearLayout subscribeConstraint, @NonNull ImageView subscribeIvBack,
      @NonNull LinearLayout subscribeLinerTop, @NonNull TextView subscribeTv1,
      @NonNull TextView subscribeTv2, @NonNull TextView subscribeTv3,
      @NonNull TextView subscribeTvCompetitionName) {
    this.rootView = rootView;
    this.subscribeAdView = subscribeAdView;
    this.subscribeBtSubscribe = subscribeBtSubscribe;
    this.subscribeConstraint = subscribeConstraint;
    this.subscribeIvBack = subscribeIvBack;
    this.subscribeLinerTop = subscribeLinerTop;
    this.subscribeTv1 = subscribeTv1;
    this.subscribeTv2 = subscribeTv2;
    this.subscribeTv3 = subscribeTv3;
    this.subscribeTvCompetitionName = subscribeTvCompetitionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_* attributes are not resolved against any
    // container. Use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attach is always
    // false here. Attaching is done by addView below, so the returned view is the layout's own
    // root, which bind then casts, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if the ad view is found but subscribe_bt_subscribe is absent, id holds
    // R.id.subscribe_bt_subscribe and the later lookups are skipped.
    missingId: {
      id = R.id.subscribe_ad_view;
      AdView subscribeAdView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeAdView == null) {
        break missingId;
      }

      id = R.id.subscribe_bt_subscribe;
      Button subscribeBtSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtSubscribe == null) {
        break missingId;
      }

      // This step cannot fail and does not change id, because it reuses the root instead of
      // searching. The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout subscribeConstraint = (LinearLayout) rootView;

      id = R.id.subscribe_iv_back;
      ImageView subscribeIvBack = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIvBack == null) {
        break missingId;
      }

      id = R.id.subscribe_liner_top;
      LinearLayout subscribeLinerTop = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLinerTop == null) {
        break missingId;
      }

      id = R.id.subscribe_tv_1;
      TextView subscribeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTv1 == null) {
        break missingId;
      }

      id = R.id.subscribe_tv_2;
      TextView subscribeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTv2 == null) {
        break missingId;
      }

      id = R.id.subscribe_tv_3;
      TextView subscribeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTv3 == null) {
        break missingId;
      }

      id = R.id.subscribe_tv_competition_name;
      TextView subscribeTvCompetitionName = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTvCompetitionName == null) {
        break missingId;
      }

      return new FragmentSubscribeBinding((LinearLayout) rootView, subscribeAdView,
          subscribeBtSubscribe, subscribeConstraint, subscribeIvBack, subscribeLinerTop,
          subscribeTv1, subscribeTv2, subscribeTv3, subscribeTvCompetitionName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable view name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
