/*
 * Registers a new account in two phases. While the user types, the ID field is checked against the
 * users collection, and that check alone enables or disables the sign-up button. Pressing the
 * button, once the network check passes, validates the form fields, looks up the email in the
 * users collection, then creates a Firebase Auth account and writes its starting profile document
 * keyed by the new UID. A loader dialog is shown when validation starts and is dismissed on each
 * failure and on final success. The flags isIdExists and isUserAlreadyExist carry query results
 * between listeners.
 */
package com.normelor.dev.uc.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.RegisterLoaderFragment;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.items.UserDto;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {

    private FirebaseAuth auth;
    private FirebaseFirestore fireStore;
    private final CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment dialogFragment;
    private RegisterLoaderFragment loaderFragment;
    /**
     * Written by checkUserEmail's success listener, which then reads it to decide whether
     * createUser runs.
     */
    private boolean isUserAlreadyExist;
    /**
     * Written by the ID query's success listener and read by the completion listener of the same
     * query, which uses it to set the button state.
     */
    private boolean isIdExists;
    private TextInputEditText etName, etEmail, etId, etPass, etRePass;
    private Button btSignUp;
    private TextView tvSignIn;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fireStore = FirebaseDatabases.getFireStore();
        auth = FirebaseDatabases.getFirebaseAuth();
        dialogFragment = new NoInternetConnectionDialog();
        initView();
        // The button starts disabled, and only a successful ID query with no match enables it.
        // Sign-up therefore cannot be pressed until an ID of valid length has been checked as
        // unused.
        btSignUp.setEnabled(false);
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userId = etId.getText().toString();
                // Accepted lengths are 9 to 20 inclusive. An 8-character ID is rejected here,
                // while a 9-character one goes on to the query. Every edit that leaves the length
                // in range starts a new query.
                if ((userId.length() > 20) || (userId.length() < 9)) {
                    etId.setError(getResources().getString(R.string.Your_ID_should_be_at_least_9_number));
                    btSignUp.setEnabled(false);
                } else {
                    fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                            .whereEqualTo(FirebaseDatabases.FIRE_STORE_USER_ID, userId).get()
                            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            // Replies can arrive after the user has typed more. Comparing the
                            // captured userId with the current text drops stale answers, so a
                            // reply for "123456789" is ignored once the field reads "1234567890".
                            if (!userId.equals(etId.getText().toString())) return;
                            // Reset before scanning, so an empty result leaves the ID counted as
                            // free.
                            isIdExists = false;
                            for (DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                                String id = doc.getString(FirebaseDatabases.FIRE_STORE_USER_ID);
                                // The returned field value is compared again, and the first equal
                                // match stops the scan.
                                if (userId.equals(id)){
                                    isIdExists = true;
                                    etId.setError(getResources().getString(R.string.id_is_exists));
                                    break;
                                }else {
                                    isIdExists = false;
                                }
                            }
                        }
                    }).addOnCompleteListener(task -> {
                        // This uses the same stale-reply guard. The button is enabled only when
                        // the query succeeded and found no match; a failed query keeps it
                        // disabled.
                        if (!userId.equals(etId.getText().toString())) return;
                        if (task.isSuccessful()){
                            if (isIdExists){
                                btSignUp.setEnabled(false);
                            }else{
                                btSignUp.setEnabled(true);
                            }
                        }else{
                            btSignUp.setEnabled(false);
                        }
                    });
                }
            }
        });
        tvSignIn.setOnClickListener(v ->
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class)));
        // The network check runs first. Without a connection, the same no-internet dialog instance
        // is shown and made non-cancelable instead of starting registration.
        btSignUp.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(RegisterActivity.this)) {
                checkUserDataAndCreateNewUser();
            } else {
                dialogFragment.show(getSupportFragmentManager(), "noInternet");
                dialogFragment.setCancelable(false);
            }
        });
    }

    private void initView() {
        etName = findViewById(R.id.register_et_user_name);
        etEmail = findViewById(R.id.register_et_user_email);
        etId = findViewById(R.id.register_et_user_id);
        etPass = findViewById(R.id.register_et_user_password);
        etRePass = findViewById(R.id.register_et_user_re_password);
        btSignUp = findViewById(R.id.register_bt_sign_up);
        tvSignIn = findViewById(R.id.register_tv_login);
    }


    private void checkUserDataAndCreateNewUser() {
        // A fresh loader is shown before any check, so the asynchronous steps that follow always
        // have a dialog to dismiss.
        loaderFragment = new RegisterLoaderFragment();
        loaderFragment.show(getSupportFragmentManager(), "register loader");
        loaderFragment.setCancelable(false);
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String pass = etPass.getText().toString();
        String id = etId.getText().toString();
        String rePass = etRePass.getText().toString();

        if (!name.isEmpty()) {
            if (name.length() <= 15) {
                if (!email.isEmpty()) {
                    if (checkIsEmailValid(email)) {
                        if (!pass.isEmpty()) {
                            if (!rePass.isEmpty()) {
                                if (pass.equals(rePass)) {
                                    btSignUp.setEnabled(true);
                                    btSignUp.setClickable(true);
                                    UserDto dto = new UserDto();
                                    dto.setEmail(email);
                                    dto.setId(id);
                                    dto.setPassword(pass);
                                    dto.setName(name);
                                    // The uniqueness check on the email decides whether createUser
                                    // runs, so the loader stays up until that chain ends.
                                    checkUserEmail(dto);
                                } else {
                                    loaderFragment.dismiss();
                                    etRePass.setError(getResources().getString(R.string.Your_passwords_does_not_match));
                                    Toast.makeText(this,
                                            getResources().getString(R.string.Your_passwords_does_not_match),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                loaderFragment.dismiss();
                                etRePass.setError(getResources().getString(R.string.required_fill_it_please));
                                Toast.makeText(this, "the password required", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loaderFragment.dismiss();
                            etPass.setError(getResources().getString(R.string.required_fill_it_please));
                            Toast.makeText(this, "the password required", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loaderFragment.dismiss();
                        Toast.makeText(this, getResources().getString(R.string.Please_enter_a_valid_email_address),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loaderFragment.dismiss();
                    etEmail.setError(getResources().getString(R.string.required_fill_it_please));
                    Toast.makeText(this, "required", Toast.LENGTH_SHORT).show();
                }
            } else {
                loaderFragment.dismiss();
                etName.setError(getResources().getString(R.string.Maximum_15_characters_are_allowed));
                Toast.makeText(this, getResources().getString(R.string.Maximum_15_characters_are_allowed),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            loaderFragment.dismiss();
            etName.setError(getResources().getString(R.string.required_fill_it_please));

        }
    }

    // Valid when the address matches the pattern and does not start with a digit
    private boolean checkIsEmailValid(String email) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            boolean startsWithDigit = false;
            char[] digits = "0123456789".toCharArray();
            for (char aChar : digits) {
                if (email.startsWith(String.valueOf(aChar))) {
                    startsWithDigit = true;
                }
            }
            return !startsWithDigit;
        } else {
            return false;
        }

    }

    /**
     * Reached only after checkUserEmail finds no document with the same email. It creates the auth
     * account, requests the display name, and writes the starting profile: 10000 coins, coupon
     * counts 2, 2, 1 and 1, all four sub flags false, and the reward fields zero or false. Only a
     * successful write moves on to LoginActivity; any failure dismisses the loader and shows a
     * retry toast.
     */
    private void createUser(final UserDto dto) {
        auth.createUserWithEmailAndPassword(dto.getEmail(), dto.getPassword()).addOnCompleteListener(task -> {
            UserProfileChangeRequest request = new UserProfileChangeRequest.Builder()
                    .setDisplayName(dto.getName()).build();
            // After a successful creation, the new account is the current user, and its UID
            // becomes the profile document's key.
            FirebaseUser user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
            if (task.isSuccessful() && user != null) {
                // The profile-update task is not observed, so the document write starts without
                // waiting for it.
                user.updateProfile(request);
                Map<String, Object> map = new HashMap<>();
                map.put(FirebaseDatabases.FIRE_STORE_USER_EMAIL, dto.getEmail());
                map.put(FirebaseDatabases.FIRE_STORE_USER_NAME, dto.getName());
                map.put(FirebaseDatabases.FIRE_STORE_USER_ID, dto.getId());
                map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, 10000);
                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A, 2);
                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B, 2);
                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C, 1);
                map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D, 1);
                map.put(FirebaseDatabases.FIRE_STORE_USER_SUB_A, false);
                map.put(FirebaseDatabases.FIRE_STORE_USER_SUB_B, false);
                map.put(FirebaseDatabases.FIRE_STORE_USER_SUB_C, false);
                map.put(FirebaseDatabases.FIRE_STORE_USER_SUB_D, false);
                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE, false);
                map.put(FirebaseDatabases.FIRE_STORE_USER_REWARD_PROGRESS, 0);
                map.put(FirebaseDatabases.FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE, 0);
                map.put(FirebaseDatabases.FIRE_STORE_USER_IS_COLLECT_REWARD, false);
                // Keying by UID ties one profile document to each auth account, and set replaces
                // any existing content at that key.
                fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).document(user.getUid())
                        .set(map).addOnSuccessListener(unused -> {
                    // The email and password go to LoginActivity as extras. Signing out afterwards
                    // leaves no session from registration.
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    loaderFragment.dismiss();
                    intent.putExtra("PASSWORD", dto.getPassword());
                    intent.putExtra("EMAIL", dto.getEmail());
                    startActivity(intent);
                    auth.signOut();
                    finish();

                }).addOnFailureListener(e -> {
                    loaderFragment.dismiss();
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                });
            } else {
                loaderFragment.dismiss();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Queries users by the email field. Any returned document whose email equals the entered one
     * counts as already registered and stops the flow with a toast; otherwise createUser runs. A
     * query failure dismisses the loader and shows a retry toast.
     */
    private void checkUserEmail(UserDto dto) {
        fireStore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                .whereEqualTo(FirebaseDatabases.FIRE_STORE_USER_EMAIL, dto.getEmail()).get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    isUserAlreadyExist = false;
                    for (DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                        String email = doc.getString(FirebaseDatabases.FIRE_STORE_USER_EMAIL);
                        // Documents without an email field return null here and are skipped.
                        if (email != null && email.equals(dto.getEmail())) {
                            isUserAlreadyExist = true;
                            break;
                        }
                    }

                    if (!isUserAlreadyExist) {
                        createUser(dto);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.You_Are_Already_Register), Toast.LENGTH_SHORT)
                                .show();
                        loaderFragment.dismiss();
                    }
                }).addOnFailureListener(e -> {
                    loaderFragment.dismiss();
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                });

    }


    /**
     * Back opens SplashActivity and finishes this screen instead of returning to the previous
     * activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(RegisterActivity.this, SplashActivity.class));
        finish();
    }
}
