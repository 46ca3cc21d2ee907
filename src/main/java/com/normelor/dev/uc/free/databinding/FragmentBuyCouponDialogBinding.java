/*
 * Binds the fragment_buy_coupon_dialog layout, whose root is a MaterialCardView, to typed fields.
 * inflate builds the tree and passes its root to bind, which resolves nine children by ID and
 * hands them, with the root, to the private constructor. buyCardView is not looked up like the
 * others; it is the root itself.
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentBuyCouponDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, exposed publicly. bind casts the root once for this field and
   * again for rootView.
   */
  @NonNull
  public final MaterialCardView buyCardView;

  @NonNull
  public final ImageView buyIvAdd;

  @NonNull
  public final Button buyIvBuy;

  @NonNull
  public final Button buyIvCancel;

  @NonNull
  public final ImageView buyIvCouponType;

  @NonNull
  public final ImageView buyIvRemove;

  @NonNull
  public final LinearLayout buyLinearLoader;

  @NonNull
  public final SpinKitView buySpinKit;

  @NonNull
  public final TextView buyTvCount;

  @NonNull
  public final TextView buyTvCouponName;

  /**
   * Receives the root twice, as rootView and as buyCardView, so both fields point at the same
   * MaterialCardView.
   */
  private FragmentBuyCouponDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView buyCardView, @NonNull ImageView buyIvAdd,
      @NonNull Button buyIvBuy, @NonNull Button buyIvCancel, @NonNull ImageView buyIvCouponType,
      @NonNull ImageView buyIvRemove, @NonNull LinearLayout buyLinearLoader,
      @NonNull SpinKitView buySpinKit, @NonNull TextView buyTvCount,
      @NonNull TextView buyTvCouponName) {
    this.rootView = rootView;
    this.buyCardView = buyCardView;
    this.buyIvAdd = buyIvAdd;
    this.buyIvBuy = buyIvBuy;
    this.buyIvCancel = buyIvCancel;
    this.buyIvCouponType = buyIvCouponType;
    this.buyIvRemove = buyIvRemove;
    this.buyLinearLoader = buyLinearLoader;
    this.buySpinKit = buySpinKit;
    this.buyTvCount = buyTvCount;
    this.buyTvCouponName = buyTvCouponName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done on the next lines, so the
    // returned view is always the card root that bind casts. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_buy_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCouponDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException at once and no child is searched.
      MaterialCardView buyCardView = (MaterialCardView) rootView;

      // Each step records id before searching, so a failed lookup leaves id naming the missing
      // view when the break leaves the block. For example, a missing buy_iv_cancel stops bind at
      // the third lookup.
      id = R.id.buy_iv_add;
      ImageView buyIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (buyIvAdd == null) {
        break missingId;
      }

      id = R.id.buy_iv_buy;
      Button buyIvBuy = ViewBindings.findChildViewById(rootView, id);
      if (buyIvBuy == null) {
        break missingId;
      }

      id = R.id.buy_iv_cancel;
      Button buyIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (buyIvCancel == null) {
        break missingId;
      }

      id = R.id.buy_iv_coupon_type;
      ImageView buyIvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (buyIvCouponType == null) {
        break missingId;
      }

      id = R.id.buy_iv_remove;
      ImageView buyIvRemove = ViewBindings.findChildViewById(rootView, id);
      if (buyIvRemove == null) {
        break missingId;
      }

      id = R.id.buy_linear_loader;
      LinearLayout buyLinearLoader = ViewBindings.findChildViewById(rootView, id);
      if (buyLinearLoader == null) {
        break missingId;
      }

      id = R.id.buy_spin_kit;
      SpinKitView buySpinKit = ViewBindings.findChildViewById(rootView, id);
      if (buySpinKit == null) {
        break missingId;
      }

      id = R.id.buy_tv_count;
      TextView buyTvCount = ViewBindings.findChildViewById(rootView, id);
      if (buyTvCount == null) {
        break missingId;
      }

      id = R.id.buy_tv_coupon_name;
      TextView buyTvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (buyTvCouponName == null) {
        break missingId;
      }

      // Reached only when all nine lookups found views. This cast repeats the earlier one made for
      // buyCardView and cannot fail at this point.
      return new FragmentBuyCouponDialogBinding((MaterialCardView) rootView, buyCardView, buyIvAdd,
          buyIvBuy, buyIvCancel, buyIvCouponType, buyIvRemove, buyLinearLoader, buySpinKit,
          buyTvCount, buyTvCouponName);
    }
    // Only a missing view reaches this line. It surfaces as a NullPointerException naming the ID,
    // e.g. "com.normelor.dev.uc.free:id/buy_iv_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
