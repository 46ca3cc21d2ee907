/*
 * Shows a 30-day reward calendar backed by the signed-in user's Firestore document and lets the
 * user claim one reward per day. getRequestForDailyRewardData reads the progress counter, the
 * collected flag and the last-collect time. It paints tiles for earlier days, moves the counter
 * forward once a full day has passed since the last collect, and wraps around after day 30,
 * keeping the result in the shared currentDay field. Each of the 30 tile listeners re-reads the
 * document and grants its reward only when currentDay equals its own day number and the collected
 * flag is false. It then writes the new total, the flag and the time, passes the total to the host
 * through IDataProvider, and opens TheRewardBox. initViews must fill the tile list before any
 * fetch runs, because the fetch indexes into it.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.databinding.FragmentDailyRewardBinding;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.TheRewardBox;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment holding the daily reward grid; all reward logic lives in the listeners set in
 * onViewCreated and in the fetch method they depend on.
 */
public class DailyRewardFragment extends Fragment {
    /**
     * Binding for fragment_daily_reward, inflated in onCreateView; every listener and Firestore
     * callback reaches the tiles and the loading frame through it.
     */
    FragmentDailyRewardBinding binding;
    /**
     * Host activity cast in onAttach; claim handlers push the new coin or coupon total to it as a
     * string so the host can show it without another read.
     */
    private IDataProvider iDataProvider;
    private FirebaseFirestore fireStore;
    private FirebaseUser user;
    /**
     * Thirty tile views in day order, so index i is day i + 1; the same index picks the drawable
     * from the DailyResource array.
     */
    private ArrayList<ImageView> views;
    private CountDownTimer countDownTimer;
    /**
     * Single ThreeBounce sprite reused as the indeterminate drawable of the loading progress bar.
     */
    private final Sprite threeBounce = new ThreeBounce();
    CheckNetwork checkNetwork = new CheckNetwork();
    /**
     * One shared dialog instance shown by every tile listener when connectivity is missing.
     */
    DialogFragment noInternetDialog = new NoInternetConnectionDialog();

    /**
     * One-based number of the day that may be claimed now; it stays 0 until the fetch stores the
     * progress counter, and each tile listener compares its own day number against it.
     */
    private int currentDay;

