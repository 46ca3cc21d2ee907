/*
 * Wraps the fragment_leader_board_dialog layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up twenty-two child views in a fixed order and builds the object only
 * when every one of them is present. If any lookup returns null, bind stops at that id and throws
 * a NullPointerException that names it, so a caller never receives an instance with a missing
 * field.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;

/**
 * Instances come only from bind, because the constructor is private, and bind is the single place
 * where the presence of every view is checked.
 */
public final class FragmentLeaderBoardDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout; bind casts the given root to FrameLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout leaderFrameLoading;

  @NonNull
  public final ImageView leaderIvBack;

  /**
   * The ten coupon fields and the ten name fields pair by numeric suffix, 1 to 10. They are
   * declared and looked up in the string order of their ids, which is why 10 comes right after 1.
   */
  @NonNull
  public final TextView leaderTvCoupon1;

  @NonNull
  public final TextView leaderTvCoupon10;

  @NonNull
  public final TextView leaderTvCoupon2;

  @NonNull
  public final TextView leaderTvCoupon3;

  @NonNull
  public final TextView leaderTvCoupon4;

  @NonNull
  public final TextView leaderTvCoupon5;

  @NonNull
  public final TextView leaderTvCoupon6;

  @NonNull
  public final TextView leaderTvCoupon7;

  @NonNull
  public final TextView leaderTvCoupon8;

  @NonNull
  public final TextView leaderTvCoupon9;

  @NonNull
  public final TextView leaderTvName1;

  @NonNull
  public final TextView leaderTvName10;

  @NonNull
  public final TextView leaderTvName2;

  @NonNull
  public final TextView leaderTvName3;

  @NonNull
  public final TextView leaderTvName4;

  @NonNull
  public final TextView leaderTvName5;

  @NonNull
  public final TextView leaderTvName6;

  @NonNull
  public final TextView leaderTvName7;

  @NonNull
  public final TextView leaderTvName8;

  @NonNull
  public final TextView leaderTvName9;

  /**
   * Only stores the views it is given and checks nothing itself, so every argument must already
   * have passed the null tests in bind.
   */
  private FragmentLeaderBoardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout leaderFrameLoading, @NonNull ImageView leaderIvBack,
      @NonNull TextView leaderTvCoupon1, @NonNull TextView leaderTvCoupon10,
      @NonNull TextView leaderTvCoupon2, @NonNull TextView leaderTvCoupon3,
      @NonNull TextView leaderTvCoupon4, @NonNull TextView leaderTvCoupon5,
      @NonNull TextView leaderTvCoupon6, @NonNull TextView leaderTvCoupon7,
      @NonNull TextView leaderTvCoupon8, @NonNull TextView leaderTvCoupon9,
      @NonNull TextView leaderTvName1, @NonNull TextView leaderTvName10,
      @NonNull TextView leaderTvName2, @NonNull TextView leaderTvName3,
      @NonNull TextView leaderTvName4, @NonNull TextView leaderTvName5,
      @NonNull TextView leaderTvName6, @NonNull TextView leaderTvName7,
      @NonNull TextView leaderTvName8, @NonNull TextView leaderTvName9) {
    this.rootView = rootView;
    this.leaderFrameLoading = leaderFrameLoading;
    this.leaderIvBack = leaderIvBack;
    this.leaderTvCoupon1 = leaderTvCoupon1;
    this.leaderTvCoupon10 = leaderTvCoupon10;
    this.leaderTvCoupon2 = leaderTvCoupon2;
    this.leaderTvCoupon3 = leaderTvCoupon3;
    this.leaderTvCoupon4 = leaderTvCoupon4;
    this.leaderTvCoupon5 = leaderTvCoupon5;
    this.leaderTvCoupon6 = leaderTvCoupon6;
    this.leaderTvCoupon7 = leaderTvCoupon7;
    this.leaderTvCoupon8 = leaderTvCoupon8;
    this.leaderTvCoupon9 = leaderTvCoupon9;
    this.leaderTvName1 = leaderTvName1;
    this.leaderTvName10 = leaderTvName10;
    this.leaderTvName2 = leaderTvName2;
    this.leaderTvName3 = leaderTvName3;
    this.leaderTvName4 = leaderTvName4;
    this.leaderTvName5 = leaderTvName5;
    this.leaderTvName6 = leaderTvName6;
    this.leaderTvName7 = leaderTvName7;
    this.leaderTvName8 = leaderTvName8;
    this.leaderTvName9 = leaderTvName9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes on the root element that need
   * a parent to resolve are not applied.
   */
  @NonNull
  public static FragmentLeaderBoardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderBoardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent rather than the new root, and bind would then search
    // the wrong view. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_leader_board_dialog, parent, false);
    // When attachToParent is true, parent must not be null or addView throws. The root is attached
    // before bind runs, so if bind then fails, the root is still left inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view, not only one from inflate, as long as it holds all the ids checked
   * below.
   */
  @NonNull
  public static FragmentLeaderBoardDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw; only a pass with no break reaches the return.
    missingId: {
      id = R.id.leader_frame_loading;
      FrameLayout leaderFrameLoading = ViewBindings.findChildViewById(rootView, id);
      if (leaderFrameLoading == null) {
        break missingId;
      }

      id = R.id.leader_iv_back;
      ImageView leaderIvBack = ViewBindings.findChildViewById(rootView, id);
      if (leaderIvBack == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so only one id is ever reported. If both
      // leader_tv_coupon_10 and leader_tv_name_3 were absent, the exception would name
      // leader_tv_coupon_10, because it is checked first.
      id = R.id.leader_tv_coupon_1;
      TextView leaderTvCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon1 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_10;
      TextView leaderTvCoupon10 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon10 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_2;
      TextView leaderTvCoupon2 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon2 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_3;
      TextView leaderTvCoupon3 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon3 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_4;
      TextView leaderTvCoupon4 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon4 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_5;
      TextView leaderTvCoupon5 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon5 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_6;
      TextView leaderTvCoupon6 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon6 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_7;
      TextView leaderTvCoupon7 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon7 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_8;
      TextView leaderTvCoupon8 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon8 == null) {
        break missingId;
      }

      id = R.id.leader_tv_coupon_9;
      TextView leaderTvCoupon9 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvCoupon9 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_1;
      TextView leaderTvName1 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName1 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_10;
      TextView leaderTvName10 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName10 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_2;
      TextView leaderTvName2 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName2 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_3;
      TextView leaderTvName3 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName3 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_4;
      TextView leaderTvName4 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName4 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_5;
      TextView leaderTvName5 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName5 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_6;
      TextView leaderTvName6 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName6 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_7;
      TextView leaderTvName7 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName7 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_8;
      TextView leaderTvName8 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName8 == null) {
        break missingId;
      }

      id = R.id.leader_tv_name_9;
      TextView leaderTvName9 = ViewBindings.findChildViewById(rootView, id);
      if (leaderTvName9 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed, so a root of another
      // type fails at this point with a ClassCastException.
      return new FragmentLeaderBoardDialogBinding((FrameLayout) rootView, leaderFrameLoading,
          leaderIvBack, leaderTvCoupon1, leaderTvCoupon10, leaderTvCoupon2, leaderTvCoupon3,
          leaderTvCoupon4, leaderTvCoupon5, leaderTvCoupon6, leaderTvCoupon7, leaderTvCoupon8,
          leaderTvCoupon9, leaderTvName1, leaderTvName10, leaderTvName2, leaderTvName3, leaderTvName4,
          leaderTvName5, leaderTvName6, leaderTvName7, leaderTvName8, leaderTvName9);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException although nothing was dereferenced; the message is "Missing
    // required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
