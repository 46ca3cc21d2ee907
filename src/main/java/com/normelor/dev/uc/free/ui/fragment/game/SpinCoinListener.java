/*
 * Animation listener for the spin flow whose balance lives in Firestore. At the start it hides the
 * result labels, locks the back button and takes 100 from the fragment's in-memory currentCoin. At
 * the end it shows the landed value, locks the spin button and after 750 ms runs SpinCoinRunnable.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.google.firebase.auth.FirebaseUser;

class SpinCoinListener implements Animation.AnimationListener {
    final SpinFragment fragment;
    final FirebaseUser user;

    SpinCoinListener(SpinFragment fragment, FirebaseUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.tvResult.setVisibility(View.INVISIBLE);
        fragment.tvFirstWord.setVisibility(View.INVISIBLE);
        fragment.tvSecondWord.setVisibility(View.INVISIBLE);
        fragment.ivBack.setClickable(false);
        fragment.currentCoin = fragment.currentCoin - 100;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example: a degree of 1000 gives 1000 % 360 = 280, so currentNumber receives 80; a
        // multiple of 360 passes 360.
        fragment.tvResult.setText(fragment.currentNumber(360 - (fragment.degree % 360)));

        fragment.tvFirstWord.setVisibility(View.VISIBLE);
        fragment.tvResult.setVisibility(View.VISIBLE);
        fragment.tvSecondWord.setVisibility(View.VISIBLE);

        fragment.ivClickSpin.setClickable(false);
        Handler handler = new Handler();
        handler.postDelayed(new SpinCoinRunnable(this, handler), 750);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
