/*
 * Shows four contest tiles on a landscape, full-screen screen, and on a tap checks a Firestore
 * competition document before opening ReplaceActivity. When the view is created,
 * checkUserCompetitionSubscribed reads the signed-in user's document behind a loader dialog and
 * fills challengesData with four subscription flags. update re-reads the same flags without a
 * loader on attach, start, resume and pause. Each tile handler uses the loaderFragment, firestore
 * and challengesData that those loads set up: it shows the loader, checks connectivity, reads the
 * contest's finish flag, then starts ReplaceActivity with a CONTEST or SUB extra holding the
 * contest number 1 to 4.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.normelor.dev.uc.free.ui.fragment.dialog.LoginLoaderFragment;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.ChallengesData;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Settings and back icons also live here: one swaps in SettingsFragment, the other passes the
 * press to the host activity.
 */
public class ChallengesFragment extends Fragment {

    /**
     * Bound in onCreateView; the listeners for them are only set in onViewCreated, which runs
     * after that.
     */
    private ImageView ivContestA, ivContestB, ivContestC, ivContestD ,ivSettings, ivBack;
    private HorizontalScrollView scrollView;
    /**
     * Helper used by every tile handler to decide between a Firestore read and the no-internet
     * dialog.
     */
    private CheckNetwork checkNetwork = new CheckNetwork();
    /**
     * A single dialog instance created with the fragment and reused by all four tiles.
     */
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    /**
     * Null until the first user-document read succeeds; each tile handler checks for null and
     * shows an error toast instead of starting ReplaceActivity.
     */
    ChallengesData challengesData;
    /**
     * Created in checkUserCompetitionSubscribed, which onViewCreated calls before it registers the
     * tile listeners. The same instance is shown first through the child manager and later, on a
     * tap, through the parent manager.
     */
    DialogFragment loaderFragment;
    /**
     * Assigned by both update and checkUserCompetitionSubscribed; tile handlers use whatever
     * instance was assigned last.
     */
    private FirebaseFirestore firestore;
    private FirebaseUser user;

