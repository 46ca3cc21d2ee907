/*
 * Shows a dialog with the top ten competitors of one of four contests, read from Firestore.
 * onCreateDialog inflates the layout and has initViews bind twenty row text views, the loading
 * frame and the close image. It then uses the CONTEST_ID argument to start one of four loaders.
 * Each loader shows the loading frame and queries the competitor subcollection of a fixed
 * competition document, sorted by competitorCoupon from high to low and capped at ten; its
 * completion callback writes names and counts into rows 1 upward. The loaders share the view
 * fields and the firestore field, so initViews must run before any of them.
 */
package com.normelor.dev.uc.free.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.items.User;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;

/**
 * A DialogFragment whose dialog is an AlertDialog wrapped around one inflated layout. The fields
 * below point into that layout, and the query callbacks read them when results arrive. They must
 * therefore refer to the views of the dialog that is currently built.
 */
public class LeaderBoardDialog extends DialogFragment {

    /**
     * Name cells for rows 1 to 10. Row n shows element n-1 of the sorted result, so tvName1 holds
     * the competitor with the largest competitorCoupon. These fields are assigned only in
     * initViews and their text is set only inside the loader callbacks.
     */
    private TextView tvName1, tvName2, tvName3, tvName4, tvName5, tvName6, tvName7, tvName8, tvName9, tvName10;
    /**
     * Count cells, paired with the name cells by number. Each one receives, as text, the
     * competitorCoupon value of the same list element as its name cell. For example, row 3 shows
     * element 2's name beside element 2's count.
     */
    private TextView tvCoupon1, tvCoupon2, tvCoupon3, tvCoupon4, tvCoupon5, tvCoupon6, tvCoupon7, tvCoupon8, tvCoupon9, tvCoupon10;
    /**
     * Overlay that covers the board while a query runs. A loader sets it to VISIBLE before
     * starting its query. The callback sets it to GONE once the query has finished, whether it
     * succeeded or failed, unless the isAdded() check returns first.
     */
    private FrameLayout llLoading;
    /**
     * Close control. It can only be wired after initViews(view) has assigned it, so that call must
     * come before the listener is set.
     */
    private ImageView ivBack;
    
    /**
     * Firestore entry point shared by the loaders. Each loader reassigns it from getInstance()
     * just before building its query, so it stays null until a loader has run. No code outside the
     * loaders reads it.
     */
    private FirebaseFirestore firestore;

    /**
     * Builder for the dialog returned by onCreateDialog. That method creates it first, gives it
     * the inflated view, and calls create() on it as its last step.
     */
    private AlertDialog.Builder builder;

