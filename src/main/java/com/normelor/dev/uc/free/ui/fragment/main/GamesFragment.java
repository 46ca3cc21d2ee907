/*
 * Runs a landscape, fullscreen game menu whose buttons open ReplaceActivity with an integer "GAME"
 * extra: 1 for spin, 2 for question and 3 for scratch. Scratch costs 10 coins. Guests pay from the
 * local preference file, while signed-in users pay from their Firestore user document. The
 * free-coin button shows a rewarded interstitial ad, and the fragment itself receives the reward,
 * which adds the reward amount divided by 5 to the same store. After each coin change, the new
 * total goes to the host through IDataProvider, which onAttach takes from the context.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_COINS;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.ReplaceActivity;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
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
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnUserEarnedRewardListener so that this fragment can be handed to the ad's show()
 * call and credit coins when the reward is earned.
 */
public class GamesFragment extends Fragment implements OnUserEarnedRewardListener {

    private final String TAG = "MainActivity";
    private ImageView ivSpin, ivSettings, ivBack, ivScratch, ivQuestion, ivFreeCoin;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * MainFragment uses the same file name, so both screens read one shared GUST_REGISTERED flag.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    private HorizontalScrollView scrollView;
    private IDataProvider iDataProvider;
    private FirebaseFirestore firestore;
    private DialogFragment dialogFragment;
    /**
     * isGustUser is read once in onViewCreated and decides which coin store every later click
     * uses.
     */
    private boolean isGustUser, isUserSeenTheAds;
    // ads
    private RewardedInterstitialAd rewardedInterstitialAd;

