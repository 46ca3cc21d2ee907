/*
 * Shows the current user's name, coin balance and four coupon counts, hosts MainFragment or
 * ShopFragment in one container, and grants coins for watching a rewarded interstitial ad. The
 * intent must carry a serializable User under "USER_DATA". Its isRealUser flag decides whether
 * balances come from the Firestore users collection or from guest keys in the
 * "MyPrefsFileUserData" SharedPreferences file. getUserData fills the views once at creation, and
 * getDataOnBack refreshes them on start, resume, pause, stop and restart. onCreate also reads the
 * remote "app/settings" document to decide whether to show UpdateDialog, and loadAd keeps one
 * preloaded ad in a field that the free-coins click handler consumes.
 */
package com.normelor.dev.uc.free.ui.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.TheRewardBox;
import com.normelor.dev.uc.free.ui.fragment.dialog.UpdateDialog;
import com.normelor.dev.uc.free.ui.fragment.main.MainFragment;
import com.normelor.dev.uc.free.ui.fragment.main.ShopFragment;
import com.normelor.dev.uc.free.ui.items.User;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements IDataProvider {

    private TextView tvUserName, tvCouponA, tvCouponB, tvCouponC, tvCouponD;
    TextView tvCoins;
    LinearLayout llShop, llFreeCoinsAds;
    /**
     * Remote version number parsed from the settings document; it is compared as a double against
     * the installed versionName.
     */
    private double appVersion;
    /**
     * Set by getDataOnBack: isUserAccess when Firebase has a current user, and isGust when the
     * IS_REGISTERED_BEFORE preference is true.
     */
    private boolean isUserAccess, isGust;
    public static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    SharedPreferences prefs;
    /**
     * Assigned only in the guest branches of getUserData and getDataOnBack; the guest reward path
     * writes GUST_COIN through it.
     */
    SharedPreferences.Editor editor;
    private final String TAG = "MainActivity";
    private FirebaseFirestore firestore = FirebaseDatabases.getFireStore();
    /**
     * Captured once when the activity object is constructed; getDataOnBack reads its uid to locate
     * the user's Firestore document.
     */
    private FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
    /**
     * Holds the most recently loaded ad and stays null until the first load succeeds.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Initialization the Google Ad Mob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAd();
            }
        });

        tvUserName = findViewById(R.id.main_tv_user_name);
        tvCouponA = findViewById(R.id.main_tv_coupon_a);
        tvCouponB = findViewById(R.id.main_tv_coupon_b);
        tvCouponC = findViewById(R.id.main_tv_coupon_c);
        tvCouponD = findViewById(R.id.main_tv_coupon_d);
        tvCoins = findViewById(R.id.main_tv_user_coins);
        llShop = findViewById(R.id.main_ll_shop);
        llFreeCoinsAds = findViewById(R.id.main_ll_free_coin_ads);

        prefs = getApplicationContext().getSharedPreferences(
                MY_PREFS_NAME, MODE_PRIVATE);
        // Must come after the prefs assignment above, because the guest branch of getUserData
        // reads from prefs.
        getUserData();

        // MainFragment is the root screen, so replaceFragment keeps it off the back stack.
        replaceFragment(new MainFragment());

        // The Firestore get is itself asynchronous; the success listener receives the fetched
        // settings document.
        Thread settingsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                firestore.collection("app")
                        .document("settings")
                        .get()
                        .addOnSuccessListener(documentSnapshot -> {
                            String version = documentSnapshot.getString("app_version");
                            appVersion = Double.parseDouble(version);

                            try {
                                PackageInfo pInfo = getPackageManager().
                                        getPackageInfo(getPackageName(), 0);

                                double versionName = Double.parseDouble(pInfo.versionName);
                                // For example, a remote "app_version" of "1.3" against an
                                // installed versionName of "1.2" gives 1.3 > 1.2, so the
                                // non-cancelable UpdateDialog is shown; equal or lower remote
                                // values show nothing.
                                if (appVersion > versionName) {
                                    DialogFragment updateDialog = new UpdateDialog();
                                    updateDialog.show(getSupportFragmentManager(), "update");
                                    updateDialog.setCancelable(false);
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        });
            }
        });
        settingsThread.start();

        llFreeCoinsAds.setOnClickListener(v -> {

            // Only an ad already stored by loadAd can be shown; otherwise the user gets a retry
            // toast and a new load starts.
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Re-reads USER_DATA from the launching intent to choose between the
                        // Firestore balance and the guest balance.
                        Bundle bundle = getIntent().getExtras();
                        User user = (User) bundle.getSerializable("USER_DATA");

                        if (user.isRealUser()) {
                            FirebaseFirestore fireStore = FirebaseDatabases.getFireStore();
                            FirebaseUser firebaseUser = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

                            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                                    .document(firebaseUser.getUid())
                                    .get()
                                    .addOnSuccessListener(documentSnapshot -> {
                                        // The new balance is the stored coins plus the ad's reward
                                        // amount; for example, 2000 stored and a reward of 500
                                        // give 2500. That value is shown, confirmed by a toast and
                                        // written back to the same document with update.
                                        long coins = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS) + rewardItem.getAmount();

                                        Map<String, Object> data = new HashMap<>();
                                        data.put(FirebaseDatabases.FIRE_STORE_USER_COINS, coins);

                                        tvCoins.setText(String.valueOf(coins));

                                        Toast.makeText(MainActivity.this,
                                                getResources().getString(R.string.you_have_got_500_coins),
                                                Toast.LENGTH_SHORT).show();

                                        // Requests the next ad so the button can work again after
                                        // this one has been shown.
                                        loadAd();

                                        documentSnapshot.getReference().update(data);
                                    });

                        } else {
                            // Guests get a fixed 1000 added to GUST_COIN, so 3000 becomes 4000
                            // whatever the ad's reward amount is.
                            int coins = prefs.getInt("GUST_COIN", 0) + 1000;
                            editor.putInt("GUST_COIN", coins);
                            editor.apply();

                            Toast.makeText(MainActivity.this,
                                    getResources().getString(R.string.you_have_got_500_coins),
                                    Toast.LENGTH_SHORT).show();
                            editor.commit();
                            loadAd();

                            tvCoins.setText(String.valueOf(coins));
                        }
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
                loadAd();
            }
        });

        llShop.setOnClickListener(v -> {
            Bundle bundle = getIntent().getExtras();
            User user = (User) bundle.getSerializable("USER_DATA");

            // Only real users can open ShopFragment; guests see a toast instead.
            if (user.isRealUser()) {
                replaceFragment(new ShopFragment());

            } else {
                Toast.makeText(getApplicationContext(), getResources().
                        getString(R.string.Disabled_please_sign_up_to_enjoy_the_app), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the string as a double and prints it with US comma grouping and no fraction digits,
     * so "1234567" becomes "1,234,567". Fractions are rounded half-even, so "1234.5" gives
     * "1,234". Input that is not a number throws NumberFormatException from Double.parseDouble.
     */
    public String currencyFormatter(String dataIn){
        double number = Double.parseDouble(dataIn);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###", symbols);

        return decimalFormat.format(number);
    }

    /**
     * Every fragment except MainFragment is pushed onto the back stack, so back from ShopFragment
     * returns to MainFragment. The root MainFragment is never popped, which would leave the
     * container empty.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_frame_replace, fragment, null);
        if (!(fragment instanceof MainFragment)) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
    }

    /**
     * Fills the header views from USER_DATA in the intent extras. A guest whose GUST_REGISTERED
     * flag is true is shown the locally stored guest values. A guest without that flag, and any
     * real user, is shown the fields carried by the User object itself.
     */
    private void getUserData() {

        Bundle bundle = getIntent().getExtras();
        User user = (User) bundle.getSerializable("USER_DATA");

        String userName, userCoins, userCouponA, userCouponB, userCouponC, userCouponD;

        if (!user.isRealUser()) {
            if (prefs.getBoolean("GUST_REGISTERED", false)) {
                userName = prefs.getString("GUST_NAME", null);
                userCoins = String.valueOf(prefs.getInt("GUST_COIN", 0));
                userCouponA = String.valueOf(prefs.getInt("GUST_COUPON_A", 0));
                userCouponB = String.valueOf(prefs.getInt("GUST_COUPON_B", 0));
                userCouponC = String.valueOf(prefs.getInt("GUST_COUPON_C", 0));
                userCouponD = String.valueOf(prefs.getInt("GUST_COUPON_D", 0));

                // Marks the guest as registered before, which getDataOnBack checks to decide
                // whether to reload guest values; this also sets the editor field that the guest
                // reward path uses.
                editor = this.
                        getSharedPreferences(MainActivity.MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putBoolean("IS_REGISTERED_BEFORE", true);

                editor.apply();
                editor.commit();

                tvUserName.setText(userName);
                tvCoins.setText(currencyFormatter(userCoins));
                tvCouponA.setText(userCouponA);
                tvCouponB.setText(userCouponB);
                tvCouponC.setText(userCouponC);
                tvCouponD.setText(userCouponD);

            } else {
                userName = user.getUserName();
                userCoins = user.getUserCoins();
                userCouponA = user.getUserCouponA();
                userCouponB = user.getUserCouponB();
                userCouponC = user.getUserCouponC();
                userCouponD = user.getUserCouponD();

                tvUserName.setText(userName);
                tvCoins.setText(currencyFormatter(userCoins));
                tvCouponA.setText(userCouponA);
                tvCouponB.setText(userCouponB);
                tvCouponC.setText(userCouponC);
                tvCouponD.setText(userCouponD);
            }
        } else {
            userName = user.getUserName();
            userCoins = user.getUserCoins();
            userCouponA = user.getUserCouponA();
            userCouponB = user.getUserCouponB();
            userCouponC = user.getUserCouponC();
            userCouponD = user.getUserCouponD();

            tvUserName.setText(userName);
            tvCoins.setText(currencyFormatter(userCoins));
            tvCouponA.setText(userCouponA);
            tvCouponB.setText(userCouponB);
            tvCouponC.setText(userCouponC);
            tvCouponD.setText(userCouponD);
        }
    }

    /**
     * IDataProvider callbacks: each writes the passed value straight into its TextView, and only
     * the coin count goes through currencyFormatter to get grouping commas.
     */
    @Override
    public void onCoinsPass(String coins) {
        tvCoins.setText(currencyFormatter(coins));
    }

    @Override
    public void onCouponAPass(String couponA) {
        tvCouponA.setText(couponA);
    }

    @Override
    public void onCouponBPass(String couponB) {
        tvCouponB.setText(couponB);
    }

    @Override
    public void onCouponCPass(String couponC) {
        tvCouponC.setText(couponC);
    }

    @Override
    public void onCouponDPass(String couponD) {
        tvCouponD.setText(couponD);
    }

    private void showRewardBox() {
        DialogFragment dialog = new TheRewardBox();
        Bundle bundle = new Bundle();
        bundle.putString("REWARD", "1000 Coins");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "rewardBox");
        dialog.setCancelable(false);
    }

    /**
     * Refreshes balances from whichever source applies. A signed-in Firebase user takes priority,
     * and coins and coupons are read asynchronously from that user's Firestore document. Otherwise
     * a guest with IS_REGISTERED_BEFORE set gets values from SharedPreferences. With neither, the
     * views keep what they already show. The Firestore branch never touches the user name.
     */
    private void getDataOnBack() {
        isUserAccess = FirebaseDatabases.getFirebaseAuth().getCurrentUser() != null;
        isGust = prefs.getBoolean("IS_REGISTERED_BEFORE", false);

        String userName, userCoins, userCouponA, userCouponB, userCouponC, userCouponD;

        if (isUserAccess) {
            firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                    .document(user.getUid())
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {

                            // String.valueOf turns each Long into its digits, so 1500 becomes
                            // "1500" before coin formatting.
                            String coins = String.valueOf(documentSnapshot.
                                    getLong(FirebaseDatabases.FIRE_STORE_USER_COINS));
                            String couponsA = String.valueOf(documentSnapshot.
                                    getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A));
                            String couponsB = String.valueOf(documentSnapshot.
                                    getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B));
                            String couponsC = String.valueOf(documentSnapshot.
                                    getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C));
                            String couponsD = String.valueOf(documentSnapshot.
                                    getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D));

                            tvCoins.setText(currencyFormatter(coins));
                            tvCouponA.setText(couponsA);
                            tvCouponB.setText(couponsB);
                            tvCouponC.setText(couponsC);
                            tvCouponD.setText(couponsD);

                        }
                    });
        } else if (isGust) {
            userName = prefs.getString("GUST_NAME", null);
            userCoins = String.valueOf(prefs.getInt("GUST_COIN", 0));
            userCouponA = String.valueOf(prefs.getInt("GUST_COUPON_A", 0));
            userCouponB = String.valueOf(prefs.getInt("GUST_COUPON_B", 0));
            userCouponC = String.valueOf(prefs.getInt("GUST_COUPON_C", 0));
            userCouponD = String.valueOf(prefs.getInt("GUST_COUPON_D", 0));

            editor = this.
                    getSharedPreferences(MainActivity.MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putBoolean("IS_REGISTERED_BEFORE", true);

            editor.apply();
            editor.commit();

            tvUserName.setText(userName);
            tvCoins.setText(currencyFormatter(userCoins));
            tvCouponA.setText(userCouponA);
            tvCouponB.setText(userCouponB);
            tvCouponC.setText(userCouponC);
            tvCouponD.setText(userCouponD);
        }
    }

    /**
     * Each of these lifecycle callbacks calls getDataOnBack, so a signed-in user triggers a
     * Firestore read at every such transition.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDataOnBack();
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        getDataOnBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getDataOnBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataOnBack();

    }

    /**
     * Also requests a fresh ad when the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadAd();
        getDataOnBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDataOnBack();
    }

    /**
     * Requests one rewarded interstitial ad. On success it replaces the stored ad and attaches
     * callbacks that only log show, show-failure and dismissal. On a load failure only an error is
     * logged, so the field keeps its previous value.
     */
    final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when ad fails to show.
                                Log.i(TAG, "onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.i(TAG, "onAdShowedFullScreenContent");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.i(TAG, "onAdDismissedFullScreenContent");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e(TAG, "onAdFailedToLoad");
                    }
                });
    }
}
