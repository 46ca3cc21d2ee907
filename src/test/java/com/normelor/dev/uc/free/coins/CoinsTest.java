package com.normelor.dev.uc.free.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.DocumentReference;
import com.normelor.dev.uc.free.AppTest;
import com.normelor.dev.uc.free.R;


/** Steps shared by the coin jobs' tests: a signed-in user or a guest on the main screen. */
abstract class CoinsTest extends AppTest {

    static DocumentReference userDoc() {
        return doc("users/" + uid());
    }

    static long stored(String field) {
        return userDoc().get().getResult().getLong(field);
    }

    /** The reward box's text; OK closes it. */
    static String rewardBox(FragmentActivity activity) {
        View box = dialog(activity, "rewardBox");
        String reward = text(box, R.id.reward_box_tv_reward);
        box.findViewById(R.id.reward_box_bt_ok).performClick();
        idle(100);
        return reward;
    }

    /** Drags a finger over the card in four rows, as a user scratches it. */
    static void scratch(View card) {
        float w = card.getWidth(), h = card.getHeight();
        float[][] path = {{0, 1.5f}, {w, 1.5f}, {w, 4.5f}, {0, 4.5f}, {0, 7.5f}, {w, 7.5f}, {w, 10.5f}, {0, 10.5f}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, action, path[i][0], path[i][1] * h / 12, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, h, 0));
        idle(1000);
    }

    /** Spins once; checks the reward box against the result shown and returns the prize (0 for none). */
    static int spin(FragmentActivity game) {
        click(game, R.id.spin_bt_click_spin);
        idle(2000);
        String prize = text(game, R.id.spin_tv_spin_result);
        String reward = rewardBox(game);
        assertTrue(game.findViewById(R.id.spin_iv_back).isClickable());
        if (prize.isEmpty()) {
            assertEquals(string(R.string.Good_luck_next_time), reward);
            return 0;
        }
        assertTrue(reward.startsWith(prize));
        return Integer.parseInt(prize);
    }
}
