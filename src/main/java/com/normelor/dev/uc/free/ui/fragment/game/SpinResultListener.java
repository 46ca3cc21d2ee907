/*
 * Animation listener for the spin flow whose balance is kept in the "GUST_COIN" preference. At the
 * start it hides the result labels and locks the back button; at the end it shows the landed value
 * and after 750 ms runs SpinResultRunnable. Unlike SpinCoinListener it makes no 100-coin charge
 * and does not lock the spin button.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class SpinResultListener implements Animation.AnimationListener {
    final SpinFragment fragment;

    SpinResultListener(SpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        fragment.ivBack.setClickable(false);

        fragment.tvResult.setVisibility(View.INVISIBLE);


        fragment.tvFirstWord.setVisibility(View.INVISIBLE);
        fragment.tvSecondWord.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Same angle mapping as SpinCoinListener: the remaining angle, 1 to 360, picks the
        // displayed value.
        fragment.tvResult.setText(fragment.currentNumber(360 - (fragment.degree % 360)));

        fragment.tvFirstWord.setVisibility(View.VISIBLE);
        fragment.tvResult.setVisibility(View.VISIBLE);
        fragment.tvSecondWord.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(new SpinResultRunnable(this, handler), 750);



    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
