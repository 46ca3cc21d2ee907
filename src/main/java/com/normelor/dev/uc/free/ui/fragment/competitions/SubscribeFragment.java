/*
 * Shows one of four competitions, chosen by the integer argument "COMPETITION_ID", and signs the
 * current user up for it with coupons stored in Firestore. onViewCreated fills in the texts and
 * colours for the chosen id and stores the matching competition document id in
 * competitionDocument, so that step must finish before the subscribe button can work. Pressing
 * subscribe runs three reads in a chain: first the competition's competitor count is compared with
 * its cap, then the user's document is checked for an earlier sign-up and enough coupons, and then
 * the competition document is fetched to get its reference for the writes. After the writes, the
 * screen is replaced by that competition's own fragment, and the new coupon count goes to the host
 * activity through IDataProvider. A loader dialog in the child fragment manager covers each step,
 * and the fields competitionId, competitionDocument, loader, user and firestore are shared by all
 * of these callbacks.
 */
package com.normelor.dev.uc.free.ui.fragment.competitions;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.*;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.BannerAds;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class SubscribeFragment extends Fragment {
    /**
     * Read from the arguments in getCompetitionData. The values 1 to 4 pick a branch in each of
     * the three switches in this class, and any other value, including 0 when the key is missing,
     * gets no competition.
     */
    private int competitionId;
    /**
     * Id of the competition document in the competitions collection. It is set only for ids 1 to 4
     * and read by checkCompetitionIsFull when the subscribe button is pressed.
     */
    private String competitionDocument;
    private TextView tvCompetitionName;
    private TextView tvDes1;
    private TextView tvDes2;
    private TextView tvDes3;
    private ImageView ivBack;
    /**
     * Its click starts the subscribe chain through checkCompetitionIsFull. Branches that finish a
     * sign-up hide it.
     */
    Button btSubscribe;
    /**
     * Set in onAttach by casting the host context. It receives the user's new coupon count, as a
     * string, after a sign-up.
     */
    IDataProvider iDataProvider;
    /**
     * Replaced with a new LoginLoaderFragment each time a step starts. Callbacks and showTryAgain
     * dismiss whichever instance the field holds when they run.
     */
    DialogFragment loader;
    /**
     * Read again from FirebaseAuth at each subscribe attempt. Its uid is the key for both the user
     * document and this user's competitor document.
     */
    FirebaseUser user;
    private FirebaseFirestore firestore;
    private AdView adView;
    BannerAds bannerAds;
    /**
     * One dialog instance for the fragment's lifetime. It is shown by checkCompetitionIsFull when
     * there is no connection.
     */
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    /**
     * Used by checkCompetitionIsFull to check the connection before it reads anything from
     * Firestore.
     */
    private CheckNetwork checkNetwork = new CheckNetwork();


    /**
     * Inflates the layout, switches the host activity to landscape and fullscreen, and binds the
     * views that onViewCreated and the Firestore callbacks use later.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subscribe, container, false);
        // The orientation and the fullscreen flag are set on the host activity and its window, so
        // they stay in effect for the whole activity, not only this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvCompetitionName = v.findViewById(R.id.subscribe_tv_competition_name);
        tvDes1 = v.findViewById(R.id.subscribe_tv_1);
        tvDes2 = v.findViewById(R.id.subscribe_tv_2);
        tvDes3 = v.findViewById(R.id.subscribe_tv_3);
        btSubscribe = v.findViewById(R.id.subscribe_bt_subscribe);
        ivBack = v.findViewById(R.id.subscribe_iv_back);
        adView = v.findViewById(R.id.subscribe_ad_view);
        return v;
    }

    /**
     * Runs after onCreateView, so every view field is already bound when the competition data
     * fills them in and the listeners are attached.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCompetitionData();
        // The BannerAds helper is built with the host activity; the banner itself is loaded into
        // adView by loadBannerAds.
        bannerAds = new BannerAds(getActivity());
        loadBannerAds();
        // Subscribing always starts with the capacity check; checkCouponsToSubscribe is reached
        // only from inside that check's callback.
        btSubscribe.setOnClickListener(v -> checkCompetitionIsFull());
        // The back icon finishes the whole host activity rather than popping this fragment off the
        // back stack.
        ivBack.setOnClickListener(v -> getActivity().finish());
    }

    /**
     * Fills in the screen for the competition id and records its Firestore document. Each id from
     * 1 to 4 sets the name and three description strings, colours the name and the button with the
     * dark shade of its tier and the first two descriptions with the mid and light shades, and
     * stores the tier's document constant. If there are no arguments, the views keep their layout
     * defaults and competitionDocument stays null.
     */
    private void getCompetitionData() {

        loader = new LoginLoaderFragment();
        // The loader is shown here and dismissed in every branch of the switch below, because all
        // of that work is synchronous.
        loader.show(getChildFragmentManager(), "loader get Data");
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id lands in the default
            // branch.
            competitionId = getArguments().getInt("COMPETITION_ID");
            switch (competitionId) {
                case 1:
                    tvCompetitionName.setText(R.string.competition_a);
                    tvDes1.setText(R.string.competition_a_tv_1);
                    tvDes2.setText(R.string.competition_a_tv_2);
                    tvDes3.setText(R.string.competition_a_tv_3);
                    // The name and the subscribe button share the tier's dark colour. The third
                    // description keeps whatever colour the layout gives it.
                    tvCompetitionName.setTextColor(getResources().getColor(R.color.bronze_dark));
                    tvDes1.setTextColor(getResources().getColor(R.color.bronze_mid));
                    tvDes2.setTextColor(getResources().getColor(R.color.bronze_light));
                    btSubscribe.setBackgroundColor(getResources().getColor(R.color.bronze_dark));
                    // This is the only place competitionDocument gets its value for competition 1.
                    // checkCompetitionIsFull reads the count from this document.
                    competitionDocument = FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A;
                    loader.dismiss();
                    break;
                case 2:
                    tvCompetitionName.setText(R.string.competition_b);
                    tvDes1.setText(R.string.competition_b_tv_1);
                    tvDes2.setText(R.string.competition_b_tv_2);
                    tvDes3.setText(R.string.competition_b_tv_3);
                    tvCompetitionName.setTextColor(getResources().getColor(R.color.silver_dark));
                    tvDes1.setTextColor(getResources().getColor(R.color.silver_mid));
                    tvDes2.setTextColor(getResources().getColor(R.color.silver_light));
                    btSubscribe.setBackgroundColor(getResources().getColor(R.color.silver_dark));
                    competitionDocument = FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B;
                    loader.dismiss();
                    break;
                case 3:
                    tvCompetitionName.setText(R.string.competition_c);
                    tvDes1.setText(R.string.competition_c_tv_1);
                    tvDes2.setText(R.string.competition_c_tv_2);
                    tvDes3.setText(R.string.competition_c_tv_3);
                    tvCompetitionName.setTextColor(getResources().getColor(R.color.gold_dark));
                    tvDes1.setTextColor(getResources().getColor(R.color.gold_mid));
                    tvDes2.setTextColor(getResources().getColor(R.color.gold_light));
                    btSubscribe.setBackgroundColor(getResources().getColor(R.color.gold_dark));
                    competitionDocument = FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C;
                    loader.dismiss();
                    break;
                case 4:
                    tvCompetitionName.setText(R.string.competition_d);
                    tvDes1.setText(R.string.competition_d_tv_1);
                    tvDes2.setText(R.string.competition_d_tv_2);
                    tvDes3.setText(R.string.competition_d_tv_3);
                    tvCompetitionName.setTextColor(getResources().getColor(R.color.diamond_dark));
                    tvDes1.setTextColor(getResources().getColor(R.color.diamond_mid));
                    tvDes2.setTextColor(getResources().getColor(R.color.diamond_light));
                    btSubscribe.setBackgroundColor(getResources().getColor(R.color.diamond_dark));
                    competitionDocument = FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D;
                    loader.dismiss();
                    break;
                // Any unknown id ends here: the loader closes, a toast is shown, and
                // competitionDocument is left unset.
                default:
                    loader.dismiss();
                    Toast.makeText(getContext(), "can`t get data", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    /**
     * Signs the user up once the capacity check has passed. All four cases follow the same steps
     * and differ only in the user field names, the competition document, the fragment they open
     * and the IDataProvider callback. The steps are: read the user document; stop if its
     * subscription flag is already true; stop with a toast if the coupon count is below 1;
     * otherwise read the competition document and issue three writes. For example, with 3 coupons
     * for competition 1, the user document gets 2 and true, and onCouponAPass receives "2".
     */
    private void checkCouponsToSubscribe() {
        // Amount recorded as deposited in the competitor document. Because it is effectively
        // final, the callbacks can capture it. The decrement of 1 and the two increment(1) calls
        // below are separate literals, so changing this value alone does not change them.
        int coupons = 1;

        loader = new LoginLoaderFragment();
        loader.show(getChildFragmentManager(), "loader check coins");
        // Not cancelable, so the user cannot close the loader while reads and writes are still
        // pending.
        loader.setCancelable(false);
        firestore = getFireStore();
        // Taken fresh on each attempt. A null user makes every case skip its Firestore work.
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        switch (competitionId) {

            case 1:
                if (user != null) {
                    // The user document is keyed by uid. The complete listener handles both
                    // success and failure of this read.
                    firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get()
                            .addOnCompleteListener(task -> {

                                // A failed read goes to showTryAgain, which shows a toast and
                                // closes the loader.
                                if (task.isSuccessful()) {
                                    DocumentSnapshot userDoc = task.getResult();
                                    if (userDoc != null) {
                                        // A true flag means the user is already signed up for
                                        // competition 1. The loader then closes without a message.
                                        if (!userDoc.getBoolean(FIRE_STORE_USER_SUB_A)) {
                                            long userCoupon = userDoc.getLong(FIRE_STORE_USER_COUPONS_A);
                                            if (userCoupon >= 1) {
                                                // The new count is worked out from the snapshot just
                                                // read and later written as a fixed value. Unlike
                                                // the competition counters, it does not use a
                                                // server-side increment.
                                                long newUserCoupon = userCoupon - 1;
                                                // The competition document is read here only for its
                                                // reference. None of its fields are used in the
                                                // success callback.
                                                firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                                                        .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A)
                                                        .get()
                                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                            @Override
                                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                // Three maps, one for each document being written:
                                                                // the competitor entry, the competition counters and
                                                                // the user's own fields.
                                                                Map<String, Object> competitor = new HashMap<>();
                                                                Map<String, Object> competition = new HashMap<>();
                                                                Map<String, Object> userUpdate = new HashMap<>();
                                                                String name = userDoc.getString(FIRE_STORE_USER_NAME);
                                                                competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_NAME, name);
                                                                competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, coupons);
                                                                // Writes the competitor entry under the
                                                                // competition's competitor subcollection, keyed by
                                                                // uid. set replaces any document that already has
                                                                // that id.
                                                                documentSnapshot.getReference()
                                                                        .collection(FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                                                                        .document(user.getUid())
                                                                        .set(competitor);

                                                                // FieldValue.increment adds 1 on the server to both
                                                                // the competitor count, which checkCompetitionIsFull
                                                                // compares with the cap, and the coupon total.
                                                                // Concurrent sign-ups therefore each add to the
                                                                // stored value.
                                                                competition.put(FIRE_STORE_COMPETITIONS_COMPETITOR_NO, FieldValue.increment(1));
                                                                competition.put(FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
                                                                documentSnapshot.getReference().update(competition);

                                                                userUpdate.put(FIRE_STORE_USER_COUPONS_A, newUserCoupon);
                                                                userUpdate.put(FIRE_STORE_USER_SUB_A, true);
                                                                // The three writes are sent one after another, not
                                                                // as a batch. The code goes on to update the UI
                                                                // without waiting for any of their results.
                                                                userDoc.getReference().update(userUpdate);

                                                                btSubscribe.setVisibility(View.INVISIBLE);
                                                                // Swaps this fragment for competition 1's screen
                                                                // through the parent fragment manager and keeps this
                                                                // one on the back stack.
                                                                replaceFragment(new CompetitionAFragment());

                                                                // Tells the host activity the new coupon count for
                                                                // competition 1, as a string.
                                                                iDataProvider.onCouponAPass(String.valueOf(newUserCoupon));
                                                                loader.dismiss();

                                                            }
                                                        })
                                                        .addOnFailureListener(e -> showTryAgain());

                                            } else {
                                                // Reached with 0 coupons or fewer: a toast asks for
                                                // at least one coupon, and nothing is written.
                                                Toast.makeText(getContext(), getResources().getString(R.string.Needed_One_Coupon_at_least), Toast.LENGTH_SHORT).show();
                                                loader.dismiss();
                                            }
                                        } else {

                                            // Already signed up: the loader simply closes.
                                            loader.dismiss();
                                        }
                                    }
                                } else {
                                    // The user-document read failed for competition 1.
                                    showTryAgain();
                                }
                            });
                }
                break;

            // Same steps as case 1, using the B subscription and coupon fields, document B,
            // CompetitionBFragment and onCouponBPass.
            case 2:
                if (user != null) {
                    firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot userDoc = task.getResult();
                                    if (userDoc != null) {
                                        if (!userDoc.getBoolean(FIRE_STORE_USER_SUB_B)) {
                                            long userCoupon = userDoc.getLong(FIRE_STORE_USER_COUPONS_B);
                                            if (userCoupon >= 1) {
                                                long newUserCoupon = userCoupon - 1;
                                                firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                                                        .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B)
                                                        .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                    @Override
                                                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                        Map<String, Object> competitor = new HashMap<>();
                                                        Map<String, Object> competition = new HashMap<>();
                                                        Map<String, Object> userUpdate = new HashMap<>();
                                                        String name = userDoc.getString(FIRE_STORE_USER_NAME);
                                                        competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_NAME, name);
                                                        competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, coupons);
                                                        documentSnapshot.getReference()
                                                                .collection(FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                                                                .document(user.getUid())
                                                                .set(competitor);

                                                        competition.put(FIRE_STORE_COMPETITIONS_COMPETITOR_NO, FieldValue.increment(1));
                                                        competition.put(FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
                                                        documentSnapshot.getReference().update(competition);

                                                        userUpdate.put(FIRE_STORE_USER_COUPONS_B, newUserCoupon);
                                                        userUpdate.put(FIRE_STORE_USER_SUB_B, true);
                                                        userDoc.getReference().update(userUpdate);

                                                        btSubscribe.setVisibility(View.INVISIBLE);
                                                        replaceFragment(new CompetitionBFragment());

                                                        iDataProvider.onCouponBPass(String.valueOf(newUserCoupon));
                                                        loader.dismiss();

                                                    }
                                                }).addOnFailureListener(e -> showTryAgain());

                                            } else {
                                                Toast.makeText(getContext(), getResources().getString(R.string.Needed_One_Coupon_at_least), Toast.LENGTH_SHORT).show();
                                                loader.dismiss();
                                            }
                                        } else {

                                            loader.dismiss();
                                        }
                                    }
                                } else {
                                    showTryAgain();
                                }
                            });
                }
                break;

            // Same steps as case 1, using the C fields, document C, CompetitionCFragment and
            // onCouponCPass.
            case 3:
                if (user != null) {
                    firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot userDoc = task.getResult();
                                    if (userDoc != null) {
                                        if (!userDoc.getBoolean(FIRE_STORE_USER_SUB_C)) {
                                            long userCoupon = userDoc.getLong(FIRE_STORE_USER_COUPONS_C);
                                            if (userCoupon >= 1) {
                                                long newUserCoupon = userCoupon - 1;
                                                firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                                                        .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C)
                                                        .get()
                                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                            @Override
                                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                Map<String, Object> competitor = new HashMap<>();
                                                                Map<String, Object> competition = new HashMap<>();
                                                                Map<String, Object> userUpdate = new HashMap<>();
                                                                String name = userDoc.getString(FIRE_STORE_USER_NAME);

                                                                competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_NAME, name);
                                                                competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, coupons);
                                                                documentSnapshot.getReference()
                                                                        .collection(FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                                                                        .document(user.getUid())
                                                                        .set(competitor);

                                                                competition.put(FIRE_STORE_COMPETITIONS_COMPETITOR_NO, FieldValue.increment(1));
                                                                competition.put(FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
                                                                documentSnapshot.getReference().update(competition);

                                                                userUpdate.put(FIRE_STORE_USER_COUPONS_C, newUserCoupon);
                                                                userUpdate.put(FIRE_STORE_USER_SUB_C, true);
                                                                userDoc.getReference().update(userUpdate);


                                                                // Opens competition 3's screen through the same
                                                                // parent-manager transaction used by the other
                                                                // cases.
                                                                replaceFragment(new CompetitionCFragment());

                                                                iDataProvider.onCouponCPass(String.valueOf(newUserCoupon));
                                                                loader.dismiss();
                                                            }
                                                        })
                                                        .addOnFailureListener(e -> showTryAgain());

                                            } else {
                                                Toast.makeText(getContext(), getResources().getString(R.string.Needed_One_Coupon_at_least), Toast.LENGTH_SHORT).show();
                                                loader.dismiss();
                                            }
                                        } else {

                                            loader.dismiss();
                                        }
                                    }
                                } else {
                                    showTryAgain();
                                }
                            });
                }
                break;
            // Same steps as case 1, using the D fields, document D, CompetitionDFragment and
            // onCouponDPass.
            case 4:
                if (user != null) {
                    firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot userDoc = task.getResult();
                                    if (userDoc != null) {
                                        if (!userDoc.getBoolean(FIRE_STORE_USER_SUB_D)) {
                                            long userCoupon = userDoc.getLong(FIRE_STORE_USER_COUPONS_D);
                                            if (userCoupon >= 1) {
                                                long newUserCoupon = userCoupon - 1;
                                                firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                                                        .document(FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D)
                                                        .get()
                                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                            @Override
                                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                Map<String, Object> competitor = new HashMap<>();
                                                                Map<String, Object> competition = new HashMap<>();
                                                                Map<String, Object> userUpdate = new HashMap<>();
                                                                String name = userDoc.getString(FIRE_STORE_USER_NAME);
                                                                competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_NAME, name);
                                                                competitor.put(FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED, coupons);
                                                                documentSnapshot.getReference()
                                                                        .collection(FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR)
                                                                        .document(user.getUid())
                                                                        .set(competitor);

                                                                competition.put(FIRE_STORE_COMPETITIONS_COMPETITOR_NO, FieldValue.increment(1));
                                                                competition.put(FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS, FieldValue.increment(1));
                                                                documentSnapshot.getReference().update(competition);

                                                                userUpdate.put(FIRE_STORE_USER_COUPONS_D, newUserCoupon);
                                                                userUpdate.put(FIRE_STORE_USER_SUB_D, true);
                                                                userDoc.getReference().update(userUpdate);

                                                                btSubscribe.setVisibility(View.INVISIBLE);
                                                                replaceFragment(new CompetitionDFragment());

                                                                iDataProvider.onCouponDPass(String.valueOf(newUserCoupon));
                                                                loader.dismiss();

                                                            }
                                                        })
                                                        .addOnFailureListener(e -> showTryAgain());

                                            } else {
                                                Toast.makeText(getContext(), getResources().getString(R.string.Needed_One_Coupon_at_least), Toast.LENGTH_SHORT).show();
                                                loader.dismiss();
                                            }
                                        } else {

                                            loader.dismiss();
                                        }
                                    }
                                } else {
                                    showTryAgain();
                                }
                            });
                }
                break;
        }
    }


    /**
     * First gate of the subscribe chain. With no connection it shows the no-internet dialog.
     * Otherwise it reads the competitor count from competitionDocument and calls
     * checkCouponsToSubscribe only while the count is under the cap. For example, 999 competitors
     * in competition 2 lets the user continue, while 500 in competition 3 shows the "full" toast.
     * An id outside 1 to 4 matches no case, so nothing happens.
     */
    private void checkCompetitionIsFull() {
        if (checkNetwork.internetIsConnected(getActivity())) {
            firestore = getFireStore();
            firestore.collection(FIRE_STORE_COMPETITIONS_COLLECTION)
                    .document(competitionDocument)
                    .get().addOnSuccessListener(documentSnapshot -> {
                // The read can finish after the fragment has been detached. This guard returns
                // before getContext or getResources are used on a detached fragment.
                if (!isAdded()) return;
                // getLong returns a boxed Long, which is unboxed here for the comparisons in the
                // switch below.
                long competitorsNo = documentSnapshot.getLong(FIRE_STORE_COMPETITIONS_COMPETITOR_NO);
                // Competitions 1 and 2 accept up to 1000 competitors, 3 and 4 up to 500
                switch (competitionId) {
                    case 1:
                    case 2:
                        if (competitorsNo < 1000) {
                            checkCouponsToSubscribe();
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.Sorry_this_competition_is_full_come_later), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                    case 4:
                        if (competitorsNo < 500) {
                            checkCouponsToSubscribe();
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.Sorry_this_competition_is_full_come_later), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            });
        } else {
            // The dialog is made non-cancelable after it is shown, so the user has to act on it
            // rather than dismiss it.
            noInternetDialog.show(getChildFragmentManager(), "noInternet");
            noInternetDialog.setCancelable(false);
        }
    }

    /**
     * Shared failure path for the reads in checkCouponsToSubscribe. It closes whichever loader
     * instance the field holds at that moment.
     */
    private void showTryAgain() {
        // a read failed: close the loader and say so
        Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
        loader.dismiss();
    }

    /**
     * The host context must implement IDataProvider. Otherwise the cast throws ClassCastException
     * when the fragment attaches.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        iDataProvider = (IDataProvider) context;
    }

    /**
     * Uses getFragmentManager, the manager this fragment belongs to, so replace_frame_layout must
     * be a container in the host. addToBackStack lets the system back action return to this
     * screen.
     */
    final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.replace_frame_layout, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds a default AdRequest and loads it into the banner view bound in onCreateView.
     */
    private void loadBannerAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


}
