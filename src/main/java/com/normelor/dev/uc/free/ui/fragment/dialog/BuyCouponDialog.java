/*
 * Shows a dialog that lets the signed-in user buy one of four coupon kinds with coins and then
 * writes the new balances to Firestore. When the dialog is built, getContestData reads CONTEST_ID
 * and USER_COINS from the fragment arguments to set the title, icon, starting count and the
 * maximum the user can afford. The add and remove buttons move the shared counter field between 1
 * and that maximum. Buy re-reads the user document, subtracts the price times counter from the
 * coins, adds counter to the matching coupon field and writes both. After a short delay it reports
 * the new values through the hosting activity's IDataProvider and closes.
 */
package com.normelor.dev.uc.free.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog fragment whose arguments must carry CONTEST_ID (1 to 4 select a coupon kind) and
 * USER_COINS, and whose host activity must implement IDataProvider.
 */
public class BuyCouponDialog extends DialogFragment {

    /**
     * Kept as a field only so onCreateDialog can attach the inflated view and then create the
     * dialog from it.
     */
    private AlertDialog.Builder builder;
    private TextView tvContestName, tvCount;
    private ImageView ivContestType;
    ImageView ivAdd, ivRemove;
    /**
     * Number of coupons the user can afford, from integer division of USER_COINS by the price; 0
     * means none are affordable or the contest id is unknown.
     */
    private int maxCoupon;
    Button ivCancel, ivBuy;
    FirebaseUser user;
    FirebaseFirestore firestore;
    LinearLayout llLoading;
    private ProgressBar progressBar;
    private MaterialCardView cardView;
    /**
     * ThreeBounce animation used as the progress bar's indeterminate drawable while the purchase
     * runs.
     */
    Sprite threeBounce=new ThreeBounce();

