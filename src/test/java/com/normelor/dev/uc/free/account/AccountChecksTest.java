/*
 * Checks the validation rules behind sign-up, sign-in and the change-ID dialog by driving the real
 * screens from the app's launch. It asserts on field errors, toasts, button states and the stored
 * users collection. Small helpers read an EditText error, fill and submit the sign-up form in one
 * call, and search a view tree for a shown text. Most tests seed accounts first, then walk from
 * the splash screen to the screen under test, so each next() must follow the click that starts
 * that screen. Failures are simulated by turning the Firestore network off between steps, or by
 * taking the device off line through AccountJobsTest.online.
 */
package com.normelor.dev.uc.free.account;

import static com.normelor.dev.uc.free.account.AccountJobsTest.clickIn;
import static com.normelor.dev.uc.free.account.AccountJobsTest.online;
import static com.normelor.dev.uc.free.account.AccountJobsTest.userDoc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.AppTest;
import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.LoginActivity;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: sign-up checks, login errors, change-ID checks. */
public class AccountChecksTest extends AppTest {

    /**
     * Returns the field's error as a String, or null when it has none, so assertEquals can compare
     * it straight with a string resource.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Fills the four sign-up fields and presses the button in one step. The ID field is left as it
     * is, so callers must type a valid ID beforehand.
     */
    private static void signUp(RegisterActivity register, String name, String email, String pass, String rePass) {
        type(register, R.id.register_et_user_name, name);
        type(register, R.id.register_et_user_email, email);
        type(register, R.id.register_et_user_password, pass);
        type(register, R.id.register_et_user_re_password, rePass);
        click(register, R.id.register_bt_sign_up);
    }

