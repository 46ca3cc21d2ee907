/*
 * Runs a quiz screen that shows a random question from the local database with three answer
 * buttons, lets the user highlight one, and checks it when confirm is tapped. Confirm shows a
 * blocking loader, needs a network connection, shows an interstitial ad on every fifth tap and,
 * for a correct answer, adds 30 coins. Guest users are credited in SharedPreferences and signed-in
 * users in their Firestore user document. The reward dialog and IDataProvider then receive the new
 * total. The shared fields questionPosition, stChosenAnswer and isSelectedAnswer carry state
 * between the answer listeners, confirm and getNewQuestion.
 */
package com.normelor.dev.uc.free.ui.fragment.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.normelor.dev.uc.free.ui.databases.MyDatabase;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.TheRewardBox;
import com.normelor.dev.uc.free.ui.items.BannerAds;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.items.QuestionItem;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class QuestionFragment extends Fragment {

    /**
     * Name of the preferences file that holds the guest flag and the guest coin balance;
     * onViewCreated opens both prefs and editor on it.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    private TextView tvQuestionTitle;
    private ImageView ivBack;
    private Button btAnswerA, btAnswerB, btAnswerC, btConfirm;
    /**
     * Index into questions of the question on screen; each new one is drawn at random, so the same
     * question can appear twice in a row.
     */
    private int questionPosition;
    private ArrayList<QuestionItem> questions;
    private ArrayList<String> answers;
    private LoginLoaderFragment loaderFragment;
    private AdView adView;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * isGustUser picks the local or Firestore branch in getUserGift, isSelectedAnswer blocks
     * confirm until an answer is tapped, and isAnswerTrue is set just before getUserGift runs.
     */
    private boolean isGustUser, isAnswerTrue, isSelectedAnswer;
    CheckNetwork checkNetwork = new CheckNetwork();
    DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    /**
     * Counts every confirm tap since the view was created, including taps with no answer chosen or
     * no network; only a connected tap whose count is a multiple of 5, such as the 5th or 10th,
     * triggers an interstitial.
     */
    private int questionCount;
    /**
     * Text of the tapped button, compared with getTrue_answer, so answers match by text rather
     * than by button position.
     */
    private String stChosenAnswer;
    /**
     * Preloaded interstitial, null while loading, after a failed load or once it has been shown.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Host activity, cast in onAttach, which receives each new coin balance as a string.
     */
    private IDataProvider dataProvider;
    BannerAds bannerAds;


    public QuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_question, container, false);
        ivBack = myView.findViewById(R.id.question_bt_back);
        btAnswerA = myView.findViewById(R.id.question_bt_answer_one);
        btAnswerB = myView.findViewById(R.id.question_bt_answer_two);
        btAnswerC = myView.findViewById(R.id.question_bt_answer_three);
        btConfirm = myView.findViewById(R.id.question_bt_confirm_answer);
        adView = myView.findViewById(R.id.question_adView);
        tvQuestionTitle = myView.findViewById(R.id.question_tv_title);
        // Orientation and the fullscreen flag are set on the host activity's window, so they
        // affect the whole activity, not only this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // nextInt needs a positive bound, so at least one question must exist, and every question
        // is read as having at least three answers because indexes 0 to 2 are used.
        questions = MyDatabase.getInstance(getContext()).getQuestions();
        questionPosition = new Random().nextInt(questions.size());
        answers = questions.get(questionPosition).getAnswers();
        bannerAds = new BannerAds(getActivity());
        tvQuestionTitle.setText(questions.get(questionPosition).getQuestion_title());
        btAnswerA.setText(answers.get(0));
        btAnswerB.setText(answers.get(1));
        btAnswerC.setText(answers.get(2));
        questionCount = 0;


        loadBannerAds();
        loadInterstitialAds();


        // The guest flag defaults to false, so a missing key sends rewards down the Firebase
        // account path.
        prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (prefs != null) {
            isGustUser = prefs.getBoolean("GUST_REGISTERED", false);
        }

        // Each answer listener highlights its own button and resets the other two, so only one
        // looks chosen, and it records that button's text.
        btAnswerA.setOnClickListener(v -> {
            btAnswerA.setBackgroundResource(R.drawable.bt_choose_answer);
            btAnswerB.setBackgroundResource(R.drawable.bt_answer_background);
            btAnswerC.setBackgroundResource(R.drawable.bt_answer_background);
            stChosenAnswer = btAnswerA.getText().toString();
            isSelectedAnswer = true;

        });

        btAnswerB.setOnClickListener(v -> {
            btAnswerA.setBackgroundResource(R.drawable.bt_answer_background);
            btAnswerB.setBackgroundResource(R.drawable.bt_choose_answer);
            btAnswerC.setBackgroundResource(R.drawable.bt_answer_background);
            stChosenAnswer = btAnswerB.getText().toString();
            isSelectedAnswer = true;
        });

        btAnswerC.setOnClickListener(v -> {
            btAnswerA.setBackgroundResource(R.drawable.bt_answer_background);
            btAnswerB.setBackgroundResource(R.drawable.bt_answer_background);
            btAnswerC.setBackgroundResource(R.drawable.bt_choose_answer);
            stChosenAnswer = btAnswerC.getText().toString();
            isSelectedAnswer = true;
        });

        // Back closes the whole host activity, not just this fragment.
        ivBack.setOnClickListener(v -> {
            getActivity().finish();
        });


        btConfirm.setOnClickListener(v -> {
            // A fresh non-cancelable loader is shown on every confirm; every branch below must
            // dismiss it, either directly or inside getUserGift and its callbacks.
            loaderFragment = new LoginLoaderFragment();
            loaderFragment.show(getChildFragmentManager(), "question loader");
            loaderFragment.setCancelable(false);
            questionCount++;
            if (checkNetwork.internetIsConnected(getActivity())) {
                // The ad is shown before the answer is judged and regardless of whether one was
                // chosen.
                if (questionCount % 5 == 0) {
                    showInterstitialAd();
                }
                if (isSelectedAnswer) {
                    // On a correct answer, getUserGift starts the credit and getNewQuestion runs
                    // right away. For signed-in users the Firestore work is asynchronous, so the
                    // next question appears before the coins are updated.
                    if (questions.get(questionPosition).getTrue_answer().equals(stChosenAnswer)) {
                        isAnswerTrue = true;
                        getUserGift();
                        getNewQuestion();
                    } else {
                        isAnswerTrue = false;
                        getNewQuestion();
                        Toast.makeText(getActivity(), getResources().getString(R.string.Your_answer_is_false), Toast.LENGTH_SHORT).show();
                        loaderFragment.dismiss();
                    }
                } else {
                    // Without a selection the tap still counts toward questionCount.
                    loaderFragment.dismiss();
                    Toast.makeText(getContext(), getResources().getString(R.string.Please_Choose_answer), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Offline taps also count; the dialog is made non-cancelable so the user must deal
                // with it.
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
                loaderFragment.dismiss();
            }

        });

    }

    /**
     * Draws a random question, clears all highlights and sets isSelectedAnswer to false, so the
     * stale stChosenAnswer cannot be confirmed until a new button is tapped.
     */
    private void getNewQuestion() {
        questionPosition = new Random().nextInt(questions.size());
        answers = questions.get(questionPosition).getAnswers();
        tvQuestionTitle.setText(questions.get(questionPosition).getQuestion_title());
        isSelectedAnswer = false;
        btAnswerA.setBackgroundResource(R.drawable.bt_answer_background);
        btAnswerB.setBackgroundResource(R.drawable.bt_answer_background);
        btAnswerC.setBackgroundResource(R.drawable.bt_answer_background);
        btAnswerA.setText(answers.get(0));
        btAnswerB.setText(answers.get(1));
        btAnswerC.setText(answers.get(2));
    }

    /**
     * Guest path: read GUST_COIN (0 if absent), add 30, store it and report it; for example 120
     * becomes 150. Account path: read the user's document, write coins plus 30, then show the
     * reward. Every outcome, including a missing user, dismisses the loader.
     */
    private void getUserGift() {
        if (isGustUser) {
            int userCoin = prefs.getInt("GUST_COIN", 0);
            userCoin += 30;
            editor.putInt("GUST_COIN", userCoin);
            editor.apply();
            editor.commit();
            loaderFragment.dismiss();
            showRewardBox();
            dataProvider.onCoinsPass(String.valueOf(userCoin));
        } else {
            FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
            if (user != null) {
                if (isAnswerTrue) {
                    // The new total is computed from the value read and written back with update;
                    // for example a stored 70 becomes 100, which is also the value passed to
                    // dataProvider.
                    FirebaseDatabases.getFireStore().collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                        long coins = documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS);
                        Map<String, Object> map = new HashMap<>();
                        map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, coins + 30);
                        documentSnapshot.getReference().update(map).addOnSuccessListener(unused -> {
                            loaderFragment.dismiss();
                            showRewardBox();
                            dataProvider.onCoinsPass(String.valueOf(coins + 30));
                        }).addOnFailureListener(e -> {
                            loaderFragment.dismiss();
                            Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
                        });
                    }).addOnFailureListener(e -> {
                        loaderFragment.dismiss();
                        Toast.makeText(getContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
                    });
                } else
                    loaderFragment.dismiss();
            } else
                loaderFragment.dismiss();
        }
    }

    /**
     * The displayed reward text is fixed at "30 Coins", matching the increment in getUserGift; the
     * dialog goes on the parent manager and cannot be dismissed by tapping outside.
     */
    private void showRewardBox() {
        TheRewardBox theRewardBox = new TheRewardBox();
        Bundle bundle = new Bundle();
        bundle.putString("REWARD", "30 Coins");
        theRewardBox.setArguments(bundle);
        theRewardBox.show(getParentFragmentManager(), "rewardBox");
        theRewardBox.setCancelable(false);
    }

    /**
     * Requests one banner into the layout's AdView; called once per view creation.
     */
    private void loadBannerAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //************* Application interstitial ads ************

    private void showInterstitialAd() {
        // A loaded ad is shown once, its reference cleared so it is not shown again, and a
        // replacement load started; if none is ready the fifth tap shows nothing and only a load
        // begins.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            mInterstitialAd = null;
            loadInterstitialAds();
        } else {
            loadInterstitialAds();
        }
    }

    /**
     * Loading is asynchronous; the callback later fills mInterstitialAd or resets it to null, so
     * showInterstitialAd only sees an ad after onAdLoaded has run.
     */
    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement IDataProvider, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        dataProvider = (IDataProvider) context;
    }

}
