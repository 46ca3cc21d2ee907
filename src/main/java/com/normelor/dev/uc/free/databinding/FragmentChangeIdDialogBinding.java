/*
 * Holds references to the views of fragment_change_id_dialog, rooted at a FrameLayout: an
 * EditText, a nested FrameLayout, a button, images and a label. inflate builds the view tree and
 * delegates to bind. bind resolves seven children by ID and either builds the binding through the
 * private constructor or throws, naming the first ID not found.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class FragmentChangeIdDialogBinding implements ViewBinding {
  /**
   * The layout's root FrameLayout. It is a different view from changeIdFrameLoad, which is a child
   * FrameLayout found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button changeIdBtSave;

  @NonNull
  public final EditText changeIdEtId;

  @NonNull
  public final FrameLayout changeIdFrameLoad;

  @NonNull
  public final ImageView changeIdIvCheck;

  @NonNull
  public final ImageView changeIdIvClose;

  @NonNull
  public final ImageView changeIdIvEdit;

  @NonNull
  public final TextView changeIdTvUserName;

  private FragmentChangeIdDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button changeIdBtSave, @NonNull EditText changeIdEtId,
      @NonNull FrameLayout changeIdFrameLoad, @NonNull ImageView changeIdIvCheck,
      @NonNull ImageView changeIdIvClose, @NonNull ImageView changeIdIvEdit,
      @NonNull TextView changeIdTvUserName) {
    this.rootView = rootView;
    this.changeIdBtSave = changeIdBtSave;
    this.changeIdEtId = changeIdEtId;
    this.changeIdFrameLoad = changeIdFrameLoad;
    this.changeIdIvCheck = changeIdIvCheck;
    this.changeIdIvClose = changeIdIvClose;
    this.changeIdIvEdit = changeIdIvEdit;
    this.changeIdTvUserName = changeIdTvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeIdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachment forced off, so the root takes layout params from parent but
    // is not added by the inflater. Adding happens below, so the returned view is always the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_change_id_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeIdDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // For example, if change_id_frame_load is missing, the first two lookups succeed and the
      // third returns null. The break skips the remaining four, so any later missing views go
      // unreported.
      id = R.id.change_id_bt_save;
      Button changeIdBtSave = ViewBindings.findChildViewById(rootView, id);
      if (changeIdBtSave == null) {
        break missingId;
      }

      id = R.id.change_id_et_id;
      EditText changeIdEtId = ViewBindings.findChildViewById(rootView, id);
      if (changeIdEtId == null) {
        break missingId;
      }

      id = R.id.change_id_frame_load;
      FrameLayout changeIdFrameLoad = ViewBindings.findChildViewById(rootView, id);
      if (changeIdFrameLoad == null) {
        break missingId;
      }

      id = R.id.change_id_iv_check;
      ImageView changeIdIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (changeIdIvCheck == null) {
        break missingId;
      }

      id = R.id.change_id_iv_close;
      ImageView changeIdIvClose = ViewBindings.findChildViewById(rootView, id);
      if (changeIdIvClose == null) {
        break missingId;
      }

      id = R.id.change_id_iv_edit;
      ImageView changeIdIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (changeIdIvEdit == null) {
        break missingId;
      }

      id = R.id.change_id_tv_user_name;
      TextView changeIdTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (changeIdTvUserName == null) {
        break missingId;
      }

      // The FrameLayout cast is checked last. A root of another type throws ClassCastException
      // here instead of the missing-view NullPointerException.
      return new FragmentChangeIdDialogBinding((FrameLayout) rootView, changeIdBtSave,
          changeIdEtId, changeIdFrameLoad, changeIdIvCheck, changeIdIvClose, changeIdIvEdit,
          changeIdTvUserName);
    }
    // The exception text gives the resource name, e.g. "com.normelor.dev.uc.free:id/change_id_et_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
