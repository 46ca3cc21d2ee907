/*
 * Robolectric tests for the challenges screen, the subscribe and contest screens, and the
 * leaderboard dialog, run against Firestore documents the tests write themselves. Contest index i
 * from 0 to 3 maps to the letters a to d used in view ids and user fields ("subscribe a", "coupon
 * a"), and to the document competitions/101 to competitions/104 with a competitor subcollection
 * keyed by user id. Some tests step the main looper one task at a time, so that another write or a
 * network cut can land between the app's read and write. Other tests turn the Firestore network
 * off to make the contest reads, subscribe and deposit fail.
 */
package com.normelor.dev.uc.free.contests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.ReplaceActivity;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The challenges screen, the subscribe screens, the contest screens and the leaderboard. */
public class ContestsTest extends SignedInSteps {

    /**
     * Index order matters: i = 0 is contest a and document competitions/101, and so on up to i =
     * 3, contest d, competitions/104.
     */
    private static final String[] CONTEST_LETTERS = {"a", "b", "c", "d"};

    private static String contest(int i) {
        return "competitions/10" + (i + 1);
    }

    /** Opens contest i's tile on the challenges screen, shown on main. */
    private static ReplaceActivity tile(MainActivity main, int i) {
        click(main, id("challenger_iv_" + CONTEST_LETTERS[i]));
        return next(main);
    }

    /**
     * Builds a view id from contest i and a suffix; i = 2 with "tv_competitor_no" reads
     * competition_c_tv_competitor_no.
     */
    private static String shown(Activity screen, int i, String view) {
        return text(screen, id("competition_" + CONTEST_LETTERS[i] + "_" + view));
    }

    /** The user as a subscriber of contest i who deposited mine of its total coupons. */
    private void subscriber(int i, int competitors, int total, int mine) {
        doc(user()).update("subscribe " + CONTEST_LETTERS[i], true);
        doc(contest(i)).update(fields("competitorNo", competitors, "competitionCoupons", total));
        doc(contest(i) + "/competitor/" + uid()).set(fields("competitorName", "Sara", "competitorCoupon", mine));
    }

