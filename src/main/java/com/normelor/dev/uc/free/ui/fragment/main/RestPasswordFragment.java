/*
 * Runs a password-reset screen. A tap first checks the network, then that the email is non-empty,
 * then that it matches the platform's email pattern. Next it queries the Firestore users
 * collection for one document whose email field equals the input. A reset email is requested from
 * Firebase Auth only when such a document exists. When that request succeeds, a toast is shown and
 * the back stack is popped.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class RestPasswordFragment extends Fragment {

    private EditText et_email;
    private Button bt_sendResetEmail;
    private FirebaseFirestore firestore;
    /**
     * Reset to false at the start of every query result, so one lookup never sees the outcome of
     * an earlier tap.
     */
    private boolean isEmailExist = false;
    private ImageView iv_back;

    private CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest_password, container, false);
        et_email = view.findViewById(R.id.fragment_reset_pass_et_email);
        bt_sendResetEmail = view.findViewById(R.id.fragment_reset_pass_bt_send_reset_email);
        iv_back = view.findViewById(R.id.fragment_reset_pass_iv_back);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firestore = FirebaseDatabases.getFireStore();
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });

        bt_sendResetEmail.setOnClickListener(v -> {

            if (checkNetwork.internetIsConnected(getActivity())) {
                String email = et_email.getText().toString();
                // For example, an empty field gives the "Please Enter Email" toast, and "abc"
                // fails the pattern check and gives the "Valid Email" toast.
                if (!email.isEmpty()) {
                    if (checkIsEmailValid(email)) {
                        // The query returns at most one document, which is enough to prove the
                        // email is registered.
                        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION).whereEqualTo(FirebaseDatabases.FIRE_STORE_USER_EMAIL, email).limit(1).get().addOnSuccessListener(queryDocumentSnapshots -> {
                            // The result may arrive after the user has left this screen. Returning
                            // here avoids using a null context for toasts.
                            if (!isAdded()) return;
                            isEmailExist = false;
                            for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots.getDocuments()) {
                                String userEmail = documentSnapshot.getString(FirebaseDatabases.FIRE_STORE_USER_EMAIL);
                                // The stored value is compared again, and a null field is skipped
                                // before equals is called.
                                if (userEmail != null && userEmail.equals(email)) {
                                    FirebaseDatabases.getFirebaseAuth().sendPasswordResetEmail(email).addOnSuccessListener(unused -> {
                                        if (!isAdded()) return;
                                        Toast.makeText(getContext(), "Password Reset Email " + "\n" + " has been sent", Toast.LENGTH_SHORT).show();
                                        onBackPressed();
                                    });
                                    // The flag is set as soon as the request is made, not after it
                                    // succeeds, so the "not exist" toast is never shown alongside
                                    // a reset that is in progress.
                                    isEmailExist = true;
                                    break;
                                }
                            }
                            if (!isEmailExist) {
                                Toast.makeText(getContext(), "Email is not Exist", Toast.LENGTH_SHORT).show();
                            }

                        });
                    } else {
                        Toast.makeText(getContext(), "Please Enter a Valid Email", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Please Enter Email to send " + "\n" + " reset Password", Toast.LENGTH_SHORT).show();
                }
            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }


    /**
     * Succeeds only if the whole string matches the platform's email pattern, not just part of it.
     */
    private boolean checkIsEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Pops the most recent back-stack entry of the parent manager, which returns to the screen
     * that opened this one. The activity's own back handling is used only when no manager is
     * returned.
     */
    private void onBackPressed() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

}