    /**
     * Set in onAttach from the host context; the buy flow calls it to hand the new balances back
     * before dismissing.
     */
    IDataProvider iDataProvider;
    /**
     * Quantity chosen for purchase: set to 1 when at least one coupon is affordable, otherwise
     * left at its default 0. The buy handlers multiply it by the price.
     */
    int counter;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses a framework AlertDialog around a custom layout rather than the builder's own title
        // and buttons.
        builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the dialog, not a view group, becomes its container.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_buy_coupon_dialog, null);
        tvContestName = view.findViewById(R.id.buy_tv_coupon_name);
        tvCount = view.findViewById(R.id.buy_tv_count);
        ivContestType = view.findViewById(R.id.buy_iv_coupon_type);
        ivAdd = view.findViewById(R.id.buy_iv_add);
        ivRemove = view.findViewById(R.id.buy_iv_remove);
        ivBuy = view.findViewById(R.id.buy_iv_buy);
        ivCancel = view.findViewById(R.id.buy_iv_cancel);
        llLoading=view.findViewById(R.id.buy_linear_loader);
        progressBar= view.findViewById(R.id.buy_spin_kit);
        cardView=view.findViewById(R.id.buy_card_view);
        // Must run after the view lookups above, since it fills the text and icon views and may
        // disable the buttons.
        progressBar.setIndeterminateDrawable(threeBounce);
        builder.setView(view);
        // Runs before firestore and user are assigned, which is fine because it only reads the
        // arguments and updates views.
        getContestData();
        firestore= FirebaseDatabases.getFireStore();
        user=FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        // Cancel closes the dialog without writing anything.
        ivCancel.setOnClickListener(v -> dismiss());
        // Add raises counter by one until it reaches maxCoupon. With 3500 coins on contest 1,
        // maxCoupon is 3, so presses take the count 1, 2, 3 and the press that reaches 3 shows the
        // toast.
        ivAdd.setOnClickListener(v -> {
            // With no affordable coupon, add does nothing and shows no toast.
            if (maxCoupon != 0) {
                // counter is 0 only when nothing is affordable, so this also keeps the count from
                // leaving 0 in that state.
                if (counter < maxCoupon && counter != 0) {
                    counter = counter + 1;
                    tvCount.setText(String.valueOf(counter));
                }
                // Checked after the increment, so the maximum toast appears both on the press that
                // reaches the limit and on every later press.
                if (counter == maxCoupon) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.Maximum_umber_of_coupons), Toast.LENGTH_SHORT).show();

                }
            }

        });
        // Remove lowers counter by one but never below 1, and does nothing while counter is 0.
        ivRemove.setOnClickListener(v -> {
            if (counter != 0) {
                if (counter != 1) {
                    counter = counter - 1;
                    tvCount.setText(String.valueOf(counter));
                }
            }
        });
        // Each case runs the same flow with a different coupon field, price and callback: lock the
        // controls, read the user document, compute and write the new balances, then report and
        // close.
        ivBuy.setOnClickListener(v -> {
            // Without arguments the buy press does nothing at all.
            Bundle bundle = getArguments();
            if (bundle != null) {
                // An id outside 1 to 4 matches no case, so the press has no effect.
                int contestId = bundle.getInt("CONTEST_ID");
                switch (contestId) {
                    case 1:
                        // All four buttons are disabled before the request so the purchase cannot
                        // be started twice or cancelled while in flight. They are not re-enabled
                        // on this path because the dialog is dismissed afterwards.
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        ivCancel.setEnabled(false);
                        // Shows the ThreeBounce loader while the read and write run.
                        llLoading.setVisibility(View.VISIBLE);
                        // Reads the user's document fresh so the new totals are computed from the
                        // stored balance, not from USER_COINS. Only the success listener is
                        // attached, so a failed read leaves the loader showing.
                        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                                .document(user.getUid())
                                .get().addOnSuccessListener(documentSnapshot -> {

                                    // getLong returns a Long that is turned into text and parsed
                                    // back into an int. A missing field becomes the string "null",
                                    // which parseInt rejects with a NumberFormatException.
                                    String strCoins = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS));

                                    String strCoupons = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A));
                                    // The parse needs the stored values to fit in an int.
                                    int oldCoins = Integer.parseInt(strCoins);
                                    int oldCoupons = Integer.parseInt(strCoupons);
                                    // Bronze price is 1000 coins each. For example, 4200 coins
                                    // with counter 3 gives 4200 - 3000 = 1200 coins, and the
                                    // coupon count rises by 3.
                                    int newCoins = oldCoins - (counter * 1000);
                                    int newCoupons = oldCoupons + counter;
                                    // Both fields go into a single update call, so one write
                                    // changes the coins and the coupon count together.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A, newCoupons);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, newCoins);
                                    // The completion listener runs whether the update succeeded or
                                    // failed. It does not inspect the task.
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            // Handler() binds to the calling thread's looper. Task
                                            // listeners run on the main thread by default, so the
                                            // delayed runnable also runs there and can touch the
                                            // UI.
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Passes the values that were just written, read
                                                    // back out of the map and converted to strings, so
                                                    // the host shows the new balances without another
                                                    // read.
                                                    iDataProvider.onCoinsPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COINS)));
                                                    iDataProvider.onCouponAPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COUPONS_A)));
                                                    // Dismissing after the callbacks lets the host
                                                    // update its display before the dialog disappears.
                                                    dismiss();

                                                    handler.removeCallbacks(this);
                                                }
                                            }, 370);
                                        }
                                    });

                                });
                        break;
                    // Same flow as contest 1, but using the COUPONS_B field and onCouponBPass.
                    case 2:
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        ivCancel.setEnabled(false);
                        llLoading.setVisibility(View.VISIBLE);
                        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                                .document(user.getUid())
                                .get().addOnSuccessListener(documentSnapshot -> {

                                    String strCoins = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS));

                                    String strCoupons = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B));
                                    int oldCoins = Integer.parseInt(strCoins);
                                    int oldCoupons = Integer.parseInt(strCoupons);
                                    // Silver price is 5000 coins each. 12000 coins with counter 2
                                    // leaves 2000.
                                    int newCoins = oldCoins - (counter * 5000);
                                    int newCoupons = oldCoupons + counter;
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B, newCoupons);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, newCoins);
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    iDataProvider.onCoinsPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COINS)));
                                                    iDataProvider.onCouponBPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COUPONS_B)));
                                                    dismiss();

                                                    handler.removeCallbacks(this);
                                                }
                                            }, 370);
                                        }
                                    });

                                });
                        break;
                    // Same flow, but using the COUPONS_C field and onCouponCPass.
                    case 3:
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        ivCancel.setEnabled(false);
                        llLoading.setVisibility(View.VISIBLE);
                        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                                .document(user.getUid())
                                .get().addOnSuccessListener(documentSnapshot -> {

                                    String strCoins = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS));

                                    String strCoupons = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C));
                                    int oldCoins = Integer.parseInt(strCoins);
                                    int oldCoupons = Integer.parseInt(strCoupons);
                                    // Gold price is 10000 coins each. 25000 coins with counter 2
                                    // leaves 5000.
                                    int newCoins = oldCoins - (counter * 10000);
                                    int newCoupons = oldCoupons + counter;
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C, newCoupons);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, newCoins);
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    iDataProvider.onCoinsPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COINS)));
                                                    iDataProvider.onCouponCPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COUPONS_C)));
                                                    dismiss();

                                                    handler.removeCallbacks(this);
                                                }
                                            }, 370);
                                        }
                                    });

                                });


                        break;
                    // Same flow, but using the COUPONS_D field. Here the coupon callback is made
                    // before the coins callback.
                    case 4:
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        ivCancel.setEnabled(false);
                        llLoading.setVisibility(View.VISIBLE);
                        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                                .document(user.getUid())
                                .get().addOnSuccessListener(documentSnapshot -> {

                                    String strCoins = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COINS));

                                    String strCoupons = String.valueOf(documentSnapshot.getLong(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D));
                                    int oldCoins = Integer.parseInt(strCoins);
                                    int oldCoupons = Integer.parseInt(strCoupons);
                                    // Diamond price is 50000 coins each. 120000 coins with counter
                                    // 2 leaves 20000.
                                    int newCoins = oldCoins - (counter * 50000);
                                    int newCoupons = oldCoupons + counter;
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D, newCoupons);
                                    map.put(FirebaseDatabases.FIRE_STORE_USER_COINS, newCoins);
                                    documentSnapshot.getReference().update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The callback order is reversed compared with the
                                                    // other cases. Both values still come from the map
                                                    // that was written.
                                                    iDataProvider.onCouponDPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COUPONS_D)));
                                                    iDataProvider.onCoinsPass(String.valueOf(map.get(FirebaseDatabases.FIRE_STORE_USER_COINS)));
                                                    dismiss();

                                                    handler.removeCallbacks(this);
                                                }
                                            }, 370);
                                        }
                                    });
                                });
                        break;
                }
            }
        });

        // The listeners are all attached before the dialog is created, so they are active from the
        // moment it is shown.
        return builder.create();
    }
    /**
     * Sets up the dialog from the arguments. It chooses the title and icon by contest id and works
     * out how many coupons USER_COINS can pay for.
     */
    private void getContestData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, which falls into the default branch.
            int contestId = bundle.getInt("CONTEST_ID");
            // Used only to size maxCoupon. The buy step uses the balance stored in the user
            // document instead.
            int userCoins = bundle.getInt("USER_COINS");
            switch (contestId) {
                case 1:
                    tvContestName.setText(getResources().getString(R.string.Buy_Bronze_coupon));
                    ivContestType.setImageResource(R.drawable.c_a);
                    // Affordability check: one coupon needs at least its price in coins.
                    if (userCoins >= 1000) {
                        // Integer division rounds down: 3500 / 1000 gives 3.
                        maxCoupon = (userCoins / 1000);
                        counter = 1;
                        tvCount.setText(String.valueOf((1)));
                    } else {
                        // Nothing is affordable: the count shows 0 and add, remove and buy are
                        // disabled, while cancel stays enabled.
                        maxCoupon = 0;
                        tvCount.setText("0");
                        // Disabling these buttons keeps the buy handler from running with counter
                        // 0.
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.you_do_not_have_enough_coins), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    // Silver layout, with a price of 5000 per coupon in both the check and the
                    // division.
                    tvContestName.setText(getResources().getString(R.string.Buy_Silver_coupon));
                    ivContestType.setImageResource(R.drawable.c_b);
                    // 12000 coins gives a maximum of 2. 4999 coins takes the disabled branch.
                    if (userCoins >= 5000) {
                        maxCoupon = (userCoins / 5000);
                        counter = 1;
                        tvCount.setText(String.valueOf(1));
                    } else {
                        maxCoupon = 0;
                        tvCount.setText("0");
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.you_do_not_have_enough_coins), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 3:
                    tvContestName.setText(getResources().getString(R.string.Buy_Gold_coupon));
                    ivContestType.setImageResource(R.drawable.c_c);
                    // Gold: 10000 per coupon. 25000 coins gives a maximum of 2.
                    if (userCoins >= 10000) {
                        maxCoupon = (userCoins / 10000);
                        counter = 1;
                        tvCount.setText(String.valueOf(1));
                    } else {
                        maxCoupon = 0;
                        tvCount.setText("0");
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.you_do_not_have_enough_coins), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 4:
                    tvContestName.setText(getResources().getString(R.string.Buy_Diamond_coupon));
                    ivContestType.setImageResource(R.drawable.c_d);
                    // Diamond: 50000 per coupon. 120000 coins gives a maximum of 2.
                    if (userCoins >= 50000) {
                        maxCoupon = (userCoins / 50000);
                        counter = 1;
                        tvCount.setText(String.valueOf(1));
                    } else {
                        maxCoupon = 0;
                        tvCount.setText("0");
                        ivRemove.setEnabled(false);
                        ivAdd.setEnabled(false);
                        ivBuy.setEnabled(false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.you_do_not_have_enough_coins), Toast.LENGTH_SHORT).show();
                    }

                    break;
                // For an unknown id, the title, icon and buttons are left as the layout defines
                // them. Only the count is reset to 0.
                default:
                    maxCoupon = 0;
                    tvCount.setText("0");
                    break;
            }
        }
    }

    /**
     * Runs before onCreateDialog, so iDataProvider is set before any buy callback can use it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // IDataProvider.
        iDataProvider = (IDataProvider) context;
    }
}
