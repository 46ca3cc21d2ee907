/*
 * Binds the fragment_main layout, with its ConstraintLayout root, to ten typed fields: seven
 * ImageViews, two LinearLayouts and one HorizontalScrollView. Inflation and binding are split, so
 * a view created elsewhere can also be bound. inflate produces the root, bind finds each child by
 * id, and the private constructor only stores what bind found. A layout that lacks any of the ten
 * ids makes bind throw instead of returning a partial binding.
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

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainIvChallengers;

  @NonNull
  public final ImageView mainIvDailyDraw;

  @NonNull
  public final ImageView mainIvDailyReward;

  @NonNull
  public final ImageView mainIvDailyRewardCircle;

  @NonNull
  public final ImageView mainIvGames;

  @NonNull
  public final ImageView mainIvSettings;

  @NonNull
  public final ImageView mainIvWinners;

  @NonNull
  public final LinearLayout mainLlChoice;

  @NonNull
  public final LinearLayout mainLlSettings;

  @NonNull
  public final HorizontalScrollView mainScrollView;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainIvChallengers, @NonNull ImageView mainIvDailyDraw,
      @NonNull ImageView mainIvDailyReward, @NonNull ImageView mainIvDailyRewardCircle,
      @NonNull ImageView mainIvGames, @NonNull ImageView mainIvSettings,
      @NonNull ImageView mainIvWinners, @NonNull LinearLayout mainLlChoice,
      @NonNull LinearLayout mainLlSettings, @NonNull HorizontalScrollView mainScrollView) {
    this.rootView = rootView;
    this.mainIvChallengers = mainIvChallengers;
    this.mainIvDailyDraw = mainIvDailyDraw;
    this.mainIvDailyReward = mainIvDailyReward;
    this.mainIvDailyRewardCircle = mainIvDailyRewardCircle;
    this.mainIvGames = mainIvGames;
    this.mainIvSettings = mainIvSettings;
    this.mainIvWinners = mainIvWinners;
    this.mainLlChoice = mainLlChoice;
    this.mainLlSettings = mainLlSettings;
    this.mainScrollView = mainScrollView;
  }

  /**
   * Gives back the ConstraintLayout passed to bind; the ten fields are views found inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the returned root is not attached anywhere, so placing
   * it in the hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the fragment_main root itself. The
    // parent, when given, only supplies layout params, and attaching is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // The one-argument inflate passes a null parent together with false, so addView is never
    // reached on that path. A direct call with a null parent and true would throw here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must find a view of the declared type. findChildViewById returns a generic type,
   * so a view of another class under the same id surfaces as a ClassCastException at the
   * assignment.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the ten checks leaves id at the failing value, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.main_iv_challengers;
      ImageView mainIvChallengers = ViewBindings.findChildViewById(rootView, id);
      if (mainIvChallengers == null) {
        break missingId;
      }

      // Checked in field order. For example, with main_iv_games and main_scroll_view both absent,
      // the error reports main_iv_games, the fifth lookup, and the later lookups are never tried.
      id = R.id.main_iv_daily_draw;
      ImageView mainIvDailyDraw = ViewBindings.findChildViewById(rootView, id);
      if (mainIvDailyDraw == null) {
        break missingId;
      }

      id = R.id.main_iv_daily_reward;
      ImageView mainIvDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (mainIvDailyReward == null) {
        break missingId;
      }

      id = R.id.main_iv_daily_reward_circle;
      ImageView mainIvDailyRewardCircle = ViewBindings.findChildViewById(rootView, id);
      if (mainIvDailyRewardCircle == null) {
        break missingId;
      }

      id = R.id.main_iv_games;
      ImageView mainIvGames = ViewBindings.findChildViewById(rootView, id);
      if (mainIvGames == null) {
        break missingId;
      }

      id = R.id.main_iv_settings;
      ImageView mainIvSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainIvSettings == null) {
        break missingId;
      }

      id = R.id.main_iv_winners;
      ImageView mainIvWinners = ViewBindings.findChildViewById(rootView, id);
      if (mainIvWinners == null) {
        break missingId;
      }

      id = R.id.main_ll_choice;
      LinearLayout mainLlChoice = ViewBindings.findChildViewById(rootView, id);
      if (mainLlChoice == null) {
        break missingId;
      }

      id = R.id.main_ll_settings;
      LinearLayout mainLlSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainLlSettings == null) {
        break missingId;
      }

      id = R.id.main_scroll_view;
      HorizontalScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all ten views are found, so a root of the
      // wrong type is reported only once every id is present.
      return new FragmentMainBinding((ConstraintLayout) rootView, mainIvChallengers, mainIvDailyDraw,
          mainIvDailyReward, mainIvDailyRewardCircle, mainIvGames, mainIvSettings, mainIvWinners,
          mainLlChoice, mainLlSettings, mainScrollView);
    }
    // Reached only through a break, so id here is always one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
