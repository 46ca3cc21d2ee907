/*
 * Holds direct references to the eight required views of the sign-up layout, five of them text
 * input fields, under a ConstraintLayout root. inflate creates the activity_register layout and
 * passes its root to bind. bind finds the views one by one by id, in field order. It either builds
 * the binding from all of them or throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button registerBtSignUp;

  @NonNull
  public final TextInputEditText registerEtUserEmail;

  @NonNull
  public final TextInputEditText registerEtUserId;

  @NonNull
  public final TextInputEditText registerEtUserName;

  @NonNull
  public final TextInputEditText registerEtUserPassword;

  @NonNull
  public final TextInputEditText registerEtUserRePassword;

  @NonNull
  public final FrameLayout registerTopFrame;

  @NonNull
  public final TextView registerTvLogin;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button registerBtSignUp, @NonNull TextInputEditText registerEtUserEmail,
      @NonNull TextInputEditText registerEtUserId, @NonNull TextInputEditText registerEtUserName,
      @NonNull TextInputEditText registerEtUserPassword,
      @NonNull TextInputEditText registerEtUserRePassword, @NonNull FrameLayout registerTopFrame,
      @NonNull TextView registerTvLogin) {
    this.rootView = rootView;
    this.registerBtSignUp = registerBtSignUp;
    this.registerEtUserEmail = registerEtUserEmail;
    this.registerEtUserId = registerEtUserId;
    this.registerEtUserName = registerEtUserName;
    this.registerEtUserPassword = registerEtUserPassword;
    this.registerEtUserRePassword = registerEtUserRePassword;
    this.registerTopFrame = registerTopFrame;
    this.registerTvLogin = registerTvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately has the same attaching effect, but inflate
    // then returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labelled block so the error message can name
    // it.
    int id;
    missingId: {
      // First lookup; if both the button and, say, register_tv_login are absent, only
      // register_bt_sign_up is reported.
      id = R.id.register_bt_sign_up;
      Button registerBtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (registerBtSignUp == null) {
        break missingId;
      }

      id = R.id.register_et_user_email;
      TextInputEditText registerEtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEtUserEmail == null) {
        break missingId;
      }

      id = R.id.register_et_user_id;
      TextInputEditText registerEtUserId = ViewBindings.findChildViewById(rootView, id);
      if (registerEtUserId == null) {
        break missingId;
      }

      id = R.id.register_et_user_name;
      TextInputEditText registerEtUserName = ViewBindings.findChildViewById(rootView, id);
      if (registerEtUserName == null) {
        break missingId;
      }

      id = R.id.register_et_user_password;
      TextInputEditText registerEtUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerEtUserPassword == null) {
        break missingId;
      }

      // The repeat-password field is a separate required view; bind checks only that it exists,
      // not its text.
      id = R.id.register_et_user_re_password;
      TextInputEditText registerEtUserRePassword = ViewBindings.findChildViewById(rootView, id);
      if (registerEtUserRePassword == null) {
        break missingId;
      }

      id = R.id.register_top_frame;
      FrameLayout registerTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (registerTopFrame == null) {
        break missingId;
      }

      id = R.id.register_tv_login;
      TextView registerTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerTvLogin == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, registerBtSignUp,
          registerEtUserEmail, registerEtUserId, registerEtUserName, registerEtUserPassword,
          registerEtUserRePassword, registerTopFrame, registerTvLogin);
    }
    // Reached only through a break. The exception names the resource, for example
    // "com.normelor.dev.uc.free:id/register_tv_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