    /**
     * Depth-first search of a view tree for a TextView whose whole text equals the given text. It
     * is used on the window's decor view to find the no-internet message.
     */
    private static boolean shows(View view, String text) {
        // Only an exact match counts, so a view that shows the text plus more characters does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void signUpChecksIdThenEveryField() {
        // Seeds an account whose e-mail and ID come back below as the duplicate cases, then signs
        // out so the splash screen offers sign-up.
        account("taken@mail.com", "taken1234");
        FirebaseAuth.getInstance().signOut();
        Activity splash = launch();
        click(splash, R.id.splash_sign_up);
        RegisterActivity register = next(splash);
        View signUp = register.findViewById(R.id.register_bt_sign_up);

        // Three rejected IDs. The 8- and 21-character ones both give the length message, and the
        // 9-character one already in use gives the exists message.
        String[] badIds = {"12345678", "123456789012345678901", "taken1234"};
        String[] idErrors = {string(R.string.Your_ID_should_be_at_least_9_number),
                string(R.string.Your_ID_should_be_at_least_9_number), string(R.string.id_is_exists)};
        // Each round first types a valid ID and checks that sign-up is enabled, so the disable
        // that follows is caused by the bad ID and not left over from the last round.
        for (int i = 0; i < 3; i++) {
            type(register, R.id.register_et_user_id, "free12345");
            idle(100);
            assertTrue(signUp.isEnabled());
            type(register, R.id.register_et_user_id, badIds[i]);
            idle(100);
            assertEquals(idErrors[i], error(register, R.id.register_et_user_id));
            assertFalse(badIds[i], signUp.isEnabled());
        }
        // A valid, unused ID is put back so that the field checks below are reached.
        type(register, R.id.register_et_user_id, "free12345");
        idle(100);

        // Each call below breaks exactly one field and keeps the rest valid, so each message
        // belongs to that field. Empty fields report through setError, and the other rules through
        // a toast.
        signUp(register, "", "sara@mail.com", "secret1", "secret1");
        assertEquals(string(R.string.required_fill_it_please), error(register, R.id.register_et_user_name));
        // "Sara with a long" is 16 characters, one over the 15-character limit.
        signUp(register, "Sara with a long", "sara@mail.com", "secret1", "secret1");
        assertEquals(string(R.string.Maximum_15_characters_are_allowed), toast());
        signUp(register, "Sara", "", "secret1", "secret1");
        assertEquals(string(R.string.required_fill_it_please), error(register, R.id.register_et_user_email));
        // One address has no top-level domain and the other starts with a digit; both must be
        // refused with the same toast.
        for (String email : new String[]{"sara@mail", "1sara@mail.com"}) {
            signUp(register, "Sara", email, "secret1", "secret1");
            assertEquals(string(R.string.Please_enter_a_valid_email_address), toast());
        }
        signUp(register, "Sara", "sara@mail.com", "", "secret1");
        assertEquals(string(R.string.required_fill_it_please), error(register, R.id.register_et_user_password));
        signUp(register, "Sara", "sara@mail.com", "secret1", "secret2");
        assertEquals(string(R.string.Your_passwords_does_not_match), toast());
        // Everything is valid here except the e-mail, which belongs to the seeded account.
        signUp(register, "Sara", "taken@mail.com", "secret1", "secret1");
        assertEquals(string(R.string.You_Are_Already_Register), toast());

        // Only the seeded document exists afterwards, so no refused attempt wrote a profile, and
        // the register screen is still open.
        assertEquals(1, FirebaseFirestore.getInstance().collection("users").get().getResult().getDocuments().size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void signInErrors() {
        account("sara@mail.com", "sara12345");
        FirebaseAuth.getInstance().signOut();
        Activity splash = launch();
        click(splash, R.id.splash_sign_in);
        LoginActivity login = next(splash);

        // Empty fields are caught before the e-mail format and reported with a toast, not a field
        // error.
        click(login, R.id.login_btn_sign_in);
        assertEquals(string(R.string.E_mai_or_password_cannot_be_left_blank), toast());
        type(login, R.id.login_et_user_email, "sara@mail");
        type(login, R.id.login_et_password, "secret1");
        click(login, R.id.login_btn_sign_in);
        assertEquals(string(R.string.Please_enter_a_valid_email_address), error(login, R.id.login_et_user_email));
        type(login, R.id.login_et_user_email, "sara@mail.com");
        // A well-formed address with a wrong password gets as far as the sign-in call and must
        // leave nobody signed in.
        type(login, R.id.login_et_password, "wrong1");
        click(login, R.id.login_btn_sign_in);
        assertEquals(string(R.string.An_error_occurred_during_login_Please_check_your_username_and_password), toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        online(false);
        // With the right password, only the missing network can stop sign-in. performClick is used
        // so the test sets the wait itself, short enough to catch the message while it shows.
        type(login, R.id.login_et_password, "secret1");
        login.findViewById(R.id.login_btn_sign_in).performClick();
        idle(500); // the snackbar goes after 2.75 s
        assertTrue(shows(login.getWindow().getDecorView(), string(R.string.no_internet)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void changeIdKeepsLengthAndRefusesTakenIds() {
        account("taken@mail.com", "taken1234");
        // The second account is the one used from here on; its uid is kept so its stored ID can be
        // checked at the end.
        String uid = account("sara@mail.com", "sara12345");
        MainActivity main = next(launch());
        click(main, R.id.main_iv_settings);
        click(main, R.id.settings_ll_change_id);
        View dialog = dialog(main, "change id");
        clickIn(dialog, R.id.change_id_iv_edit);
        View save = dialog.findViewById(R.id.change_id_bt_save);

        // Too short and too long IDs must disable save and keep the check icon invisible.
        for (String id : new String[]{"12345678", "123456789012345678901"}) {
            AccountJobsTest.type(dialog, R.id.change_id_et_id, id);
            assertFalse(id, save.isEnabled());
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.change_id_iv_check).getVisibility());
        }
        // A taken ID passes the length rule, so save is enabled. The clash only shows up on save
        // as a toast, and the stored ID stays unchanged.
        AccountJobsTest.type(dialog, R.id.change_id_et_id, "taken1234");
        assertTrue(save.isEnabled());
        clickIn(dialog, R.id.change_id_bt_save);
        assertEquals(string(R.string.id_is_exists), toast());
        assertEquals("sara12345", userDoc(uid).getString("id"));
    }

    @Test
    public void signUpSaysWhenTheUsersCannotBeReadOrWritten() {
        // No account is seeded, so the ID and e-mail are free and only the network can make
        // sign-up fail.
        Activity splash = launch();
        click(splash, R.id.splash_sign_up);
        RegisterActivity register = next(splash);
        type(register, R.id.register_et_user_id, "sara12345");
        idle(100);
        // With Firestore off line, sign-up must toast, remove its loader fragment and leave no
        // user signed in.
        FirebaseFirestore.getInstance().disableNetwork();
        signUp(register, "Sara", "sara@mail.com", "secret1", "secret1");
        assertEquals("Please try again", toast());
        assertNull(register.getSupportFragmentManager().findFragmentByTag("register loader"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Clearing the toasts makes the second assertion see a new toast rather than the first one
        // again.
        ShadowToast.reset();
        FirebaseFirestore.getInstance().enableNetwork();
        // The network is on for the click and off again before idling; this order lets the read
        // started by the click succeed while the later write fails.
        register.findViewById(R.id.register_bt_sign_up).performClick();
        FirebaseFirestore.getInstance().disableNetwork(); // the e-mail check has read; the profile write fails
        idle(3000);
        assertEquals("Please try again", toast());
        assertNull(register.getSupportFragmentManager().findFragmentByTag("register loader"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void changeIdSaysWhenTheUsersCannotBeRead() {
        String uid = account("sara@mail.com", "sara12345");
        MainActivity main = next(launch());
        click(main, R.id.main_iv_settings);
        // The network is cut before the dialog opens, so its first read fails. The loading frame
        // must then be hidden and the close icon usable.
        FirebaseFirestore.getInstance().disableNetwork();
        click(main, R.id.settings_ll_change_id);
        View dialog = dialog(main, "change id");
        assertEquals(string(R.string.please_try_again_later), toast());
        assertEquals(View.GONE, dialog.findViewById(R.id.change_id_frame_load).getVisibility());
        assertTrue(dialog.findViewById(R.id.change_id_iv_close).isEnabled());
        clickIn(dialog, R.id.change_id_iv_close);

        // The dialog is reopened on line, and the network is cut only between typing and saving,
        // so the save alone fails; save and close must both be usable again.
        FirebaseFirestore.getInstance().enableNetwork();
        click(main, R.id.settings_ll_change_id);
        dialog = dialog(main, "change id");
        assertNotNull(dialog);
        clickIn(dialog, R.id.change_id_iv_edit);
        AccountJobsTest.type(dialog, R.id.change_id_et_id, "sara99999");
        FirebaseFirestore.getInstance().disableNetwork();
        clickIn(dialog, R.id.change_id_bt_save);
        assertEquals(string(R.string.edit_id_failed), toast());
        assertEquals(View.GONE, dialog.findViewById(R.id.change_id_frame_load).getVisibility());
        assertTrue(dialog.findViewById(R.id.change_id_bt_save).isEnabled());
        assertTrue(dialog.findViewById(R.id.change_id_iv_close).isEnabled());

        // With the network back, the same dialog and the typed value save successfully without
        // reopening.
        FirebaseFirestore.getInstance().enableNetwork();
        clickIn(dialog, R.id.change_id_bt_save);
        assertEquals(string(R.string.edit_id_success), toast());
        assertEquals("sara99999", userDoc(uid).getString("id"));
    }
}