    /**
     * Builds the dialog and starts at most one leaderboard query. The query is asynchronous, so
     * this method returns the dialog at once. The rows are filled later by the loader's callback,
     * while the loading frame covers them.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getActivity() gives the AlertDialog its context, which requires the fragment to be
        // attached when the framework calls this method.
        builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with a null parent, so it stands alone until setView hands it to
        // the dialog. Every lookup in initViews goes through this one view.
        View view = inflater.inflate(R.layout.fragment_leader_board_dialog, null);

        // Binding has to come before the loaders below. Each loader touches llLoading at once, and
        // its callback later writes into the row text views. Calling a loader before this would
        // reach fields that are still unassigned.
        initViews(view);

        // The view is set before create(), so the built dialog shows this layout as its content.
        builder.setView(view);

        // When the fragment carries no arguments, no loader runs, and the rows and loading frame
        // keep the state the layout gives them.
        Bundle arg = getArguments();

        if (arg != null) {
            // Bundle.getInt returns 0 when the key is missing. Like any value outside 1 to 4, 0
            // matches no case below, so no query starts and this code never shows the loading
            // frame.
            int contestId = arg.getInt("CONTEST_ID");
            // Each case ties one id to one competition document: 1 reads "101", 2 reads "102", 3
            // reads "103" and 4 reads "104". For example, CONTEST_ID 3 calls getLeaderboardDataC,
            // which queries competitions/103/competitor.
            switch (contestId) {
                case 1:
                    getLeaderboardDataA();
                    break;
                case 2:
                    getLeaderboardDataB();
                    break;
                case 3:
                    getLeaderboardDataC();
                    break;
                case 4:
                    getLeaderboardDataD();
                    break;
            }
        }

        // dismiss() closes the dialog and removes the fragment. If a query is still running, its
        // callback then finds isAdded() false and returns without touching the views.
        ivBack.setOnClickListener(v -> dismiss());

        // create() only builds the dialog. The DialogFragment machinery that called this method is
        // what shows it.
        return builder.create();
    }

    /**
     * Looks up by id, in the freshly inflated layout, every view the rest of the class uses. It
     * runs once per onCreateDialog call, so a recreated dialog rebinds all fields to its new views
     * before any loader reads them.
     */
    private void initViews(View view) {
        // Name cells are bound in row order, matching the indices the loaders read:
        // leader_tv_name_1 receives element 0 and leader_tv_name_10 receives element 9.
        tvName1 = view.findViewById(R.id.leader_tv_name_1);
        tvName2 = view.findViewById(R.id.leader_tv_name_2);
        tvName3 = view.findViewById(R.id.leader_tv_name_3);
        tvName4 = view.findViewById(R.id.leader_tv_name_4);
        tvName5 = view.findViewById(R.id.leader_tv_name_5);
        tvName6 = view.findViewById(R.id.leader_tv_name_6);
        tvName7 = view.findViewById(R.id.leader_tv_name_7);
        tvName8 = view.findViewById(R.id.leader_tv_name_8);
        tvName9 = view.findViewById(R.id.leader_tv_name_9);
        tvName10 = view.findViewById(R.id.leader_tv_name_10);

        // Count cells are bound in the same row order, so within each row the name and the count
        // come from the same User.
        tvCoupon1 = view.findViewById(R.id.leader_tv_coupon_1);
        tvCoupon2 = view.findViewById(R.id.leader_tv_coupon_2);
        tvCoupon3 = view.findViewById(R.id.leader_tv_coupon_3);
        tvCoupon4 = view.findViewById(R.id.leader_tv_coupon_4);
        tvCoupon5 = view.findViewById(R.id.leader_tv_coupon_5);
        tvCoupon6 = view.findViewById(R.id.leader_tv_coupon_6);
        tvCoupon7 = view.findViewById(R.id.leader_tv_coupon_7);
        tvCoupon8 = view.findViewById(R.id.leader_tv_coupon_8);
        tvCoupon9 = view.findViewById(R.id.leader_tv_coupon_9);
        tvCoupon10 = view.findViewById(R.id.leader_tv_coupon_10);
      
        // Both views are looked up here so that, once this method returns, onCreateDialog can wire
        // ivBack and the loaders can show and hide llLoading.
        llLoading = view.findViewById(R.id.leader_frame_loading);
        ivBack = view.findViewById(R.id.leader_iv_back);
    }
    /**
     * Loads the board of competition document "101". It shows the loading frame, starts the query
     * and returns. The completion callback then either rewrites the rows from the results or shows
     * a toast, and afterwards hides the frame.
     */
    private void getLeaderboardDataA() {
        // Shown before the query starts so the rows stay covered until the callback hides the
        // frame again.
        llLoading.setVisibility(View.VISIBLE);

        // Fetched again on each loader call and stored in the shared field. Only one loader runs
        // per onCreateDialog call, so the loaders never need the field at the same time.
        firestore = FirebaseFirestore.getInstance();

        // The query reads competitions/101/competitor. Sorting by competitorCoupon from high to
        // low before applying the limit keeps the ten largest counts, so the callback sees between
        // 0 and 10 documents. For example, with 14 competitors holding counts 30 down to 17, the
        // result holds counts 30 to 21 in that order.
        firestore.collection("competitions").document("101")
                .collection("competitor")
                .orderBy("competitorCoupon", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnCompleteListener(task -> {
                    // The callback runs after the server round trip. If the fragment has been
                    // removed in the meantime, it returns here before touching any view or calling
                    // getContext(). This also leaves llLoading as it was.
                    if (!isAdded()) return;
                    // On failure no row is touched, so the rows keep their previous text and only
                    // the toast reports the outcome.
                    if (task.isSuccessful()) {
                        // A new list is built for each result, and its size alone selects which
                        // block below writes the rows.
                        ArrayList<User> userArrayList = new ArrayList<>();
                        // getDocuments() keeps the query order, so list index i holds rank i+1 and
                        // element 0 has the largest competitorCoupon.
                        for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                            User user = new User();
                            // Only competitorName and competitorCoupon are read from each
                            // document. Any other fields the document holds are ignored.
                            user.setUserName(snapshot.getString("competitorName"));
                            // The count is read as a Long, and String.valueOf turns it into the
                            // text the row shows, so 42 becomes "42". Every loader stores it
                            // through setUserCouponA, and the rows read it back through
                            // getUserCouponA.
                            user.setUserCouponA(String.valueOf(snapshot.getLong("competitorCoupon")));

                            userArrayList.add(user);
                        }

                        // Every branch below compares the size to one constant, so at most one
                        // branch runs per result. With zero documents none runs and all ten rows
                        // keep their earlier text.
                        // One competitor fills row 1, and rows 2 to 10 are cleared so earlier text
                        // cannot remain in them.
                        if (userArrayList.size() == 1) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText("");
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon2.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Two documents fill rows 1 and 2 from indices 0 and 1, and the remaining
                        // eight name cells and eight count cells are set to the empty string. With
                        // counts 15 and 12, row 1 reads "15", row 2 reads "12", and rows 3 to 10
                        // show nothing.
                        if (userArrayList.size() == 2) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Three documents fill rows 1 to 3 and blank the other seven rows. Because
                        // the query sorts from high to low, the count in row 3 is never larger
                        // than the count in row 2.
                        if (userArrayList.size() == 3) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Four documents go from indices 0 to 3 into rows 1 to 4, and the six rows
                        // from 5 to 10 are emptied.
                        if (userArrayList.size() == 4) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Five documents split the board in half: rows 1 to 5 are written from
                        // indices 0 to 4, and rows 6 to 10 are emptied.
                        if (userArrayList.size() == 5) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Six documents fill rows 1 to 6. The four name cells and four count cells
                        // from row 7 on are set to the empty string.
                        if (userArrayList.size() == 6) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Seven documents fill rows 1 to 7 and clear rows 8, 9 and 10.
                        if (userArrayList.size() == 7) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Eight documents leave two rows, 9 and 10, to clear.
                        if (userArrayList.size() == 8) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Nine documents leave only row 10 to clear, so this block writes eighteen
                        // cells and blanks two.
                        if (userArrayList.size() == 9) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText("");
                            tvCoupon10.setText("");
                        }
                        // Ten documents, the most the limit allows, fill all twenty cells, so this
                        // block has nothing to blank. The query is capped, so no larger result can
                        // arrive.
                        if (userArrayList.size() == 10) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText(userArrayList.get(9).getUserName());
                            tvCoupon10.setText(userArrayList.get(9).getUserCouponA());
                        }

                    }else {
                        // getContext() can be used here because the isAdded() check at the top of
                        // the callback has already passed. The message appears for the short toast
                        // duration.
                        Toast.makeText(getContext(), "try load again", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both outcomes, so the loading frame is hidden once a callback on
                    // an attached fragment has finished. Only the early return skips it.
                    llLoading.setVisibility(View.GONE);
                });
    }
    /**
     * Loads the board of competition document "102" the same way getLeaderboardDataA does for
     * "101". Only the document id differs, so a change to the row handling or the query has to be
     * made in all four loaders to keep them alike.
     */
    private void getLeaderboardDataB() {
        // The frame goes up before the query so the board is hidden while results are pending.
        llLoading.setVisibility(View.VISIBLE);

        // This is the same shared field the other loaders use, and it is overwritten here before
        // use.
        firestore = FirebaseFirestore.getInstance();

        // Reads competitions/102/competitor, keeping the top ten by competitorCoupon with the
        // largest first. If the subcollection holds 3 documents, all 3 come back and the three-row
        // block below handles them.
        firestore.collection("competitions").document("102")
                .collection("competitor")
                .orderBy("competitorCoupon", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnCompleteListener(task -> {
                    // Guards the view writes below: when the fragment is detached, the callback
                    // returns early and leaves the board and the loading frame unchanged.
                    if (!isAdded()) return;
                    // Success is the only path that changes the rows; the else branch below only
                    // shows a toast.
                    if (task.isSuccessful()) {
                        ArrayList<User> userArrayList = new ArrayList<>();
                        // Documents arrive in descending competitorCoupon order and the list keeps
                        // that order, so a list position is the board row minus one.
                        for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                            User user = new User();
                            user.setUserName(snapshot.getString("competitorName"));
                            // The row's count text is built from the Long read here, through the
                            // same setter the other loaders use.
                            user.setUserCouponA(String.valueOf(snapshot.getLong("competitorCoupon")));

                            userArrayList.add(user);
                        }
                        // At most one branch below matches. An empty result runs none, and the
                        // rows stay as they were.
                        // Each branch fills rows 1 to size from indices 0 to size-1 and clears the
                        // rows after that. For example, with size 4, rows 1 to 4 are filled and
                        // rows 5 to 10 are blanked.
                        if (userArrayList.size() == 1) {
                            // With a single competitor, only index 0 exists, so this block reads
                            // element 0 alone and blanks everything after row 1.
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText("");
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon2.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // With two competitors holding counts 20 and 5, rows 1 and 2 read "20" and
                        // "5" and the eight rows below are blanked.
                        if (userArrayList.size() == 2) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 3) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 4) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // A five-entry result writes ten cells, five names and five counts, and
                        // clears the ten cells of rows 6 to 10.
                        if (userArrayList.size() == 5) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 6) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 7) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Eight competitors fill rows 1 to 8, and the cells of rows 9 and 10 are
                        // set to the empty string.
                        if (userArrayList.size() == 8) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 9) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText("");
                            tvCoupon10.setText("");
                        }
                        // With the full ten, every row is overwritten, so no cell needs blanking.
                        if (userArrayList.size() == 10) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText(userArrayList.get(9).getUserName());
                            tvCoupon10.setText(userArrayList.get(9).getUserCouponA());
                        }

                    }else {
                        // The toast needs a context, and the isAdded() check above makes
                        // getContext() available here.
                        Toast.makeText(getContext(), "try load again", Toast.LENGTH_SHORT).show();
                    }
                    // Hides the frame after success and failure alike, once the callback has got
                    // past the isAdded() check.
                    llLoading.setVisibility(View.GONE);
                });

    }
    /**
     * Loads competition document "103". It has the same shape as the other loaders, and all row
     * work happens in the completion callback.
     */
    private void getLeaderboardDataC() {
        // Covers the board before the request goes out; the callback below is what hides it.
        llLoading.setVisibility(View.VISIBLE);

        // Reassigns the shared Firestore field right before the query is built from it.
        firestore = FirebaseFirestore.getInstance();

        // Path competitions/103/competitor. With 25 competitors, only the ten with the largest
        // counts are returned, and the other 15 never reach the list.
        firestore.collection("competitions").document("103")
                .collection("competitor")
                .orderBy("competitorCoupon", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnCompleteListener(task -> {
                    // A callback that arrives after the fragment has left its activity stops here
                    // without touching the board.
                    if (!isAdded()) return;
                    // Only a successful task rebuilds the rows. A failed one goes to the toast and
                    // leaves the row text as it was.
                    if (task.isSuccessful()) {
                        ArrayList<User> userArrayList = new ArrayList<>();
                        // Each returned document becomes one User, appended in query order, so the
                        // list has the same length as the result.
                        for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                            User user = new User();
                            user.setUserName(snapshot.getString("competitorName"));
                            // The count text shown in the row comes from this conversion of the
                            // Long field.
                            user.setUserCouponA(String.valueOf(snapshot.getLong("competitorCoupon")));

                            userArrayList.add(user);
                        }
                        // The branches are mutually exclusive. Zero results leaves every row
                        // unchanged.
                        // Each branch fills rows 1 to size from indices 0 to size-1 and clears the
                        // rows after that. For example, with size 6, rows 1 to 6 get entries and
                        // rows 7 to 10 are emptied.
                        if (userArrayList.size() == 1) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText("");
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon2.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Two entries fill rows 1 and 2. For example, counts 9 and 7 show as "9"
                        // and "7", and rows 3 to 10 are emptied.
                        if (userArrayList.size() == 2) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 3) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 4) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Five entries: rows 1 to 5 get indices 0 to 4, and rows 6 to 10 become
                        // empty.
                        if (userArrayList.size() == 5) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 6) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 7) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 8) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Nine entries fill rows 1 to 9, leaving only the two cells of row 10 to
                        // clear.
                        if (userArrayList.size() == 9) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText("");
                            tvCoupon10.setText("");
                        }
                        // Ten entries fill the whole board and no cells need clearing.
                        if (userArrayList.size() == 10) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText(userArrayList.get(9).getUserName());
                            tvCoupon10.setText(userArrayList.get(9).getUserCouponA());
                        }

                    }else {
                        // Shown only when the query task failed. The rows are not changed on this
                        // path.
                        Toast.makeText(getContext(), "try load again", Toast.LENGTH_SHORT).show();
                    }
                    // The frame is hidden on both paths, after the rows or the toast have been
                    // handled.
                    llLoading.setVisibility(View.GONE);
                });

    }
    /**
     * Loads competition document "104", following the same sequence as the other three loaders:
     * show the frame, query, fill or report, then hide the frame.
     */
    private void getLeaderboardDataD() {
        // Made visible first so that nothing from the board shows through while the query is
        // pending.
        llLoading.setVisibility(View.VISIBLE);

        // The shared Firestore field is set again here, as in each loader.
        firestore = FirebaseFirestore.getInstance();

        // Path competitions/104/competitor. If exactly 10 documents exist, all of them come back
        // in descending order of competitorCoupon, and the ten-row block below writes them.
        firestore.collection("competitions").document("104")
                .collection("competitor")
                .orderBy("competitorCoupon", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnCompleteListener(task -> {
                    // Returns before any view access when the fragment is no longer added, for
                    // example after the close image dismissed it.
                    if (!isAdded()) return;
                    // Rows change only on success, and the toast is the only effect of a failure.
                    if (task.isSuccessful()) {
                        ArrayList<User> userArrayList = new ArrayList<>();
                        // Iterates the documents in the order the query returned them, which fixes
                        // which row each competitor lands in.
                        for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                            User user = new User();
                            user.setUserName(snapshot.getString("competitorName"));
                            // Reads the count as a Long and stores its text form through the same
                            // setter the other loaders use.
                            user.setUserCouponA(String.valueOf(snapshot.getLong("competitorCoupon")));

                            userArrayList.add(user);
                        }
                        // Only the branch whose constant equals the result size runs. An empty
                        // result runs none.
                        // Each branch fills rows 1 to size from indices 0 to size-1 and clears the
                        // rows after that. For example, with size 9, rows 1 to 9 are filled and
                        // row 10 is cleared.
                        if (userArrayList.size() == 1) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText("");
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon2.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Two entries fill rows 1 and 2, and rows 3 to 10 are blanked, sixteen
                        // cells in all.
                        if (userArrayList.size() == 2) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText("");
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon3.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 3) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText("");
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon4.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 4) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText("");
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon5.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Five entries fill the top half of the board, and the bottom five rows
                        // are emptied.
                        if (userArrayList.size() == 5) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText("");
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon6.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 6) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText("");
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon7.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 7) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText("");
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon8.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        // Eight entries fill rows 1 to 8, and rows 9 and 10 are cleared.
                        if (userArrayList.size() == 8) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText("");
                            tvName10.setText("");
                            tvCoupon9.setText("");
                            tvCoupon10.setText("");
                        }
                        if (userArrayList.size() == 9) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText("");
                            tvCoupon10.setText("");
                        }
                        // All ten rows are written from indices 0 to 9, so no row needs clearing.
                        if (userArrayList.size() == 10) {
                            tvName1.setText(userArrayList.get(0).getUserName());
                            tvCoupon1.setText(userArrayList.get(0).getUserCouponA());
                            tvName2.setText(userArrayList.get(1).getUserName());
                            tvCoupon2.setText(userArrayList.get(1).getUserCouponA());
                            tvName3.setText(userArrayList.get(2).getUserName());
                            tvCoupon3.setText(userArrayList.get(2).getUserCouponA());
                            tvName4.setText(userArrayList.get(3).getUserName());
                            tvCoupon4.setText(userArrayList.get(3).getUserCouponA());
                            tvName5.setText(userArrayList.get(4).getUserName());
                            tvCoupon5.setText(userArrayList.get(4).getUserCouponA());
                            tvName6.setText(userArrayList.get(5).getUserName());
                            tvCoupon6.setText(userArrayList.get(5).getUserCouponA());
                            tvName7.setText(userArrayList.get(6).getUserName());
                            tvCoupon7.setText(userArrayList.get(6).getUserCouponA());
                            tvName8.setText(userArrayList.get(7).getUserName());
                            tvCoupon8.setText(userArrayList.get(7).getUserCouponA());
                            tvName9.setText(userArrayList.get(8).getUserName());
                            tvCoupon9.setText(userArrayList.get(8).getUserCouponA());
                            tvName10.setText(userArrayList.get(9).getUserName());
                            tvCoupon10.setText(userArrayList.get(9).getUserCouponA());
                        }

                    }else {
                        // Failure feedback uses getContext(), which the isAdded() check at the top
                        // of the callback allows.
                        Toast.makeText(getContext(), "try load again", Toast.LENGTH_SHORT).show();
                    }
                    // Hides the frame after either outcome, as each of the other loaders does at
                    // the end of its callback.
                    llLoading.setVisibility(View.GONE);
                });

    }

}
