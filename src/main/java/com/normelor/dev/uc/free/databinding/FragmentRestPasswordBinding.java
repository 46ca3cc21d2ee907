/*
 * Binds the fragment_rest_password layout, giving callers its root FrameLayout and three child
 * views as typed final fields. Both inflate overloads build the view tree and pass it to bind.
 * Bind looks up each required child in a fixed order, stops with a named error at the first one
 * absent, and only then calls the private constructor.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class FragmentRestPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button fragmentResetPassBtSendResetEmail;

  @NonNull
  public final EditText fragmentResetPassEtEmail;

  @NonNull
  public final ImageView fragmentResetPassIvBack;

  private FragmentRestPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Button fragmentResetPassBtSendResetEmail,
      @NonNull EditText fragmentResetPassEtEmail,
      @NonNull ImageView fragmentResetPassIvBack) {
    this.rootView = rootView;
    this.fragmentResetPassBtSendResetEmail = fragmentResetPassBtSendResetEmail;
    this.fragmentResetPassEtEmail = fragmentResetPassEtEmail;
    this.fragmentResetPassIvBack = fragmentResetPassIvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching here would make
    // LayoutInflater return the parent instead of the inflated root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_rest_password, parent, false);
    // Attaching requires a non-null parent, since a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_reset_pass_bt_send_reset_email;
      Button fragmentResetPassBtSendResetEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResetPassBtSendResetEmail == null) {
        break missingId;
      }

      id = R.id.fragment_reset_pass_et_email;
      EditText fragmentResetPassEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResetPassEtEmail == null) {
        break missingId;
      }

      id = R.id.fragment_reset_pass_iv_back;
      ImageView fragmentResetPassIvBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResetPassIvBack == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, or binding throws
      // ClassCastException.
      return new FragmentRestPasswordBinding((FrameLayout) rootView,
          fragmentResetPassBtSendResetEmail, fragmentResetPassEtEmail, fragmentResetPassIvBack);
    }
    // Reached only by a break, with id holding the first failed lookup. If the button is found but
    // the email field is not, fragment_reset_pass_et_email is named and the back image is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
