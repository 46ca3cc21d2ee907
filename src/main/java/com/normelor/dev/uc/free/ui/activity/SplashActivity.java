/*
 * Shows a full-screen splash with an animated title and a bouncing loader, then sends the user on
 * to MainActivity, always passing a User under the "USER_DATA" extra. When online at launch, it
 * waits 2 seconds and picks a route. A signed-in Firebase user has their Firestore document loaded
 * into a full User. A device whose preferences mark it as registered goes straight in as a guest.
 * Anyone else sees the guest, sign-in and sign-up buttons. With no network, a dialog that cannot
 * be cancelled is shown along with the buttons. Each button checks the network and sign-in state
 * again when it is tapped, so it acts on the current state rather than the state at launch.
 */
package com.normelor.dev.uc.free.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.items.User;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    LinearLayout linearLoader;
    TextView tvUc, tvForFree;
    Animation bottomAnim, FadeAnim;
    ProgressBar progressBar;
    LinearLayout linearAuthentication;
    Button btGust, btSignIn, btSignUp;
    private FirebaseAuth auth;
    Sprite threeBounce = new ThreeBounce();
    /**
     * Routing flags. Both are first set in the online branch of onCreate and refreshed by the
     * sign-in and guest click handlers before they are read there.
     */
    private boolean isAccess, isGust;
    private SharedPreferences prefs;
    CheckNetwork checkNetwork = new CheckNetwork();
    /**
     * Target for the guest route. getUserGuestData reads it without building it, so every caller
     * assigns it first: the online branch of onCreate and the guest button.
     */
    private Intent intentForGust;
    private static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    private SharedPreferences.Editor editor;
    /**
     * One dialog instance is shared by launch and all three buttons, and always shown under the
     * same tag, "noInternet".
     */
    DialogFragment noInternetDialog = new NoInternetConnectionDialog();

    /**
     * Returns length characters drawn from a 61-character alphabet: 26 lower-case letters, the
     * digits 1 to 9 with no 0, and 26 upper-case letters. For a length of 5 there are 61^5 possible
     * results. A length of 0 gives an empty string.
     */
    private static String getRandomString(int length) {
        String theAlphaNumericS;
        StringBuilder builder;
        Random random = new Random();

        theAlphaNumericS = "qwertyuiopasdfghjklzxcvbnm" +
                "123456789" +
                "QWERTYUIOPASDFGHJKLZXCVBNM";

        //create the StringBuilder
        builder = new StringBuilder(length);

        for (int m = 0; m < length; m++) {

            // pick a random index
            int myindex = random.nextInt(theAlphaNumericS.length());

            // add the characters
            builder.append(theAlphaNumericS.charAt(myindex));
        }

        return builder.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // The editor and the reader open the same private preferences file, so values written by
        // createGustAccount are in the file this screen reads.
        editor = getApplicationContext().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        prefs = getApplicationContext().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

        tvUc = findViewById(R.id.splash_tv_uc);
        tvForFree = findViewById(R.id.splash_tv_for_free);
        linearAuthentication = findViewById(R.id.splash_linear_not_access);
        linearLoader = findViewById(R.id.splash_linear_loader);
        btGust = findViewById(R.id.splash_gust);
        btSignIn = findViewById(R.id.splash_sign_in);
        btSignUp = findViewById(R.id.splash_sign_up);
        progressBar = findViewById(R.id.spin_kit);

        // The loader shows and the buttons stay hidden until a route is chosen, so no button can
        // be tapped during the delay.
        linearAuthentication.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);

        progressBar.setIndeterminateDrawable(threeBounce);
        //Animations Define
        bottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_anim);
        FadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        //Animations Animate
        tvForFree.setAnimation(bottomAnim);
        tvUc.setAnimation(FadeAnim);

        //Show Authentication Buttons and Get Online User Data
        if (checkNetwork.isNetworkConnected()) {
            // Sign-in state is captured before the delay. The delayed runnable acts on this
            // snapshot, not on the state 2 seconds later.
            isAccess = FirebaseDatabases.getFirebaseAuth().getCurrentUser() != null;
            intentForGust = new Intent(getBaseContext(), MainActivity.class);
            // A missing key reads as false, so a fresh install falls through to the buttons.
            isGust = prefs.getBoolean("IS_REGISTERED_BEFORE", false);

            Handler mainHandler = new Handler();
            // The 2000 ms delay lets the fade and bottom animations play before anything changes
            // on screen.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAccess) {
                        sendUserDataToHome();
                    } else if (isGust) {
                        // The guest route waits another 500 ms, so it leaves about 2.5 s after
                        // launch, while a signed-in user's wait also includes the Firestore read.
                        Handler dataGust = new Handler();
                        dataGust.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getUserGuestData();
                                dataGust.removeCallbacks(this);
                            }
                        }, 500);
                    } else {
                        // Neither signed in nor registered: swap the loader for the choice
                        // buttons.
                        linearAuthentication.setVisibility(View.VISIBLE);
                        linearLoader.setVisibility(View.GONE);
                    }
                    mainHandler.removeCallbacks(this);
                }
            }, 2000);


        }
        else {
            // Offline at launch, the buttons still appear behind the dialog so the user can retry
            // once connected. Cancelling is turned off right after showing it.
            noInternetDialog.show(getSupportFragmentManager(), "noInternet");
            linearAuthentication.setVisibility(View.VISIBLE);
            noInternetDialog.setCancelable(false);
            linearLoader.setVisibility(View.GONE);
        }

        btSignUp.setOnClickListener(v -> {
            if (checkNetwork.isNetworkConnected()) {
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                // finish() removes the splash so pressing Back from the next screen does not
                // return here.
                finish();
            }
            else {
                noInternetDialog.show(getSupportFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }

        });
        btSignIn.setOnClickListener(v -> {
            if (checkNetwork.isNetworkConnected()) {
                // Sign-in state may have changed since launch. An already signed-in user skips the
                // login screen and has their data loaded here instead.
                isAccess = FirebaseDatabases.getFirebaseAuth().getCurrentUser() != null;
                if (!isAccess) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                } else {
                    linearAuthentication.setVisibility(View.GONE);
                    linearLoader.setVisibility(View.VISIBLE);
                    sendUserDataToHome();
                }
            }
            else {
                noInternetDialog.show(getSupportFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        btGust.setOnClickListener(v -> {
            if (checkNetwork.isNetworkConnected()) {

                // All three values are rebuilt at tap time because the online branch may never
                // have run, for example when the app started offline.
                isGust = prefs.getBoolean("IS_REGISTERED_BEFORE", false);
                isAccess = FirebaseDatabases.getFirebaseAuth().getCurrentUser() != null;
                intentForGust = new Intent(getBaseContext(), MainActivity.class);

                // A signed-in user who taps guest is only signed out and stays on this screen. A
                // second tap then finds no user and takes a guest route.
                if (isAccess) {
                    auth = FirebaseDatabases.getFirebaseAuth();
                    auth.signOut();
                } else {
                    if (isGust) {
                        getUserGuestData();
                    } else {
                        // First guest visit on this device: build the starting guest profile
                        // before entering.
                        createGustAccount();
                    }
                }
            }
            else {
                noInternetDialog.show(getSupportFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    /**
     * Sends a guest in with a User marked as not real and no other fields set. Guest values live
     * in preferences rather than in this extra. Requires intentForGust to be assigned, and
     * finishes the splash.
     */
    private void getUserGuestData() {
        User currentUser = new User();
        currentUser.setRealUser(false);
        intentForGust.putExtra("USER_DATA", currentUser);
        linearLoader.setVisibility(View.GONE);

        startActivity(intentForGust);
        finish();
    }


    /**
     * Precondition: a Firebase user is signed in; both callers check this first. If the read fails,
     * the buttons come back, so sign in retries it.
     */
    private void sendUserDataToHome() {

        FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        FirebaseDatabases.getFireStore()
                .collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                .document(user.getUid())
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {

                        // getLong gives a Long or null, and String.valueOf turns it into text. A
                        // stored 500 becomes "500", and a missing field becomes the text "null".
                        String userCoins = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS));
                        String userCouponA = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A));
                        String userCouponB = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B));
                        String userCouponC = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C));
                        String userCouponD = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D));
                        String userName = documentSnapshot.getString(FirebaseDatabases.FIRE_STORE_USER_NAME);

                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        User currentUser = new User();
                        currentUser.setUserName(userName);
                        currentUser.setUserCoins(userCoins);
                        currentUser.setUserCouponA(userCouponA);
                        currentUser.setUserCouponB(userCouponB);
                        currentUser.setUserCouponC(userCouponC);
                        currentUser.setUserCouponD(userCouponD);
                        currentUser.setRealUser(true);
                        intent.putExtra("USER_DATA", currentUser);

                        // Waits 1 s after the read before hiding the loader and starting
                        // MainActivity with the filled User.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                linearLoader.setVisibility(View.GONE);
                                startActivity(intent);
                                finish();
                                handler.removeCallbacks(this);
                            }
                        }, 1000);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On a failed read, the buttons replace the loader so the user can tap
                        // sign in again.
                        linearAuthentication.setVisibility(View.VISIBLE);
                        linearLoader.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the loader and makes the buttons INVISIBLE, which keeps their space in the layout.
     * After 1 s it writes a new guest profile to preferences and opens MainActivity with a
     * non-real User.
     */
    private void createGustAccount() {
        Intent intent;
        linearLoader.setVisibility(View.VISIBLE);
        linearAuthentication.setVisibility(View.INVISIBLE);
        intent = new Intent(getApplicationContext(), MainActivity.class);
        User guestUser = new User();
        guestUser.setRealUser(false);
        intent.putExtra("USER_DATA", guestUser);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starting guest values: a 9-character name, "Gust" plus 5 random characters from
                // getRandomString, 500 coins, and all four coupon counts at 0.
                editor.putString("GUST_NAME", "Gust" + getRandomString(5));
                editor.putInt("GUST_COIN", 500);
                editor.putInt("GUST_COUPON_A", 0);
                editor.putInt("GUST_COUPON_B", 0);
                editor.putInt("GUST_COUPON_C", 0);
                editor.putInt("GUST_COUPON_D", 0);
                editor.putBoolean("GUST_REGISTERED", true);
                editor.apply();
                editor.commit();
                linearLoader.setVisibility(View.GONE);
                startActivity(intent);
                finish();
                handler.removeCallbacks(this);
            }
        }, 1000);
    }

}
