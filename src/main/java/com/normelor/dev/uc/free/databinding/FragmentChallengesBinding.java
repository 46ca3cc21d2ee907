/*
 * Gives typed access to the fragment_challenges layout, whose root is a ConstraintLayout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up eight child views
 * by ID in a fixed order. It builds the binding only if all eight are found; otherwise it throws,
 * naming the first ID it could not find.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * it was bound to, even if the tree changes later.
 */
public final class FragmentChallengesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengerIvA;

  @NonNull
  public final ImageView challengerIvB;

  @NonNull
  public final ImageView challengerIvBack;

  @NonNull
  public final ImageView challengerIvC;

  @NonNull
  public final ImageView challengerIvD;

  @NonNull
  public final ImageView challengerIvSettings;

  /**
   * Despite the ll in its name, the view at challenger_ll_choice must be a HorizontalScrollView.
   * The assignment from the generic lookup casts it and throws ClassCastException for any other
   * type.
   */
  @NonNull
  public final HorizontalScrollView challengerLlChoice;

  @NonNull
  public final LinearLayout challengerLlSettings;

  private FragmentChallengesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengerIvA, @NonNull ImageView challengerIvB,
      @NonNull ImageView challengerIvBack, @NonNull ImageView challengerIvC,
      @NonNull ImageView challengerIvD, @NonNull ImageView challengerIvSettings,
      @NonNull HorizontalScrollView challengerLlChoice,
      @NonNull LinearLayout challengerLlSettings) {
    this.rootView = rootView;
    this.challengerIvA = challengerIvA;
    this.challengerIvB = challengerIvB;
    this.challengerIvBack = challengerIvBack;
    this.challengerIvC = challengerIvC;
    this.challengerIvD = challengerIvD;
    this.challengerIvSettings = challengerIvSettings;
    this.challengerLlChoice = challengerLlChoice;
    this.challengerLlSettings = challengerLlSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done after inflation, so the inflater
    // returns the layout root rather than parent, which bind needs. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order only decides which ID is reported when several are missing. For example, with
      // challenger_iv_b and challenger_iv_d both absent, the message names challenger_iv_b.
      id = R.id.challenger_iv_a;
      ImageView challengerIvA = ViewBindings.findChildViewById(rootView, id);
      if (challengerIvA == null) {
        break missingId;
      }

      id = R.id.challenger_iv_b;
      ImageView challengerIvB = ViewBindings.findChildViewById(rootView, id);
      if (challengerIvB == null) {
        break missingId;
      }

      id = R.id.challenger_iv_back;
      ImageView challengerIvBack = ViewBindings.findChildViewById(rootView, id);
      if (challengerIvBack == null) {
        break missingId;
      }

      id = R.id.challenger_iv_c;
      ImageView challengerIvC = ViewBindings.findChildViewById(rootView, id);
      if (challengerIvC == null) {
        break missingId;
      }

      id = R.id.challenger_iv_d;
      ImageView challengerIvD = ViewBindings.findChildViewById(rootView, id);
      if (challengerIvD == null) {
        break missingId;
      }

      id = R.id.challenger_iv_settings;
      ImageView challengerIvSettings = ViewBindings.findChildViewById(rootView, id);
      if (challengerIvSettings == null) {
        break missingId;
      }

      id = R.id.challenger_ll_choice;
      HorizontalScrollView challengerLlChoice = ViewBindings.findChildViewById(rootView, id);
      if (challengerLlChoice == null) {
        break missingId;
      }

      id = R.id.challenger_ll_settings;
      LinearLayout challengerLlSettings = ViewBindings.findChildViewById(rootView, id);
      if (challengerLlSettings == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed. With both a wrong root type
      // and a missing child, the missing-view error is the one thrown.
      return new FragmentChallengesBinding((ConstraintLayout) rootView, challengerIvA,
          challengerIvB, challengerIvBack, challengerIvC, challengerIvD, challengerIvSettings,
          challengerLlChoice, challengerLlSettings);
    }
    // Only a break reaches here. getResourceName turns the int ID back into a name such as
    // com.normelor.dev.uc.free:id/challenger_iv_back for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
