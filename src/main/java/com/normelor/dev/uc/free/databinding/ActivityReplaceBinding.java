/*
 * Gives typed access to the single FrameLayout of the activity_replace layout under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind finds the
 * frame by id and builds the binding, or throws naming the id when the frame is absent.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class ActivityReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout replaceFrameLayout;

  private ActivityReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout replaceFrameLayout) {
    this.rootView = rootView;
    this.replaceFrameLayout = replaceFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceBinding bind(@NonNull View rootView) {
    // With one view there is no labelled block: the id is used directly in both the lookup and the
    // error message.
    FrameLayout replaceFrameLayout = ViewBindings.findChildViewById(rootView, R.id.replace_frame_layout);
    if (replaceFrameLayout == null) {
      String missingId =
              rootView.getResources().getResourceName(R.id.replace_frame_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ActivityReplaceBinding((ConstraintLayout) rootView, replaceFrameLayout);
  }

}
