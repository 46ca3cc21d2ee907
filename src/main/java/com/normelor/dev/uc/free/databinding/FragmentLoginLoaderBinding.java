/*
 * Wraps the fragment_login_loader layout, whose root must be a LinearLayout; it exposes no child
 * views, only the root through getRoot. Both inflate overloads inflate the layout unattached,
 * optionally add it to parent, and then pass it to bind.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normelor.dev.uc.free.R;

public final class FragmentLoginLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentLoginLoaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginLoaderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a non-null root that is not a
    // LinearLayout fails at the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLoginLoaderBinding((LinearLayout) rootView);
  }
}
