/*
 * Binds fragment_profile, whose FrameLayout root is the only view it holds. No child ids are
 * checked, so bind succeeds for any FrameLayout. The inflate overloads differ only in whether a
 * parent is given and whether the root is added to it before binding.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normelor.dev.uc.free.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentProfileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is just "rootView"; the
    // FrameLayout cast on the return can still fail for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProfileBinding((FrameLayout) rootView);
  }
}
