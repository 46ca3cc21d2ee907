/*
 * Runs the landscape, fullscreen main menu. Its buttons either replace the shared container with
 * another fragment, adding the change to the back stack, or open ReplaceActivity for the daily
 * reward. The guest flag from the shared preference file decides what is allowed: guests see
 * locked images and a sign-up toast on challengers, daily reward and daily draw. For signed-in
 * users, the menu reads the Firestore user document to decide whether the daily-reward indicator
 * is shown.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class MainFragment extends Fragment {


    private ImageView ivChallengers, ivGames, ivDailyReward, ivDailyDraw, ivWinners , ivSettings;
    private SharedPreferences prefs;
    private static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    private HorizontalScrollView scrollView;
    /**
     * The indicator over the daily-reward button. It is made visible only when a day has passed
     * since the last collection.
     */
    private ImageView redCircle;
    private boolean isGustUser;
    private FirebaseUser user;
    private FirebaseFirestore firestore;

    private CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        scrollView = view.findViewById(R.id.main_scroll_view);
        ivChallengers = view.findViewById(R.id.main_iv_challengers);
        ivGames = view.findViewById(R.id.main_iv_games);
        ivDailyReward = view.findViewById(R.id.main_iv_daily_reward);
        ivDailyDraw = view.findViewById(R.id.main_iv_daily_draw);
        ivWinners = view.findViewById(R.id.main_iv_winners);
        ivSettings = view.findViewById(R.id.main_iv_settings);
        redCircle = view.findViewById(R.id.main_iv_daily_reward_circle);
        scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_LEFT), 10);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        scrollView.setSmoothScrollingEnabled(false);

        if (prefs != null) {
            // Read once here, and used later by the click handlers to block guest-only features.
            isGustUser = prefs.getBoolean("GUST_REGISTERED", false);
            if (isGustUser) {
                ivChallengers.setImageResource(R.drawable.main_challengers_lock);
                ivDailyDraw.setImageResource(R.drawable.main_daily_draw_lock);
                ivDailyReward.setImageResource(R.drawable.main_daily_reward_lock);

            } else {
                firestore = FirebaseDatabases.getFireStore();
                user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
                // This read is asynchronous, so the indicator can change a moment after the screen
                // appears.
                firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(snapshot -> {
                    // The time check only runs when the user has opened the reward before.
                    // Otherwise the indicator keeps the visibility set in the layout.
                    if (snapshot.getBoolean(FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE)) {
                        // show the red circle once a day has passed since the last reward
                        long nextRewardTime, lastReward = snapshot.getLong(FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE);
                        // DAY_IN_MILLIS is 86,400,000, so a collection at time 1,000,000 makes the
                        // next reward due after 87,400,000. The indicator appears only once the
                        // current time is strictly greater than that.
                        nextRewardTime = lastReward + DateUtils.DAY_IN_MILLIS;
                        if (System.currentTimeMillis() > nextRewardTime) {
                            redCircle.setVisibility(View.VISIBLE);
                        } else {
                            redCircle.setVisibility(View.GONE);
                        }
                    }

                });
            }
        } else {
            // Without a preference file the user is treated as signed in, but the daily draw still
            // shows its locked image.
            isGustUser = false;
            ivDailyDraw.setImageResource(R.drawable.main_daily_draw_lock);
        }

        ivChallengers.setOnClickListener(v -> {
            if (isGustUser) {
                // Besides the toast, a guest's tap also sets the locked image as the button
                // background.
                ivChallengers.setBackgroundResource(R.drawable.main_challengers_lock);
                Toast.makeText(getContext(), "Disabled , please sign up " + "\n" + "to enjoy the app ", Toast.LENGTH_SHORT).show();
            } else {
                replaceFragment(new ChallengesFragment());
            }
        });
        ivGames.setOnClickListener(v -> replaceFragment(new GamesFragment()));
        ivDailyReward.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                if (isGustUser) {
                    Toast.makeText(getContext(), "Disabled , please sign up " + "\n" + "to enjoy the app ", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), ReplaceActivity.class);
                    // The boolean extra makes ReplaceActivity open the daily reward.
                    intent.putExtra("DAILY_REWARD", true);
                    startActivity(intent);
                }
            }else {
                noInternetDialog.show(getChildFragmentManager(),"noInternet");
                noInternetDialog.setCancelable(false);
            }

        });
        ivDailyDraw.setOnClickListener(v -> {
            if (isGustUser) {
                Toast.makeText(getContext(), "Disabled , please sign up " + "\n" + "to enjoy the app ", Toast.LENGTH_SHORT).show();
            } else {
                // Signed-in users only get a placeholder toast here, and no screen is opened.
                Toast.makeText(getContext(), "Coming SOON", Toast.LENGTH_SHORT).show();
            }

        });
        ivWinners.setOnClickListener(v -> replaceFragment(new WinnersFragment()));
        ivSettings.setOnClickListener(v -> {
            replaceFragment(new SettingsFragment());
        });
    }

    /**
     * Swaps the given fragment into the shared container and adds the change to the back stack, so
     * Back restores this menu.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_frame_replace, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
