/*
 * Holds direct references to the eleven required views of the main screen layout, under a
 * ConstraintLayout root. inflate builds the activity_main layout and forwards the root to bind.
 * bind finds each child by id in the order of the fields, stopping at the first that is absent. On
 * success the views reach the private constructor; on failure the missing id is turned into its
 * resource name and thrown, so a partly bound object is never returned.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainFrameReplace;

  @NonNull
  public final ImageView mainIvUserImage;

  @NonNull
  public final LinearLayout mainLlFreeCoinAds;

  /**
   * Unlike loginParent in the login binding, this one is a child found by id, not the root itself.
   */
  @NonNull
  public final LinearLayout mainLlParent;

  @NonNull
  public final LinearLayout mainLlShop;

  @NonNull
  public final TextView mainTvCouponA;

  @NonNull
  public final TextView mainTvCouponB;

  @NonNull
  public final TextView mainTvCouponC;

  @NonNull
  public final TextView mainTvCouponD;

  @NonNull
  public final TextView mainTvUserCoins;

  @NonNull
  public final TextView mainTvUserName;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainFrameReplace, @NonNull ImageView mainIvUserImage,
      @NonNull LinearLayout mainLlFreeCoinAds, @NonNull LinearLayout mainLlParent,
      @NonNull LinearLayout mainLlShop, @NonNull TextView mainTvCouponA,
      @NonNull TextView mainTvCouponB, @NonNull TextView mainTvCouponC,
      @NonNull TextView mainTvCouponD, @NonNull TextView mainTvUserCoins,
      @NonNull TextView mainTvUserName) {
    this.rootView = rootView;
    this.mainFrameReplace = mainFrameReplace;
    this.mainIvUserImage = mainIvUserImage;
    this.mainLlFreeCoinAds = mainLlFreeCoinAds;
    this.mainLlParent = mainLlParent;
    this.mainLlShop = mainLlShop;
    this.mainTvCouponA = mainTvCouponA;
    this.mainTvCouponB = mainTvCouponB;
    this.mainTvCouponC = mainTvCouponC;
    this.mainTvCouponD = mainTvCouponD;
    this.mainTvUserCoins = mainTvUserCoins;
    this.mainTvUserName = mainTvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup; if several views are absent, only the first in this order is
    // reported, for example main_ll_shop before main_tv_coupon_a.
    int id;
    // Left only by a break after a failed lookup or by the return at its end.
    missingId: {
      id = R.id.main_frame_replace;
      FrameLayout mainFrameReplace = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameReplace == null) {
        break missingId;
      }

      id = R.id.main_iv_user_image;
      ImageView mainIvUserImage = ViewBindings.findChildViewById(rootView, id);
      if (mainIvUserImage == null) {
        break missingId;
      }

      id = R.id.main_ll_free_coin_ads;
      LinearLayout mainLlFreeCoinAds = ViewBindings.findChildViewById(rootView, id);
      if (mainLlFreeCoinAds == null) {
        break missingId;
      }

      id = R.id.main_ll_parent;
      LinearLayout mainLlParent = ViewBindings.findChildViewById(rootView, id);
      if (mainLlParent == null) {
        break missingId;
      }

      id = R.id.main_ll_shop;
      LinearLayout mainLlShop = ViewBindings.findChildViewById(rootView, id);
      if (mainLlShop == null) {
        break missingId;
      }

      id = R.id.main_tv_coupon_a;
      TextView mainTvCouponA = ViewBindings.findChildViewById(rootView, id);
      if (mainTvCouponA == null) {
        break missingId;
      }

      id = R.id.main_tv_coupon_b;
      TextView mainTvCouponB = ViewBindings.findChildViewById(rootView, id);
      if (mainTvCouponB == null) {
        break missingId;
      }

      id = R.id.main_tv_coupon_c;
      TextView mainTvCouponC = ViewBindings.findChildViewById(rootView, id);
      if (mainTvCouponC == null) {
        break missingId;
      }

      id = R.id.main_tv_coupon_d;
      TextView mainTvCouponD = ViewBindings.findChildViewById(rootView, id);
      if (mainTvCouponD == null) {
        break missingId;
      }

      id = R.id.main_tv_user_coins;
      TextView mainTvUserCoins = ViewBindings.findChildViewById(rootView, id);
      if (mainTvUserCoins == null) {
        break missingId;
      }

      id = R.id.main_tv_user_name;
      TextView mainTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (mainTvUserName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; any other root type throws a ClassCastException
      // even though every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainFrameReplace, mainIvUserImage,
          mainLlFreeCoinAds, mainLlParent, mainLlShop, mainTvCouponA, mainTvCouponB, mainTvCouponC,
          mainTvCouponD, mainTvUserCoins, mainTvUserName);
    }
    // Reached only through a break. The exception names the resource, for example
    // "com.normelor.dev.uc.free:id/main_tv_coupon_c".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws its own Resources.NotFoundException if the id is unknown to the
    // resources, before this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
