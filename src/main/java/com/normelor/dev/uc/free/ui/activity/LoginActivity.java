/*
 * Signs a user in with email and password through Firebase Authentication, then hands off to
 * SplashActivity. onCreate wires three controls: a reset-password link that swaps in
 * RestPasswordFragment on the back stack, a sign-up link that opens RegisterActivity, and a
 * sign-in button that validates input before calling loginWithEmail. One LoginLoaderFragment
 * instance is shown at the start of each sign-in attempt, and every path that keeps this screen
 * open dismisses it. onBackPressed pops the reset fragment first and otherwise routes to
 * SplashActivity.
 */
package com.normelor.dev.uc.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.main.RestPasswordFragment;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class LoginActivity extends AppCompatActivity {

    private TextInputEditText etEmail, etPassword;
    private TextView signUp, tvRestPass;
    private Button btSignIn;
    private FirebaseAuth auth;
    private CheckNetwork checkNetwork = new CheckNetwork();
    /**
     * A single loader dialog reused across attempts; it is shown at the top of the sign-in click
     * and dismissed by whichever branch ends the attempt.
     */
    private LoginLoaderFragment loginLoaderFragment;
    private String registerEmail, registerPassword;
    private View parentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        signUp = findViewById(R.id.login_tv_register);
        etEmail = findViewById(R.id.login_et_user_email);
        etPassword = findViewById(R.id.login_et_password);
        btSignIn = findViewById(R.id.login_btn_sign_in);
        tvRestPass = findViewById(R.id.login_tv_forget_password);
        parentLayout = findViewById(android.R.id.content);

        auth = FirebaseDatabases.getFirebaseAuth();
        loginLoaderFragment = new LoginLoaderFragment();

        // Prefills the form from the EMAIL and PASSWORD extras; when the launching intent carries
        // neither, both values are null.
        if (getIntent() != null) {
            registerEmail = getIntent().getStringExtra("EMAIL");
            registerPassword = getIntent().getStringExtra("PASSWORD");
            etEmail.setText(registerEmail);
            etPassword.setText(registerPassword);
        }

        tvRestPass.setOnClickListener(view -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.login_parent, new RestPasswordFragment());
            // Added to the back stack so that onBackPressed sees a count above zero and pops back
            // to the login form instead of leaving for SplashActivity.
            transaction.addToBackStack(null);
            transaction.commit();
        });

        signUp.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        });

        btSignIn.setOnClickListener(view -> {

            // The non-cancelable loader blocks further taps while the checks run; each failing
            // check below dismisses it before showing its message, and loginWithEmail dismisses it
            // on its own failure path.
            loginLoaderFragment.show(getSupportFragmentManager(), "login loader");
            loginLoaderFragment.setCancelable(false);

            // Checks run in a fixed order: connectivity, then both fields non-empty, then email
            // format, so an offline device gets the snackbar even when the fields are empty.
            if (checkNetwork.internetIsConnected(LoginActivity.this)) {
                String email = etEmail.getText().toString();
                String password = etPassword.getText().toString();

                if (!email.isEmpty() && !password.isEmpty()) {

                    if (checkIsEmailValid(email)) {

                        loginWithEmail(email, password);

                    } else {
                        loginLoaderFragment.dismiss();
                        etEmail.setError(getResources()
                                .getString(R.string.Please_enter_a_valid_email_address));
                    }
                } else {
                    loginLoaderFragment.dismiss();
                    Toast.makeText(LoginActivity.this,
                            getResources().getString(R.string.E_mai_or_password_cannot_be_left_blank),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                loginLoaderFragment.dismiss();
                Snackbar.make(parentLayout,
                        getResources().getString(R.string.no_internet),
                        Snackbar.LENGTH_LONG)
                        .setAction(getResources().getString(R.string.close), v -> {
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .setBackgroundTint(getResources().getColor(R.color.purple_500))
                        .show();
            }
        });
    }

    /**
     * Runs the Firebase sign-in asynchronously, and the listener fires on completion. On success,
     * an unverified account is sent a verification email and the loader is dismissed; verified and
     * unverified accounts alike then start SplashActivity and finish this activity. On failure the
     * loader is dismissed and a toast asks the user to check their credentials.
     */
    private void loginWithEmail(String email, String password) {

        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {

                    if (task.isSuccessful()) {
                        // Runs only after a successful task, so getCurrentUser reflects the
                        // account that just signed in.
                        FirebaseUser user = auth.getCurrentUser();
                        boolean verified = user.isEmailVerified();
                        if (!verified) {
                            user.sendEmailVerification();
                            loginLoaderFragment.dismiss();
                        }
                        startActivity(new Intent(getBaseContext(), SplashActivity.class));
                        finish();

                    } else {
                        loginLoaderFragment.dismiss();
                        Toast.makeText(LoginActivity.this,
                                getResources().getString(R.string.An_error_occurred_during_login_Please_check_your_username_and_password),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private boolean checkIsEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onBackPressed() {
        // With RestPasswordFragment on the back stack, the default behaviour pops it and returns
        // to the login form; otherwise back opens SplashActivity and finishes this activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
