/*
 * Robolectric tests that drive the app's coin screens, the shop, spin, scratch card and quiz, by
 * clicking views and reading back what they store. A signed-in user's coins and coupons are read
 * from the user's Firestore document through userDoc() and stored(), while a guest's coins are
 * read from shared preferences under "GUST_COIN". Failure cases turn the Firestore network off
 * around a step and back on afterwards, so that a read or write in flight fails, and then check
 * the toast, the dialogs and the stored totals. One test calls ScratchOperations directly to pin
 * down how a card's result is chosen.
 */
package com.normelor.dev.uc.free.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.ReplaceActivity;
import com.normelor.dev.uc.free.ui.databases.MyDatabase;
import com.normelor.dev.uc.free.ui.fragment.game.QuestionFragment;
import com.normelor.dev.uc.free.ui.items.QuestionItem;
import com.normelor.dev.uc.free.ui.items.ScratchData;
import com.normelor.dev.uc.free.ui.items.ScratchOperations;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The rules the coin jobs rest on: prices, limits, costs, prizes and answers, for users and guests. */
public class CoinRulesTest extends CoinsTest {

    /**
     * The user is given 66,000 coins, exactly the sum of one coupon of each price, so the four
     * purchases must leave 0. Before that, the gold dialog checks both ends of its counter: remove
     * at 1 stays at 1, and seven adds stop at 6 (6 × 10,000 ≤ 66,000) with the maximum toast.
     */
    @Test
    public void couponPricesAndCounterLimits() {
        MainActivity main = signedIn();
        userDoc().update("coins", 66000);
        click(main, R.id.main_ll_shop);
        // gold costs 10,000: with 66,000 coins the count stays within 1 to 6
        click(main, R.id.shop_iv_coupon_c);
        View gold = dialog(main, "buy coupon c");
        gold.findViewById(R.id.buy_iv_remove).performClick();
        assertEquals("1", text(gold, R.id.buy_tv_count));
        for (int i = 0; i < 7; i++) gold.findViewById(R.id.buy_iv_add).performClick();
        assertEquals("6", text(gold, R.id.buy_tv_count));
        assertEquals(string(R.string.Maximum_umber_of_coupons), toast());
        gold.findViewById(R.id.buy_iv_cancel).performClick();
        // Gives the cancelled dialog time to close before the next tile is clicked.
        idle(100);
        // one of each: 1,000 + 5,000 + 10,000 + 50,000
        int[] tiles = {R.id.shop_iv_coupon_a, R.id.shop_iv_coupon_b, R.id.shop_iv_coupon_c, R.id.shop_iv_coupon_d};
        for (int i = 0; i < 4; i++) {
            click(main, tiles[i]);
            dialog(main, "buy coupon " + "abcd".charAt(i)).findViewById(R.id.buy_iv_buy).performClick();
            // Each purchase is allowed to settle before the next tile opens, so the next dialog
            // works from the reduced balance.
            idle(1000);
        }
        // 66,000 − 1,000 − 5,000 − 10,000 − 50,000 = 0.
        assertEquals(0, stored("coins"));
        assertEquals(3, stored("coupon a"));
        assertEquals(3, stored("coupon b"));
        assertEquals(2, stored("coupon c"));
        assertEquals(2, stored("coupon d"));
        assertEquals("0", text(main, R.id.main_tv_user_coins));
        // too few coins
        click(main, R.id.shop_iv_coupon_a);
        View bronze = dialog(main, "buy coupon a");
        assertEquals(string(R.string.you_do_not_have_enough_coins), toast());
        assertEquals("0", text(bronze, R.id.buy_tv_count));
        assertFalse(bronze.findViewById(R.id.buy_iv_buy).isEnabled());
    }

