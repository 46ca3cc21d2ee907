/*
 * Shows a contest screen for the signed-in user. After a network check, it reads the user's
 * Firestore document to see whether they subscribed to this contest, and only then loads the
 * contest's competitor count, coupon total and the user's deposited coupons into counters and a
 * percentage share. The increase button spends one of the user's coupons: it lowers the user's
 * balance, passes the new balance to the host activity through IDataProvider, raises the contest
 * total and the user's competitor document, and then reloads the figures. One loader dialog blocks
 * the screen during these round trips and is closed on success or by showTryAgain on failure.
 * Banner and interstitial ads are loaded alongside.
 */
package com.normelor.dev.uc.free.ui.fragment.competitions;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.*;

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

public class CompetitionDFragment extends Fragment {
    private FirebaseUser user;
    private FirebaseFirestore firestore;
    private final CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    /**
     * Created in checkSubscription and reused by increaseChance; closed by the data reload, by the
     * deposit chain or by showTryAgain.
     */
    private DialogFragment loader;
    private Button btIncreaseChance;
    private ImageView ivBack;
    private TextView tvCompetitorsNo, tvCompetitorProfitRate, tvCompetitorCoupon;
    private ProgressBar pbCompetitorsNo, pbCompetitorProfitsRate;
    /**
     * Firestore longs are kept as strings for display and parsed back into numbers for the
     * progress bars and the share.
     */
    private String competitorNo, competitorsCoupon, userCoupon;
    private AdView adView;
    private LinearLayout llLeaderboard;
    BannerAds bannerAds;
    InterstitialAd mInterstitialAd;
    private IDataProvider iDataProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competition_d, container, false);
        btIncreaseChance = view.findViewById(R.id.competition_d_bt_increase_chance);
        ivBack = view.findViewById(R.id.competition_d_iv_back);
        tvCompetitorsNo = view.findViewById(R.id.competition_d_tv_competitor_no);
        tvCompetitorProfitRate = view.findViewById(R.id.competition_d_tv_user_profit_rate);
        tvCompetitorCoupon = view.findViewById(R.id.competition_d_tv_user_coupons);
        pbCompetitorsNo = view.findViewById(R.id.competition_d_progress_bar_competitors_no);
        pbCompetitorProfitsRate = view.findViewById(R.id.competition_d_progress_profits_rate);
        adView = view.findViewById(R.id.competition_d_ad_view);
        llLeaderboard = view.findViewById(R.id.competition_d_ll_leaderboard);
        // Landscape and full screen are set on the host activity, so they hold for the whole
        // activity, not just this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays hidden until checkSubscription finds a subscription, so only subscribers can spend
        // coupons here.
        btIncreaseChance.setVisibility(View.INVISIBLE);
        // The competitor bar tops out at 500, so any larger count shows as full; the share bar
        // runs from 0 to 100 percent.
        pbCompetitorsNo.setMax(500);
        pbCompetitorProfitsRate.setMax(100);
        bannerAds = new BannerAds(getActivity());
        loadBannerAds();
        loadInterstitialAds();
        // Both must be set before checkSubscription, which reads the user's uid and the database.
        firestore = FirebaseDatabases.getFireStore();
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        // check subscription :
        if (checkNetwork.internetIsConnected(getActivity())) {
            checkSubscription();
        } else {
            // This dialog cannot be dismissed by the user, and the subscription check is not
            // retried from here.
            noInternetDialog.show(getChildFragmentManager(), "noInternet");
            noInternetDialog.setCancelable(false);
        }
        llLeaderboard.setOnClickListener(view1 -> {
            DialogFragment dialog = new LeaderBoardDialog();
            Bundle args = new Bundle();
            // The contest id 4 tells LeaderBoardDialog which contest's ranking to show.
            args.putInt("CONTEST_ID", 4);
            dialog.setArguments(args);
            dialog.show(getParentFragmentManager(), "leaderboard");
        });
        // Going back closes the whole host activity, not just this fragment.
        ivBack.setOnClickListener(v -> getActivity().finish());
        btIncreaseChance.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                increaseChance(); // increase user chance :
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    private void checkSubscription() {
        // check if user is subscribed or not :
        // show loader :
        loader = new LoginLoaderFragment();
        loader.show(getChildFragmentManager(), "check subscribed or not Loader");
        loader.setCancelable(false);
        firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid())
                .get().addOnSuccessListener(docSnapshot -> {
            // A boolean field in the user's document decides whether the contest figures are
            // loaded at all.
            boolean isContestDSubscribe = docSnapshot.getBoolean(FIRE_STORE_USER_SUB_D);
            // On the subscribed path the loader stays open; getCompetitionDataForSubscriber closes
            // it once both reads finish.
            if (isContestDSubscribe) {
                getCompetitionDataForSubscriber();
                btIncreaseChance.setVisibility(View.VISIBLE);
            } else {
                loader.dismiss();
            }
        }).addOnFailureListener(e -> showTryAgain());
    }

    private void getCompetitionDataForSubscriber() {
        firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D)
                .get().addOnSuccessListener(docSnapshot -> {
            // Both counts come from the contest document and are stored for the nested read below.
            competitorNo = String.valueOf(docSnapshot.getLong(FIRE_STORE_COMPETITIONS_COMPETITOR_NO));
            competitorsCoupon = String.valueOf(docSnapshot.getLong(FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS));
            // set the data in ui :
            tvCompetitorsNo.setText(competitorNo);
        }).addOnSuccessListener(docSnapshot -> {
            // This second listener on the same read fetches the user's own competitor document
            // under the contest and relies on competitorNo and competitorsCoupon set by the first
            // listener.
            firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                    .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D)
                    .collection(FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                    .document(user.getUid())
                    .get().addOnSuccessListener(docSnapshot1 -> {
                userCoupon = String.valueOf(docSnapshot1.
                        getLong(FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED));
                tvCompetitorCoupon.setText(userCoupon);
                // from number of user coupon in this contest /number of all coupon
                double profitsRate = (Double.parseDouble(userCoupon) / Double.parseDouble(competitorsCoupon)) * 100;
                pbCompetitorsNo.setProgress(Integer.parseInt(competitorNo));
                NumberFormat formatter = new DecimalFormat("0.00");
                pbCompetitorProfitsRate.setProgress((int) profitsRate);
                String profitsRateText = formatter.format(profitsRate) + "%";
                tvCompetitorProfitRate.setText(profitsRateText);
                loader.dismiss();
                // Re-enables the controls that increaseChance disables, because this method also
                // serves as the refresh after a deposit.
                btIncreaseChance.setClickable(true);
                ivBack.setClickable(true);
            }).addOnFailureListener(e -> showTryAgain());
        }).addOnFailureListener(e -> showTryAgain());
    }

    private void increaseChance() {
        if (user != null) {
            // Both controls are disabled so the user cannot spend again or leave while the writes
            // are in flight.
            btIncreaseChance.setClickable(false);
            ivBack.setClickable(false);
            // Reuses the loader created by checkSubscription instead of building a new one.
            loader.show(getFragmentManager(), "increaseLoader");
            loader.setCancelable(false);
            // query user's doc in db :
            firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid())
                    .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // Reads the user's coupon balance for this contest; a balance of zero or less
                    // takes the else branch and spends nothing.
                    long userCoupons = documentSnapshot.getLong(FIRE_STORE_USER_COUPONS_D);
                    if (userCoupons > 0) {
                        // These three calls run independently and are not chained. Only the
                        // addCouponInCompetition chain closes the loader and refreshes the
                        // figures.
                        updateUserCoupons(userCoupons, documentSnapshot.getReference());
                        addCouponInCompetition();
                        showInterstitialAd();
                    } else {
                        // if he does not have enough coupons :
                        Toast.makeText(getContext(), getResources().getString(R.string.You_do_not_have_any_Coupon), Toast.LENGTH_SHORT).show();
                        loader.dismiss();
                        btIncreaseChance.setClickable(true);
                        ivBack.setClickable(true);
                        // The interstitial is offered even when the user had no coupon to spend.
                        showInterstitialAd();
                    }
                }
            }).addOnFailureListener(e -> showTryAgain());
        }
    }

    private void updateUserCoupons(long userCoupons, DocumentReference documentReference) {
        // Writes an absolute value computed from the earlier read, for example 3 becomes 2, unlike
        // the server-side increments used for the contest.
        long userNewCouponNo = userCoupons - 1;
        Map<String, Object> docData = new HashMap<>();
        docData.put(FIRE_STORE_USER_COUPONS_D, userNewCouponNo);
        // The host activity gets the new balance before the update below is sent, and the write's
        // result is not awaited.
        iDataProvider.onCouponDPass(String.valueOf(userNewCouponNo));
        // - 1 coupon :
        documentReference.update(docData);
    }

    private void addCouponInCompetition() {
        firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D)
                .get().addOnSuccessListener(docSnapshot -> {
            Map<String, Object> newCoupons = new HashMap<>();
            // FieldValue.increment adds on the server, so deposits made by other users at the same
            // time are not overwritten.
            newCoupons.put(FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
            // 1 coupon add in competitions document :
            docSnapshot.getReference().update(newCoupons);
            // add 1 coupon into competitor document :
            docSnapshot.getReference()
                    .collection(FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                    .document(user.getUid()).get().addOnSuccessListener(docSnapshot1 -> {
                Map<String, Object> newCompetitorDocCoupon = new HashMap<>();
                newCompetitorDocCoupon.put(FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, FieldValue.increment(1));
                // 1 coupon add to thr competitor doc :
                docSnapshot1.getReference().update(newCompetitorDocCoupon).addOnSuccessListener(unused -> {
                    // The write can finish after the fragment has left its activity; getContext
                    // and getResources below need it attached.
                    if (!isAdded()) return;
                    if (loader.isVisible()) {
                        loader.dismiss();
                    }
                    Toast.makeText(getContext(), getResources().getString(R.string.payment_successful), Toast.LENGTH_SHORT).show();
                    // Reloading recomputes the counters and the share, then closes the loader and
                    // re-enables the controls.
                    getCompetitionDataForSubscriber();
                }).addOnFailureListener(e -> showTryAgain());
            }).addOnFailureListener(e -> showTryAgain());
        }).addOnFailureListener(e -> showTryAgain());
    }

    private void showTryAgain() {
        // a read or write failed : close the loader, enable the interface again and say so
        loader.dismiss();
        // Every failure in the read and write chains ends here, so the controls become usable
        // again and the user can retry.
        btIncreaseChance.setClickable(true);
        ivBack.setClickable(true);
        Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement IDataProvider, otherwise this cast throws when the
        // fragment attaches.
        iDataProvider = (IDataProvider) context;
    }
    private void loadBannerAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads once per view creation and needs adView, which is set in onCreateView.
        adView.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // A loaded interstitial is shown once, then cleared and a new one requested. If none is
        // ready yet, a new load is simply started.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            mInterstitialAd = null;
            loadInterstitialAds();
        } else {
            loadInterstitialAds();
        }
    }

    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept so the next showInterstitialAd call can display it.
                        mInterstitialAd = interstitialAd;
                        Log.i("ads", "onAdLoaded: ");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ads", loadAdError.getMessage());
                        // Clearing the reference makes showInterstitialAd request a new ad instead
                        // of showing a stale one.
                        mInterstitialAd = null;
                    }
                });
    }
}
