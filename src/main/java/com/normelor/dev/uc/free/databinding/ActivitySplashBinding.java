/*
 * Holds typed references to the views of the activity_splash layout, whose root is a FrameLayout.
 * Both inflate overloads build the view tree and pass its root to bind, which looks up nine
 * required children by ID and builds the instance through the private constructor. bind can also
 * be called on a tree inflated elsewhere. The fields are final, so a binding keeps the views it
 * was bound to.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * An instance exists only after bind has found all nine children, so every public field is
 * non-null for the life of the object.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final Button splashGust;

  @NonNull
  public final LinearLayout splashLinearLoader;

  @NonNull
  public final LinearLayout splashLinearNotAccess;

  @NonNull
  public final Button splashSignIn;

  @NonNull
  public final Button splashSignUp;

  @NonNull
  public final TextView splashTvForFree;

  @NonNull
  public final TextView splashTvLoading;

  @NonNull
  public final TextView splashTvUc;

  /**
   * Private so that instances come only from bind, which has already checked each child against
   * null.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull SpinKitView spinKit,
      @NonNull Button splashGust, @NonNull LinearLayout splashLinearLoader,
      @NonNull LinearLayout splashLinearNotAccess, @NonNull Button splashSignIn,
      @NonNull Button splashSignUp, @NonNull TextView splashTvForFree,
      @NonNull TextView splashTvLoading, @NonNull TextView splashTvUc) {
    this.rootView = rootView;
    this.spinKit = spinKit;
    this.splashGust = splashGust;
    this.splashLinearLoader = splashLinearLoader;
    this.splashLinearNotAccess = splashLinearNotAccess;
    this.splashSignIn = splashSignIn;
    this.splashSignUp = splashSignUp;
    this.splashTvForFree = splashTvForFree;
    this.splashTvLoading = splashTvLoading;
    this.splashTvUc = splashTvUc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which bind needs. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. For example, if
      // splash_sign_in is absent, bind leaves after the fifth lookup and reports only that ID,
      // even if later views are also missing.
      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.splash_gust;
      Button splashGust = ViewBindings.findChildViewById(rootView, id);
      if (splashGust == null) {
        break missingId;
      }

      id = R.id.splash_linear_loader;
      LinearLayout splashLinearLoader = ViewBindings.findChildViewById(rootView, id);
      if (splashLinearLoader == null) {
        break missingId;
      }

      id = R.id.splash_linear_not_access;
      LinearLayout splashLinearNotAccess = ViewBindings.findChildViewById(rootView, id);
      if (splashLinearNotAccess == null) {
        break missingId;
      }

      id = R.id.splash_sign_in;
      Button splashSignIn = ViewBindings.findChildViewById(rootView, id);
      if (splashSignIn == null) {
        break missingId;
      }

      id = R.id.splash_sign_up;
      Button splashSignUp = ViewBindings.findChildViewById(rootView, id);
      if (splashSignUp == null) {
        break missingId;
      }

      id = R.id.splash_tv_for_free;
      TextView splashTvForFree = ViewBindings.findChildViewById(rootView, id);
      if (splashTvForFree == null) {
        break missingId;
      }

      id = R.id.splash_tv_loading;
      TextView splashTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashTvLoading == null) {
        break missingId;
      }

      id = R.id.splash_tv_uc;
      TextView splashTvUc = ViewBindings.findChildViewById(rootView, id);
      if (splashTvUc == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check: a root of another type passes every lookup and
      // then throws ClassCastException here.
      return new ActivitySplashBinding((FrameLayout) rootView, spinKit, splashGust,
          splashLinearLoader, splashLinearNotAccess, splashSignIn, splashSignUp, splashTvForFree,
          splashTvLoading, splashTvUc);
    }
    // Reached only through a break. The message carries the full name, e.g.
    // "com.normelor.dev.uc.free:id/spin_kit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