    /**
     * Inflates the layout, captures the Firestore and auth handles, and builds the tile list
     * before onViewCreated runs, so the fetch started there can index views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_reward, container, false);
        // The Firestore and current-user handles are read once here; every document path below is
        // built from user.getUid().
        fireStore = FirebaseDatabases.getFireStore();
        // FirebaseAuth returns null from getCurrentUser when nobody is signed in, so this screen
        // expects a signed-in user before it is created.
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        View root = binding.getRoot();
        // Must come before onViewCreated, since getRequestForDailyRewardData and its loops read
        // the views list.
        initViews(binding);
        // Orientation and fullscreen are applied to the host activity and its window, so they
        // affect the whole activity, not just this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return root;
    }

    /**
     * Starts the initial fetch when online and attaches one claim listener per day tile, plus the
     * back button.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three-dot bounce animation is what the loading frame shows while any Firestore call
        // is in flight.
        binding.dailyRewardLoaderProgress.setIndeterminateDrawable(threeBounce);

        // Without a connection the fetch is skipped, so currentDay stays 0 and no tile image is
        // replaced; no dialog is shown at this point.
        if (checkNetwork.internetIsConnected(getActivity()))
            getRequestForDailyRewardData();

        // Day 1 claim. The document is read fresh on each tap, so the decision uses the stored
        // collected flag rather than any value cached in this fragment.
        binding.dailyRewardIvDay1.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                // The loader is shown before the read for days 1 to 10; the completion or mismatch
                // paths below hide it again.
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            // Firestore callbacks can arrive after the fragment is detached;
                            // returning early keeps binding, getContext and the fragment manager
                            // from being used then.
                            if (!isAdded()) return;
                            // Only the tile whose number equals currentDay can grant a reward; any
                            // other tile just hides the loader with no message.
                            if (currentDay == 1) {
                                // Unboxing the Boolean expects the collected field to exist in the
                                // document; a true value means today's reward is already taken.
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // The new total is the value just read plus the day's reward,
                                    // e.g. 1200 stored coins becomes 1250, and that absolute
                                    // number is written back.
                                    long finalNum = num + 50;

                                    // The host receives the new total before the write below has
                                    // finished.
                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    // This timestamp is what getRequestForDailyRewardData adds one
                                    // day to when it decides whether the next day has unlocked.
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    // addOnCompleteListener runs on success or failure, so the
                                    // loader is hidden and the reward box shown in both cases.
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        showRewardBox("50 Coins");
                                    });
                                } else {
                                    // Collected flag already true: the loader is hidden and a
                                    // toast tells the user instead of granting again.
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected Before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                // The shared no-internet dialog is shown and then made non-cancelable, so back or
                // an outside tap cannot dismiss it.
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });

        // Day 2 claim, same flow as day 1 but gated on currentDay 2 and worth 150 coins.
        binding.dailyRewardIvDay2.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            // Gate on day 2; when the fetch has set currentDay to something else,
                            // this tile does nothing but hide the loader.
                            if (currentDay == 2) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 1250 stored coins becomes 1400.
                                    long finalNum = num + 150;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    // The reward box reads "150 Coins" once the write completes,
                                    // whatever its result.
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        showRewardBox("150 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected Before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 3 claim, gated on currentDay 3 and worth 250 coins.
        binding.dailyRewardIvDay3.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 3) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 1400 coins becomes 1650.
                                    long finalNum = num + 250;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    // Storing the claim time restarts the one-day wait before the
                                    // counter can move to day 4.
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    // Loader hidden and "250 Coins" box shown after the write
                                    // completes.
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        showRewardBox("250 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 4 claim, gated on currentDay 4 and worth 500 coins.
        binding.dailyRewardIvDay4.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 4) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 1650 coins becomes 2150.
                                    long finalNum = num + 500;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // Reward box label must match the amount added above; both
                                        // are literal per tile.
                                        showRewardBox("500 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 5 claim, the first coupon day: it adds to the coupon A counter instead of coins.
        binding.dailyRewardIvDay5.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 5) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    // Reads the coupon A count rather than coins; the field must
                                    // be present, since the Long is unboxed.
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A);
                                    // One coupon is added, e.g. 2 stored becomes 3.
                                    long finalNum = num + 1;

                                    // Coupon A totals go through onCouponAPass, not onCoinsPass,
                                    // so the host updates that counter.
                                    iDataProvider.onCouponAPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    // Only the coupon A field, the flag and the time are written;
                                    // the coin balance is left untouched on this day.
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        showRewardBox("x1 Bronze coupon");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 6 claim, gated on currentDay 6 and worth 1000 coins.
        binding.dailyRewardIvDay6.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 6) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 2150 coins becomes 3150.
                                    long finalNum = num + 1000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "1000 Coins" box after the write completes.
                                        showRewardBox("1000 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 7 claim, gated on currentDay 7 and worth 1250 coins.
        binding.dailyRewardIvDay7.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 7) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 3150 coins becomes 4400.
                                    long finalNum = num + 1250;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "1250 Coins" box after the write completes.
                                        showRewardBox("1250 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 8 claim, gated on currentDay 8 and worth 1500 coins.
        binding.dailyRewardIvDay8.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 8) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 4400 coins becomes 5900.
                                    long finalNum = num + 1500;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "1500 Coins" box after the write completes.
                                        showRewardBox("1500 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 9 claim, gated on currentDay 9 and worth 2250 coins.
        binding.dailyRewardIvDay9.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 9) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 5900 coins becomes 8150.
                                    long finalNum = num + 2250;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "2250 Coins" box after the write completes.
                                        showRewardBox("2250 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 10 claim; adds one to the coupon B counter.
        binding.dailyRewardIvDay10.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 10) {
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    // Coupon B count is read from the same snapshot that supplies
                                    // the collected flag.
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B);
                                    long finalNum = num + 1;

                                    // New coupon B total goes to the host through onCouponBPass.
                                    iDataProvider.onCouponBPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "x1 Silver coupon" box after the write completes.
                                        showRewardBox("x1 Silver coupon");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 11 claim, worth 4000 coins. From this tile on, the loader is shown only after the
        // read returns and the day matches.
        binding.dailyRewardIvDay11.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 11) {
                                // The loader appears here, inside the callback, so during the read
                                // itself nothing shows that work is in progress.
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 8150 coins becomes 12150.
                                    long finalNum = num + 4000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "4000 Coins" box after the write completes.
                                        showRewardBox("4000 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 12 claim, gated on currentDay 12 and worth 5250 coins.
        binding.dailyRewardIvDay12.setOnClickListener(view1 -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                        document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            if (!isAdded()) return;
                            if (currentDay == 12) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 12150 coins becomes 17400.
                                    long finalNum = num + 5250;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "5250 Coins" box after the write completes.
                                        showRewardBox("5250 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        // Day 13 claim. For days 13 to 20 the read is issued first and connectivity is checked
        // only inside its success callback.
        binding.dailyRewardIvDay13.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        // Because this check runs after the read has already succeeded, the
                        // no-internet dialog in the else branch is shown from the callback.
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 13) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B);
                                    // Two coupon B are added, e.g. 1 stored becomes 3.
                                    long finalNum = num + 2;

                                    // Host updated with the new coupon B count through
                                    // onCouponBPass.
                                    iDataProvider.onCouponBPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "x2 Silver Coupon" box after the write completes.
                                        showRewardBox("x2 Silver Coupon");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });
        });
        // Day 14 claim, gated on currentDay 14 and worth 7000 coins; network is checked after the
        // read.
        binding.dailyRewardIvDay14.setOnClickListener(view1 -> {

            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 14) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 17400 coins becomes 24400.
                                    long finalNum = num + 7000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "7000 Coins" box after the write completes.
                                        showRewardBox("7000 Coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });
        });
        // Day 15 claim, gated on currentDay 15 and worth 15000 coins.
        binding.dailyRewardIvDay15.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 15) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 24400 coins becomes 39400.
                                    long finalNum = num + 15000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // The label uses the short form "15K coins" for the same
                                        // 15000 added above.
                                        showRewardBox("15K coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });
        });
        // Day 16 claim; adds one to the coupon C counter.
        binding.dailyRewardIvDay16.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 16) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    // Coupon C count read from the snapshot; the field must exist
                                    // for the unboxing.
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C);
                                    long finalNum = num + 1;

                                    // New coupon C total goes to the host through onCouponCPass.
                                    iDataProvider.onCouponCPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "x1 Gold coupon" box after the write completes.
                                        showRewardBox("x1 Gold coupon");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });

        });
        // Day 17 claim, gated on currentDay 17 and worth 20000 coins.
        binding.dailyRewardIvDay17.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 17) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 39400 coins becomes 59400.
                                    long finalNum = num + 20000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        showRewardBox("20K coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // This toast text carries an embedded newline, so it shows on
                                    // two lines.
                                    Toast.makeText(getContext(), "the reward is collected\n come tomorrow", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });
        });
        // Day 18 claim; adds three to the coupon C counter.
        binding.dailyRewardIvDay18.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 18) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C);
                                    // For example 1 stored coupon C becomes 4.
                                    long finalNum = num + 3;

                                    iDataProvider.onCouponCPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "x3 Gold coupon" box after the write completes.
                                        showRewardBox("x3 Gold coupon");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });

        });
        // Day 19 claim, gated on currentDay 19 and worth 40000 coins.
        binding.dailyRewardIvDay19.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 19) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 59400 coins becomes 99400.
                                    long finalNum = num + 40000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "40K coins" box after the write completes.
                                        showRewardBox("40K coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });

        });
        // Day 20 claim, gated on currentDay 20 and worth 45000 coins; the last tile that checks
        // connectivity inside the callback.
        binding.dailyRewardIvDay20.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (checkNetwork.internetIsConnected(getActivity())) {
                            if (currentDay == 20) {
                                binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                                if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                    long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                    // For example 99400 coins becomes 144400.
                                    long finalNum = num + 45000;

                                    iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // "45K coins" box after the write completes.
                                        showRewardBox("45K coins");
                                    });
                                } else {
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                                }
                            } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        } else {
                            noInternetDialog.show(getParentFragmentManager(), "noInternet");
                            noInternetDialog.setCancelable(false);
                        }
                    });

        });
        // Day 21 claim. Listeners for days 21 to 30 go straight to the read with no connectivity
        // check and never show the no-internet dialog.
        binding.dailyRewardIvDay21.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 21) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                // Coupon C count read here; five are added for this day.
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C);
                                // For example 4 stored coupon C becomes 9.
                                long finalNum = num + 5;

                                // Host updated through onCouponCPass with the new coupon C count.
                                iDataProvider.onCouponCPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "x5 Gold coupon" box after the write completes.
                                    showRewardBox("x5 Gold coupon");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 22 claim, gated on currentDay 22 and worth 50000 coins.
        binding.dailyRewardIvDay22.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 22) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                // For example 144400 coins becomes 194400.
                                long finalNum = num + 50000;

                                iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "50K coins" box after the write completes.
                                    showRewardBox("50K coins");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 23 claim, gated on currentDay 23 and worth 75000 coins.
        binding.dailyRewardIvDay23.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 23) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                // For example 194400 coins becomes 269400.
                                long finalNum = num + 75000;

                                iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "75K coins" box after the write completes.
                                    showRewardBox("75K coins");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 24 claim; the first to add to the coupon D counter, by one.
        binding.dailyRewardIvDay24.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 24) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                // Coupon D count read from the snapshot; the field must be present
                                // for the unboxing.
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D);
                                long finalNum = num + 1;

                                // New coupon D total goes to the host through onCouponDPass.
                                iDataProvider.onCouponDPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "x1 Diamond coupon" box after the write completes.
                                    showRewardBox("x1 Diamond coupon");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 25 claim, gated on currentDay 25 and worth 100000 coins.
        binding.dailyRewardIvDay25.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 25) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                // For example 269400 coins becomes 369400.
                                long finalNum = num + 100000;

                                iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "100K coins" box after the write completes.
                                    showRewardBox("100K coins");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 26 claim; adds three to the coupon D counter.
        binding.dailyRewardIvDay26.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 26) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D);
                                // For example 1 stored coupon D becomes 4.
                                long finalNum = num + 3;

                                iDataProvider.onCouponDPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "x3 Diamond coupon" box after the write completes.
                                    showRewardBox("x3 Diamond coupon");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 27 claim, gated on currentDay 27 and worth 120000 coins.
        binding.dailyRewardIvDay27.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 27) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                // For example 369400 coins becomes 489400.
                                long finalNum = num + 120000;

                                iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "120K coins" box after the write completes.
                                    showRewardBox("120K coins");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 28 claim; goes back to the coupon A counter and adds ten.
        binding.dailyRewardIvDay28.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 28) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A);
                                // For example 3 stored coupon A becomes 13.
                                long finalNum = num + 10;

                                // Coupon A totals go through onCouponAPass, the same path as day
                                // 5.
                                iDataProvider.onCouponAPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "x10 Bronze coupon" box after the write completes.
                                    showRewardBox("x10 Bronze coupon");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 29 claim, gated on currentDay 29 and worth 200000 coins.
        binding.dailyRewardIvDay29.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 29) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                                // For example 489400 coins becomes 689400.
                                long finalNum = num + 200000;

                                iDataProvider.onCoinsPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "200K coins" box after the write completes.
                                    showRewardBox("200K coins");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Day 30 claim; adds five to the coupon D counter. The next fetch after a day has passed
        // sees progress 30 and restarts the cycle.
        binding.dailyRewardIvDay30.setOnClickListener(view1 -> {
            fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).
                    document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        if (!isAdded()) return;
                        if (currentDay == 30) {
                            binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
                            if (!documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                                long num = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D);
                                // For example 4 stored coupon D becomes 9.
                                long finalNum = num + 5;

                                iDataProvider.onCouponDPass(String.valueOf(finalNum));

                                Map<String, Object> map = new HashMap<>();
                                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D, finalNum);
                                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, true);
                                // This claim time is the one the reset logic in
                                // getRequestForDailyRewardData compares against before wrapping
                                // back to day 1.
                                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());

                                documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                    if (!isAdded()) return;
                                    binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                    // "x5 Diamond coupon" box after the write completes.
                                    showRewardBox("x5 Diamond coupon");
                                });
                            } else {
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "the reward is collected before", Toast.LENGTH_SHORT).show();
                            }
                        } else binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                    });

        });
        // Back ends the whole host activity rather than popping this fragment.
        binding.dailyRewardIvBack.setOnClickListener(view1 -> {
            getActivity().finish();
        });
    }

    /**
     * Reads the user document and decides which day is claimable. When a day has passed since the
     * last collect, it advances the progress counter; after day 30 it resets the document and
     * calls itself again; on the first visit it starts the cycle at day 1. The loop at the end
     * runs synchronously, before any of this completes.
     */
    private void getRequestForDailyRewardData() {
        // Shown here and hidden by whichever branch below finishes the flow.
        binding.dailyRewardFrameLoading.setVisibility(View.VISIBLE);
        fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                .document(user.getUid())
                .get().addOnSuccessListener(documentSnapshot -> {
                    // The callback may run after the fragment is detached; getResources and
                    // binding are not safe to use then.
                    if (!isAdded()) return;
                    // Unboxing requires the open-before flag to exist in the document; false sends
                    // control to the first-open branch.
                    boolean isOpenBefore = documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE);
                    // get returns an Object, so the stored progress is cast to Long and narrowed
                    // to int; it must be present and numeric.
                    int rewardProgress = ((Long) documentSnapshot.get(FirebaseDatabases.FIRE_STORE_USER_REWARD_PROGRESS)).intValue();
                    // currentDay starts equal to the stored progress and is changed below only
                    // when the counter advances or restarts.
                    currentDay = rewardProgress;
                    //when data exist
                    if (isOpenBefore) {
                        // Last claim time in epoch milliseconds, written by the claim handlers and
                        // by the first-open branch.
                        long lastCollectDate = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE);

                        // The unlock time is a rolling 24 hours after the last claim, not the next
                        // calendar midnight; a claim at 10:00 unlocks the next day at 10:00 the
                        // following day.
                        Date databaseDay = new Date(lastCollectDate + DateUtils.DAY_IN_MILLIS);
                        Date currentDate = Calendar.getInstance().getTime();

                        // Drawables in DailyResource line up with views by index, so index i is
                        // the image for day i + 1; the array is recycled at the end of this
                        // branch.
                        TypedArray dayImages = getResources().obtainTypedArray(R.array.DailyResource);

                        if (documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD)) {
                            // Reached only when today's reward was already taken; a compare result
                            // of 0 or more means the 24 hours have passed.
                            if (currentDate.compareTo(databaseDay) >= 0) {
                                // The loop runs for indices 0 through rewardProgress inclusive;
                                // with progress 3 it paints tiles for days 1 to 4. When progress
                                // is 30 it only sets currentDay, so index 30, past the end of the
                                // list, is never read.
                                for (int i = 0; i <= rewardProgress; i++) {
                                    if (rewardProgress == 30) {
                                        currentDay = 30;
                                    } else
                                        views.get(i).setImageDrawable(dayImages.getDrawable(i));
                                }
                                Map<String, Object> map = new HashMap<>();
                                // currentDay equals rewardProgress at this point, so this branch
                                // is taken exactly when the stored progress is 30.
                                if (currentDay == 30) {
                                    // Resetting progress to 0 and both flags to false makes the
                                    // next read take the first-open branch, which starts the cycle
                                    // again at day 1.
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_REWARD_PROGRESS, 0);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, false);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE, false);
                                    // On success the method calls itself; that second pass writes
                                    // progress 1 and a new claim time, and unlocks day 1
                                    // immediately.
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(task -> {
                                        if (!isAdded()) return;
                                        if (task.isSuccessful()) {
                                            getRequestForDailyRewardData();
                                        } else {
                                            // If the reset write fails, the loader is hidden and a
                                            // retry message shown; the document keeps its old
                                            // progress.
                                            binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                            Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    // Advances the counter by one and clears the collected flag,
                                    // e.g. progress 3 collected a day ago becomes progress 4, so
                                    // tile 4 will accept a claim.
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_REWARD_PROGRESS, rewardProgress + 1);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, false);
                                    // Only a success listener is attached, so the loader is hidden
                                    // and currentDay moved forward only after the write is stored.
                                    documentSnapshot.getReference().update(map).addOnSuccessListener(unused -> {
                                        binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                                        // Matches the day just written so the next tile's listener
                                        // passes its currentDay check.
                                        currentDay = rewardProgress + 1;
                                    });
                                }

                            } else {
                                //less than a day since the last collect, so the progress stays
                                for (int i = 0; i < rewardProgress; i++) {
                                    // With progress 4 inside the 24 hours, tiles for days 1 to 4
                                    // (indices 0 to 3) get their images and currentDay stays 4.
                                    views.get(i).setImageDrawable(dayImages.getDrawable(i));
                                }
                                binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                            }
                        } else {
                            //today's reward is not collected yet
                            for (int i = 0; i < rewardProgress; i++) {
                                // The counter already names the unclaimed day, so currentDay stays
                                // equal to it and that tile's listener can grant the reward.
                                views.get(i).setImageDrawable(dayImages.getDrawable(i));
                            }
                            binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        }
                        // A TypedArray must be recycled after use; the first-open branch obtains
                        // and recycles its own.
                        dayImages.recycle();
                    } else {
                        //first open
                        Map<String, Object> map = new HashMap<>();
                        // First visit: the open flag is set so later fetches take the branch
                        // above.
                        map.put(FirebaseDatabases.FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE, true);
                        // Progress starts at 1, so day 1 is the claimable tile.
                        map.put(FirebaseDatabases.FIRE_STORE_USER_REWARD_PROGRESS, 1);
                        // Records the start time; the collected flag is not written here, so the
                        // claim check reads whatever value the document already holds.
                        map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, Calendar.getInstance().getTimeInMillis());
                        documentSnapshot.getReference().update(map).addOnSuccessListener(unused -> {
                            if (!isAdded()) return;
                            TypedArray dayImages = getResources().obtainTypedArray(R.array.DailyResource);
                            // Only the day 1 tile gets its image on a first open; the other tiles
                            // keep their layout defaults.
                            views.get(0).setImageDrawable(dayImages.getDrawable(0));
                            dayImages.recycle();
                            views.get(0).setClickable(true);
                            // Set only after the write succeeds, which lets the day 1 listener
                            // grant its reward.
                            currentDay = 1;
                            binding.dailyRewardFrameLoading.setVisibility(View.GONE);
                        });
                    }

                });
        // runs before the request above returns, with the current value of currentDay
        for (int i = 0; i < views.size(); i++) {
            // On the first call currentDay is still 0, so index 0 (the day 1 tile) is made
            // clickable; a value of 30 maps to index 29 because the list holds indices 0 to 29.
            if (currentDay == 30)
                views.get(29).setClickable(true);
            else views.get(currentDay).setClickable(true);
        }
    }


    /**
     * Builds the ordered tile list: position i holds the view for day i + 1, which the fetch loops
     * and the DailyResource index both rely on.
     */
    private void initViews(FragmentDailyRewardBinding binding) {
        // A new list is created on each call, so a recreated view replaces the old tiles instead
        // of adding to them.
        views = new ArrayList<>();
        views.add(binding.dailyRewardIvDay1);
        views.add(binding.dailyRewardIvDay2);
        views.add(binding.dailyRewardIvDay3);
        views.add(binding.dailyRewardIvDay4);
        views.add(binding.dailyRewardIvDay5);
        views.add(binding.dailyRewardIvDay6);
        views.add(binding.dailyRewardIvDay7);
        views.add(binding.dailyRewardIvDay8);
        views.add(binding.dailyRewardIvDay9);
        views.add(binding.dailyRewardIvDay10);
        views.add(binding.dailyRewardIvDay11);
        views.add(binding.dailyRewardIvDay12);
        views.add(binding.dailyRewardIvDay13);
        views.add(binding.dailyRewardIvDay14);
        views.add(binding.dailyRewardIvDay15);
        views.add(binding.dailyRewardIvDay16);
        views.add(binding.dailyRewardIvDay17);
        views.add(binding.dailyRewardIvDay18);
        views.add(binding.dailyRewardIvDay19);
        views.add(binding.dailyRewardIvDay20);
        views.add(binding.dailyRewardIvDay21);
        views.add(binding.dailyRewardIvDay22);
        views.add(binding.dailyRewardIvDay23);
        views.add(binding.dailyRewardIvDay24);
        views.add(binding.dailyRewardIvDay25);
        views.add(binding.dailyRewardIvDay26);
        views.add(binding.dailyRewardIvDay27);
        views.add(binding.dailyRewardIvDay28);
        views.add(binding.dailyRewardIvDay29);
        views.add(binding.dailyRewardIvDay30);
    }

    /**
     * Captures the host as the data provider; the claim handlers call it without a null check, so
     * attachment must come first, as the fragment lifecycle ensures.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement IDataProvider, or this cast throws ClassCastException
        // when the fragment attaches.
        iDataProvider = (IDataProvider) context;
    }

    /**
     * Opens a new reward dialog carrying the label text, such as "50 Coins", under the "REWARD"
     * argument key.
     */
    private void showRewardBox(String s) {
        DialogFragment dialog = new TheRewardBox();
        Bundle bundle = new Bundle();
        // The receiving dialog is expected to read this same "REWARD" key from its arguments.
        bundle.putString("REWARD", s);
        dialog.setArguments(bundle);
        // Shown through the parent fragment manager with the tag "rewardBox"; the call is made
        // only after an isAdded check in the claim callbacks.
        dialog.show(getParentFragmentManager(), "rewardBox");
        // Making it non-cancelable means the user cannot close the reward box with back or an
        // outside tap.
        dialog.setCancelable(false);
    }

}
