/*
 * Holds direct references to the views of the login layout under a ConstraintLayout root. inflate
 * builds the activity_login layout and hands its root to bind. bind looks up each required child
 * by id in a fixed order and passes them all to the private constructor. If any lookup fails, bind
 * stops at that view and throws, naming the missing resource; the root itself also serves as
 * loginParent.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginBottomFrame;

  @NonNull
  public final Button loginBtnSignIn;

  @NonNull
  public final TextInputEditText loginEtPassword;

  @NonNull
  public final TextInputEditText loginEtUserEmail;

  /**
   * Same object as the root view, taken from rootView by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout loginParent;

  @NonNull
  public final FrameLayout loginTopFrame;

  @NonNull
  public final TextView loginTvForgetPassword;

  @NonNull
  public final TextView loginTvRegister;

  @NonNull
  public final TextView loginTvWelcome;

  @NonNull
  public final TextView loginTvWelcomeSignIn;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginBottomFrame, @NonNull Button loginBtnSignIn,
      @NonNull TextInputEditText loginEtPassword, @NonNull TextInputEditText loginEtUserEmail,
      @NonNull ConstraintLayout loginParent, @NonNull FrameLayout loginTopFrame,
      @NonNull TextView loginTvForgetPassword, @NonNull TextView loginTvRegister,
      @NonNull TextView loginTvWelcome, @NonNull TextView loginTvWelcomeSignIn) {
    this.rootView = rootView;
    this.loginBottomFrame = loginBottomFrame;
    this.loginBtnSignIn = loginBtnSignIn;
    this.loginEtPassword = loginEtPassword;
    this.loginEtUserEmail = loginEtUserEmail;
    this.loginParent = loginParent;
    this.loginTopFrame = loginTopFrame;
    this.loginTvForgetPassword = loginTvForgetPassword;
    this.loginTvRegister = loginTvRegister;
    this.loginTvWelcome = loginTvWelcome;
    this.loginTvWelcomeSignIn = loginTvWelcomeSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so its layout parameters apply to the root, but attaching is left to the
    // next step; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block; the block cannot be left by falling off its end
    // because its last statement returns.
    missingId: {
      id = R.id.login_bottom_frame;
      ImageView loginBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomFrame == null) {
        break missingId;
      }

      id = R.id.login_btn_sign_in;
      Button loginBtnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSignIn == null) {
        break missingId;
      }

      id = R.id.login_et_password;
      TextInputEditText loginEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPassword == null) {
        break missingId;
      }

      id = R.id.login_et_user_email;
      TextInputEditText loginEtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEtUserEmail == null) {
        break missingId;
      }

      // No lookup here: a root that is not a ConstraintLayout fails with a ClassCastException.
      ConstraintLayout loginParent = (ConstraintLayout) rootView;

      id = R.id.login_top_frame;
      FrameLayout loginTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginTopFrame == null) {
        break missingId;
      }

      id = R.id.login_tv_forget_password;
      TextView loginTvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTvForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_tv_register;
      TextView loginTvRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginTvRegister == null) {
        break missingId;
      }

      id = R.id.login_tv_welcome;
      TextView loginTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (loginTvWelcome == null) {
        break missingId;
      }

      id = R.id.login_tv_welcome_sign_in;
      TextView loginTvWelcomeSignIn = ViewBindings.findChildViewById(rootView, id);
      if (loginTvWelcomeSignIn == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, which getRoot returns.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginBottomFrame, loginBtnSignIn,
          loginEtPassword, loginEtUserEmail, loginParent, loginTopFrame, loginTvForgetPassword,
          loginTvRegister, loginTvWelcome, loginTvWelcomeSignIn);
    }
    // Reached only through a break. The name has the form "package:id/entry", for example
    // "com.normelor.dev.uc.free:id/login_tv_register".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws its own Resources.NotFoundException if the id has no resource, before
    // this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
