package com.normelor.dev.uc.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.ui.activity.MainActivity;
import com.normelor.dev.uc.free.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Shared steps of the job tests: the app's start, screen changes and the stand-ins' state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetStandIns() {
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
    }

    /** Runs the main looper's tasks, including delayed ones due within ms. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app as the launcher does and lets the splash's loader finish. */
    protected static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle(4000);
        return splash;
    }

    /** An account as the sign-up screen leaves it (Sara, 10,000 coins, coupons 2/2/1/1), signed in; returns its uid. */
    protected static String account(String email, String id) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        Map<String, Object> user = new HashMap<>();
        user.put("email", email);
        user.put("name", "Sara");
        user.put("id", id);
        user.put("coins", 10000);
        user.put("coupon a", 2);
        user.put("coupon b", 2);
        user.put("coupon c", 1);
        user.put("coupon d", 1);
        for (String x : new String[]{"a", "b", "c", "d"}) user.put("subscribe " + x, false);
        user.put("isOpenRewardBefore", false);
        user.put("rewardProgress", 0);
        user.put("lastRewardCollectDate", 0);
        user.put("isCollectReward", false);
        doc("users/" + uid()).set(user);
        return uid();
    }

    /** A signed-in user's start: the main screen. */
    protected static MainActivity signedIn() {
        account("sara@mail.com", "sara12345");
        return next(launch());
    }

    /** A new guest's start: the guest button, then the main screen. */
    protected static MainActivity guest() {
        Activity splash = launch();
        click(splash, R.id.splash_gust);
        return next(splash);
    }

    protected static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The Firestore stand-in's document at a path such as "competitions/101/competitor/uid1". */
    protected static DocumentReference doc(String path) {
        String[] p = path.split("/");
        DocumentReference doc = FirebaseFirestore.getInstance().collection(p[0]).document(p[1]);
        for (int i = 2; i < p.length; i += 2) doc = doc.collection(p[i]).document(p[i + 1]);
        return doc;
    }

    /** Opens the screen that from started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(3000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(3000);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefsFileUserData", Context.MODE_PRIVATE);
    }

    /** The dialog fragment shown under tag, or null. */
    protected static View dialog(FragmentActivity activity, String tag) {
        androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
    }
}
