/*
 * Binds the fragment_winners layout, giving typed access to a SpinKitView spinner, loading text, a
 * loader container, a back image, a show button and a RecyclerView list. Callers inflate or bind
 * once and then read the public final fields. bind checks all six IDs in declaration order and
 * builds no partial binding: it throws a NullPointerException naming the first absent view.
 * Nothing in this class sets visibility, text or adapters; it only holds references.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentWinnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView splashTvLoading;

  @NonNull
  public final ImageView winnerIvBack;

  @NonNull
  public final LinearLayout winnerLinearLoader;

  @NonNull
  public final Button winnersBtShow;

  @NonNull
  public final RecyclerView winnersRvList;

  private FragmentWinnersBinding(@NonNull LinearLayout rootView, @NonNull SpinKitView spinKit,
      @NonNull TextView splashTvLoading, @NonNull ImageView winnerIvBack,
      @NonNull LinearLayout winnerLinearLoader, @NonNull Button winnersBtShow,
      @NonNull RecyclerView winnersRvList) {
    this.rootView = rootView;
    this.spinKit = spinKit;
    this.splashTvLoading = splashTvLoading;
    this.winnerIvBack = winnerIvBack;
    this.winnerLinearLoader = winnerLinearLoader;
    this.winnersBtShow = winnersBtShow;
    this.winnersRvList = winnersRvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is standalone and its own layout_*
    // attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_winners, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWinnersBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If spin_kit and splash_tv_loading are found but winner_iv_back is not, id holds
    // R.id.winner_iv_back at the break. The remaining three lookups are skipped, and that name is
    // reported.
    missingId: {
      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.splash_tv_loading;
      TextView splashTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashTvLoading == null) {
        break missingId;
      }

      id = R.id.winner_iv_back;
      ImageView winnerIvBack = ViewBindings.findChildViewById(rootView, id);
      if (winnerIvBack == null) {
        break missingId;
      }

      id = R.id.winner_linear_loader;
      LinearLayout winnerLinearLoader = ViewBindings.findChildViewById(rootView, id);
      if (winnerLinearLoader == null) {
        break missingId;
      }

      id = R.id.winners_bt_show;
      Button winnersBtShow = ViewBindings.findChildViewById(rootView, id);
      if (winnersBtShow == null) {
        break missingId;
      }

      id = R.id.winners_rv_list;
      RecyclerView winnersRvList = ViewBindings.findChildViewById(rootView, id);
      if (winnersRvList == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all six lookups succeed, so a wrong root type shows
      // up as ClassCastException, not as a missing-view error.
      return new FragmentWinnersBinding((LinearLayout) rootView, spinKit, splashTvLoading,
          winnerIvBack, winnerLinearLoader, winnersBtShow, winnersRvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
