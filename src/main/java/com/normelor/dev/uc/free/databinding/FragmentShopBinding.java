/*
 * Binds the fragment_shop layout, whose root is a ConstraintLayout, and exposes a FrameLayout and
 * five ImageViews as typed final fields. Inflation goes through bind, which finds the six children
 * in a fixed order. The object is built only when all six are present; otherwise bind throws with
 * the first missing view's resource name.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shopFrameTop;

  @NonNull
  public final ImageView shopIvBack;

  /**
   * Each of the four coupon ImageViews is required; a layout with only coupons a to c fails at
   * shop_iv_coupon_d.
   */
  @NonNull
  public final ImageView shopIvCouponA;

  @NonNull
  public final ImageView shopIvCouponB;

  @NonNull
  public final ImageView shopIvCouponC;

  @NonNull
  public final ImageView shopIvCouponD;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout shopFrameTop, @NonNull ImageView shopIvBack,
      @NonNull ImageView shopIvCouponA, @NonNull ImageView shopIvCouponB,
      @NonNull ImageView shopIvCouponC, @NonNull ImageView shopIvCouponD) {
    this.rootView = rootView;
    this.shopFrameTop = shopFrameTop;
    this.shopIvBack = shopIvBack;
    this.shopIvCouponA = shopIvCouponA;
    this.shopIvCouponB = shopIvCouponB;
    this.shopIvCouponC = shopIvCouponC;
    this.shopIvCouponD = shopIvCouponD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so LayoutInflater returns the inflated root, not the parent, which is what
    // bind needs. Attaching happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.shop_frame_top;
      FrameLayout shopFrameTop = ViewBindings.findChildViewById(rootView, id);
      if (shopFrameTop == null) {
        break missingId;
      }

      id = R.id.shop_iv_back;
      ImageView shopIvBack = ViewBindings.findChildViewById(rootView, id);
      if (shopIvBack == null) {
        break missingId;
      }

      id = R.id.shop_iv_coupon_a;
      ImageView shopIvCouponA = ViewBindings.findChildViewById(rootView, id);
      if (shopIvCouponA == null) {
        break missingId;
      }

      id = R.id.shop_iv_coupon_b;
      ImageView shopIvCouponB = ViewBindings.findChildViewById(rootView, id);
      if (shopIvCouponB == null) {
        break missingId;
      }

      id = R.id.shop_iv_coupon_c;
      ImageView shopIvCouponC = ViewBindings.findChildViewById(rootView, id);
      if (shopIvCouponC == null) {
        break missingId;
      }

      id = R.id.shop_iv_coupon_d;
      ImageView shopIvCouponD = ViewBindings.findChildViewById(rootView, id);
      if (shopIvCouponD == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentShopBinding((ConstraintLayout) rootView, shopFrameTop, shopIvBack,
          shopIvCouponA, shopIvCouponB, shopIvCouponC, shopIvCouponD);
    }
    // Builds the message from the id of the lookup that broke out, turned into its resource name
    // so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
