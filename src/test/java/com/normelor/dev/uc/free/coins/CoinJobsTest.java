/*
 * Plays each coin feature as the signed-in user from the app's launch and checks both the
 * on-screen numbers and the values stored in the user document. The spin and scratch loops track
 * an expected balance and compare it with the stored one after every round. They stop once a win
 * and a loss have both been seen, or after 40 rounds. A helper rebuilds the scratch card from its
 * twelve shown numbers, so the app's own ScratchOperations decides which prize the test must
 * expect. Failure is simulated by cutting the Firestore network before a click.
 */
package com.normelor.dev.uc.free.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.ReplaceActivity;
import com.normelor.dev.uc.free.ui.databases.MyDatabase;
import com.normelor.dev.uc.free.ui.items.QuestionItem;
import com.normelor.dev.uc.free.ui.items.ScratchData;
import com.normelor.dev.uc.free.ui.items.ScratchOperations;

import org.junit.Test;

/** One test a coin screen (main screen, shop, spin, quiz, scratch card, free coins), each from the app's start as a signed-in user. */
public class CoinJobsTest extends CoinsTest {

    @Test
    public void mainScreenShowsAccountRefreshesOnResumeAndAsksForUpdate() throws InterruptedException {
        // A stored app_version of "1.9" is expected to make main show the update dialog.
        FirebaseFirestore.getInstance().collection("app").document("settings").update("app_version", "1.9");
        MainActivity main = signedIn();
        assertEquals("Sara", text(main, R.id.main_tv_user_name));
        assertEquals("10,000", text(main, R.id.main_tv_user_coins));
        assertEquals("2", text(main, R.id.main_tv_coupon_a));
        assertEquals("2", text(main, R.id.main_tv_coupon_b));
        assertEquals("1", text(main, R.id.main_tv_coupon_c));
        assertEquals("1", text(main, R.id.main_tv_coupon_d));
        // The dialog appears asynchronously, so this polls up to 50 times, sleeping and idling 10
        // ms each time.
        for (int i = 0; i < 50 && dialog(main, "update") == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertNotNull(dialog(main, "update"));

        // After the stored coins and coupon d change, a direct onResume is enough for the screen
        // to refresh: 1234567 shows as "1,234,567".
        userDoc().update("coins", 1234567);
        userDoc().update("coupon d", 4);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle(100);
        assertEquals("1,234,567", text(main, R.id.main_tv_user_coins));
        assertEquals("4", text(main, R.id.main_tv_coupon_d));
    }

    @Test
    public void shopMovesCoinsToCoupons() {
        MainActivity main = signedIn();
        click(main, R.id.main_ll_shop);
        click(main, R.id.shop_iv_coupon_a);
        View buy = dialog(main, "buy coupon a");
        // The count starts at 1 and two presses of add make 3. Buying takes coins from 10000 to
        // 7000, 1000 per coupon, and coupon a from 2 to 5.
        assertEquals("1", text(buy, R.id.buy_tv_count));
        buy.findViewById(R.id.buy_iv_add).performClick();
        buy.findViewById(R.id.buy_iv_add).performClick();
        assertEquals("3", text(buy, R.id.buy_tv_count));
        buy.findViewById(R.id.buy_iv_buy).performClick();
        idle(1000);
        assertNull(dialog(main, "buy coupon a"));
        assertEquals(7000, stored("coins"));
        assertEquals(5, stored("coupon a"));
        assertEquals("7,000", text(main, R.id.main_tv_user_coins));
        assertEquals("5", text(main, R.id.main_tv_coupon_a));
    }

    @Test
    public void spinCosts100AndPaysThePrizeItLandsOn() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_spin);
        ReplaceActivity game = next(main);
        // Starting from 10000, each spin subtracts 100 and adds the prize, so a 50 prize leaves
        // 9950. If 40 spins never give both a win and a loss, the final assertion fails.
        long coins = 10000;
        int wins = 0, losses = 0;
        while ((wins == 0 || losses == 0) && wins + losses < 40) {
            int prize = spin(game);
            assertTrue(prize == 0 || prize == 20 || prize == 50 || prize == 100 || prize == 200 || prize == 500);
            coins = coins - 100 + prize;
            assertEquals(coins, stored("coins"));
            if (prize == 0) losses++; else wins++;
        }
        assertTrue(wins > 0 && losses > 0);
    }

    @Test
    public void quizPays30ForTheRightAnswer() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_question);
        ReplaceActivity game = next(main);
        // The right answer is found by matching the shown title against the local question
        // database, then clicking whichever of the three buttons shows it.
        String title = text(game, R.id.question_tv_title);
        String right = null;
        for (QuestionItem q : MyDatabase.getInstance(game).getQuestions()) {
            if (q.getQuestion_title().equals(title)) right = q.getTrue_answer();
        }
        for (int id : new int[]{R.id.question_bt_answer_one, R.id.question_bt_answer_two, R.id.question_bt_answer_three}) {
            if (text(game, id).equals(right)) click(game, id);
        }
        click(game, R.id.question_bt_confirm_answer);
        assertEquals("30 Coins", rewardBox(game));
        // The right answer adds 30 to the starting 10000.
        assertEquals(10030, stored("coins"));
    }

    @Test
    public void scratchCardCosts10AndPaysItsWinningNumber() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_scratch);
        ReplaceActivity game = next(main);
        // Opening the scratch game already takes 10 coins, so 9990 is expected before the first
        // card; each new card costs 10 more.
        long coins = 9990;
        assertEquals(coins, stored("coins"));
        int wins = 0, losses = 0;
        while ((wins == 0 || losses == 0) && wins + losses < 40) {
            if (wins + losses > 0) {
                click(game, R.id.scrape_bt_new_scratch);
                coins -= 10;
            }
            // The winning number comes from the card as shown, before it is scratched. -1 means no
            // win; otherwise it is the prize, so a 50 gives "50 coins" and adds 50.
            int result = ScratchOperations.findWinningNumber(card(game)).getWinningNumber();
            scratch(game.findViewById(R.id.scrape_scratch_view));
            if (result == -1) {
                assertEquals(string(R.string.Good_luck_next_time), rewardBox(game));
                losses++;
            } else {
                assertEquals(result + " coins", rewardBox(game));
                coins += result;
                wins++;
            }
            assertEquals(coins, stored("coins"));
        }
        assertTrue(wins > 0 && losses > 0);
    }

    @Test
    public void rewardedAdsGiveFreeCoins() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_free_spin);
        // The free spin tile pays 500 directly, so 10000 becomes 10500.
        assertEquals("you have got 500 coins", toast());
        assertEquals(10500, stored("coins"));
        assertEquals("10,500", text(main, R.id.main_tv_user_coins));

        click(main, R.id.main_ll_free_coin_ads);
        assertEquals(string(R.string.you_have_got_500_coins), toast());
        // The ads tile must bring the stored balance to 13000. Separators are removed before the
        // screen value is compared, so only the digits are checked.
        assertEquals(13000, stored("coins"));
        assertEquals("13000", text(main, R.id.main_tv_user_coins).replace(",", ""));
    }

    @Test
    public void scratchReadFailureLeavesNoLoader() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        // Firestore is cut after the games screen opens, so opening scratch fails its read: a
        // toast, no loader dialog left behind and no game started.
        FirebaseFirestore.getInstance().disableNetwork();
        click(main, R.id.games_iv_scratch);
        assertEquals("Please try again later", toast());
        assertNull(dialog(main, "scratch loader"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The 12 numbers the card shows, as the app reads them. */
    private static ScratchData card(ReplaceActivity game) {
        // The ids are in row-major order, 4 rows of 3, and index i goes to row i / 3, column i %
        // 3. For example, index 5 (scrape_tv_12) lands at row 1, column 2.
        int[] ids = {R.id.scrape_tv_00, R.id.scrape_tv_01, R.id.scrape_tv_02, R.id.scrape_tv_10, R.id.scrape_tv_11,
                R.id.scrape_tv_12, R.id.scrape_tv_20, R.id.scrape_tv_21, R.id.scrape_tv_22, R.id.scrape_tv_30,
                R.id.scrape_tv_31, R.id.scrape_tv_32};
        int[][] numbers = new int[4][3];
        for (int i = 0; i < ids.length; i++) {
            numbers[i / 3][i % 3] = Integer.parseInt(((TextView) game.findViewById(ids[i])).getText().toString());
        }
        ScratchData data = new ScratchData();
        data.setData(numbers);
        return data;
    }
}
