/*
 * Shows four coupon images, and tapping one opens a purchase dialog filled in with the signed-in
 * user's current coin balance. onCreateView inflates the layout, switches the host activity to
 * landscape fullscreen and finds the views. onViewCreated then takes the Firestore instance and
 * current user from FirebaseDatabases and attaches the click handlers. Each coupon click checks
 * connectivity, reads the user's document from the users collection and, on success, passes a
 * contest id from 1 to 4 and the coin count to a new BuyCouponDialog in a Bundle. onAttach runs
 * before all of this and requires the host to implement IDataProvider.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USERS_COLLECTION;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_COINS;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.BuyCouponDialog;
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class ShopFragment extends Fragment {

    /**
     * The four coupon handlers differ only in the CONTEST_ID they send (1 for A through 4 for D)
     * and the tag they give the dialog.
     */
    private ImageView ivCouponA, ivCouponB, ivCouponC, ivCouponD, ivBack;
    private DialogFragment loader;
    private FirebaseFirestore firestore;
    private FirebaseUser user;
    private CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();

    /**
     * Assigned from the host context in onAttach.
     */
    private IDataProvider iDataProvider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop, container, false);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ivCouponA = view.findViewById(R.id.shop_iv_coupon_a);
        ivCouponB = view.findViewById(R.id.shop_iv_coupon_b);
        ivCouponC = view.findViewById(R.id.shop_iv_coupon_c);
        ivCouponD = view.findViewById(R.id.shop_iv_coupon_d);
        ivBack = view.findViewById(R.id.shop_iv_back);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ivBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // Both are fetched once per view creation. The click handlers call user.getUid(), so a
        // user must be signed in before any coupon is tapped.
        firestore = FirebaseDatabases.getFireStore();
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        loader = new LoginLoaderFragment();


        ivCouponA.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                // The balance is read from the user's document on every tap, not cached in the
                // fragment, so the dialog gets the value current at tap time. Only a success
                // listener is attached, so a failed read opens no dialog.
                firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // The stored long becomes its decimal text and is then parsed back to an
                        // int. For example, a balance of 250 becomes "250" and is stored as 250
                        // under USER_COINS.
                        String userCoins = String.valueOf(documentSnapshot.getLong(FIRE_STORE_USER_COINS));
                        DialogFragment dialogFragment = new BuyCouponDialog();
                        Bundle bundle = new Bundle();
                        // BuyCouponDialog receives CONTEST_ID and USER_COINS through these
                        // arguments; coupon A sends 1.
                        bundle.putInt("CONTEST_ID", 1);
                        bundle.putInt("USER_COINS", Integer.parseInt(userCoins));
                        dialogFragment.setArguments(bundle);
                        // The dialog is shown through the parent fragment manager with cancelling
                        // turned off, so back presses and outside touches do not dismiss it.
                        dialogFragment.show(getParentFragmentManager(), "buy coupon a");
                        dialogFragment.setCancelable(false);
                    }
                });
            } else {
                // Unlike the settings and winners screens, this screen shows the no-internet
                // dialog through the parent fragment manager instead of the child one.
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });

        ivCouponB.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        String userCoins = String.valueOf(documentSnapshot.getLong(FIRE_STORE_USER_COINS));
                        DialogFragment dialogFragment = new BuyCouponDialog();
                        Bundle bundle = new Bundle();
                        // Coupon B sends contest id 2 with the same balance lookup.
                        bundle.putInt("CONTEST_ID", 2);
                        bundle.putInt("USER_COINS", Integer.parseInt(userCoins));
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getParentFragmentManager(), "buy coupon b");
                        dialogFragment.setCancelable(false);
                    }
                });

            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }


        });

        ivCouponC.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        String userCoins = String.valueOf(documentSnapshot.getLong(FIRE_STORE_USER_COINS));
                        DialogFragment dialogFragment = new BuyCouponDialog();
                        Bundle bundle = new Bundle();
                        // Coupon C sends contest id 3.
                        bundle.putInt("CONTEST_ID", 3);
                        bundle.putInt("USER_COINS", Integer.parseInt(userCoins));
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getParentFragmentManager(), "buy coupon c");
                        dialogFragment.setCancelable(false);
                    }
                });

            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });

        ivCouponD.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        String userCoins = String.valueOf(documentSnapshot.getLong(FIRE_STORE_USER_COINS));
                        DialogFragment dialogFragment = new BuyCouponDialog();
                        Bundle bundle = new Bundle();
                        // Coupon D sends contest id 4.
                        bundle.putInt("CONTEST_ID", 4);
                        bundle.putInt("USER_COINS", Integer.parseInt(userCoins));
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getParentFragmentManager(), "buy coupon d");
                        dialogFragment.setCancelable(false);
                    }
                });

            } else {
                noInternetDialog.show(getParentFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // IDataProvider, so this fragment can only be attached to hosts that do.
        iDataProvider = (IDataProvider) context;
    }

}
