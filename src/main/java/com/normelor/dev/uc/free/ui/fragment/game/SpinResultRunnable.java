/*
 * Settles a preference-backed spin. A non-empty tvResult is added to currentCoin, stored under
 * "GUST_COIN" and passed to the host; an empty one shows the good-luck box. Both paths unlock the
 * back and spin buttons.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.os.Handler;

import com.normelor.dev.uc.free.R;

class SpinResultRunnable implements Runnable {

    final SpinResultListener listener;
    final Handler handler;

    SpinResultRunnable(SpinResultListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!listener.fragment.tvResult.getText().toString().equals("")) {
            // Example: a currentCoin of 120 and a prize of "30" stores 150; neither this class nor
            // its listener subtracts a spin cost.
            listener.fragment.currentCoin = listener.fragment.currentCoin + Integer.parseInt(listener.fragment.tvResult.getText().toString());


            listener.fragment.editor.putInt("GUST_COIN", listener.fragment.currentCoin);
            listener.fragment.editor.apply();
            listener.fragment.editor.commit();

            listener.fragment.ivBack.setClickable(true);
            listener.fragment.ivClickSpin.setClickable(true);
            // The reward box gets the bare number, without the " coins" suffix used in the
            // Firestore flow.
            listener.fragment.showRewardBox(listener.fragment.tvResult.getText().toString());  // there is coins.

            listener.fragment.dataProvider.onCoinsPass(String.valueOf(listener.fragment.currentCoin));
        } else if (listener.fragment.tvResult.getText().toString().equals("")) {
            listener.fragment.ivBack.setClickable(true);
            listener.fragment.ivClickSpin.setClickable(true);
            listener.fragment.showRewardBox(listener.fragment.getResources().getString(R.string.Good_luck_next_time));
        }
        handler.removeCallbacks(this);
    }
}
