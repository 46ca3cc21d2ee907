/*
 * Builds the settings screen, whose rows cover sign-in, sign-up, logout, change-id and three
 * external pages, and picks which rows to show from the current Firebase user and a saved
 * preference flag. onCreateView inflates the layout, forces the host activity into landscape
 * fullscreen and finds the rows; onViewCreated then reads auth state and preferences, hides rows
 * to match, and wires each click handler. Every row handler except change-id and back first asks
 * CheckNetwork for connectivity and otherwise shows a shared no-internet dialog that cannot be
 * cancelled. Sign-in and sign-up wipe the user-data preferences file and replace the host
 * activity, while logout signs out and restarts from the splash screen.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.LoginActivity;
import com.normelor.dev.uc.free.ui.activity.RegisterActivity;
import com.normelor.dev.uc.free.ui.activity.SplashActivity;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.ChangeIdDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SettingsFragment extends Fragment {

    /**
     * One instance of each is shared by all the click handlers below, so the same dialog object is
     * shown every time connectivity is missing.
     */
    private CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    private ImageView ivBack;
    private LinearLayout  llSignIn,llSignUp, llLogOut , llAbout,llHelp, llFollow, llChangeId;
    /**
     * Read from the IS_REGISTERED_BEFORE preference in onViewCreated; when true, the logout and
     * change-id rows start hidden.
     */
    private boolean isGust;


    private FirebaseAuth auth;
    private SharedPreferences prefs;

    /**
     * Preferences file used both by the read in onViewCreated and by the clear() calls in the
     * sign-in and sign-up handlers.
     */
    private static final String MY_PREFS_NAME = "MyPrefsFileUserData";
    private SharedPreferences.Editor editor;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //for combine the vector sub items with the vectors
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // These calls change the host activity's window and orientation, not just this fragment's
        // view, so landscape and fullscreen stay in effect after this fragment is removed.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ivBack = view.findViewById(R.id.settings_iv_back);
        llSignIn = view.findViewById(R.id.settings_ll_sign_in);
        llSignUp = view.findViewById(R.id.settings_ll_sign_up);
        llLogOut = view.findViewById(R.id.settings_ll_logout);
        llAbout = view.findViewById(R.id.settings_ll_about);
        llHelp = view.findViewById(R.id.settings_ll_help);
        llFollow = view.findViewById(R.id.settings_ll_follow_us);
        llChangeId = view.findViewById(R.id.settings_ll_change_id);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null user means nobody is signed in; the visibility rules below branch on this value.
        FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        auth = FirebaseDatabases.getFirebaseAuth();
        editor = getActivity().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        isGust = prefs.getBoolean("IS_REGISTERED_BEFORE", false);


        // This check runs before the signed-in check, so for a signed-in user the rows hidden here
        // are made visible again. The flag therefore decides these two rows only when no one is
        // signed in.
        if (isGust) {
            llLogOut.setVisibility(View.GONE);
            llChangeId.setVisibility(View.GONE);
        }
        //signed-in user gets logout and change id instead of sign in / sign up
        if (user != null) {
            llSignUp.setVisibility(View.GONE);
            llSignIn.setVisibility(View.GONE);
            llLogOut.setVisibility(View.VISIBLE);
            llChangeId.setVisibility(View.VISIBLE);
        }



        // Opens ChangeIdDialog through the parent fragment manager with no network check;
        // setCancelable(false) keeps back presses and outside touches from dismissing it.
        llChangeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = new ChangeIdDialog();
                dialogFragment.show(getParentFragmentManager(), "change id");
                dialogFragment.setCancelable(false);
            }
        });
        llSignIn.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                // Empties every key in the user-data file before the login screen starts, so the
                // saved flag no longer holds. finish() then removes the current activity, so back
                // does not return here.
                getActivity().getSharedPreferences(MY_PREFS_NAME,MODE_PRIVATE).edit().clear().apply();
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });

        // Same steps as sign-in, except that the registration screen is started.
        llSignUp.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                getActivity().getSharedPreferences(MY_PREFS_NAME,MODE_PRIVATE).edit().clear().apply();
                startActivity(new Intent(getContext(), RegisterActivity.class));
                getActivity().finish();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });

        llLogOut.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                logout();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        llAbout.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity()) ) {
                // ACTION_VIEW hands the address to whichever app the system resolves for it. The
                // About and Follow rows open the same address.
                Uri uri = Uri.parse("https://social.example/app-page");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        llFollow.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity()) ) {
                Uri uri = Uri.parse("https://social.example/app-page");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
        llHelp.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity()) ) {
                Uri uri = Uri.parse("https://video.example/help-video");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });


        // Uses the host activity's back handling rather than popping a fragment directly.
        ivBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
    }


    /**
     * Called only from the logout row, after its network check. Signs out the shared FirebaseAuth
     * instance, then starts SplashActivity and finishes the host activity so back cannot return to
     * this screen.
     */
    private void logout() {
        auth.signOut();
        startActivity(new Intent(getContext(), SplashActivity.class));
        getActivity().finish();
    }

}
