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

public class CompetitionAFragment extends Fragment {
    private Button btIncreaseChance;
    private ImageView ivBack;
    private LinearLayout llLeaderboard;
    private TextView tvCompetitorsNo;
    private TextView tvCompetitorProfitRate;
    private TextView tvCompetitorCoupon;
    private ProgressBar pbCompetitorsNo;
    private ProgressBar pbCompetitorProfitsRate;
    private String competitorNo;
    private String competitorsCoupon;
    private FirebaseUser user;
    private String userCoupon;
    private FirebaseFirestore firestore;
    private IDataProvider iDataProvider;
    private final CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    DialogFragment loader;

    private AdView adView;

    BannerAds adsManager;

    InterstitialAd mInterstitialAd;

    public CompetitionAFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competition_a, container, false);

        btIncreaseChance = view.findViewById(R.id.competition_a_bt_increase_chance);
        ivBack = view.findViewById(R.id.competition_a_iv_back);
        tvCompetitorsNo = view.findViewById(R.id.competition_a_tv_competitor_no);
        tvCompetitorProfitRate = view.findViewById(R.id.competition_a_tv_user_profit_rate);
        tvCompetitorCoupon = view.findViewById(R.id.competition_a_tv_user_coupons);
        pbCompetitorsNo = view.findViewById(R.id.competition_a_progress_bar_competitors_no);
        pbCompetitorProfitsRate = view.findViewById(R.id.competition_a_progress_profits_rate);
        llLeaderboard = view.findViewById(R.id.competition_a_ll_leaderboard);
        adView = view.findViewById(R.id.competition_a_ad_view);

        // for screen orientation to landscape
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // for hide action bar and status bar from screen
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // if you not subscribed you can't access the function of business
        btIncreaseChance.setVisibility(View.INVISIBLE);

        pbCompetitorsNo.setMax(1000);

        // set Max to 100% because we want to show the progress rate in percentage
        pbCompetitorProfitsRate.setMax(100);

        //load banner ads
        adsManager = new BannerAds(getActivity());
        loadBannerAds();
        loadInterstitialAds();

        // get database and auth
        firestore = FirebaseDatabases.getFireStore();
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        // don't do anything before get clearance from firebase and internet
        // check if the user is subscribed or not and if he has internet connection or not
        if (checkNetwork.internetIsConnected(getActivity())) {
            checkSubscription();
        } else {
            // if he doesn't have internet connection
            // declare dialog for not internet connection
            noInternetDialog.show(getChildFragmentManager(), "noInternet");
            noInternetDialog.setCancelable(false);
        }

        // show leaderboard
        llLeaderboard.setOnClickListener(v -> {
            // move contest id to dialog of leaderboard
            DialogFragment fragment = new LeaderBoardDialog();
            Bundle contestIdBundle = new Bundle();
            contestIdBundle.putInt("CONTEST_ID",1);
            fragment.setArguments(contestIdBundle);
            fragment.show(getParentFragmentManager(),"leaderboard");
        });

        // back bottom is clicked
        ivBack.setOnClickListener(view1 -> onBack());

        // increase chance btn is clicked
        btIncreaseChance.setOnClickListener(v -> {
            // check if there is Internet connection
            if (checkNetwork.internetIsConnected(getActivity())) {
                increaseChance();
            } else {
                // if there is not an Internet connection
                // show no Internet dialog to indicate that
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    private void checkSubscription() {
        // check the user subscription status to offer him the service
        // if he is subscribing he will access the service, otherwise
        // we will make him unable to access the service
        loader = new LoginLoaderFragment();
        loader.show(getChildFragmentManager(), "check subscribed or not Loader");
        loader.setCancelable(false);

        firestore
                .collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                .document(user.getUid())
                .get()
                .addOnSuccessListener(userDoc -> {
                    // check if the user is subscribed the service (Competitions) or not
                    boolean isSubscribed = userDoc.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_A);
                    if (isSubscribed){
                        // if he is subscribed
                        // so we should set the data to his view
                        // and enable him to increase coupon chance
                        getCompetitionDataForSubscriber();
                        btIncreaseChance.setVisibility(View.VISIBLE);
                    } else {
                        loader.dismiss();
                    }
                })
                .addOnFailureListener(e -> showTryAgain());
    }

    final void getCompetitionDataForSubscriber() {
        // get the general data about the competition without the user's coupons
        firestore
                .collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A)
                .get()
                .addOnSuccessListener(competitionDoc -> {
                    competitorNo =
                            String.valueOf(
                                    competitionDoc.getLong(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITOR_NO));
                    competitorsCoupon =
                            String.valueOf(
                                    competitionDoc.getLong(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS));

                    tvCompetitorsNo.setText(competitorNo);
                })
                .addOnSuccessListener(competitionDoc ->
                        // get the specific data depending on how many coupons this user has
                        // and calculate the profit rate for this user
                        firestore
                                .collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                                .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A)
                                .collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                                .document(user.getUid())
                                .get()
                                .addOnSuccessListener(competitorDeposit -> {
                                    // this is how many coupons this user has deposited
                                    userCoupon =
                                            String.valueOf(
                                                    competitorDeposit.getLong(FirebaseDatabases.FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED));

                                    tvCompetitorCoupon.setText(userCoupon);

                                    // this is the profit rate for this user
                                    double profitRate =
                                            (Double.parseDouble(userCoupon) / Double.parseDouble(competitorsCoupon)) * 100;

                                    // set progressbar
                                    pbCompetitorsNo.setProgress(Integer.parseInt(competitorNo));

                                    // this is for how to write text
                                    NumberFormat percentFormat = new DecimalFormat("0.00");
                                    pbCompetitorProfitsRate.setProgress((int) profitRate);
                                    String profits = percentFormat.format(profitRate) + "%";
                                    tvCompetitorProfitRate.setText(profits);

                                    // close the loader
                                    loader.dismiss();

                                    // enable the interface again
                                    btIncreaseChance.setClickable(true);
                                    ivBack.setClickable(true);
                                })
                                .addOnFailureListener(e -> showTryAgain()))
                .addOnFailureListener(e -> showTryAgain());
    }

    private void increaseChance() {
        if (user != null) {

            // disable the interface to prevent him from pressing by mistake
            btIncreaseChance.setClickable(false);
            ivBack.setClickable(false);

            // show him a loader to wait for firebase to finish
            // the tasks that we did
            loader.show(getChildFragmentManager(), "increaseLoader");
            loader.setCancelable(false);

            // get user coupons
            // then, we will check if the user has coupons or not
            // if the user has coupons we will let him
            // deposit a coupon in the competition and if he has not coupons
            // we will not let him do that process
            firestore
                    .collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                    .document(user.getUid())
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot userDoc) {
                            // return all user coupons
                            long userCouponCount = userDoc.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A);
                            // check if the user has coupons or not
                            if (userCouponCount > 0){
                                // if he has a coupon
                                // we will give him a chance to enter coupons
                                updateUserCoupons(userCouponCount, userDoc.getReference());
                                addCouponInCompetition();
                                showInterstitialAd();
                            }else {
                                // if he has not a coupon
                                // we will show him that he has not any coupon
                                showInterstitialAd();
                                Toast.makeText(getContext(), getResources().getString(R.string.You_do_not_have_any_Coupon), Toast.LENGTH_SHORT).show();
                                loader.dismiss();
                                btIncreaseChance.setClickable(true);
                                ivBack.setClickable(true);
                            }
                        }
                    })
                    .addOnFailureListener(e -> showTryAgain());
        }
    }

    private void updateUserCoupons(long userCouponsCount, DocumentReference reference) {
        // reduce the coupon number by 1
        long userNewCouponNo = userCouponsCount - 1;

        Map<String, Object> map = new HashMap<>();
        map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A, userNewCouponNo);
        iDataProvider.onCouponAPass(String.valueOf(userNewCouponNo));
        // update the coupon data for the user
        reference.update(map);
    }

    private void addCouponInCompetition() {
        // increase coupons for the subscription in this competition by 1
        // and increase the number of coupons deposited by this subscriber
        firestore
                .collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A)
                .get()
                .addOnSuccessListener(competitionDoc -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put(
                            FirebaseDatabases.FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS,
                            FieldValue.increment(1)
                    );

                    competitionDoc.getReference().update(map);

                    // increase the coupons deposited by this competitor

                    competitionDoc.getReference().collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                            .document(user.getUid())
                            .get()
                            .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                @Override
                                public void onSuccess(DocumentSnapshot competitorDoc) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(
                                            FirebaseDatabases.FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED,
                                            FieldValue.increment(1));

                                    competitorDoc
                                            .getReference()
                                            .update(map)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void unused) {
                                                    if (!isAdded()) return;
                                                    if (loader.isVisible()){
                                                        loader.dismiss();
                                                    }
                                                    // revise the information we entered on the screen
                                                    Toast.makeText(getContext(), getResources().getString(R.string.payment_successful), Toast.LENGTH_SHORT).show();
                                                    getCompetitionDataForSubscriber();
                                                }
                                            })
                                            .addOnFailureListener(e -> showTryAgain());
                                }
                            })
                            .addOnFailureListener(e -> showTryAgain());
                })
                .addOnFailureListener(e -> showTryAgain());

    }


    private void showTryAgain() {
        // a read or write failed: close the loader, enable the interface again and say so
        loader.dismiss();
        btIncreaseChance.setClickable(true);
        ivBack.setClickable(true);
        Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }

    private void onBack() {
        // when pressing the back button, we shut down this activity
        getActivity().finish();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        iDataProvider = (IDataProvider) context;
    }


    private void loadBannerAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showInterstitialAd(){

        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            mInterstitialAd = null;
            loadInterstitialAds();
        }else {
            loadInterstitialAds();
        }
    }

    private void loadInterstitialAds() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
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
