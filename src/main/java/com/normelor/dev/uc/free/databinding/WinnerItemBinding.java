/*
 * Binds the winner_item layout, a LinearLayout row with three text views for contest name, ID and
 * name. The three-argument inflate resolves the row's layout params against the given parent and
 * attaches the row only when attachToParent is true. bind checks the three IDs in order and throws
 * on the first absent one, so a returned binding always has all three views.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

public final class WinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView winnerItemTvContestName;

  @NonNull
  public final TextView winnerItemTvId;

  @NonNull
  public final TextView winnerItemTvName;

  private WinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView winnerItemTvContestName, @NonNull TextView winnerItemTvId,
      @NonNull TextView winnerItemTvName) {
    this.rootView = rootView;
    this.winnerItemTvContestName = winnerItemTvContestName;
    this.winnerItemTvId = winnerItemTvId;
    this.winnerItemTvName = winnerItemTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so its root layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winner_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and needs a non-null parent then. With false, the
      // caller or a container that adds views itself must attach the row.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If the contest-name view is found but winner_item_tv_id is absent, id holds
    // R.id.winner_item_tv_id at the break. The name view is never searched, and the exception
    // reports the ID view.
    missingId: {
      id = R.id.winner_item_tv_contest_name;
      TextView winnerItemTvContestName = ViewBindings.findChildViewById(rootView, id);
      if (winnerItemTvContestName == null) {
        break missingId;
      }

      id = R.id.winner_item_tv_id;
      TextView winnerItemTvId = ViewBindings.findChildViewById(rootView, id);
      if (winnerItemTvId == null) {
        break missingId;
      }

      id = R.id.winner_item_tv_name;
      TextView winnerItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (winnerItemTvName == null) {
        break missingId;
      }

      return new WinnerItemBinding((LinearLayout) rootView, winnerItemTvContestName,
          winnerItemTvId, winnerItemTvName);
    }
    // getResourceName maps the ID that failed to its package:type/entry name, so the exception
    // text identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