    private CheckNetwork checkNetwork = new CheckNetwork();
    /**
     * One dialog instance is kept and reused by both the scratch and free-coin buttons.
     */
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);

        // make activity fullscreen "landscape"
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // get all views from xml
        ivSpin = view.findViewById(R.id.games_iv_spin);
        ivSettings = view.findViewById(R.id.games_iv_settings);
        ivBack = view.findViewById(R.id.games_iv_back);
        ivScratch = view.findViewById(R.id.games_iv_scratch);
        ivQuestion = view.findViewById(R.id.games_iv_question);
        ivFreeCoin = view.findViewById(R.id.games_iv_free_spin);
        scrollView = view.findViewById(R.id.games_ll_choice);
        // The scroll is posted with a short delay so it runs after the view has been laid out,
        // which leaves the row starting at its left edge.
        scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_LEFT), 10);


        return view;
    }


    /**
     * Starts an asynchronous ad load. Only a successful load stores the ad, so after a failure the
     * field keeps its previous value, normally null, and the free-coin button reports "try again
     * later".
     */
    private void loadAd() {
        RewardedInterstitialAd.load(getActivity(), "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.i(TAG, "onAdFailedToShowFullScreenContent");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.i(TAG, "onAdShowedFullScreenContent");

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set only when the user closes the ad. This happens whether or not the
                        // reward was earned.
                        isUserSeenTheAds = true;
                        Log.i(TAG, "onAdDismissedFullScreenContent");

                    }

                });
            }


            // There is an error
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad");
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView.setSmoothScrollingEnabled(false);
        // get the shared preference
        prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // load the ad
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAd();
            }
        });
        if (prefs != null) {
            // A missing key reads as false, so the user is treated as signed in and charged
            // through Firestore.
            isGustUser = prefs.getBoolean("GUST_REGISTERED", false);

        }
        // handle the back onClik
        ivBack.setOnClickListener(v -> getActivity().onBackPressed());
        // handle the setting onClik
        ivSettings.setOnClickListener(v -> {
            SettingsFragment settingsFragment = new SettingsFragment();
            // Replaces the shared container and adds the change to the back stack, so Back returns
            // to this menu.
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_frame_replace, settingsFragment, null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
        // handle the spin onClik
        ivSpin.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ReplaceActivity.class);
            intent.putExtra("GAME", 1);
            startActivity(intent);
        });
        // handle the scratch onClik
        ivScratch.setOnClickListener(v -> {

            // Scratch needs the network for both kinds of user, so the check comes before the coin
            // logic.
            if (checkNetwork.internetIsConnected(getActivity())) {
                if (isGustUser) {
                    int coins = prefs.getInt("GUST_COIN", 0);
                    // For example, a balance of 25 becomes 15 and the game opens, while a balance
                    // of 9 only shows the toast and nothing is deducted.
                    if (coins >= 10) {
                        coins = coins -10;
                        // The reduced balance is written before the game starts, so the charge
                        // holds even if the user leaves the game at once.
                        editor.putInt("GUST_COIN", coins);
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(getContext(), ReplaceActivity.class);
                        intent.putExtra("GAME", 3);
                        startActivity(intent);
                        // Passes the new total to the host as a string so it can update the
                        // displayed balance.
                        iDataProvider.onCoinsPass(String.valueOf(coins));
                    } else {
                        Toast.makeText(getContext(), "You need 10 Coin " + "\n" + "for Scratch", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Signed-in users are charged asynchronously against their Firestore document.
                    checkUserCoinsForScratch();
                }
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                // Made non-cancelable, so a tap outside or Back does not close it.
                noInternetDialog.setCancelable(false);
            }


        });
        // handle the question onClik
        ivQuestion.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ReplaceActivity.class);
            intent.putExtra("GAME", 2);
            startActivity(intent);
        });
        // handle the Free Coin
        ivFreeCoin.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                if (rewardedInterstitialAd != null) {
                    // Passing this fragment routes the earned reward to onUserEarnedReward. The
                    // field is then cleared, because one loaded ad is shown only once, and the
                    // next ad is requested right away.
                    rewardedInterstitialAd.show(getActivity(), GamesFragment.this);
                    rewardedInterstitialAd = null;
                    loadAd();
                } else {
                    // No ad is ready yet, so the user is asked to retry and a new load is started.
                    Toast.makeText(getContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                    loadAd();
                }
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }

        });

    }


    /**
     * Shows a non-cancelable loader, reads the current user's document, and, if it holds at least
     * 10 coins, writes the reduced total, tells the host and opens game 3. In the branches shown
     * below, the loader is dismissed once the read completes.
     */
    private void checkUserCoinsForScratch() {
        firestore = FirebaseDatabases.getFireStore();
        dialogFragment = new LoginLoaderFragment();
        dialogFragment.show(getParentFragmentManager(), "scratch loader");
        dialogFragment.setCancelable(false);

        FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        if (user != null)
            firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(FirebaseDatabases.getFirebaseAuth().getCurrentUser().getUid()).get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    DocumentSnapshot snapshot = task.getResult();
                    if (snapshot != null) {
                        long coins;
                        // getLong returns a boxed Long that is unboxed into the primitive here.
                        coins = snapshot.getLong(FIRE_STORE_USER_COINS);
                        if (coins >= 10) {
                            coins = coins - 10;
                            Map<String, Object> map = new HashMap<>();
                            // Only the coins field is in the map, so update() leaves the rest of
                            // the document unchanged. The write is not awaited before the game
                            // opens.
                            map.put(FIRE_STORE_USER_COINS, coins);
                            iDataProvider.onCoinsPass(String.valueOf(coins));
                            firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).update(map);
                            dialogFragment.dismiss();
                            Intent intent = new Intent(getContext(), ReplaceActivity.class);
                            intent.putExtra("GAME", 3);
                            startActivity(intent);
                        } else {
                            dialogFragment.dismiss();
                            Toast.makeText(getContext(), "You need 10 Coin " + "\n" + "for Scratch", Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    dialogFragment.dismiss();
                    Toast.makeText(getContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                }

            });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with a ClassCastException if the host context does not implement
        // IDataProvider.
        iDataProvider = (IDataProvider) context;
    }


    @Override
    public void onUserEarnedReward(@NonNull RewardItem item) {
        if (!isGustUser) {
            firestore = FirebaseDatabases.getFireStore();
            FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
            firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(
                    snapshot -> {
                        long coins = snapshot.getLong(FIRE_STORE_USER_COINS);
                        // Integer division drops any remainder, so an amount of 12 adds 2 coins
                        // and an amount of 4 adds none.
                        coins = coins + item.getAmount() / 5;
                        Map<String, Object> map = new HashMap<>();
                        map.put(FIRE_STORE_USER_COINS, coins);
                        Toast.makeText(getActivity(), "you have got " + 500 + " coins", Toast.LENGTH_SHORT).show();
                        loadAd();
                        iDataProvider.onCoinsPass(String.valueOf(coins));
                        // Writes back through the snapshot's own reference, so it updates the same
                        // user document that was read.
                        snapshot.getReference().update(map);
                    });
        } else {
            // Guests keep their balance only in the local preference file, under GUST_COIN.
            int gust_coins = prefs.getInt("GUST_COIN", 0);
            gust_coins = gust_coins + item.getAmount() / 5;
            editor.putInt("GUST_COIN", gust_coins);
            editor.apply();
            editor.commit();
            Toast.makeText(getActivity(), "you have got " + 500 + " coins", Toast.LENGTH_SHORT).show();
            loadAd();
            iDataProvider.onCoinsPass(String.valueOf(gust_coins));
        }


    }


}