    public ChallengesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_challenges,container,false);
        scrollView = view.findViewById(R.id.challenger_ll_choice);
        ivContestA = view.findViewById(R.id.challenger_iv_a);
        ivContestB = view.findViewById(R.id.challenger_iv_b);
        ivContestC = view.findViewById(R.id.challenger_iv_c);
        ivContestD = view.findViewById(R.id.challenger_iv_d);
        ivSettings = view.findViewById(R.id.challenger_iv_settings);
        ivBack = view.findViewById(R.id.challenger_iv_back);
        // Orientation and fullscreen flag are set on the host activity and its window, so they
        // remain in effect after this fragment is gone unless other code changes them.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // force scroll view to scroll to its left edge
        scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_LEFT), 150);

        // Load which competitions the user is subscribed to
        checkUserCompetitionSubscribed();

        ivBack.setOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });

        ivSettings.setOnClickListener(view1 -> {
            Fragment fragment = new SettingsFragment();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // Replaces the content of main_frame_replace through the parent manager.
            // addToBackStack makes a back press return to this screen.
            transaction.replace(R.id.main_frame_replace,fragment,null);
            transaction.addToBackStack(null);
            transaction.commit();
        });

        ivContestA.setOnClickListener(view1 -> {
            // Shown before the connectivity check, so every branch below must dismiss it: offline,
            // failed read, finished contest, missing challengesData and launch.
            loaderFragment.show(getParentFragmentManager(), "check is contest finish");
            loaderFragment.setCancelable(false);
            // When offline, no Firestore call is made; the loader is closed and the non-cancelable
            // no-internet dialog takes its place.
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                        .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A)
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                // Reads the contest document's isCompetitionFinish field; only
                                // false continues to the launch path.
                                boolean isCompetitionFinish = documentSnapshot.getBoolean("isCompetitionFinish");
                                if (!isCompetitionFinish) {
                                    if (challengesData != null) {
                                        Intent intent = new Intent(getActivity(),ReplaceActivity.class);
                                        // Subscription decides the extra key. With subA true, the
                                        // intent carries CONTEST=1; with subA false, it carries
                                        // SUB=1. ReplaceActivity gets exactly one of the two keys.
                                        if (challengesData.isSubA()) {
                                            intent.putExtra("CONTEST", 1);
                                        }else {
                                            intent.putExtra("SUB", 1);
                                        }
                                        // The loader is dismissed before the activity starts, so
                                        // it is not left showing on return.
                                        loaderFragment.dismiss();
                                        startActivity(intent);
                                    }else {
                                        loaderFragment.dismiss();
                                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    loaderFragment.dismiss();
                                    Toast.makeText(getActivity(), "the competition finished come later", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                loaderFragment.dismiss();
                                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
            }else {
                loaderFragment.dismiss();
                // Shown through the child manager, unlike the loader, and made non-cancelable so
                // it must be closed from inside the dialog.
                noInternetDialog.show(getChildFragmentManager(),"noInternet");
                noInternetDialog.setCancelable(false);
            }
        });

        // Same flow as contest A, but it reads the CONTEST_B document, checks isSubB and passes 2
        // as the CONTEST or SUB value.
        ivContestB.setOnClickListener(view1 -> {
            loaderFragment.show(getParentFragmentManager(), "check is contest finish");
            loaderFragment.setCancelable(false);
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                        .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B)
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                boolean isCompetitionFinish = documentSnapshot.getBoolean("isCompetitionFinish");
                                if (!isCompetitionFinish) {
                                    if (challengesData != null) {
                                        Intent intent = new Intent(getActivity(),ReplaceActivity.class);
                                        if (challengesData.isSubB()) {
                                            intent.putExtra("CONTEST", 2);
                                        }else {
                                            intent.putExtra("SUB", 2);
                                        }
                                        loaderFragment.dismiss();
                                        startActivity(intent);
                                    }else {
                                        loaderFragment.dismiss();
                                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    loaderFragment.dismiss();
                                    Toast.makeText(getActivity(), "the competition finished come later", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                loaderFragment.dismiss();
                                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
            }else {
                loaderFragment.dismiss();
                noInternetDialog.show(getChildFragmentManager(),"noInternet");
                noInternetDialog.setCancelable(false);
            }

        });

        // Same flow as contest A, but it reads the CONTEST_C document, checks isSubC and passes 3
        // as the CONTEST or SUB value.
        ivContestC.setOnClickListener(view1 -> {

            loaderFragment.show(getParentFragmentManager(), "check is contest finish");
            loaderFragment.setCancelable(false);
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                        .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C)
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                boolean isCompetitionFinish = documentSnapshot.getBoolean("isCompetitionFinish");
                                if (!isCompetitionFinish) {
                                    if (challengesData != null) {
                                        Intent intent = new Intent(getActivity(),ReplaceActivity.class);
                                        if (challengesData.isSubC()) {
                                            intent.putExtra("CONTEST", 3);
                                        }else {
                                            intent.putExtra("SUB", 3);
                                        }
                                        loaderFragment.dismiss();
                                        startActivity(intent);
                                    }else {
                                        loaderFragment.dismiss();
                                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    loaderFragment.dismiss();
                                    Toast.makeText(getActivity(), "the competition finished come later", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                loaderFragment.dismiss();
                                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
            }else {
                loaderFragment.dismiss();
                noInternetDialog.show(getChildFragmentManager(),"noInternet");
                noInternetDialog.setCancelable(false);
            }

        });

        // Same flow as contest A, but it reads the CONTEST_D document, checks isSubD and passes 4
        // as the CONTEST or SUB value.
        ivContestD.setOnClickListener(view1 -> {
            loaderFragment.show(getParentFragmentManager(), "check is contest finish");
            loaderFragment.setCancelable(false);
            if (checkNetwork.internetIsConnected(getActivity())) {
                firestore.collection(FirebaseDatabases.FIRE_STORE_COMPETITIONS_COLLECTION)
                        .document(FirebaseDatabases.FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D)
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                boolean isCompetitionFinish = documentSnapshot.getBoolean("isCompetitionFinish");
                                if (!isCompetitionFinish) {
                                    if (challengesData != null) {
                                        Intent intent = new Intent(getActivity(),ReplaceActivity.class);
                                        if (challengesData.isSubD()) {
                                            intent.putExtra("CONTEST", 4);
                                        }else {
                                            intent.putExtra("SUB", 4);
                                        }
                                        loaderFragment.dismiss();
                                        startActivity(intent);
                                    }else {
                                        loaderFragment.dismiss();
                                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    loaderFragment.dismiss();
                                    // This tile takes its finished message from a string resource;
                                    // tiles A to C use literal text.
                                    Toast.makeText(getActivity(), getResources().getString(R.string.the_competition_finish), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                loaderFragment.dismiss();
                                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
            }else {
                loaderFragment.dismiss();
                noInternetDialog.show(getChildFragmentManager(),"noInternet");
                noInternetDialog.setCancelable(false);
            }
        });
    }

    /**
     * First load of the subscription flags, with a loader. It also creates loaderFragment, which
     * the tile handlers need. Called once from onViewCreated.
     */
    private void checkUserCompetitionSubscribed() {
        loaderFragment = new LoginLoaderFragment();
        // Tagged and shown through the child manager, so it is tied to this fragment rather than
        // its parent.
        loaderFragment.show(getChildFragmentManager(),"Loading get Data");
        firestore = FirebaseDatabases.getFireStore();
        // Needs a signed-in user: the UID is used directly as the document ID in the users
        // collection.
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                .document(user.getUid()).get()
                .addOnSuccessListener(documentSnapshot -> {
                    // A fresh ChallengesData replaces any earlier one, so flags from an older read
                    // are dropped entirely.
                    challengesData = new ChallengesData();
                    challengesData.setSubA(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_A));
                    challengesData.setSubB(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_B));
                    challengesData.setSubC(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_C));
                    challengesData.setSubD(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_D));
                }).addOnSuccessListener(documentSnapshot -> {
                    // A separate success listener closes the loader once the read succeeds, apart
                    // from the one that copies the flags.
                    loaderFragment.dismiss();
        }).addOnFailureListener(e -> {
                    // The failure may arrive after the fragment is detached; in that case it
                    // returns without touching the dialog or showing a toast.
                    if (!isAdded()) return;
                    loaderFragment.dismiss();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Runs before any view exists, so challengesData can already be filled by the time the
        // tiles become clickable.
        update();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every lifecycle hook starts its own read. Whichever result arrives last replaces
        // challengesData, whatever the order the requests were made in.
        update();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the flags on each return to the foreground, for example after coming back from
        // ReplaceActivity, so a changed subscription picks the other extra key.
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Starts another read while the fragment is leaving the foreground; its result still
        // updates challengesData if it arrives.
        update();
    }

    /**
     * Silent refresh of the four subscription flags: no loader and no failure handler. On failure
     * challengesData keeps its previous value, or stays null if no read has succeeded yet.
     */
    private void update() {
        firestore = FirebaseDatabases.getFireStore();
        // Also reassigns the shared firestore and user fields, which
        // checkUserCompetitionSubscribed assigns as well.
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();

        firestore.collection(FirebaseDatabases.FIRE_STORE_USERS_COLLECTION)
                .document(user.getUid()).get()
                .addOnSuccessListener(documentSnapshot -> {
                    // Builds a new ChallengesData from the same four user fields as
                    // checkUserCompetitionSubscribed, so the two loads give the tile handlers the
                    // same shape of data.
                    challengesData = new ChallengesData();
                    challengesData.setSubA(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_A));
                    challengesData.setSubB(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_B));
                    challengesData.setSubC(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_C));
                    challengesData.setSubD(documentSnapshot.getBoolean(FirebaseDatabases.FIRE_STORE_USER_SUB_D));
                });
    }

}
