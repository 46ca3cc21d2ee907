/*
 * Drives the daily reward screen through Robolectric and checks the results in the signed-in
 * user's document and the reward dialog. A click on the main screen's icon opens a
 * ReplaceActivity. All the helpers work on that one document: collected writes a chosen reward
 * state, dayPassed ages the last-collect time, and the fragment reads both when the screen opens,
 * so each write must come before openDailyReward. The coin asserts show that a new user starts
 * with 10000 coins.
 */
package com.normelor.dev.uc.free.contests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.ReplaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The daily reward. The fragment compares lastRewardCollectDate with the wall clock
 * (Calendar), so "a day later" moves that date a day back in the user's document.
 */
public class DailyRewardTest extends SignedInSteps {

    /**
     * The screen is whatever next(main) gives after the click, so the tests reopen it after each
     * document change to have the fragment read the new state.
     */
    private static ReplaceActivity openDailyReward(MainActivity main) {
        click(main, R.id.main_iv_daily_reward);
        return next(main);
    }

    /**
     * Null means no reward dialog is showing, which the tests use to assert that a tile paid
     * nothing.
     */
    private static String rewardBox(ReplaceActivity screen) {
        View box = dialog(screen, "rewardBox");
        return box == null ? null : text(box, R.id.reward_box_tv_reward);
    }

    /**
     * Moves the last-collect time back one day and one millisecond, so the gap to now is strictly
     * more than a day: a time T becomes T - 86400001. The cast expects the field to hold a Long.
     */
    private void dayPassed() {
        long last = (Long) field(user(), "lastRewardCollectDate");
        doc(user()).update("lastRewardCollectDate", last - DateUtils.DAY_IN_MILLIS - 1);
    }

    /**
     * Gives the drawable resource that the tile's image was created from, read through
     * Robolectric's shadow, so tiles compare against ids such as R.drawable.daily_open.
     */
    private static int tile(ReplaceActivity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The reward state of a user who collected day n at the given time. */
    private void collected(int n, long when) {
        // update merges into the existing user document and fails its task when there is none, so
        // this must follow signedIn(); nothing here checks that task.
        doc(user()).update(fields("isOpenRewardBefore", true, "rewardProgress", n,
                "isCollectReward", true, "lastRewardCollectDate", when));
    }

    @Test
    public void todayPaysOnceAndTheNextTilePaysADayLater() {
        MainActivity main = signedIn();
        ReplaceActivity screen = openDailyReward(main);
        // A new user starts on day 1.
        assertEquals(1L, field(user(), "rewardProgress"));

        // Day 1 pays 50 coins: 10000 + 50 = 10050.
        click(screen, R.id.daily_reward_iv_day1);
        assertEquals("50 Coins", rewardBox(screen));
        assertEquals(10050L, field(user(), "coins"));

        // A second click on the same day only shows a toast, and the coins stay at 10050.
        click(screen, R.id.daily_reward_iv_day1);
        assertEquals("the reward is collected Before", toast());
        assertEquals(10050L, field(user(), "coins"));

        dayPassed();
        screen = openDailyReward(main);
        // After a day, the collected tile and the next tile to collect show daily_open, and later
        // tiles show daily_day.
        assertEquals(R.drawable.daily_open, tile(screen, R.id.daily_reward_iv_day1));
        assertEquals(R.drawable.daily_open, tile(screen, R.id.daily_reward_iv_day2));
        assertEquals(R.drawable.daily_day, tile(screen, R.id.daily_reward_iv_day3));
        assertEquals(R.drawable.daily_day, tile(screen, R.id.daily_reward_iv_day30));
        // Day 2 pays 150: 10050 + 150 = 10200.
        click(screen, R.id.daily_reward_iv_day2);
        assertEquals("150 Coins", rewardBox(screen));
        assertEquals(10200L, field(user(), "coins"));
    }

    @Test
    public void dayProgressWaitsADayPaysCouponDaysAndRestartsAfterDay30() {
        MainActivity main = signedIn();
        // Even with the last collect two days ago, progress moves from 4 to 5 and does not reset.
        collected(4, System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS);
        ReplaceActivity screen = openDailyReward(main);
        assertEquals(5L, field(user(), "rewardProgress"));
        // A tile past the current day opens no dialog.
        click(screen, R.id.daily_reward_iv_day6);
        assertNull(rewardBox(screen));
        // Day 5 pays one Bronze coupon and no coins.
        click(screen, R.id.daily_reward_iv_day5);
        assertEquals("x1 Bronze coupon", rewardBox(screen));
        assertEquals(3L, field(user(), "coupon a"));
        assertEquals(10000L, field(user(), "coins"));

        // Reopening on the same day keeps progress at 5 and day 6 still pays nothing.
        screen = openDailyReward(main);
        assertEquals(5L, field(user(), "rewardProgress"));
        click(screen, R.id.daily_reward_iv_day6);
        assertNull(rewardBox(screen));

        // With day 29 collected just over a day ago, day 30 is the one to collect, and it pays
        // five Diamond coupons.
        collected(29, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS - 1);
        screen = openDailyReward(main);
        click(screen, R.id.daily_reward_iv_day30);
        assertEquals("x5 Diamond coupon", rewardBox(screen));
        assertEquals(6L, field(user(), "coupon d"));

        // A day after day 30, progress restarts at 1 and day 1 pays 50 coins again.
        dayPassed();
        screen = openDailyReward(main);
        assertEquals(1L, field(user(), "rewardProgress"));
        click(screen, R.id.daily_reward_iv_day1);
        assertEquals("50 Coins", rewardBox(screen));
    }

    @Test
    public void leavingBeforeTheDataOrTheTileReturns() {
        MainActivity main = signedIn();
        collected(3, System.currentTimeMillis());
        click(main, R.id.main_iv_daily_reward);
        // Building the activity from the intent that main started, and driving create, start and
        // resume by hand, lets the test choose when to destroy it.
        ActivityController<ReplaceActivity> screen = Robolectric.buildActivity(ReplaceActivity.class,
                shadowOf(main).getNextStartedActivity()).create().start().resume();
        screen.pause().stop().destroy();
        // The test asserts nothing: it passes as long as no exception escapes while pending work
        // runs after each destroy.
        idle(3000);

        // With day 3 collected a day ago, day 4 can be paid, so the click starts a collect that
        // the destroy below cuts short.
        collected(3, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS - 1);
        click(main, R.id.main_iv_daily_reward);
        screen = Robolectric.buildActivity(ReplaceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle(3000);
        screen.get().findViewById(R.id.daily_reward_iv_day4).performClick();
        screen.pause().stop().destroy();
        idle(3000);
    }
}
