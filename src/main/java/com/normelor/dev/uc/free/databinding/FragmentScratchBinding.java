/*
 * Binds the fragment_scratch layout, exposing its root LinearLayout and nineteen required child
 * views as typed final fields: a button, a CardView, a FrameLayout, an ImageView, a ScratchView,
 * two TemplateViews and twelve TextViews. The inflate overloads create the view tree and pass it
 * to bind, which looks up every child in declaration order. The object is built only when all
 * nineteen are present. A missing view aborts binding with an exception naming its id, so a caller
 * never receives a partly filled binding.
 */
package com.normelor.dev.uc.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.dev.uc.free.R;
import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.ads.nativetemplates.TemplateView;

public final class FragmentScratchBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button scrapeBtNewScratch;

  @NonNull
  public final CardView scrapeCardView;

  @NonNull
  public final FrameLayout scrapeFrame2;

  @NonNull
  public final ImageView scrapeImgBake;

  /**
   * Typed as the library ScratchView class, so the view under scrape_scratch_view must be that
   * class or a subclass. A different class there fails with ClassCastException in bind rather than
   * with a missing-view error.
   */
  @NonNull
  public final ScratchView scrapeScratchView;

  /**
   * Both TemplateView fields are looked up separately, so scrape_template_ads_1 and
   * scrape_template_ads_2 must each exist in the layout.
   */
  @NonNull
  public final TemplateView scrapeTemplateAds1;

  @NonNull
  public final TemplateView scrapeTemplateAds2;

  /**
   * Each of the twelve TextView fields from scrapeTv00 to scrapeTv32 is required. Their lookup and
   * constructor order follows the two digits in the name: 00, 01, 02, 10 and on to 32.
   */
  @NonNull
  public final TextView scrapeTv00;

  @NonNull
  public final TextView scrapeTv01;

  @NonNull
  public final TextView scrapeTv02;

  @NonNull
  public final TextView scrapeTv10;

  @NonNull
  public final TextView scrapeTv11;

  @NonNull
  public final TextView scrapeTv12;

  @NonNull
  public final TextView scrapeTv20;

  @NonNull
  public final TextView scrapeTv21;

  @NonNull
  public final TextView scrapeTv22;

  @NonNull
  public final TextView scrapeTv30;

  @NonNull
  public final TextView scrapeTv31;

  @NonNull
  public final TextView scrapeTv32;

  /**
   * Private, with parameters in the same order as the lookups in bind. Keep that order when
   * editing, since adjacent TextView parameters share a type and a swap would still compile.
   */
  private FragmentScratchBinding(@NonNull LinearLayout rootView,
      @NonNull Button scrapeBtNewScratch, @NonNull CardView scrapeCardView,
      @NonNull FrameLayout scrapeFrame2, @NonNull ImageView scrapeImgBake,
      @NonNull ScratchView scrapeScratchView, @NonNull TemplateView scrapeTemplateAds1,
      @NonNull TemplateView scrapeTemplateAds2, @NonNull TextView scrapeTv00,
      @NonNull TextView scrapeTv01, @NonNull TextView scrapeTv02, @NonNull TextView scrapeTv10,
      @NonNull TextView scrapeTv11, @NonNull TextView scrapeTv12, @NonNull TextView scrapeTv20,
      @NonNull TextView scrapeTv21, @NonNull TextView scrapeTv22, @NonNull TextView scrapeTv30,
      @NonNull TextView scrapeTv31, @NonNull TextView scrapeTv32) {
    this.rootView = rootView;
    this.scrapeBtNewScratch = scrapeBtNewScratch;
    this.scrapeCardView = scrapeCardView;
    this.scrapeFrame2 = scrapeFrame2;
    this.scrapeImgBake = scrapeImgBake;
    this.scrapeScratchView = scrapeScratchView;
    this.scrapeTemplateAds1 = scrapeTemplateAds1;
    this.scrapeTemplateAds2 = scrapeTemplateAds2;
    this.scrapeTv00 = scrapeTv00;
    this.scrapeTv01 = scrapeTv01;
    this.scrapeTv02 = scrapeTv02;
    this.scrapeTv10 = scrapeTv10;
    this.scrapeTv11 = scrapeTv11;
    this.scrapeTv12 = scrapeTv12;
    this.scrapeTv20 = scrapeTv20;
    this.scrapeTv21 = scrapeTv21;
    this.scrapeTv22 = scrapeTv22;
    this.scrapeTv30 = scrapeTv30;
    this.scrapeTv31 = scrapeTv31;
    this.scrapeTv32 = scrapeTv32;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed only for layout params. With attach set to true, LayoutInflater would
    // return the parent itself, so attaching is done separately below and bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_scratch, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.scrape_bt_new_scratch;
      Button scrapeBtNewScratch = ViewBindings.findChildViewById(rootView, id);
      if (scrapeBtNewScratch == null) {
        break missingId;
      }

      id = R.id.scrape_card_view;
      CardView scrapeCardView = ViewBindings.findChildViewById(rootView, id);
      if (scrapeCardView == null) {
        break missingId;
      }

      id = R.id.scrape_frame_2;
      FrameLayout scrapeFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeFrame2 == null) {
        break missingId;
      }

      id = R.id.scrape_img_bake;
      ImageView scrapeImgBake = ViewBindings.findChildViewById(rootView, id);
      if (scrapeImgBake == null) {
        break missingId;
      }

      id = R.id.scrape_scratch_view;
      ScratchView scrapeScratchView = ViewBindings.findChildViewById(rootView, id);
      if (scrapeScratchView == null) {
        break missingId;
      }

      id = R.id.scrape_template_ads_1;
      TemplateView scrapeTemplateAds1 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTemplateAds1 == null) {
        break missingId;
      }

      id = R.id.scrape_template_ads_2;
      TemplateView scrapeTemplateAds2 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTemplateAds2 == null) {
        break missingId;
      }

      // Checked only after all seven non-text views were found, so a layout missing both
      // scrape_img_bake and scrape_tv_00 reports scrape_img_bake.
      id = R.id.scrape_tv_00;
      TextView scrapeTv00 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv00 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_01;
      TextView scrapeTv01 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv01 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_02;
      TextView scrapeTv02 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv02 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_10;
      TextView scrapeTv10 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv10 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_11;
      TextView scrapeTv11 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv11 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_12;
      TextView scrapeTv12 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv12 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_20;
      TextView scrapeTv20 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv20 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_21;
      TextView scrapeTv21 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv21 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_22;
      TextView scrapeTv22 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv22 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_30;
      TextView scrapeTv30 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv30 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_31;
      TextView scrapeTv31 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv31 == null) {
        break missingId;
      }

      id = R.id.scrape_tv_32;
      TextView scrapeTv32 = ViewBindings.findChildViewById(rootView, id);
      if (scrapeTv32 == null) {
        break missingId;
      }

      // The cast requires the root element of fragment_scratch to be a LinearLayout; otherwise
      // binding throws ClassCastException after all lookups have succeeded.
      return new FragmentScratchBinding((LinearLayout) rootView, scrapeBtNewScratch, scrapeCardView,
          scrapeFrame2, scrapeImgBake, scrapeScratchView, scrapeTemplateAds1, scrapeTemplateAds2,
          scrapeTv00, scrapeTv01, scrapeTv02, scrapeTv10, scrapeTv11, scrapeTv12, scrapeTv20,
          scrapeTv21, scrapeTv22, scrapeTv30, scrapeTv31, scrapeTv32);
    }
    // getResourceName turns the integer id left by the failed lookup into its full resource name,
    // so the message identifies the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
