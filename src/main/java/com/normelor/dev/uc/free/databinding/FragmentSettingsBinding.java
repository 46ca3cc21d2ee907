/*
 * Binds the fragment_settings layout, exposing its root LinearLayout, seven ImageViews and seven
 * LinearLayouts as typed final fields. The inflate overloads build the view tree and hand it to
 * bind, which finds each child by id in a fixed order. The private constructor is called only when
 * all fourteen were found. Because every field is final and checked before construction, code
 * holding a binding can use any field without a null check; a missing view instead makes bind
 * throw with that view's resource name.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven ImageView fields are looked up before any LinearLayout, so a layout lacking one of
   * each reports the ImageView.
   */
  @NonNull
  public final ImageView settingsIvAbout;

  @NonNull
  public final ImageView settingsIvBack;

  @NonNull
  public final ImageView settingsIvFollow;

  @NonNull
  public final ImageView settingsIvHelp;

  @NonNull
  public final ImageView settingsIvLogout;

  @NonNull
  public final ImageView settingsIvSignIn;

  @NonNull
  public final ImageView settingsIvSignUp;

  /**
   * The LinearLayout fields are not paired one to one with the ImageViews: settingsLlChangeId has
   * no ImageView and settingsIvBack has no LinearLayout.
   */
  @NonNull
  public final LinearLayout settingsLlAbout;

  @NonNull
  public final LinearLayout settingsLlChangeId;

  @NonNull
  public final LinearLayout settingsLlFollowUs;

  @NonNull
  public final LinearLayout settingsLlHelp;

  @NonNull
  public final LinearLayout settingsLlLogout;

  @NonNull
  public final LinearLayout settingsLlSignIn;

  @NonNull
  public final LinearLayout settingsLlSignUp;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked non-null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView settingsIvAbout,
      @NonNull ImageView settingsIvBack, @NonNull ImageView settingsIvFollow,
      @NonNull ImageView settingsIvHelp, @NonNull ImageView settingsIvLogout,
      @NonNull ImageView settingsIvSignIn, @NonNull ImageView settingsIvSignUp,
      @NonNull LinearLayout settingsLlAbout, @NonNull LinearLayout settingsLlChangeId,
      @NonNull LinearLayout settingsLlFollowUs, @NonNull LinearLayout settingsLlHelp,
      @NonNull LinearLayout settingsLlLogout, @NonNull LinearLayout settingsLlSignIn,
      @NonNull LinearLayout settingsLlSignUp) {
    this.rootView = rootView;
    this.settingsIvAbout = settingsIvAbout;
    this.settingsIvBack = settingsIvBack;
    this.settingsIvFollow = settingsIvFollow;
    this.settingsIvHelp = settingsIvHelp;
    this.settingsIvLogout = settingsIvLogout;
    this.settingsIvSignIn = settingsIvSignIn;
    this.settingsIvSignUp = settingsIvSignUp;
    this.settingsLlAbout = settingsLlAbout;
    this.settingsLlChangeId = settingsLlChangeId;
    this.settingsLlFollowUs = settingsLlFollowUs;
    this.settingsLlHelp = settingsLlHelp;
    this.settingsLlLogout = settingsLlLogout;
    this.settingsLlSignIn = settingsLlSignIn;
    this.settingsLlSignUp = settingsLlSignUp;
  }

  /**
   * Returns the root stored at construction, narrowed from View to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes are not turned into layout
   * params and the result is attached to nothing.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because with true LayoutInflater returns the parent rather than the
    // inflated view; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Every lookup assigns id before its check, so the error path below always has the id that
      // failed.
      id = R.id.settings_iv_about;
      ImageView settingsIvAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvAbout == null) {
        break missingId;
      }

      id = R.id.settings_iv_back;
      ImageView settingsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvBack == null) {
        break missingId;
      }

      id = R.id.settings_iv_follow;
      ImageView settingsIvFollow = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvFollow == null) {
        break missingId;
      }

      id = R.id.settings_iv_help;
      ImageView settingsIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvHelp == null) {
        break missingId;
      }

      id = R.id.settings_iv_logout;
      ImageView settingsIvLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvLogout == null) {
        break missingId;
      }

      id = R.id.settings_iv_sign_in;
      ImageView settingsIvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvSignIn == null) {
        break missingId;
      }

      id = R.id.settings_iv_sign_up;
      ImageView settingsIvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvSignUp == null) {
        break missingId;
      }

      id = R.id.settings_ll_about;
      LinearLayout settingsLlAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlAbout == null) {
        break missingId;
      }

      id = R.id.settings_ll_change_id;
      LinearLayout settingsLlChangeId = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlChangeId == null) {
        break missingId;
      }

      id = R.id.settings_ll_follow_us;
      LinearLayout settingsLlFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlFollowUs == null) {
        break missingId;
      }

      id = R.id.settings_ll_help;
      LinearLayout settingsLlHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlHelp == null) {
        break missingId;
      }

      id = R.id.settings_ll_logout;
      LinearLayout settingsLlLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlLogout == null) {
        break missingId;
      }

      id = R.id.settings_ll_sign_in;
      LinearLayout settingsLlSignIn = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlSignIn == null) {
        break missingId;
      }

      // This is the last lookup; if only this view is absent, thirteen views were found and
      // discarded before the exception.
      id = R.id.settings_ll_sign_up;
      LinearLayout settingsLlSignUp = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlSignUp == null) {
        break missingId;
      }

      // The cast requires the root element of fragment_settings to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, settingsIvAbout, settingsIvBack,
          settingsIvFollow, settingsIvHelp, settingsIvLogout, settingsIvSignIn, settingsIvSignUp,
          settingsLlAbout, settingsLlChangeId, settingsLlFollowUs, settingsLlHelp, settingsLlLogout,
          settingsLlSignIn, settingsLlSignUp);
    }
    // id still holds the lookup that broke out. For example, a layout without settings_ll_help but
    // with everything before it reports settings_ll_help, and the last three are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
