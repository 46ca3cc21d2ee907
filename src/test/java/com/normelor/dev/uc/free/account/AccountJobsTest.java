/*
 * Runs the account flows end to end: each test starts at the splash screen, clicks and types
 * through the screens, and checks the next started activity, shown texts, toasts, shared
 * preferences and the Firestore user documents. Static helpers here are shared with
 * AccountChecksTest for reading a user document, switching the shadowed connectivity, clicking
 * inside dialogs with a wait, checking the started activity, and typing into any view. Going off
 * line saves the active network in a static field, which going back on line restores. A call with
 * false must therefore come before a call with true in the same test.
 */
package com.normelor.dev.uc.free.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.AppTest;
import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.LoginActivity;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.RegisterActivity;
import com.normelor.dev.uc.free.ui.activity.SplashActivity;
import com.normelor.dev.uc.free.ui.fragment.main.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The account screens: start, guest, sign-up, sign-in, password reset and settings, each from the app's start. */
public class AccountJobsTest extends AppTest {

    /**
     * Reads the snapshot of users/<uid> straight from the task result, without waiting on the
     * task.
     */
    static DocumentSnapshot userDoc(String uid) {
        return doc("users/" + uid).get().getResult();
    }

    /**
     * Holds the network that was active when the device went off line. It is set only by
     * online(false), so online(true) without an earlier online(false) restores whatever the field
     * holds, null at first.
     */
    private static NetworkInfo network;

