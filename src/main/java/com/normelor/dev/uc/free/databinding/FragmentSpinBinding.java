/*
 * Binds the fragment_spin layout, exposing its root LinearLayout, an AdView from Google Mobile
 * Ads, three ImageViews and three TextViews as typed final fields. Both inflate overloads pass the
 * inflated tree to bind, which finds the seven children in declaration order. The object is
 * constructed only when every child is present; the first absent view ends binding with an
 * exception naming it.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.google.android.gms.ads.AdView;

public final class FragmentSpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Mobile Ads AdView, so the view under spin_adView must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AdView spinAdView;

  @NonNull
  public final ImageView spinBtClickSpin;

  @NonNull
  public final ImageView spinIvBack;

  @NonNull
  public final ImageView spinIvSpinWheel;

  @NonNull
  public final TextView spinTvSpinResult;

  /**
   * The two result-text fields have separate ids, spin_tv_spin_result_text and
   * spin_tv_spin_result_text2, and each is required.
   */
  @NonNull
  public final TextView spinTvSpinResultText;

  @NonNull
  public final TextView spinTvSpinResultText2;

  /**
   * Private, with parameters following the lookup order in bind. Several parameters share the
   * ImageView or TextView type, so a reordering would still compile but would mislabel fields.
   */
  private FragmentSpinBinding(@NonNull LinearLayout rootView, @NonNull AdView spinAdView,
      @NonNull ImageView spinBtClickSpin, @NonNull ImageView spinIvBack,
      @NonNull ImageView spinIvSpinWheel, @NonNull TextView spinTvSpinResult,
      @NonNull TextView spinTvSpinResultText, @NonNull TextView spinTvSpinResultText2) {
    this.rootView = rootView;
    this.spinAdView = spinAdView;
    this.spinBtClickSpin = spinBtClickSpin;
    this.spinIvBack = spinIvBack;
    this.spinIvSpinWheel = spinIvSpinWheel;
    this.spinTvSpinResult = spinTvSpinResult;
    this.spinTvSpinResultText = spinTvSpinResultText;
    this.spinTvSpinResultText2 = spinTvSpinResultText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so LayoutInflater returns the inflated root; with true it would return
    // the parent, and bind would search the parent's tree instead.
    View root = inflater.inflate(R.layout.fragment_spin, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This id is spelled spin_adView, with casing unlike the other ids, and it must match the
      // layout exactly.
      id = R.id.spin_adView;
      AdView spinAdView = ViewBindings.findChildViewById(rootView, id);
      if (spinAdView == null) {
        break missingId;
      }

      id = R.id.spin_bt_click_spin;
      ImageView spinBtClickSpin = ViewBindings.findChildViewById(rootView, id);
      if (spinBtClickSpin == null) {
        break missingId;
      }

      id = R.id.spin_iv_back;
      ImageView spinIvBack = ViewBindings.findChildViewById(rootView, id);
      if (spinIvBack == null) {
        break missingId;
      }

      id = R.id.spin_iv_spin_wheel;
      ImageView spinIvSpinWheel = ViewBindings.findChildViewById(rootView, id);
      if (spinIvSpinWheel == null) {
        break missingId;
      }

      id = R.id.spin_tv_spin_result;
      TextView spinTvSpinResult = ViewBindings.findChildViewById(rootView, id);
      if (spinTvSpinResult == null) {
        break missingId;
      }

      id = R.id.spin_tv_spin_result_text;
      TextView spinTvSpinResultText = ViewBindings.findChildViewById(rootView, id);
      if (spinTvSpinResultText == null) {
        break missingId;
      }

      id = R.id.spin_tv_spin_result_text2;
      TextView spinTvSpinResultText2 = ViewBindings.findChildViewById(rootView, id);
      if (spinTvSpinResultText2 == null) {
        break missingId;
      }

      return new FragmentSpinBinding((LinearLayout) rootView, spinAdView, spinBtClickSpin,
          spinIvBack, spinIvSpinWheel, spinTvSpinResult, spinTvSpinResultText,
          spinTvSpinResultText2);
    }
    // id is the lookup that broke out, for example spin_tv_spin_result_text2 when only that view
    // is missing after the first six were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