    /**
     * A guest is refused the shop, and no shop view is inflated. Watching the ad brings the guest
     * to 1,500, and the free spin adds 500 for 2,000, shown on the main screen with grouping as
     * "2,000".
     */
    @Test
    public void guestMainScreenShopLockAndFreeCoins() throws InterruptedException {
        MainActivity main = guest();
        // The real sleep plus idle gives the start-up version check time to answer before the
        // update dialog is looked for.
        Thread.sleep(100);
        idle(100);
        assertNull(dialog(main, "update")); // the server's 1.8 is the app's own version
        click(main, R.id.main_ll_shop);
        assertEquals(string(R.string.Disabled_please_sign_up_to_enjoy_the_app), toast());
        assertNull(main.findViewById(R.id.shop_iv_coupon_a));
        click(main, R.id.main_ll_free_coin_ads);
        assertEquals(1500, prefs().getInt("GUST_COIN", 0));
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_free_spin);
        assertEquals(2000, prefs().getInt("GUST_COIN", 0));
        assertEquals("2,000", text(main, R.id.main_tv_user_coins));
    }

    /**
     * A spin needs at least 100 coins. At 99 the guest gets a toast, and even after waiting longer
     * than a spin takes there is no reward box and no charge. From 5,000, each spin must take 100
     * and add the prize, e.g. a blank leaves 4,900, and a 200 prize then brings it back to 5,000.
     */
    @Test
    public void guestSpinNeeds100CoinsThenSavesCostAndPrize() {
        MainActivity main = guest();
        prefs().edit().putInt("GUST_COIN", 99).commit();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_spin);
        ReplaceActivity game = next(main);
        click(game, R.id.spin_bt_click_spin);
        assertEquals("You need 100 Coin \nfor Spin", toast());
        idle(4000);
        assertNull(dialog(game, "rewardBox"));
        assertEquals(99, prefs().getInt("GUST_COIN", 0));

        prefs().edit().putInt("GUST_COIN", 5000).commit();
        click(main, R.id.games_iv_spin);
        game = next(main);
        int coins = 5000, wins = 0, losses = 0;
        // Spins until both a win and a loss have been seen, capped at 40 spins so that a run with
        // only one kind ends and fails the assertion below.
        while ((wins == 0 || losses == 0) && wins + losses < 40) {
            int prize = spin(game);
            coins = coins - 100 + prize;
            assertEquals(coins, prefs().getInt("GUST_COIN", 0));
            if (prize == 0) losses++; else wins++;
        }
        assertTrue(wins > 0 && losses > 0);
    }

    /**
     * A scratch card needs 10 coins. At 9 the tap is refused and no activity is started. At 10 the
     * card is paid for when the game opens, so stored coins drop to 0. Back at 9, a new card is
     * refused and the balance is not touched.
     */
    @Test
    public void scratchNeeds10Coins() {
        MainActivity main = signedIn();
        userDoc().update("coins", 9);
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_scratch);
        assertEquals("You need 10 Coin \nfor Scratch", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        userDoc().update("coins", 10);
        click(main, R.id.games_iv_scratch);
        ReplaceActivity game = next(main);
        assertEquals(0, stored("coins"));
        scratch(game.findViewById(R.id.scrape_scratch_view));
        rewardBox(game);
        userDoc().update("coins", 9);
        click(game, R.id.scrape_bt_new_scratch);
        assertEquals("You need 10 Coin \nfor Scratch", toast());
        assertEquals(9, stored("coins"));
    }

    /**
     * The guest's balance is 490 right after the card opens, i.e. 10 below the 500 that the quiz
     * test also starts from. The reward text must match the gain: no change gives the good-luck
     * string, and a balance of 540 would give "50 coins".
     */
    @Test
    public void guestScratchCardPaysIntoPrefs() {
        MainActivity main = guest();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_scratch);
        ReplaceActivity game = next(main);
        assertEquals(490, prefs().getInt("GUST_COIN", 0));
        scratch(game.findViewById(R.id.scrape_scratch_view));
        String reward = rewardBox(game);
        int coins = prefs().getInt("GUST_COIN", 0);
        assertEquals(coins == 490 ? string(R.string.Good_luck_next_time) : (coins - 490) + " coins", reward);
    }

    /**
     * Confirming with nothing chosen only toasts. A wrong answer gives a toast, no reward box and
     * no coins. The right answer pays 30, moving 500 to 530.
     */
    @Test
    public void guestQuizRightWrongAndNoAnswer() {
        MainActivity main = guest();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_question);
        ReplaceActivity game = next(main);
        int[] buttons = {R.id.question_bt_answer_one, R.id.question_bt_answer_two, R.id.question_bt_answer_three};

        click(game, R.id.question_bt_confirm_answer);
        assertEquals(string(R.string.Please_Choose_answer), toast());

        // Picks the first button unless it holds the right answer, otherwise the second, so that
        // the choice is always wrong.
        click(game, text(game, buttons[0]).equals(rightAnswer(game)) ? buttons[1] : buttons[0]);
        click(game, R.id.question_bt_confirm_answer);
        assertEquals(string(R.string.Your_answer_is_false), toast());
        assertNull(dialog(game, "rewardBox"));
        assertEquals(500, prefs().getInt("GUST_COIN", 0));

        String right = rightAnswer(game);
        for (int id : buttons) {
            if (text(game, id).equals(right)) click(game, id);
        }
        click(game, R.id.question_bt_confirm_answer);
        assertEquals("30 Coins", rewardBox(game));
        assertEquals(530, prefs().getInt("GUST_COIN", 0));
    }

    /**
     * Five confirms must raise the fragment's private questionCount to exactly 5, read by
     * reflection, whether each answer was right or wrong.
     */
    @Test
    public void quizCountsEachAnswerOnceForItsEveryFifthQuestionAd() throws ReflectiveOperationException {
        MainActivity main = guest();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_question);
        ReplaceActivity game = next(main);
        for (int i = 0; i < 5; i++) {
            click(game, R.id.question_bt_answer_one);
            click(game, R.id.question_bt_confirm_answer);
        }
        Field count = QuestionFragment.class.getDeclaredField("questionCount");
        count.setAccessible(true);
        assertEquals(5, count.getInt(game(game)));
    }

    /**
     * Repeats spins until one shows a prize. After a losing spin the test waits out the rest of it
     * and closes its box. The winning spin's save is then made to fail: a toast, no reward box,
     * back and spin clickable again, and stored coins equal to what was read before the win. A
     * following normal spin must still charge 100 and add its prize.
     */
    @Test
    public void spinPrizeThatCannotBeSavedFreesTheScreenAndKeepsTheStoredCoins() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_spin);
        ReplaceActivity game = next(main);
        // Starts empty so that the loop runs at least once.
        String prize = "";
        for (int i = 0; i < 40 && prize.isEmpty(); i++) {
            game.findViewById(R.id.spin_bt_click_spin).performClick();
            idle(3500); // the wheel stopped, the prize not yet saved
            prize = text(game, R.id.spin_tv_spin_result);
            if (prize.isEmpty()) {
                idle(1500);
                rewardBox(game);
            }
        }
        long coins = stored("coins");
        FirebaseFirestore.getInstance().disableNetwork();
        idle(1500);
        FirebaseFirestore.getInstance().enableNetwork();
        assertEquals(string(R.string.please_try_again_later), toast());
        assertNull(dialog(game, "rewardBox"));
        assertTrue(game.findViewById(R.id.spin_iv_back).isClickable());
        assertTrue(game.findViewById(R.id.spin_bt_click_spin).isClickable());
        assertEquals(coins, stored("coins"));
        coins = coins - 100 + spin(game);
        assertEquals(coins, stored("coins"));
    }

    /**
     * Covers two failures of a right answer. First the network goes down before confirming, so the
     * coins can't be read. Then it goes down after confirming, so the new total can't be written.
     * Each must close the loader, toast, skip the reward box, and leave the stored 10,000 without
     * the 30.
     */
    @Test
    public void quizRightAnswerThatCannotBeReadOrSavedSaysSo() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_question);
        ReplaceActivity game = next(main);
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // the coins can't be read
        chooseRightAnswer(game);
        store.disableNetwork();
        game.findViewById(R.id.question_bt_confirm_answer).performClick();
        idle(3000);
        store.enableNetwork();
        assertNull(child(game, "question loader"));
        assertEquals(string(R.string.please_try_again_later), toast());
        assertNull(dialog(game, "rewardBox"));
        // the coins are read, the new total can't be saved
        ShadowToast.reset();
        chooseRightAnswer(game);
        game.findViewById(R.id.question_bt_confirm_answer).performClick();
        store.disableNetwork();
        idle(3000);
        store.enableNetwork();
        assertNull(child(game, "question loader"));
        assertEquals(string(R.string.please_try_again_later), toast());
        assertNull(dialog(game, "rewardBox"));
        assertEquals(10000, stored("coins"));
    }

    /**
     * Asking for a new card while offline must close the loader, toast, leave the button clickable
     * and keep the stored coins.
     */
    @Test
    public void scratchCardThatCannotBePaidForFreesTheButton() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_games);
        click(main, R.id.games_iv_scratch);
        ReplaceActivity game = next(main);
        scratch(game.findViewById(R.id.scrape_scratch_view));
        rewardBox(game);
        long coins = stored("coins");
        FirebaseFirestore.getInstance().disableNetwork();
        click(game, R.id.scrape_bt_new_scratch);
        FirebaseFirestore.getInstance().enableNetwork();
        assertNull(child(game, "scratch loader"));
        assertEquals(string(R.string.please_try_again_later), toast());
        assertTrue(game.findViewById(R.id.scrape_bt_new_scratch).isClickable());
        assertEquals(coins, stored("coins"));
    }

    /** ScratchOperations.findWinningNumber: the number standing most often, at least 3 times, wins; a tie goes to the larger. */
    @Test
    public void scratchCardResultRule() {
        // 25 stands three times, so it wins.
        assertEquals(25, result(new int[][]{{25, 20, 21}, {22, 25, 23}, {24, 26, 25}, {27, 28, 29}}));
        // Every number stands at most twice, so there is no winner and the result is -1.
        assertEquals(-1, result(new int[][]{{20, 20, 21}, {21, 22, 22}, {23, 23, 24}, {24, 25, 26}}));
        // 30 and 31 each stand three times; the tie goes to 31.
        assertEquals(31, result(new int[][]{{30, 31, 30}, {31, 30, 31}, {32, 33, 34}, {35, 36, 37}}));
        // The extra 30 in the fourth row gives it four against 31's three, so 30 wins despite
        // being smaller.
        assertEquals(30, result(new int[][]{{30, 31, 30}, {31, 30, 31}, {30, 33, 34}, {35, 36, 37}}));
    }

    /**
     * Wraps a grid of rows in a ScratchData card and returns its winning number, -1 when none
     * wins.
     */
    private static int result(int[][] numbers) {
        ScratchData card = new ScratchData();
        card.setData(numbers);
        return ScratchOperations.findWinningNumber(card).getWinningNumber();
    }

    /** The game fragment that ReplaceActivity shows. */
    private static Fragment game(FragmentActivity game) {
        return game.getSupportFragmentManager().findFragmentById(R.id.replace_frame_layout);
    }

    /** A dialog that the game fragment shows under tag, or null. */
    private static Fragment child(FragmentActivity game, String tag) {
        return game(game).getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Clicks every button whose text equals the right answer; if none matches, nothing is clicked.
     */
    private static void chooseRightAnswer(ReplaceActivity game) {
        String right = rightAnswer(game);
        for (int id : new int[]{R.id.question_bt_answer_one, R.id.question_bt_answer_two, R.id.question_bt_answer_three}) {
            if (text(game, id).equals(right)) click(game, id);
        }
    }

    /**
     * Looks the shown title up in the app's local question database; returns null when no question
     * has that title.
     */
    private static String rightAnswer(ReplaceActivity game) {
        for (QuestionItem q : MyDatabase.getInstance(game).getQuestions()) {
            if (q.getQuestion_title().equals(text(game, R.id.question_tv_title))) return q.getTrue_answer();
        }
        return null;
    }
}