    /** Takes the device off line, or back on line with the network it had. */
    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved only when going off line; going on line puts the saved one
        // back.
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /**
     * Clicks a view found under the given root rather than the activity, as dialogs need. It then
     * idles 3000 ms so work started by the click can run before anything is asserted.
     */
    static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        idle(3000);
    }

    /**
     * Takes the next started intent from the Robolectric shadow, which consumes it, and compares
     * its component class name with the expected activity.
     */
    static void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToMainWithFirestoreData() {
        MainActivity main = signedIn();

        // Coins are shown with a thousands separator, so a stored 10000 appears as "10,000".
        assertEquals("Sara", text(main, R.id.main_tv_user_name));
        assertEquals("10,000", text(main, R.id.main_tv_user_coins));
        assertEquals("2", text(main, R.id.main_tv_coupon_a));
        assertEquals("1", text(main, R.id.main_tv_coupon_d));
    }

    @Test
    public void returningGuestGoesStraightToMain() {
        // The first launch picks guest, which stores GUST_NAME. The second launch must hide the
        // sign-in buttons and reuse that name with 500 coins.
        Activity splash = launch();
        click(splash, R.id.splash_gust);
        next(splash);
        String name = prefs().getString("GUST_NAME", "");

        splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.splash_linear_not_access).getVisibility());
        MainActivity main = next(splash);
        assertEquals(name, text(main, R.id.main_tv_user_name));
        assertEquals("500", text(main, R.id.main_tv_user_coins));
    }

    @Test
    public void signedInUserWhoseDataCannotBeReadGetsTheButtonsBack() {
        account("sara@mail.com", "sara12345");
        // Firestore is off line before launch, so reading the signed-in user's data fails. The
        // splash must hide its loader, show the buttons again and toast.
        FirebaseFirestore.getInstance().disableNetwork();
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_linear_not_access).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_linear_loader).getVisibility());
        assertEquals(string(R.string.please_try_again_later), toast());

        FirebaseFirestore.getInstance().enableNetwork();
        // With the network back, pressing sign in reaches main; idle(1000) lets the data load
        // finish first.
        click(splash, R.id.splash_sign_in);
        idle(1000);
        assertEquals("Sara", text(next(splash), R.id.main_tv_user_name));
    }

    @Test
    public void newcomerSeesButtonsAndOfflineTheNoInternetDialog() {
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_linear_not_access).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Only the shadowed connectivity goes off line, not Firestore, and the splash then shows
        // the noInternet dialog. Refreshing while off line keeps the dialog and toasts; refreshing
        // after online(true) dismisses it.
        online(false);
        SplashActivity offline = (SplashActivity) launch();
        View dialog = dialog(offline, "noInternet");
        assertNotNull(dialog);
        clickIn(dialog, R.id.no_internet_connection_bt_refresh);
        assertEquals(string(R.string.No_Internet_Yet), toast());
        assertNotNull(dialog(offline, "noInternet"));
        online(true);
        clickIn(dialog, R.id.no_internet_connection_bt_refresh);
        assertNull(dialog(offline, "noInternet"));

        // Off line, sign up opens the dialog again instead of starting the register screen, and
        // closing it starts nothing.
        online(false);
        click(offline, R.id.splash_sign_up);
        clickIn(dialog(offline, "noInternet"), R.id.no_internet_connection_iv_close);
        assertNull(dialog(offline, "noInternet"));
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void guestIsCreatedAndFindsChallengesRewardDrawAndShopLocked() {
        MainActivity main = guest();
        String name = prefs().getString("GUST_NAME", "");
        // A guest name is "Gust" followed by five letters or digits 1 to 9; the pattern does not
        // accept 0.
        assertTrue(name.matches("Gust[a-zA-Z1-9]{5}"));
        assertEquals(name, text(main, R.id.main_tv_user_name));
        assertEquals("500", text(main, R.id.main_tv_user_coins));
        assertEquals("0", text(main, R.id.main_tv_coupon_a));

        // Each locked tile shows a toast starting with "Disabled". The shop shows its own message,
        // keeps MainFragment in the frame and starts no activity.
        for (int tile : new int[]{R.id.main_iv_challengers, R.id.main_iv_daily_reward, R.id.main_iv_daily_draw}) {
            click(main, tile);
            assertTrue(toast().startsWith("Disabled"));
        }
        click(main, R.id.main_ll_shop);
        assertEquals(string(R.string.Disabled_please_sign_up_to_enjoy_the_app), toast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame_replace) instanceof MainFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signUpCreatesAccountAndOpensFilledLogin() {
        Activity splash = launch();
        click(splash, R.id.splash_sign_up);
        RegisterActivity register = next(splash);
        type(register, R.id.register_et_user_name, "Sara");
        type(register, R.id.register_et_user_email, "sara@mail.com");
        type(register, R.id.register_et_user_id, "sara12345");
        type(register, R.id.register_et_user_password, "secret1");
        type(register, R.id.register_et_user_re_password, "secret1");
        // Lets the check started by typing the ID settle before sign-up is pressed.
        idle(100);
        click(register, R.id.register_bt_sign_up);

        // Sign-up stores 10000 coins and coupons 2, 2, 1, 1 for a to d. It signs no one in and
        // opens login with the e-mail and password already filled.
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("users")
                .whereEqualTo("email", "sara@mail.com").get().getResult().getDocuments().get(0);
        assertEquals("Sara", doc.getString("name"));
        assertEquals("sara12345", doc.getString("id"));
        assertEquals(10000L, (long) doc.getLong("coins"));
        // The four coupon counts are joined into one string, so a single assertion checks all of
        // them in the order a, b, c, d.
        assertEquals("2 2 1 1", doc.getLong("coupon a") + " " + doc.getLong("coupon b") + " "
                + doc.getLong("coupon c") + " " + doc.getLong("coupon d"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        LoginActivity login = next(register);
        assertEquals("sara@mail.com", text(login, R.id.login_et_user_email));
        assertEquals("secret1", text(login, R.id.login_et_password));
    }

    @Test
    public void signUpAndSignInTakeAnAddressWithSubdomainHyphenDigitAndCapitals() {
        Activity splash = launch();
        click(splash, R.id.splash_sign_up);
        RegisterActivity register = next(splash);
        type(register, R.id.register_et_user_name, "Sara");
        // The address has capitals, a dot in the local part, a hyphen and digit in the domain, and
        // a subdomain. Sign-up must finish, and sign-in must accept it with no field error.
        type(register, R.id.register_et_user_email, "Sara.K@Mail-2.uni.edu");
        type(register, R.id.register_et_user_id, "sara12345");
        type(register, R.id.register_et_user_password, "secret1");
        type(register, R.id.register_et_user_re_password, "secret1");
        idle(100);
        click(register, R.id.register_bt_sign_up);
        assertTrue(register.isFinishing());

        LoginActivity login = next(register);
        click(login, R.id.login_btn_sign_in);
        assertNull(((android.widget.EditText) login.findViewById(R.id.login_et_user_email)).getError());
        // Sign-in goes back through the splash, which loads the user data before opening main;
        // idle(1000) lets that load finish.
        SplashActivity again = next(login);
        idle(1000);
        assertEquals("Sara", text(next(again), R.id.main_tv_user_name));
    }

    @Test
    public void signInGoesThroughSplashToMain() {
        account("sara@mail.com", "sara12345");
        FirebaseAuth.getInstance().signOut();
        Activity splash = launch();
        click(splash, R.id.splash_sign_in);
        LoginActivity login = next(splash);
        type(login, R.id.login_et_user_email, "sara@mail.com");
        type(login, R.id.login_et_password, "secret1");
        click(login, R.id.login_btn_sign_in);

        SplashActivity again = next(login);
        idle(1000);
        MainActivity main = next(again);
        assertEquals("Sara", text(main, R.id.main_tv_user_name));
        assertEquals("10,000", text(main, R.id.main_tv_user_coins));
    }

    @Test
    public void forgotPasswordMailsKnownAddressesOnly() {
        account("sara@mail.com", "sara12345");
        FirebaseAuth.getInstance().signOut();
        Activity splash = launch();
        click(splash, R.id.splash_sign_in);
        LoginActivity login = next(splash);
        // Opening the reset screen and pressing back must only close that screen: login stays open
        // and nothing is started.
        click(login, R.id.login_tv_forget_password);
        login.onBackPressed();
        idle(100);
        assertNull(login.findViewById(R.id.fragment_reset_pass_et_email));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login, R.id.login_tv_forget_password);

        // An unknown address gets the not-exist toast and the reset screen stays open. A known
        // address gets the reset toast and the screen closes.
        type(login, R.id.fragment_reset_pass_et_email, "nobody@mail.com");
        click(login, R.id.fragment_reset_pass_bt_send_reset_email);
        assertEquals("Email is not Exist", toast());
        type(login, R.id.fragment_reset_pass_et_email, "sara@mail.com");
        click(login, R.id.fragment_reset_pass_bt_send_reset_email);
        assertTrue(toast().startsWith("Password Reset Email"));
        assertNull(login.findViewById(R.id.fragment_reset_pass_et_email));
    }

    @Test
    public void forgotPasswordTakesEveryValidAddress() {
        // Besides capitals, a hyphen and a subdomain, this address has a plus sign in the local
        // part.
        account("Sara.K+1@Mail-2.example.com", "sara12345");
        FirebaseAuth.getInstance().signOut();
        Activity splash = launch();
        click(splash, R.id.splash_sign_in);
        LoginActivity login = next(splash);
        click(login, R.id.login_tv_forget_password);
        type(login, R.id.fragment_reset_pass_et_email, "Sara.K+1@Mail-2.example.com");
        click(login, R.id.fragment_reset_pass_bt_send_reset_email);
        assertTrue(toast().startsWith("Password Reset Email"));
    }

    @Test
    public void leavingTheResetScreenBeforeTheAnswer() {
        account("sara@mail.com", "sara12345");
        FirebaseAuth.getInstance().signOut();
        Activity splash = launch();
        click(splash, R.id.splash_sign_in);
        LoginActivity login = next(splash);
        // For both an unknown and a known address, back is pressed right after send, so the answer
        // arrives after the screen has gone. executePendingTransactions applies the pop at once,
        // and the reset field must still be absent once the answer has come.
        for (String email : new String[]{"nobody@mail.com", "sara@mail.com"}) {
            click(login, R.id.login_tv_forget_password);
            type(login, R.id.fragment_reset_pass_et_email, email);
            login.findViewById(R.id.fragment_reset_pass_bt_send_reset_email).performClick();
            login.findViewById(R.id.fragment_reset_pass_iv_back).performClick();
            login.getSupportFragmentManager().executePendingTransactions();
            idle(3000);
            assertNull(login.findViewById(R.id.fragment_reset_pass_et_email));
        }
    }

    @Test
    public void settingsOpensLinksChangesIdAndLogsOut() {
        MainActivity main = signedIn();
        // For a signed-in user the daily draw tile says Coming SOON, unlike the Disabled toast a
        // guest gets.
        click(main, R.id.main_iv_daily_draw);
        assertEquals("Coming SOON", toast());
        click(main, R.id.main_iv_settings);
        // A signed-in user's settings hide the sign-in and sign-up tiles.
        assertEquals(View.GONE, main.findViewById(R.id.settings_ll_sign_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.settings_ll_sign_up).getVisibility());

        // Each tile must start an ACTION_VIEW intent with its own address; about and follow-us
        // share one.
        int[] tiles = {R.id.settings_ll_about, R.id.settings_ll_follow_us, R.id.settings_ll_help};
        String[] links = {"https://social.example/app-page", "https://social.example/app-page",
                "https://video.example/help-video"};
        for (int i = 0; i < 3; i++) {
            click(main, tiles[i]);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }

        click(main, R.id.settings_ll_change_id);
        View dialog = dialog(main, "change id");
        // The dialog opens showing the current ID. After editing and saving, the new ID is what
        // the user document holds.
        assertEquals("sara12345", text(dialog, R.id.change_id_et_id));
        clickIn(dialog, R.id.change_id_iv_edit);
        type(dialog, R.id.change_id_et_id, "sara99999");
        clickIn(dialog, R.id.change_id_bt_save);
        assertEquals(string(R.string.edit_id_success), toast());
        assertEquals("sara99999", userDoc(uid()).getString("id"));
        clickIn(dialog, R.id.change_id_iv_close);

        // Logging out signs the user out, starts the splash screen and finishes main.
        click(main, R.id.settings_ll_logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertStarted(main, SplashActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsSignInAndSignUpClearThePrefs() {
        // The guest flow runs once per tile. Guest settings hide logout, and either tile clears
        // all shared preferences, GUST_NAME included, then starts the matching screen.
        int[] tiles = {R.id.settings_ll_sign_in, R.id.settings_ll_sign_up};
        Class<?>[] screens = {LoginActivity.class, RegisterActivity.class};
        for (int i = 0; i < 2; i++) {
            Activity splash = launch();
            click(splash, R.id.splash_gust);
            MainActivity main = next(splash);
            click(main, R.id.main_iv_settings);
            assertEquals(View.GONE, main.findViewById(R.id.settings_ll_logout).getVisibility());
            assertTrue(prefs().contains("GUST_NAME"));
            click(main, tiles[i]);
            assertTrue(prefs().getAll().isEmpty());
            assertStarted(main, screens[i]);
        }
    }

    /**
     * Sets the text of any TextView under a root view, EditText included, without idling.
     * AccountChecksTest calls it as AccountJobsTest.type to reach this View version for dialog
     * fields.
     */
    static void type(View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
    }
}
