/*
 * Runs the contest C screen in landscape fullscreen. For a subscribed user it reads the contest
 * document and the user's competitor entry from Firestore and fills the counters and progress
 * bars. It also lets the user deposit one C coupon at a time to raise their share. onViewCreated
 * checks the network and calls checkSubscription, which for subscribers calls
 * getCompetitionDataForSubscriber; the increase button runs increaseChance, which lowers the
 * user's coupon count, adds to the contest totals and then reloads the data. One shared loader
 * dialog covers these reads and is closed on success or by showTryAgain, which also re-enables the
 * back and increase controls.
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
import androidx.fragment.app.FragmentTransaction;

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

public class CompetitionCFragment extends Fragment {

    private LinearLayout llLeaderboard;
    private ImageView ivBack;
    private AdView adView;
    /**
     * These hold Firestore longs turned into text with String.valueOf, and they are parsed back
     * into numbers when the profit rate and progress bars are computed.
     */
    private String userCoupon, competitorsCoupon, competitorNo;
    private ProgressBar pbCompetitorsNo, pbCompetitorProfitsRate;
    private TextView tvCompetitorsNo, tvCompetitorProfitRate, tvCompetitorCoupon;
    private FirebaseFirestore firestore;
    private FirebaseUser user;
    private IDataProvider iDataProvider;

    /**
     * Created in checkSubscription and reused by increaseChance, the nested success callbacks and
     * showTryAgain; the increase button only becomes visible after checkSubscription has created
     * it.
     */
    private DialogFragment loader;
    private final CheckNetwork checkNetwork = new CheckNetwork();
    /**
     * A single dialog instance serves both the startup connectivity check and the increase button
     * handler.
     */
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();

    private Button btIncreaseChance;
    //ads
    InterstitialAd mInterstitialAd;
    BannerAds bannerAds;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competition_c, container, false);
        btIncreaseChance = view.findViewById(R.id.competition_c_bt_increase_chance);
        ivBack = view.findViewById(R.id.competition_c_iv_back);
        tvCompetitorsNo = view.findViewById(R.id.competition_c_tv_competitor_no);
        tvCompetitorProfitRate = view.findViewById(R.id.competition_c_tv_user_profit_rate);
        tvCompetitorCoupon = view.findViewById(R.id.competition_c_tv_user_coupons);
        pbCompetitorsNo = view.findViewById(R.id.competition_c_progress_bar_competitors_no);
        pbCompetitorProfitsRate = view.findViewById(R.id.competition_c_progress_profits_rate);
        adView = view.findViewById(R.id.competition_c_ad_view);
        llLeaderboard = view.findViewById(R.id.competition_c_ll_leaderboard);

        // The orientation and fullscreen flag are applied to the host activity, and nothing in
        // this fragment resets them.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button stays hidden until checkSubscription confirms the C subscription, so a
        // non-subscriber has no way to start a deposit.
        btIncreaseChance.setVisibility(View.INVISIBLE);

        // The competitor bar is scaled out of 500, so 250 competitors fill half of it; the rate
        // bar is out of 100, so the integer part of the percentage maps onto it directly.
        pbCompetitorsNo.setMax(500);
        pbCompetitorProfitsRate.setMax(100);

        //ads view
        bannerAds = new BannerAds(getActivity());
        loadBannerAds();
        loadInterstitialAds();

        //firebase
        firestore = FirebaseDatabases.getFireStore();
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        //check connectivity
        if (checkNetwork.internetIsConnected(getActivity())) {
            //internet connected
            checkSubscription();
        } else {
            noInternetDialog.show(getChildFragmentManager(), "noInternet");
            // Made non-cancelable so back or an outside tap cannot close it.
            noInternetDialog.setCancelable(false);
        }

        llLeaderboard.setOnClickListener(v -> {
            DialogFragment dialog = new LeaderBoardDialog();
            Bundle bundle = new Bundle();
            // The leaderboard dialog receives the contest number through its arguments under the
            // CONTEST_ID key.
            bundle.putInt("CONTEST_ID", 3);
            dialog.setArguments(bundle);
            dialog.show(getParentFragmentManager(), "leaderboard");
        });

        // Back finishes the whole host activity rather than popping only this fragment.
        ivBack.setOnClickListener(v -> getActivity().finish());

        btIncreaseChance.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                //internet connected
                increaseChance();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    /**
     * Reads the user document and keeps the loader open for subscribers until
     * getCompetitionDataForSubscriber closes it; for non-subscribers it closes the loader and
     * leaves the increase button hidden.
     */
    private void checkSubscription() {
        loader = new LoginLoaderFragment();
        loader.show(getFragmentManager(), "check subscribed or not Loader");
        loader.setCancelable(false);
        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid())
                .get().addOnSuccessListener(documentSnapshot -> {
            // The Boolean is unboxed into a primitive, so the user document needs this field.
            boolean isSubscribedForC = documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_C);
            if (isSubscribedForC) {
                getCompetitionDataForSubscriber();
                btIncreaseChance.setVisibility(View.VISIBLE);
            } else {
                loader.dismiss();
            }
        }).addOnFailureListener(e -> showTryAgain());
    }

    /**
     * Two success listeners sit on one read: the first stores the counts and the competitor total,
     * and the second starts the read of the user's competitor entry, whose callback parses the
     * values the first stored.
     */
    private void getCompetitionDataForSubscriber() {
        firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C)
                .get().addOnSuccessListener(documentSnapshot -> {
            competitorNo = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITOR_NO));
            //total coupons deposited in the competition
            competitorsCoupon = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS));
            //text show
            tvCompetitorsNo.setText(competitorNo);
        }).addOnSuccessListener(documentSnapshot -> firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C)
                .collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                .document(user.getUid())
                .get().addOnSuccessListener(documentSnapshot1 -> {

                    userCoupon = String.valueOf(documentSnapshot1.getLong(FirebaseDatabases.FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED));
                    tvCompetitorCoupon.setText(userCoupon);

                    // This is the user's share of all deposited coupons as a percentage: for
                    // example, 3 of 40 gives 7.5, which puts the bar at 7 and the text at "7.50%".
                    double userProfitRateInDouble = (Double.parseDouble(userCoupon) / Double.parseDouble(competitorsCoupon) * 100);

                    // ProgressBar clamps progress to its range, so a count above 500 shows as a
                    // full bar while the text still shows the real number.
                    pbCompetitorsNo.setProgress(Integer.parseInt(competitorNo));//show progress bar

                    NumberFormat decimalFormat = new DecimalFormat("0.00");
                    pbCompetitorProfitsRate.setProgress((int) userProfitRateInDouble);//show progress bar

                    //show rate with 2 decimal places
                    String userProfitsRate = decimalFormat.format(userProfitRateInDouble) + "%";

                    tvCompetitorProfitRate.setText(userProfitsRate);

                    loader.dismiss();
                    // Restores the clickability that increaseChance turned off at the start of a
                    // deposit.
                    btIncreaseChance.setClickable(true);
                    ivBack.setClickable(true);
                }).addOnFailureListener(e -> showTryAgain()))
                .addOnFailureListener(e -> showTryAgain());
    }

    /**
     * Turns off the back and increase controls and shows the loader, then reads the user's C
     * coupon count. With at least one coupon it starts the decrement, the deposit and the ad
     * together, without waiting for the decrement write to finish.
     */
    private void increaseChance() {

        if (user != null) {
            btIncreaseChance.setClickable(false);
            ivBack.setClickable(false);
            loader.show(getFragmentManager(), "increaseLoader");
            loader.setCancelable(false);

            //get user coupons
            firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                    .document(user.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // The Long is unboxed, so the user document needs the C coupon field.
                    long coupon = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C);
                    if (coupon > 0) {
                        //update user coupons
                        updateUserCoupons(coupon, documentSnapshot.getReference());
                        //deposit in competition
                        addCouponInCompetition();
                        //show ads
                        showInterstitialAd();
                    } else {
                        // With zero coupons (or fewer) the UI is restored and a toast is shown
                        // here, while an interstitial is still offered.
                        Toast.makeText(getContext(), getResources().getString(R.string.You_do_not_have_any_Coupon), Toast.LENGTH_SHORT).show();
                        loader.dismiss();
                        btIncreaseChance.setClickable(true);
                        ivBack.setClickable(true);
                        //show ads
                        showInterstitialAd();
                    }
                }
            }).addOnFailureListener(e -> showTryAgain());
        }
    }

    /**
     * The new value is computed from the count just read, so 5 becomes 4, and it is written as a
     * plain value. The host gets the new count through iDataProvider before the write is sent, and
     * the write's outcome is not observed.
     */
    private void updateUserCoupons(long coupon, DocumentReference documentReference) {
        long finalCoupon = coupon - 1;
        Map<String, Object> userCoupons = new HashMap<>();
        userCoupons.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C, finalCoupon);
        iDataProvider.onCouponCPass(String.valueOf(finalCoupon));
        documentReference.update(userCoupons);
    }

    /**
     * Reads the contest document only to get its reference, then adds one to the contest total
     * with a server-side increment. Next it reads the user's competitor entry and adds one to its
     * deposited count. A Firestore update on a missing document fails, which leads to
     * showTryAgain.
     */
    private void addCouponInCompetition() {
        firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C)
                .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                //update competition coupons
                Map<String, Object> couponCount = new HashMap<>();
                couponCount.put(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
                documentSnapshot.getReference().update(couponCount);

                //add coupon to the user's competitor entry
                documentSnapshot.getReference()
                        .collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                        .document(user.getUid())
                        .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        Map<String, Object> couponCountDeposited = new HashMap<>();
                        couponCountDeposited.put(FirebaseDatabases.FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, FieldValue.increment(1));
                        documentSnapshot.getReference()
                                .update(couponCountDeposited).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                // The callback can arrive after the fragment is detached; the
                                // check stops getResources and the UI calls below from running
                                // then.
                                if (!isAdded()) return;
                                if (loader.isVisible())
                                    loader.dismiss();
                                Toast.makeText(getContext(), getResources().getString(R.string.payment_successful), Toast.LENGTH_SHORT).show();
                                // Reloading refreshes the counts, the coupon text and both bars
                                // with the new totals.
                                getCompetitionDataForSubscriber();
                            }
                        }).addOnFailureListener(e -> showTryAgain());
                    }
                }).addOnFailureListener(e -> showTryAgain());
            }
        }).addOnFailureListener(e -> showTryAgain());
    }

    private void showTryAgain() {
        //a read or write failed: close the loader, enable the interface again and say so
        loader.dismiss();
        btIncreaseChance.setClickable(true);
        ivBack.setClickable(true);
        Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }

    private void replaceFragment(Fragment newFragment) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame_replace, newFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //data passing
        iDataProvider = (IDataProvider) context;
    }

    private void loadBannerAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * A ready ad is shown and dropped, then the next one is requested; if none is ready, a load is
     * started so one may be available on the next attempt.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            mInterstitialAd = null;
            loadInterstitialAds();
        } else
            loadInterstitialAds();
    }

    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Success stores the ad for showInterstitialAd, and failure clears the field, so
        // showInterstitialAd only starts another load.
        InterstitialAd.load(getActivity(), "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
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
