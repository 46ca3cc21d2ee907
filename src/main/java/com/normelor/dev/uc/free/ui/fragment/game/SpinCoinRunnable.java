/*
 * Settles a Firestore spin after the delay. It reads the prize back from tvResult, adds it to
 * currentCoin, writes that balance to the user's document, then unlocks both buttons and shows the
 * outcome; an empty result shows the good-luck box instead.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.os.Handler;
import android.widget.Toast;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;

import java.util.HashMap;
import java.util.Map;

class SpinCoinRunnable implements Runnable {

    final SpinCoinListener listener;
    final Handler handler;

    SpinCoinRunnable(SpinCoinListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!listener.fragment.tvResult.getText().toString().equals("")) {
            // Example: 500 before the spin, 400 after the 100 charge, and a prize of "50" gives
            // 450. That single value is written, so the charge and the prize reach Firestore in
            // one update.
            listener.fragment.currentCoin = listener.fragment.currentCoin + Integer.parseInt(listener.fragment.tvResult.getText().toString());

            Map<String, Object> userNewCoin = new HashMap<>();
            userNewCoin.put(FirebaseDatabases.FIRE_STORE_USER_COINS, listener.fragment.currentCoin);

            listener.fragment.firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(listener.user.getUid()).update(userNewCoin).addOnSuccessListener(task -> {
                listener.fragment.ivBack.setClickable(true);
                listener.fragment.showRewardBox(listener.fragment.tvResult.getText().toString() + " coins");  // there is coins.
                listener.fragment.ivClickSpin.setClickable(true);
                listener.fragment.dataProvider.onCoinsPass(String.valueOf(listener.fragment.currentCoin));
            }).addOnFailureListener(e -> {
                // On failure only the prize is taken back, leaving currentCoin at the charged
                // value, for example 400.
                listener.fragment.currentCoin = listener.fragment.currentCoin - Integer.parseInt(listener.fragment.tvResult.getText().toString());
                listener.fragment.ivBack.setClickable(true);
                listener.fragment.ivClickSpin.setClickable(true);
                Toast.makeText(listener.fragment.getContext(), listener.fragment.getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
            });
        }
        // is not coins.
        else if (listener.fragment.tvResult.getText().toString().equals("")) {
            listener.fragment.ivBack.setClickable(true);
            listener.fragment.ivClickSpin.setClickable(true);
            listener.fragment.showRewardBox(listener.fragment.getResources().getString(R.string.Good_luck_next_time));
        }
        // Drops any other pending post of this runnable on this handler; the current run has
        // already left the queue.
        handler.removeCallbacks(this);
    }
}
