/*
 * Shows the signed-in user's standing in contest B and lets them spend a coupon on it. After an
 * optional network check, checkSubscription reads the user's Firestore document and, for
 * subscribers, getCompetitionDataForSubscriber reads the contest totals and the user's deposited
 * coupons to fill a competitor count, coupon count and share percentage. The increase button reads
 * the user's coupon balance, lowers it by one, raises the contest total and the user's deposit,
 * then reloads the figures. One loader dialog field is shown during this work and closed by the
 * success paths or by showTryAgain.
 */
package com.normelor.dev.uc.free.ui.fragment.competitions;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.LeaderBoardDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.BannerAds;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class CompetitionBFragment extends Fragment {

    private Button btIncreaseChance;
    private ImageView ivBack;
    private TextView tvCompetitorsNo, tvCompetitorProfitRate, tvCompetitorCoupon;
    private ProgressBar pbCompetitorsNo, pbCompetitorProfitsRate;
    private FirebaseFirestore firestore;
    private FirebaseUser user;
    private final CheckNetwork checkNetwork = new CheckNetwork();
    private IDataProvider iDataProvider;
    /**
     * Firestore longs are kept as strings via String.valueOf and parsed back to numbers when the
     * progress bars and percentage are set.
     */
    private String competitorNo,
            competitorsCoupon, userCoupon;

    /**
     * loader is assigned only in checkSubscription and reused by increaseChance and showTryAgain;
     * noInternetDialog is a single instance shown both at startup and from the increase button.
     */
    private DialogFragment loader, noInternetDialog = new NoInternetConnectionDialog();
    BannerAds adsManager;
    private AdView adView;
    private LinearLayout llLeaderboard;

    /**
     * Holds the last loaded interstitial, or null while none is ready or once it has been shown.
     */
    InterstitialAd mInterstitialAd;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_competition_b, container, false);
        btIncreaseChance = view.findViewById(R.id.competition_b_bt_increase_chance);
        ivBack = view.findViewById(R.id.competition_b_iv_back);
        tvCompetitorsNo = view.findViewById(R.id.competition_b_tv_competitor_no);
        tvCompetitorProfitRate = view.findViewById(R.id.competition_b_tv_user_profit_rate);
        tvCompetitorCoupon = view.findViewById(R.id.competition_b_tv_user_coupons);
        pbCompetitorsNo = view.findViewById(R.id.competition_b_progress_bar_competitors_no);
        pbCompetitorProfitsRate = view.findViewById(R.id.competition_b_progress_profits_rate);
        adView = view.findViewById(R.id.competition_b_ad_view);
        llLeaderboard = view.findViewById(R.id.competition_b_ll_leaderboard);
        // The orientation and fullscreen requests act on the whole host activity, not only on this
        // fragment's view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A maximum of 1000 lets the competitor count be passed to setProgress unchanged, and 100
        // matches the percentage share, so 350 competitors fill 35% of the first bar.
        pbCompetitorsNo.setMax(1000);
        pbCompetitorProfitsRate.setMax(100);
        adsManager = new BannerAds(getActivity());
        loadBannerAds();
        loadInterstitialAds();
        firestore = FirebaseDatabases.getFireStore();
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        // Contest data is only requested when a connection exists; otherwise the dialog is made
        // non-cancelable, so the user can't dismiss it and keep working.
        if (checkNetwork.internetIsConnected(getActivity())) {
            checkSubscription();
        } else {
            noInternetDialog.show(getChildFragmentManager(), "noInternet");
            noInternetDialog.setCancelable(false);
        }

        llLeaderboard.setOnClickListener((v) -> {
            DialogFragment leaderboardDialog = new LeaderBoardDialog();
            Bundle bundle = new Bundle();
            // The leaderboard dialog is told which contest to show through the CONTEST_ID
            // argument.
            bundle.putInt("CONTEST_ID", 2);
            leaderboardDialog.setArguments(bundle);
            leaderboardDialog.show(getParentFragmentManager(), "leaderboard");
        });
        ivBack.setOnClickListener((v) -> {
            getActivity().finish();
        });

        btIncreaseChance.setOnClickListener((v) -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                increaseChance();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    /**
     * Reads the user's document. For subscribers it starts the data load, which closes the loader
     * when it finishes, and shows the increase button. For everyone else it just closes the
     * loader.
     */
    private void checkSubscription() {

        loader = new LoginLoaderFragment();
        loader.show(getChildFragmentManager(), "check subscribed or not Loader");

        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener((userSnapshot) -> {
            // getBoolean returns a Boolean that is unboxed here for the if test.
            if (userSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_B)) {
                getCompetitionDataForSubscriber();
                btIncreaseChance.setVisibility(View.VISIBLE);
            } else {
                loader.dismiss();
            }
        }).addOnFailureListener((e) -> showTryAgain());
    }

    /**
     * Two success listeners sit on the same contest read. The first stores the totals, and the
     * second starts the competitor read whose callback divides by competitorsCoupon. That callback
     * runs only after the nested read completes, by which time the first listener has stored the
     * value.
     */
    private void getCompetitionDataForSubscriber() {
        firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION).document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B).get().addOnSuccessListener((competitionSnapshot) -> {
            competitorNo = String.valueOf(competitionSnapshot.getLong(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITOR_NO));
            competitorsCoupon = String.valueOf(competitionSnapshot.getLong(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS));
            tvCompetitorsNo.setText(competitorNo);
        }).addOnSuccessListener((competitionSuccess) -> {
            firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION).document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B).collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR).document(user.getUid()).get().addOnSuccessListener((competitorSnapshot) -> {
                userCoupon = String.valueOf(competitorSnapshot.getLong(FirebaseDatabases.FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED));
                tvCompetitorCoupon.setText(userCoupon);
                // The user's share of all deposited coupons, as a percentage. For example, 5 of
                // 200 gives 5 / 200 * 100 = 2.5, so the bar is set to 2 and the text reads
                // "2.50%". With a total of 0, double division gives Infinity or NaN instead of
                // throwing.
                double profitRate = (Double.parseDouble(userCoupon) / Double.parseDouble(competitorsCoupon)) * 100;
                pbCompetitorsNo.setProgress(Integer.parseInt(competitorNo));

                NumberFormat numberFormat = new DecimalFormat("0.00");
                pbCompetitorProfitsRate.setProgress((int) profitRate);
                tvCompetitorProfitRate.setText(numberFormat.format(profitRate) + "%");
                loader.dismiss();
                // Re-enables the controls that increaseChance disabled, because this method also
                // runs as the refresh after a deposit.
                btIncreaseChance.setClickable(true);
                ivBack.setClickable(true);
            }).addOnFailureListener((e) -> showTryAgain());
        }).addOnFailureListener((e) -> showTryAgain());
    }

    /**
     * Disables the button and back arrow and shows a non-cancelable loader, so a second tap can't
     * start another deduction while one is in progress. It then reads the user's contest B coupon
     * balance. When user is null nothing happens.
     */
    private void increaseChance() {
        if (user != null) {
            btIncreaseChance.setClickable(false);
            ivBack.setClickable(false);
            loader.show(getFragmentManager(), "increaseLoader");
            loader.setCancelable(false);
            firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user
                    .getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot taskSnapshot) {
                    // getLong returns a Long that is unboxed into a primitive here.
                    long coupons = taskSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B);
                    if (coupons > 0) {
                        // These three calls start one after another without waiting. The balance
                        // write and the contest write chain run independently of each other.
                        updateUserCoupons(coupons, taskSnapshot.getReference());
                        addCouponInCompetition();
                        showInterstitialAd();
                    } else {
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.You_do_not_have_any_Coupon),
                                Toast.LENGTH_SHORT).show();
                        loader.dismiss();
                        btIncreaseChance.setClickable(true);
                        ivBack.setClickable(true);
                        showInterstitialAd();
                    }
                }
            }).addOnFailureListener((e) -> showTryAgain());
        }
    }

    /**
     * Writes the balance minus one and passes the new value as a string to the host activity
     * before the write completes. For example, 3 coupons writes 2 and reports "2". The write's
     * result is not observed.
     */
    private void updateUserCoupons(long coupons, DocumentReference userReference) {
        //update user coupons
        coupons -= 1;
        Map<String, Object> userCoupons = new HashMap<>();
        userCoupons.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B, coupons);
        iDataProvider.onCouponBPass(String.valueOf(coupons));
        userReference.update(userCoupons);

    }

    /**
     * Reads the contest document and adds one to its coupon total. It then reads the user's
     * competitor document under it and adds one to couponDeposited. FieldValue.increment is
     * applied by the server, so deposits from other users at the same moment are not lost. Only
     * the second write's success triggers the refresh.
     */
    private void addCouponInCompetition() {
        //update competition
        firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION).document
                (FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot taskSnapshot) {

                        Map<String, Object> competitionCoupon = new HashMap<>();
                        competitionCoupon.put(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
                        // The total's update is started without a result listener, so the chain
                        // continues whether or not it succeeds.
                        taskSnapshot.getReference().update(competitionCoupon);

                        //add coupon to competitor
                        taskSnapshot.getReference().collection
                                (FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR).
                                document(user.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot taskSnapshot) {
                                Map<String, Object> couponDeposited = new HashMap<>();
                                couponDeposited.put(FirebaseDatabases.FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, FieldValue.increment(1));
                                // Firestore's update fails when the document does not exist, and
                                // that failure reaches showTryAgain.
                                taskSnapshot.getReference().update(couponDeposited).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // The write can finish after the fragment has been
                                        // detached; without this check, getResources and
                                        // getContext would be called on a detached fragment.
                                        if (!isAdded()) return;
                                        if (loader.isVisible()) {
                                            loader.dismiss();
                                        }
                                        Toast.makeText(getContext(),
                                                getResources().getString(R.string.payment_successful),
                                                Toast.LENGTH_SHORT).show();
                                        // Reloads the figures so the new coupon count and share
                                        // appear. The reload also dismisses the loader and
                                        // re-enables the controls.
                                        getCompetitionDataForSubscriber();
                                    }
                                }).addOnFailureListener((e) -> showTryAgain());
                            }
                        }).addOnFailureListener((e) -> showTryAgain());
                    }
                }).addOnFailureListener((e) -> showTryAgain());


    }

    /**
     * Shared failure handler for every Firestore task in this class that has a failure listener.
     */
    private void showTryAgain() {
        // a read or write failed: close the loader, enable the interface again and say so
        loader.dismiss();
        btIncreaseChance.setClickable(true);
        ivBack.setClickable(true);
        Toast.makeText(getContext(),
                getResources().getString(R.string.please_try_again_later),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement IDataProvider, or this cast throws a
        // ClassCastException. The reference is used by updateUserCoupons to report the new
        // balance.
        iDataProvider = (IDataProvider) context;
    }
    private void loadBannerAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Clears the field after showing so the same ad is never shown twice, then requests a
     * replacement. Loading is asynchronous, so the next ad is only available once onAdLoaded runs.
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
     * The callback stores the loaded ad in mInterstitialAd, or sets it to null on failure, which
     * showInterstitialAd checks before showing.
     */
    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new InterstitialAdLoadCallback() {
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
