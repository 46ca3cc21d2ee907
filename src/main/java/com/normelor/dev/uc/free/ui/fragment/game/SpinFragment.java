/*
 * Runs a wheel spin that costs coins, on a screen switched to landscape and fullscreen. The view
 * steps find the widgets and load a banner. The balance comes from preferences for a guest, or
 * asynchronously from the user's Firestore document. A tap checks the balance, charges 100 coins
 * to the preferences or to Firestore, then spinWheel turns the wheel with a listener that handles
 * the outcome. currentNumber maps a final angle to a prize, and showRewardBox shows it in a
 * dialog.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.TheRewardBox;
import com.normelor.dev.uc.free.ui.items.BannerAds;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SpinFragment extends Fragment {

    public static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    // prizes of the wheel's evenly sized sectors, clockwise from the wheel image's top; "" is no prize
    private static final String[] PRIZES = {"100", "", "50", "", "200", "", "20", "500"};
    TextView tvResult, tvFirstWord, tvSecondWord;
    ImageView ivBack, ivClickSpin;
    private ImageView ivSpinWheel;
    private AdView adView;
    /**
     * degree keeps the end angle of the last spin, so the next spin starts where the wheel
     * stopped. For a signed-in user, currentCoin stays 0 until the Firestore read arrives.
     */
    int currentCoin, degree;
    FirebaseFirestore firestore;
    private SharedPreferences prefs;
    SharedPreferences.Editor editor;
    IDataProvider dataProvider;
    private boolean isGustUser;
    private FirebaseUser user;
    BannerAds bannerAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spin, container, false);
        adView = view.findViewById(R.id.spin_adView);
        ivClickSpin = view.findViewById(R.id.spin_bt_click_spin);
        ivBack = view.findViewById(R.id.spin_iv_back);
        ivSpinWheel = view.findViewById(R.id.spin_iv_spin_wheel);
        tvResult = view.findViewById(R.id.spin_tv_spin_result);
        tvFirstWord = view.findViewById(R.id.spin_tv_spin_result_text);
        tvSecondWord = view.findViewById(R.id.spin_tv_spin_result_text2);
        // These calls act on the host activity, not on the fragment's own view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // A missing flag counts as not a guest, so the Firestore path is taken.
        isGustUser = prefs.getBoolean("GUST_REGISTERED", false);
        firestore = FirebaseDatabases.getFireStore();
        // Creating BannerAds initialises the Mobile Ads SDK before loadAd requests the banner.
        bannerAds = new BannerAds(getActivity());
        adView.loadAd(new AdRequest.Builder().build());

        if (isGustUser) {
            currentCoin = prefs.getInt("GUST_COIN", 0);
        } else {
            user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
            if (user != null) {
                // The read is asynchronous, so a tap before it succeeds sees currentCoin 0 and
                // gets the toast. The coins field is parsed through its text: a stored 10000 gives
                // 10000, but a missing field gives "null", which parseInt rejects with
                // NumberFormatException.
                firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(documentSnapshot ->
                        currentCoin = Integer.parseInt(String.valueOf(documentSnapshot.get(FirebaseDatabases.FIRE_STORE_USER_COINS))));
            }
        }

        ivClickSpin.setOnClickListener(v -> {
            // Exactly 100 coins is enough: 100 passes, while 99 gets the toast.
            if (currentCoin < 100) {
                Toast.makeText(getContext(), "You need 100 Coin \nfor Spin", Toast.LENGTH_SHORT).show();
            } else if (isGustUser) {
                // SpinResultRunnable adds a prize to currentCoin and saves it
                currentCoin = currentCoin - 100;
                editor.putInt("GUST_COIN", currentCoin);
                editor.apply();
                spinWheel(new SpinResultListener(this));
            } else if (user != null) {
                // SpinCoinListener takes the 100 from currentCoin; SpinCoinRunnable saves a prize
                Map<String, Object> userNewCoin = new HashMap<>();
                // The stored balance is written as currentCoin - 100 without changing currentCoin
                // here, and the update is not awaited.
                userNewCoin.put(FirebaseDatabases.FIRE_STORE_USER_COINS, currentCoin - 100);
                firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).update(userNewCoin);
                spinWheel(new SpinCoinListener(this, user));
            }
        });

        ivBack.setOnClickListener(v -> getActivity().finish());
    }

    private void spinWheel(Animation.AnimationListener listener) {
        // Blocks taps on the button before the wheel turns; this method never makes it clickable
        // again.
        ivClickSpin.setClickable(false);
        int startDegree = degree % 360;
        // The end angle is two full turns plus 0 to 359 degrees, so degree lies from 720 to 1079.
        // Example: a last end of 900 gives startDegree 180, and a draw of 45 sets degree to 765,
        // so the wheel turns from 180 to 765 and stops at 45 degrees.
        degree = 720 + new Random().nextInt(360);
        RotateAnimation rotate = new RotateAnimation(startDegree, degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        rotate.setInterpolator(new DecelerateInterpolator());
        // fillAfter keeps the wheel at its end angle instead of snapping back to where it started.
        rotate.setFillAfter(true);
        rotate.setAnimationListener(listener);
        ivSpinWheel.startAnimation(rotate);
    }

    // angle: the wheel's angle under the pointer, clockwise from the wheel image's top
    String currentNumber(int angle) {
        // Each of the 8 sectors spans 45 degrees. Example: 100 gives 800 / 360 = 2, which is "50",
        // and 359 gives 7, which is "500". The angle must not be negative, since a negative
        // remainder gives a negative index.
        return PRIZES[(angle % 360) * PRIZES.length / 360];
    }

    void showRewardBox(String result) {
        TheRewardBox rewardBox = new TheRewardBox();
        Bundle bundle = new Bundle();
        bundle.putString("REWARD", result);
        rewardBox.setArguments(bundle);
        rewardBox.show(getParentFragmentManager(), "rewardBox");
        // With cancelable false, back presses and outside taps do not close the box.
        rewardBox.setCancelable(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement IDataProvider; any other activity fails here with
        // ClassCastException.
        dataProvider = (IDataProvider) context;
    }
}
