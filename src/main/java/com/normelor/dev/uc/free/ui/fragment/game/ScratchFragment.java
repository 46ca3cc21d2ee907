/*
 * Runs the scratch-card game screen. Each card drawn with the new-card button costs 10 coins, and
 * a winning card pays its winning number in coins, with native and interstitial ads shown around
 * play. onCreateView binds the twelve number cells and starts the ad loads; onViewCreated reads
 * the "GUST_REGISTERED" flag, draws a free first card and wires the listeners. A new-card tap goes
 * through checkCoins, which charges the local "GUST_COIN" preference or the Firestore user
 * document and then calls getScratchNumbers. Scratching fires the reveal listener, which calls
 * giveGift when result is not -1, and each balance change is passed to the host through
 * IDataProvider.onCoinsPass.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.TheRewardBox;
import com.normelor.dev.uc.free.ui.items.BannerAds;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.items.ScratchData;
import com.normelor.dev.uc.free.ui.items.ScratchOperations;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ScratchFragment extends Fragment {

    private TextView tv_00, tv_01, tv_02, tv_10, tv_11, tv_12, tv_20, tv_21, tv_22, tv_30, tv_31, tv_32;
    private FirebaseFirestore firestore;
    /**
     * Card grid of 4 rows by 3 columns; cell [r][c] is shown in tv_rc, so scratchNumber[1][2]
     * appears in tv_12.
     */
    private int[][] scratchNumber;
    private Button newScratch;
    private DialogFragment dialogFragment;
    private ScratchView scratchView;
    /**
     * totalUserCoins holds the last Firestore balance read by checkCoins. result is the current
     * card's winning number, set in getScratchNumbers and read by the reveal listener, giveGift
     * and setScratchNumberBg.
     */
    private int totalUserCoins, result;
    private ImageView imgBack;
    private AdLoader adLoader;
    /**
     * Set true by the native-ad callback and never reset here, so after the first ad arrives
     * showNativeAd only toggles visibility.
     */
    private boolean isAdLoaded = false;
    private IDataProvider dataProvider;
    /**
     * Read once in onViewCreated; it picks the preference path or the Firestore path in both
     * checkCoins and giveGift.
     */
    private boolean isGustUser;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    public static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    private ColorDrawable background;
    private CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    TemplateView templateView1;
    TemplateView templateView2;
    InterstitialAd mInterstitialAd;
    BannerAds bannerAds;
    /**
     * Tap count for the new-card button, starting at 0 and never reset, so taps 5, 10, 15 and so
     * on trigger the interstitial.
     */
    private int adsClickCounter;
    /**
     * Binds the views and keeps both buttons unclickable until a card is revealed. loadTemplateAds
     * must run before loadNativeAd, because it builds the adLoader that loadNativeAd calls. The
     * activity is also switched to landscape fullscreen here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scratch, container, false);
        scratchView = view.findViewById(R.id.scrape_scratch_view);
        imgBack = view.findViewById(R.id.scrape_img_bake);
        newScratch = view.findViewById(R.id.scrape_bt_new_scratch);
        tv_00 = view.findViewById(R.id.scrape_tv_00);
        tv_01 = view.findViewById(R.id.scrape_tv_01);
        tv_02 = view.findViewById(R.id.scrape_tv_02);
        tv_10 = view.findViewById(R.id.scrape_tv_10);
        tv_11 = view.findViewById(R.id.scrape_tv_11);
        tv_12 = view.findViewById(R.id.scrape_tv_12);
        tv_20 = view.findViewById(R.id.scrape_tv_20);
        tv_21 = view.findViewById(R.id.scrape_tv_21);
        tv_22 = view.findViewById(R.id.scrape_tv_22);
        tv_30 = view.findViewById(R.id.scrape_tv_30);
        tv_31 = view.findViewById(R.id.scrape_tv_31);
        tv_32 = view.findViewById(R.id.scrape_tv_32);
        templateView1 = view.findViewById(R.id.scrape_template_ads_1);
        templateView2 = view.findViewById(R.id.scrape_template_ads_2);
        // Templates stay hidden until showNativeAd finds isAdLoaded set.
        templateView1.setVisibility(View.INVISIBLE);
        templateView2.setVisibility(View.INVISIBLE);
        imgBack.setClickable(false);
        newScratch.setClickable(false);
        loadInterstitialAds();
        loadTemplateAds();
        loadNativeAd();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    /**
     * Builds the native loader without starting it. When an ad arrives, the same ad and style go
     * into both template views, and isAdLoaded lets showNativeAd reveal them.
     */
    private void loadTemplateAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID");
        adLoader = builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
            templateView1.setStyles(styles);
            templateView1.setNativeAd(nativeAd);
            templateView2.setStyles(styles);
            templateView2.setNativeAd(nativeAd);
            isAdLoaded = true;
        }).build();
    }

    private void loadNativeAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Before any ad has arrived, each call issues another request on the same loader instead of
     * showing empty templates.
     */
    private void showNativeAd() {
        if (isAdLoaded) {
            templateView1.setVisibility(View.VISIBLE);
            templateView2.setVisibility(View.VISIBLE);
        } else {
            loadNativeAd();
        }
    }

    /**
     * getScratchNumbers needs the cell views bound in onCreateView. firestore must be set before
     * the first new-card tap, because checkCoins and giveGift use it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        bannerAds = new BannerAds(getActivity());
        showNativeAd();

        // With no stored flag the default false selects the Firestore path.
        if (prefs != null)
            isGustUser = prefs.getBoolean("GUST_REGISTERED", false);

        // The first card is drawn without a charge; its buttons stay locked until the reveal
        // listener runs.
        getScratchNumbers();
        firestore = FirebaseDatabases.getFireStore();
        newScratch.setOnClickListener(v -> {
            // every fifth tap shows an interstitial
            adsClickCounter++;
            if (adsClickCounter % 5 == 0) showInterstitialAd();
            // The ad count is taken before the network check, so offline taps still count toward
            // the interstitial.
            if (checkNetwork.internetIsConnected(getActivity())) {
                showNativeAd();
                checkCoins();
                // Runs as soon as checkCoins starts; on the Firestore path the charge finishes
                // later, so old highlights clear before the new numbers arrive.
                setScratchNumberBgNormal();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }

        });

        // Shows a loaded interstitial if there is one, then finishes the host activity at once.
        imgBack.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                showInterstitialAd();
            }
            getActivity().finish();
        });

        scratchView.setClickable(false);

        // Both buttons are locked first so no new card or exit happens mid-handling; each branch
        // below unlocks them again.
        scratchView.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                imgBack.setClickable(false);
                newScratch.setClickable(false);
                if (scratchView.isRevealed()) {
                    // -1 means no winning number on this card
                    if (result == -1) {

                        newScratch.setClickable(true);
                        showRewardBox(getResources().getString(R.string.Good_luck_next_time));
                        imgBack.setClickable(true);
                        newScratch.setClickable(true);
                    } else {
                        imgBack.setClickable(true);
                        newScratch.setClickable(true);
                        // Coins are credited only while a connection is present; the buttons were
                        // already unlocked above.
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            giveGift();
                        } else {
                            noInternetDialog.show(getChildFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    }
                    // Clears whatever mask remains so the whole card is visible after the outcome
                    // is handled.
                    scratchView.reveal();
                }
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float v) {

            }
        });

    }

    /**
     * Shows a non-cancelable loader and locks the new-card button while the charge is decided;
     * every branch below dismisses the loader. On success the card is re-masked and redrawn,
     * otherwise the button is unlocked again.
     */
    private void checkCoins() {
        dialogFragment = new LoginLoaderFragment();
        dialogFragment.show(getChildFragmentManager(), "scratch loader");
        dialogFragment.setCancelable(false);
        newScratch.setClickable(false);

        if (isGustUser) {
            int coin = prefs.getInt("GUST_COIN", 0);
            // Example: 25 stored coins becomes 15 and a new card is drawn, while 9 coins is
            // refused with a toast.
            if (coin >= 10) {
                coin -= 10;
                editor.putInt("GUST_COIN", coin);
                // apply queues an asynchronous write and commit then writes synchronously; both
                // store the same value.
                editor.apply();
                editor.commit();
                scratchView.mask();
                getScratchNumbers();
                dialogFragment.dismiss();
                dataProvider.onCoinsPass(String.valueOf(coin));
            } else {
                newScratch.setClickable(true);
                dialogFragment.dismiss();
                Toast.makeText(getContext(), "You need 10 Coin \nfor Scratch", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reads the user document, then, if there are at least 10 coins, writes the balance
            // less 10 and draws a new card.
            FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
            if (user != null) {
                String uuid = FirebaseDatabases.getFirebaseAuth().getCurrentUser().getUid();

                firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(uuid).get().addOnSuccessListener(documentSnapshot -> {
                    // The coins field is read as an object and converted through its string form
                    // to an int.
                    totalUserCoins = Integer.parseInt(String.valueOf(documentSnapshot.get(FirebaseDatabases.FIRE_STORE_USER_COINS)));
                    if (totalUserCoins >= 10) {
                        totalUserCoins = totalUserCoins - 10;

                        Map<String, Object> userNewCoin = new HashMap<>();
                        userNewCoin.put(FirebaseDatabases.FIRE_STORE_USER_COINS, totalUserCoins);

                        // The update is not awaited: the host is told the new balance and the card
                        // is redrawn right after it is issued.
                        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).update(userNewCoin);

                        dataProvider.onCoinsPass(String.valueOf(totalUserCoins));
                        scratchView.mask();
                        getScratchNumbers();
                        dialogFragment.dismiss();
                    } else {
                        newScratch.setClickable(true);
                        dialogFragment.dismiss();
                        Toast.makeText(getContext(), "You need 10 Coin \nfor Scratch", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(e -> {
                    newScratch.setClickable(true);
                    dialogFragment.dismiss();
                    Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
                });
            } else {
                newScratch.setClickable(true);
                dialogFragment.dismiss();
            }
        }
    }

    /**
     * Fills a new random card, shows it and computes its winning number. Both buttons stay locked
     * until the reveal listener unlocks them.
     */
    private void getScratchNumbers() {
        imgBack.setClickable(false);
        newScratch.setClickable(false);
        ScratchData scratchData = new ScratchData();
        scratchNumber = new int[4][3];
        // startingNumber is 20 to 29 and each cell adds 0 to 14, so all values fall in 20 to 43.
        // Example: a start of 23 gives cells in 23 to 37, so twelve cells drawn from fifteen
        // values often repeat.
        int startingNumber = new Random().nextInt(10) + 20;
        for (int i = 0; i < scratchNumber.length; i++) {
            for (int j = 0; j < scratchNumber[i].length; j++) {
                scratchNumber[i][j] = new Random().nextInt(15) + startingNumber;
            }
        }

        scratchData.setData(scratchNumber);
        tv_00.setText(String.valueOf(scratchNumber[0][0]));
        tv_01.setText(String.valueOf(scratchNumber[0][1]));
        tv_02.setText(String.valueOf(scratchNumber[0][2]));
        tv_10.setText(String.valueOf(scratchNumber[1][0]));
        tv_11.setText(String.valueOf(scratchNumber[1][1]));
        tv_12.setText(String.valueOf(scratchNumber[1][2]));
        tv_20.setText(String.valueOf(scratchNumber[2][0]));
        tv_21.setText(String.valueOf(scratchNumber[2][1]));
        tv_22.setText(String.valueOf(scratchNumber[2][2]));
        tv_30.setText(String.valueOf(scratchNumber[3][0]));
        tv_31.setText(String.valueOf(scratchNumber[3][1]));
        tv_32.setText(String.valueOf(scratchNumber[3][2]));

        // result is taken from the grid just shown, so later readers of result see this card's
        // value.
        result = ScratchOperations.findWinningNumber(scratchData).getWinningNumber();
    }

    /**
     * Credits result coins to the balance for the current path. Example: 15 stored plus a result
     * of 27 stores 42, highlights the matching cells, unlocks the new-card button and shows "27
     * coins".
     */
    private void giveGift() {

        if (isGustUser) {
            int coin = prefs.getInt("GUST_COIN", 0);
            coin = coin + result;

            editor.putInt("GUST_COIN", coin);
            editor.apply();
            editor.commit();
            setScratchNumberBg();
            newScratch.setClickable(true);
            showRewardBox(result + " coins");
            dataProvider.onCoinsPass(String.valueOf(coin));

        } else {
            FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
            // Cells are highlighted before the read. The host gets the new balance before the
            // write confirms, and the reward box appears only once the update succeeds. With no
            // signed-in user nothing is credited.
            if (user != null) {
                setScratchNumberBg();
                String uuid = FirebaseDatabases.getFirebaseAuth().getCurrentUser().getUid();

                firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(uuid).get().addOnSuccessListener(documentSnapshot -> {
                    long coin = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                    coin = coin + result;

                    Map<String, Object> userNewCoin = new HashMap<>();
                    userNewCoin.put(FirebaseDatabases.FIRE_STORE_USER_COINS, coin);
                    newScratch.setClickable(true);
                    dataProvider.onCoinsPass(String.valueOf(coin));
                    firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).update(userNewCoin)
                            .addOnSuccessListener(unused -> showRewardBox(result + " coins"))
                            .addOnFailureListener(e -> Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show());
                }).addOnFailureListener(e -> Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show());
            }
        }

    }

    /**
     * The host context must implement IDataProvider, or this cast throws ClassCastException; every
     * onCoinsPass call goes to it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dataProvider = (IDataProvider) context;
    }

    /**
     * Reads the numbers back from the cell labels rather than from scratchNumber, and highlights
     * every cell equal to result. Example: a result of 27 with three 27s marks three cells.
     */
    private void setScratchNumberBg() {
        int num00 = Integer.parseInt(tv_00.getText().toString());
        int num01 = Integer.parseInt(tv_01.getText().toString());
        int num02 = Integer.parseInt(tv_02.getText().toString());
        int num10 = Integer.parseInt(tv_10.getText().toString());
        int num11 = Integer.parseInt(tv_11.getText().toString());
        int num12 = Integer.parseInt(tv_12.getText().toString());
        int num20 = Integer.parseInt(tv_20.getText().toString());
        int num21 = Integer.parseInt(tv_21.getText().toString());
        int num22 = Integer.parseInt(tv_22.getText().toString());
        int num30 = Integer.parseInt(tv_30.getText().toString());
        int num31 = Integer.parseInt(tv_31.getText().toString());
        int num32 = Integer.parseInt(tv_32.getText().toString());

        if (result == num00) tv_00.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num01) tv_01.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num02) tv_02.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num10) tv_10.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num11) tv_11.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num12) tv_12.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num20) tv_20.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num21) tv_21.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num22) tv_22.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num30) tv_30.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num31) tv_31.setBackgroundResource(R.drawable.scratch_same_number);
        if (result == num32) tv_32.setBackgroundResource(R.drawable.scratch_same_number);


    }

    /**
     * Restores the plain background on all twelve cells; called on each new-card tap.
     */
    private void setScratchNumberBgNormal() {
        tv_00.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_01.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_02.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_10.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_11.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_12.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_20.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_21.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_22.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_30.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_31.setBackgroundResource(R.drawable.scratch_normal_background);
        tv_32.setBackgroundResource(R.drawable.scratch_normal_background);
    }

    /**
     * Passes the text under "REWARD" and shows a non-cancelable box through the parent fragment
     * manager; the parameter shadows the result field.
     */
    private void showRewardBox(String result) {
        TheRewardBox rewardBox = new TheRewardBox();
        Bundle bundle = new Bundle();
        bundle.putString("REWARD", result);
        rewardBox.setArguments(bundle);
        rewardBox.show(getParentFragmentManager(), "rewardBox");
        rewardBox.setCancelable(false);
    }
    /**
     * After showing, the reference is cleared so the same ad is not shown twice, and the next load
     * starts; with none loaded it only starts a load.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            mInterstitialAd = null;
            loadInterstitialAds();
        } else {
            loadInterstitialAds();
        }
    }

    /**
     * The load is asynchronous: mInterstitialAd is null until onAdLoaded runs, so calls to
     * showInterstitialAd before then only start another load.
     */
    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("ads", "onAdLoaded: ");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("ads", loadAdError.getMessage());
                mInterstitialAd = null;

            }
        });
    }


}
