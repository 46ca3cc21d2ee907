/*
 * Binds the no_internet_dialog layout, a LinearLayout holding a refresh button and a close image,
 * so dialog code can reach both through typed fields. Inflating always goes through bind, which
 * searches for the two IDs under the root and builds the binding only when both exist; otherwise
 * it throws.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class NoInternetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noInternetConnectionBtRefresh;

  @NonNull
  public final ImageView noInternetConnectionIvClose;

  private NoInternetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button noInternetConnectionBtRefresh,
      @NonNull ImageView noInternetConnectionIvClose) {
    this.rootView = rootView;
    this.noInternetConnectionBtRefresh = noInternetConnectionBtRefresh;
    this.noInternetConnectionIvClose = noInternetConnectionIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is never attached, and its layout_* attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that bind gets the dialog's own root. Attaching,
    // when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If only the close image is missing, the refresh lookup succeeds, id becomes
    // R.id.no_internet_connection_iv_close, and that resource name appears in the exception
    // message.
    missingId: {
      id = R.id.no_internet_connection_bt_refresh;
      Button noInternetConnectionBtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionBtRefresh == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_iv_close;
      ImageView noInternetConnectionIvClose = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionIvClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; another root type
      // throws ClassCastException here.
      return new NoInternetDialogBinding((LinearLayout) rootView, noInternetConnectionBtRefresh,
          noInternetConnectionIvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
