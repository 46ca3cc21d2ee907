/*
 * Loads the winners list from Firestore on demand and shows it in a RecyclerView. onCreateView
 * inflates the layout, gets the Firestore instance, finds the views, creates the empty winners
 * list and switches the host activity to landscape fullscreen. After a connectivity check, the
 * show button calls getWinners. It locks the screen behind a loader, reads the whole winners
 * collection once, turns each non-test document into a WinnerItem and attaches a WinnersAdapter.
 * An empty result and a failure both restore the button and back arrow and show a toast.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_ID;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_NAME;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_WINNER_COLLECTION;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_WINNER_USER_CONTEST_ROUND;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.adapters.WinnersAdapter;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.normelor.dev.uc.free.ui.fragment.dialog.NoInternetConnectionDialog;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;
import com.normelor.dev.uc.free.ui.items.WinnerItem;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class WinnersFragment extends Fragment {
    private LinearLayout loaderLinear;
    private ImageView ivBack;
    private Button bt_show;
    private CheckNetwork checkNetwork = new CheckNetwork();
    private DialogFragment noInternetDialog = new NoInternetConnectionDialog();
    private FirebaseFirestore fireStore;


    private WinnersAdapter adapter;
    private RecyclerView rv_winners;
    /**
     * Created empty in onCreateView and filled by getWinners; the adapter receives this same list
     * object.
     */
    private ArrayList<WinnerItem> winners;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_winners, container, false);
        fireStore = FirebaseDatabases.getFireStore();
        rv_winners = view.findViewById(R.id.winners_rv_list);
        loaderLinear = view.findViewById(R.id.winner_linear_loader);
        bt_show = view.findViewById(R.id.winners_bt_show);
        ivBack = view.findViewById(R.id.winner_iv_back);
        winners = new ArrayList<>();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The network check happens here, before getWinners is called; getWinners does not check
        // again.
        bt_show.setOnClickListener(v -> {
            if (checkNetwork.internetIsConnected(getActivity())) {
                getWinners();
            } else {
                noInternetDialog.show(getChildFragmentManager(), "noInternet");
                noInternetDialog.setCancelable(false);
            }
        });


        ivBack.setOnClickListener(v -> {
                    getActivity().onBackPressed();
                }
        );
    }


    private void getWinners() {
        // Loader on, button hidden, back disabled while the query runs. Both branches below and
        // the failure listener undo this.
        loaderLinear.setVisibility(View.VISIBLE);
        bt_show.setVisibility(View.GONE);
        ivBack.setClickable(false);


        fireStore.collection(FIRE_STORE_WINNER_COLLECTION).get().addOnSuccessListener(queryDocumentSnapshots -> {
            // The query completes asynchronously, so the fragment may already be detached.
            // Returning here keeps the code from touching views, activity or resources with no
            // host.
            if (!isAdded()) return;
            List<DocumentSnapshot> docs = queryDocumentSnapshots.getDocuments();
            int size = docs.size();

            // the collection always holds a "test" document, so real winners need more than one
            if (size > 1) {
                for (DocumentSnapshot doc : docs) {
                    // Each document's name, user id and contest round fields are copied by field
                    // name into the matching WinnerItem setters.
                    if (!doc.getId().equals("test")) {
                        WinnerItem winnerItem = new WinnerItem();
                        String winnerName = doc.getString(FIRE_STORE_USER_NAME);
                        String winnerUserId = doc.getString(FIRE_STORE_USER_ID);
                        String contestNumber = doc.getString(FIRE_STORE_WINNER_USER_CONTEST_ROUND);
                        winnerItem.setWinnerId(winnerUserId);
                        winnerItem.setWinnerName(winnerName);
                        winnerItem.setContestName(contestNumber);
                        winners.add(winnerItem);
                    }
                    loaderLinear.setVisibility(View.GONE);

                }
                // On success the back arrow is re-enabled but the show button stays hidden, so the
                // list can be loaded once per view; it can be loaded again only after an empty
                // result or a failure.
                loaderLinear.setVisibility(View.GONE);
                ivBack.setClickable(true);
                // A new adapter and layout manager are set after the list is complete; no existing
                // adapter is notified.
                adapter = new WinnersAdapter(getActivity(), winners);
                rv_winners.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_winners.setHasFixedSize(true);
                rv_winners.setAdapter(adapter);
            } else {
                loaderLinear.setVisibility(View.GONE);
                bt_show.setVisibility(View.VISIBLE);
                ivBack.setClickable(true);
                Toast.makeText(getActivity(), "No Winners Yet", Toast.LENGTH_SHORT).show();
            }
        }).addOnFailureListener(e -> {
            // The failure path restores the same three views as the empty case, then shows the
            // retry-later string resource as a toast.
            if (!isAdded()) return;
            loaderLinear.setVisibility(View.GONE);
            bt_show.setVisibility(View.VISIBLE);
            ivBack.setClickable(true);
            Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
        });
    }
}
