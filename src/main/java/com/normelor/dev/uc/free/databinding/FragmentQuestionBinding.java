/*
 * Binds fragment_question, with its LinearLayout root, to eight views: a Google Mobile Ads AdView,
 * four Buttons, an ImageView, a LinearLayout and a TextView. Callers obtain an instance through
 * inflate or bind and then use the public fields directly. bind refuses to build one unless all
 * eight ids are found under the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.google.android.gms.ads.AdView;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView questionAdView;

  @NonNull
  public final Button questionBtAnswerOne;

  @NonNull
  public final Button questionBtAnswerThree;

  @NonNull
  public final Button questionBtAnswerTwo;

  /**
   * Typed ImageView rather than Button although its id shares the bt prefix; the layout element
   * with id question_bt_back has to be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView questionBtBack;

  @NonNull
  public final Button questionBtConfirmAnswer;

  @NonNull
  public final LinearLayout questionLlAnswer;

  @NonNull
  public final TextView questionTvTitle;

  private FragmentQuestionBinding(@NonNull LinearLayout rootView, @NonNull AdView questionAdView,
      @NonNull Button questionBtAnswerOne, @NonNull Button questionBtAnswerThree,
      @NonNull Button questionBtAnswerTwo, @NonNull ImageView questionBtBack,
      @NonNull Button questionBtConfirmAnswer, @NonNull LinearLayout questionLlAnswer,
      @NonNull TextView questionTvTitle) {
    this.rootView = rootView;
    this.questionAdView = questionAdView;
    this.questionBtAnswerOne = questionBtAnswerOne;
    this.questionBtAnswerThree = questionBtAnswerThree;
    this.questionBtAnswerTwo = questionBtAnswerTwo;
    this.questionBtBack = questionBtBack;
    this.questionBtConfirmAnswer = questionBtConfirmAnswer;
    this.questionLlAnswer = questionLlAnswer;
    this.questionTvTitle = questionTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the fragment_question root and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    // addView needs a non-null parent here; the root is added before bind, so it stays in parent
    // even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the AdView first. The answer buttons are then checked in the string order of their
   * ids, one, three, two, not in numeric order.
   */
  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_adView;
      AdView questionAdView = ViewBindings.findChildViewById(rootView, id);
      if (questionAdView == null) {
        break missingId;
      }

      // If question_bt_answer_three and question_tv_title are both absent, the error names
      // question_bt_answer_three, because the lookups stop at the first null.
      id = R.id.question_bt_answer_one;
      Button questionBtAnswerOne = ViewBindings.findChildViewById(rootView, id);
      if (questionBtAnswerOne == null) {
        break missingId;
      }

      id = R.id.question_bt_answer_three;
      Button questionBtAnswerThree = ViewBindings.findChildViewById(rootView, id);
      if (questionBtAnswerThree == null) {
        break missingId;
      }

      id = R.id.question_bt_answer_two;
      Button questionBtAnswerTwo = ViewBindings.findChildViewById(rootView, id);
      if (questionBtAnswerTwo == null) {
        break missingId;
      }

      id = R.id.question_bt_back;
      ImageView questionBtBack = ViewBindings.findChildViewById(rootView, id);
      if (questionBtBack == null) {
        break missingId;
      }

      id = R.id.question_bt_confirm_answer;
      Button questionBtConfirmAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionBtConfirmAnswer == null) {
        break missingId;
      }

      id = R.id.question_ll_answer;
      LinearLayout questionLlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionLlAnswer == null) {
        break missingId;
      }

      id = R.id.question_tv_title;
      TextView questionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views are non-null; the LinearLayout cast is the last step
      // that can fail.
      return new FragmentQuestionBinding((LinearLayout) rootView, questionAdView,
          questionBtAnswerOne, questionBtAnswerThree, questionBtAnswerTwo, questionBtBack,
          questionBtConfirmAnswer, questionLlAnswer, questionTvTitle);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
