/*
 * Maps the fragment_competition_a layout, rooted at a LinearLayout, to typed fields: an AdView, a
 * button, an image, layouts, progress bars and text views. inflate builds the tree and calls bind.
 * bind resolves eleven children by ID, stops at the first one that is absent, and only then builds
 * the instance through the private constructor. Callers read the final fields; nothing in the
 * class changes after construction.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.google.android.gms.ads.AdView;

/**
 * Every public field is non-null once an instance exists, because the constructor is reachable
 * only from bind, after its null checks.
 */
public final class FragmentCompetitionABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID like the other children. The binding only holds the reference and does nothing
   * with the ad view itself.
   */
  @NonNull
  public final AdView competitionAAdView;

  @NonNull
  public final Button competitionABtIncreaseChance;

  @NonNull
  public final ImageView competitionAIvBack;

  /**
   * Declared as a FrameLayout despite the ll in its ID. The view at competition_a_ll_b must be a
   * FrameLayout, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final FrameLayout competitionALlB;

  @NonNull
  public final LinearLayout competitionALlLeaderboard;

  @NonNull
  public final LinearLayout competitionALlLinearLayout;

  @NonNull
  public final ProgressBar competitionAProgressBarCompetitorsNo;

  @NonNull
  public final ProgressBar competitionAProgressProfitsRate;

  @NonNull
  public final TextView competitionATvCompetitorNo;

  @NonNull
  public final TextView competitionATvUserCoupons;

  @NonNull
  public final TextView competitionATvUserProfitRate;

  /**
   * Takes the root, then the eleven children in the same order in which bind finds them.
   */
  private FragmentCompetitionABinding(@NonNull LinearLayout rootView,
      @NonNull AdView competitionAAdView, @NonNull Button competitionABtIncreaseChance,
      @NonNull ImageView competitionAIvBack, @NonNull FrameLayout competitionALlB,
      @NonNull LinearLayout competitionALlLeaderboard,
      @NonNull LinearLayout competitionALlLinearLayout,
      @NonNull ProgressBar competitionAProgressBarCompetitorsNo,
      @NonNull ProgressBar competitionAProgressProfitsRate,
      @NonNull TextView competitionATvCompetitorNo, @NonNull TextView competitionATvUserCoupons,
      @NonNull TextView competitionATvUserProfitRate) {
    this.rootView = rootView;
    this.competitionAAdView = competitionAAdView;
    this.competitionABtIncreaseChance = competitionABtIncreaseChance;
    this.competitionAIvBack = competitionAIvBack;
    this.competitionALlB = competitionALlB;
    this.competitionALlLeaderboard = competitionALlLeaderboard;
    this.competitionALlLinearLayout = competitionALlLinearLayout;
    this.competitionAProgressBarCompetitorsNo = competitionAProgressBarCompetitorsNo;
    this.competitionAProgressProfitsRate = competitionAProgressProfitsRate;
    this.competitionATvCompetitorNo = competitionATvCompetitorNo;
    this.competitionATvUserCoupons = competitionATvUserCoupons;
    this.competitionATvUserProfitRate = competitionATvUserProfitRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetitionABinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params from the XML are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, not by the inflater, so root is always the layout's
    // LinearLayout, which bind can cast. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_competition_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompetitionABinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw after the block can name whichever view was missing.
    int id;
    missingId: {
      // For example, with competition_a_tv_user_coupons missing, the first nine lookups succeed,
      // the tenth breaks out, and the last lookup never runs.
      id = R.id.competition_a_ad_view;
      AdView competitionAAdView = ViewBindings.findChildViewById(rootView, id);
      if (competitionAAdView == null) {
        break missingId;
      }

      id = R.id.competition_a_bt_increase_chance;
      Button competitionABtIncreaseChance = ViewBindings.findChildViewById(rootView, id);
      if (competitionABtIncreaseChance == null) {
        break missingId;
      }

      id = R.id.competition_a_iv_back;
      ImageView competitionAIvBack = ViewBindings.findChildViewById(rootView, id);
      if (competitionAIvBack == null) {
        break missingId;
      }

      id = R.id.competition_a_ll_b;
      FrameLayout competitionALlB = ViewBindings.findChildViewById(rootView, id);
      if (competitionALlB == null) {
        break missingId;
      }

      id = R.id.competition_a_ll_leaderboard;
      LinearLayout competitionALlLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (competitionALlLeaderboard == null) {
        break missingId;
      }

      id = R.id.competition_a_ll_linearLayout;
      LinearLayout competitionALlLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitionALlLinearLayout == null) {
        break missingId;
      }

      id = R.id.competition_a_progress_bar_competitors_no;
      // As with every step, the generic lookup's result is cast to the declared type on
      // assignment, so a view of another kind at this ID throws ClassCastException instead of
      // taking the null path.
      ProgressBar competitionAProgressBarCompetitorsNo = ViewBindings.findChildViewById(rootView, id);
      if (competitionAProgressBarCompetitorsNo == null) {
        break missingId;
      }

      id = R.id.competition_a_progress_profits_rate;
      ProgressBar competitionAProgressProfitsRate = ViewBindings.findChildViewById(rootView, id);
      if (competitionAProgressProfitsRate == null) {
        break missingId;
      }

      id = R.id.competition_a_tv_competitor_no;
      TextView competitionATvCompetitorNo = ViewBindings.findChildViewById(rootView, id);
      if (competitionATvCompetitorNo == null) {
        break missingId;
      }

      id = R.id.competition_a_tv_user_coupons;
      TextView competitionATvUserCoupons = ViewBindings.findChildViewById(rootView, id);
      if (competitionATvUserCoupons == null) {
        break missingId;
      }

      id = R.id.competition_a_tv_user_profit_rate;
      TextView competitionATvUserProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (competitionATvUserProfitRate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A root of another type with all children
      // present throws ClassCastException rather than the missing-view exception.
      return new FragmentCompetitionABinding((LinearLayout) rootView, competitionAAdView,
          competitionABtIncreaseChance, competitionAIvBack, competitionALlB,
          competitionALlLeaderboard, competitionALlLinearLayout, competitionAProgressBarCompetitorsNo,
          competitionAProgressProfitsRate, competitionATvCompetitorNo, competitionATvUserCoupons,
          competitionATvUserProfitRate);
    }
    // Reached only through a break. Reports e.g. "com.normelor.dev.uc.free:id/competition_a_ad_view" as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