    /**
     * After subscribing, the user holds one coupon a and is the contest's single competitor, so 1
     * of 1 coupons shows as 100.00%. Depositing spends that coupon and raises the contest total to
     * 2, and the leaderboard then lists only Sara with 2, leaving row 2 empty.
     */
    @Test
    public void subscribeEntersContestThenIncreaseChanceAndLeaderboard() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_challengers);
        ReplaceActivity screen = tile(main, 0);
        assertEquals(string(R.string.competition_a), text(screen, R.id.subscribe_tv_competition_name));

        click(screen, R.id.subscribe_bt_subscribe);
        assertEquals(1L, field(user(), "coupon a"));
        assertEquals(true, field(user(), "subscribe a"));
        assertEquals(1L, field(contest(0), "competitorNo"));
        assertEquals("Sara", field(contest(0) + "/competitor/" + uid(), "competitorName"));
        assertEquals("1", text(screen, R.id.competition_a_tv_competitor_no));
        assertEquals("1", text(screen, R.id.competition_a_tv_user_coupons));
        assertEquals("100.00%", text(screen, R.id.competition_a_tv_user_profit_rate));

        click(screen, R.id.competition_a_bt_increase_chance);
        assertEquals(string(R.string.payment_successful), toast());
        assertEquals(0L, field(user(), "coupon a"));
        assertEquals(2L, field(contest(0), "competitionCoupons"));
        assertEquals("2", text(screen, R.id.competition_a_tv_user_coupons));

        click(screen, R.id.competition_a_ll_leaderboard);
        View board = dialog(screen, "leaderboard");
        assertEquals("Sara", text(board, R.id.leader_tv_name_1));
        assertEquals("2", text(board, R.id.leader_tv_coupon_1));
        assertEquals("", text(board, R.id.leader_tv_name_2));
    }

    /**
     * Every tile of a finished contest is refused with a toast and no activity is started. Tiles a
     * to c show a fixed text, while d shows a string resource.
     */
    @Test
    public void finishedContestIsSaidOnEveryTile() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_challengers);
        for (int i = 0; i < 4; i++) {
            doc(contest(i)).update("isCompetitionFinish", true);
            click(main, id("challenger_iv_" + CONTEST_LETTERS[i]));
            assertEquals(i < 3 ? "the competition finished come later" : string(R.string.the_competition_finish), toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /**
     * A guest gets the sign-up toast and the challenges view is never inflated.
     */
    @Test
    public void guestIsRefusedTheChallenges() {
        Activity splash = launch();
        click(splash, R.id.splash_gust);
        MainActivity main = next(splash);
        click(main, R.id.main_iv_challengers);
        assertTrue(toast().startsWith("Disabled , please sign up"));
        assertNull(main.findViewById(R.id.challenger_iv_a));
    }

    /**
     * The competitor limits are 1,000 for a and b and 500 for c and d. At the limit the full toast
     * comes first, even with no coupons. One below the limit the missing coupon is reported.
     * Neither attempt changes the user's flag or the competitor count.
     */
    @Test
    public void subscribeRefusesFullContestsAndUsersWithoutCoupons() {
        int[] limits = {1000, 1000, 500, 500};
        MainActivity main = signedIn();
        doc(user()).update(fields("coupon a", 0, "coupon b", 0, "coupon c", 0, "coupon d", 0));
        click(main, R.id.main_iv_challengers);
        for (int i = 0; i < 4; i++) {
            ReplaceActivity screen = tile(main, i);
            doc(contest(i)).update("competitorNo", limits[i]);
            click(screen, R.id.subscribe_bt_subscribe);
            assertEquals(string(R.string.Sorry_this_competition_is_full_come_later), toast());

            doc(contest(i)).update("competitorNo", limits[i] - 1);
            click(screen, R.id.subscribe_bt_subscribe);
            assertEquals(string(R.string.Needed_One_Coupon_at_least), toast());
            assertEquals(false, field(user(), "subscribe " + CONTEST_LETTERS[i]));
            assertEquals((long) limits[i] - 1, field(contest(i), "competitorNo"));
        }
    }

    /**
     * Each subscriber starts with 3 of 8 coupons among 4 competitors (3/8 = 37.50%) and holds one
     * more coupon. Depositing it gives 4 of 9 = 44.44% and leaves none, so a second deposit is
     * refused and both totals stay put.
     */
    @Test
    public void subscriberSeesProfitRateAndDepositsUntilNoCouponIsLeft() {
        MainActivity main = signedIn();
        for (int i = 0; i < 4; i++) {
            subscriber(i, 4, 8, 3);
            doc(user()).update("coupon " + CONTEST_LETTERS[i], 1);
        }
        click(main, R.id.main_iv_challengers);
        for (int i = 0; i < 4; i++) {
            ReplaceActivity screen = tile(main, i);
            assertEquals("4", shown(screen, i, "tv_competitor_no"));
            assertEquals("3", shown(screen, i, "tv_user_coupons"));
            assertEquals("37.50%", shown(screen, i, "tv_user_profit_rate"));

            click(screen, id("competition_" + CONTEST_LETTERS[i] + "_bt_increase_chance"));
            assertEquals("4", shown(screen, i, "tv_user_coupons"));
            assertEquals("44.44%", shown(screen, i, "tv_user_profit_rate"));
            assertEquals(0L, field(user(), "coupon " + CONTEST_LETTERS[i]));
            assertEquals(9L, field(contest(i), "competitionCoupons"));

            click(screen, id("competition_" + CONTEST_LETTERS[i] + "_bt_increase_chance"));
            assertEquals(string(R.string.You_do_not_have_any_Coupon), toast());
            assertEquals(9L, field(contest(i), "competitionCoupons"));
            assertEquals(4L, field(contest(i) + "/competitor/" + uid(), "competitorCoupon"));
        }
    }

    /**
     * Contest b holds Sara with 12 and P1 to P11 with 1 to 11 coupons, so 12 + 66 = 78 in all. The
     * board must show Sara and then P11 down to P3, dropping P2 and P1. Contest d's three entries
     * (7 + 5 + 9 = 21) must be ordered 9, 7, 5, with rows 4 to 10 blank.
     */
    @Test
    public void leaderboardShowsTopTenHighestFirstAndClearsEmptyRows() {
        MainActivity main = signedIn();
        subscriber(1, 12, 78, 12);
        for (int k = 1; k <= 11; k++) {
            doc(contest(1) + "/competitor/u" + k).set(fields("competitorName", "P" + k, "competitorCoupon", k));
        }
        subscriber(3, 3, 21, 7);
        doc(contest(3) + "/competitor/u1").set(fields("competitorName", "Omar", "competitorCoupon", 5));
        doc(contest(3) + "/competitor/u2").set(fields("competitorName", "Lina", "competitorCoupon", 9));
        click(main, R.id.main_iv_challengers);

        ReplaceActivity screen = tile(main, 1);
        click(screen, R.id.competition_b_ll_leaderboard);
        View board = dialog(screen, "leaderboard");
        assertEquals("Sara", text(board, R.id.leader_tv_name_1));
        assertEquals("12", text(board, R.id.leader_tv_coupon_1));
        for (int row = 2; row <= 10; row++) {
            assertEquals("P" + (12 - row + 1), text(board, id("leader_tv_name_" + row)));
            assertEquals(String.valueOf(12 - row + 1), text(board, id("leader_tv_coupon_" + row)));
        }

        screen = tile(main, 3);
        click(screen, R.id.competition_d_ll_leaderboard);
        board = dialog(screen, "leaderboard");
        assertEquals("Lina 9 Sara 7 Omar 5", text(board, R.id.leader_tv_name_1) + " " + text(board, R.id.leader_tv_coupon_1)
                + " " + text(board, R.id.leader_tv_name_2) + " " + text(board, R.id.leader_tv_coupon_2)
                + " " + text(board, R.id.leader_tv_name_3) + " " + text(board, R.id.leader_tv_coupon_3));
        for (int row = 4; row <= 10; row++) {
            assertEquals("", text(board, id("leader_tv_name_" + row)) + text(board, id("leader_tv_coupon_" + row)));
        }
    }

    /**
     * Opens the leaderboard, cuts the network so its query can't finish, and dismisses the dialog.
     * When the query then fails, the contest screen must still be there showing its data.
     */
    @Test
    public void leaderboardClosedBeforeItsQueryFailsLeavesTheContestScreen() {
        MainActivity main = signedIn();
        subscriber(0, 1, 1, 1);
        click(main, R.id.main_iv_challengers);
        ReplaceActivity screen = tile(main, 0);
        screen.findViewById(R.id.competition_a_ll_leaderboard).performClick();
        FirebaseFirestore.getInstance().disableNetwork();
        // Runs the pending transaction so the dialog fragment can be found by its tag.
        screen.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("leaderboard")).dismiss();
        screen.getSupportFragmentManager().executePendingTransactions();
        idle(3000);
        assertNull(dialog(screen, "leaderboard"));
        assertEquals("1", text(screen, R.id.competition_a_tv_user_coupons));
    }

    /** Whether a loader is up on the screen's fragment (or on the screen itself). */
    private static boolean loaderShown(ReplaceActivity screen) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.replace_frame_layout);
        for (Fragment f : shown.getChildFragmentManager().getFragments()) {
            if (f instanceof LoginLoaderFragment && ((DialogFragment) f).getDialog().isShowing()) return true;
        }
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginLoaderFragment && ((DialogFragment) f).getDialog().isShowing()) return true;
        }
        return false;
    }

    /**
     * A deposit must add one to the contest's current total, not write back a value it read
     * earlier. The looper is stepped until the user's coupon is spent, another write then sets the
     * total to 20, and the result must be 21 rather than 8 + 1 = 9.
     */
    @Test
    public void depositAddsToTheTotalThatOthersStoredMeanwhile() {
        MainActivity main = signedIn();
        for (int i = 0; i < 4; i++) {
            subscriber(i, 4, 8, 3);
            doc(user()).update("coupon " + CONTEST_LETTERS[i], 1);
        }
        click(main, R.id.main_iv_challengers);
        for (int i = 0; i < 4; i++) {
            ReplaceActivity screen = tile(main, i);
            screen.findViewById(id("competition_" + CONTEST_LETTERS[i] + "_bt_increase_chance")).performClick();
            // the user's coupon is spent and the contest read, then another user deposits before the write
            for (int n = 0; n < 50 && (long) field(user(), "coupon " + CONTEST_LETTERS[i]) == 1; n++) {
                // At most 50 single tasks, so a deposit that never spends the coupon can't loop
                // forever.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            doc(contest(i)).update("competitionCoupons", 20);
            idle(3000);
            assertEquals(21L, field(contest(i), "competitionCoupons"));
            assertEquals(4L, field(contest(i) + "/competitor/" + uid(), "competitorCoupon"));
        }
    }

    /**
     * Steps the looper until the subscription flag is stored. The test fails if a loader that was
     * seen goes away before then, or if no loader was ever seen. Afterwards the competitor count
     * and the user's coupon must be 1.
     */
    @Test
    public void subscribeKeepsTheLoaderUpUntilSubscribed() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_challengers);
        ReplaceActivity screen = tile(main, 0);
        screen.findViewById(R.id.subscribe_bt_subscribe).performClick();
        boolean shown = false;
        for (int n = 0; n < 50 && !(Boolean) field(user(), "subscribe a"); n++) {
            assertFalse("loader closed before the subscription was stored", shown && !loaderShown(screen));
            shown = loaderShown(screen);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shown);
        idle(3000);
        assertEquals(1L, field(contest(0), "competitorNo"));
        assertEquals(1L, field(user(), "coupon a"));
    }

    /**
     * For each contest, the network is cut once while the screen's reads run and once during a
     * deposit. Both times the result must be no loader, the try-again toast and, for the deposit,
     * a clickable button again.
     */
    @Test
    public void contestScreenSaysTryAgainWhenItsReadsFail() {
        MainActivity main = signedIn();
        for (int i = 0; i < 4; i++) subscriber(i, 4, 8, 3);
        click(main, R.id.main_iv_challengers);
        for (int i = 0; i < 4; i++) {
            click(main, id("challenger_iv_" + CONTEST_LETTERS[i]));
            FirebaseFirestore.getInstance().disableNetwork();
            ReplaceActivity screen = next(main);
            assertFalse(loaderShown(screen));
            assertEquals(string(R.string.please_try_again_later), toast());
            FirebaseFirestore.getInstance().enableNetwork();

            screen = tile(main, i);
            View increase = screen.findViewById(id("competition_" + CONTEST_LETTERS[i] + "_bt_increase_chance"));
            increase.performClick();
            FirebaseFirestore.getInstance().disableNetwork();
            idle(3000);
            assertFalse(loaderShown(screen));
            assertTrue(increase.isClickable());
            assertEquals(string(R.string.please_try_again_later), toast());
            FirebaseFirestore.getInstance().enableNetwork();
        }
    }

    /**
     * The flag is cleared after the challenges screen has loaded, so the tile still opens the
     * contest screen. That screen must find no subscription, show no loader and hide the increase
     * button.
     */
    @Test
    public void contestScreenOfAnEndedSubscriptionLeavesNoLoader() {
        MainActivity main = signedIn();
        for (int i = 0; i < 4; i++) subscriber(i, 4, 8, 3);
        click(main, R.id.main_iv_challengers);
        for (int i = 0; i < 4; i++) {
            // the challenges screen read the subscription before it was ended
            doc(user()).update("subscribe " + CONTEST_LETTERS[i], false);
            ReplaceActivity screen = tile(main, i);
            assertFalse(loaderShown(screen));
            assertEquals(View.INVISIBLE, screen.findViewById(id("competition_" + CONTEST_LETTERS[i] + "_bt_increase_chance")).getVisibility());
        }
    }

    /**
     * With no active network, each tile must show the challenges fragment's no-internet dialog
     * instead of the contest check dialog. The test closes that dialog before the next tile.
     */
    @Test
    public void offlineTileSaysNoInternetAndLeavesNoLoader() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_challengers);
        Fragment challenges = main.getSupportFragmentManager().findFragmentById(R.id.main_frame_replace);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int i = 0; i < 4; i++) {
            click(main, id("challenger_iv_" + CONTEST_LETTERS[i]));
            assertNull(dialog(main, "check is contest finish"));
            DialogFragment noInternet = (DialogFragment) challenges.getChildFragmentManager().findFragmentByTag("noInternet");
            assertNotNull(noInternet);
            noInternet.getDialog().getWindow().getDecorView().findViewById(R.id.no_internet_connection_iv_close).performClick();
            idle(3000);
        }
    }

    /**
     * With Firestore offline, each tile must toast, close its check dialog and start no activity.
     */
    @Test
    public void tileLeavesNoLoaderWhenTheContestReadFails() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_challengers);
        FirebaseFirestore.getInstance().disableNetwork();
        for (int i = 0; i < 4; i++) {
            click(main, id("challenger_iv_" + CONTEST_LETTERS[i]));
            assertEquals("Something went wrong", toast());
            assertNull(dialog(main, "check is contest finish"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
