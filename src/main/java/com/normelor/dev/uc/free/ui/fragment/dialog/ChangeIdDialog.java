/*
 * Shows the signed-in user's name and account ID from Firestore and lets them replace the ID with
 * a new one of 9 to 20 characters that no user document already holds. onCreateDialog binds the
 * views and then getUserId fills them from the user's document. An edit then runs in order: the
 * edit icon unlocks the field, the text watcher checks the length and toggles the check mark and
 * save button, and save queries the users collection for that exact ID, updating the user's
 * document only when no match comes back. The fields id, isIdCorrect and isIdExists carry state
 * from the watcher to the save handler and its callbacks, and the loading frame and close icon are
 * switched around each asynchronous call.
 */
package com.normelor.dev.uc.free.ui.fragment.dialog;

import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USERS_COLLECTION;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_ID;
import static com.normelor.dev.uc.free.ui.databases.FirebaseDatabases.FIRE_STORE_USER_NAME;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.databases.FirebaseDatabases;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

public class ChangeIdDialog extends DialogFragment {

    private AlertDialog.Builder builder;
    private TextView tvName;
    private EditText etID;
    private ImageView ivClose,ivEdit,ivCheck;
    private Button btSave;
    private FrameLayout frameLoading;

    /**
     * Current Firebase Auth user; its uid is the document key that getUserId reads and the save
     * handler updates.
     */
    private FirebaseUser user;
    private FirebaseFirestore firestore;

    /**
     * Latest text of the ID field, written by the text watcher and read by the save handler and
     * its query callbacks.
     */
    private String id;
    /**
     * isIdCorrect is true only when id has 9 to 20 characters; isIdExists is reset to false on
     * each query result and set when a matching document is found.
     */
    private boolean isIdCorrect,isIdExists;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_change_id_dialog,null);
        tvName = view.findViewById(R.id.change_id_tv_user_name);
        etID = view.findViewById(R.id.change_id_et_id);
        ivClose = view.findViewById(R.id.change_id_iv_close);
        ivEdit = view.findViewById(R.id.change_id_iv_edit);
        ivCheck = view.findViewById(R.id.change_id_iv_check);
        btSave = view.findViewById(R.id.change_id_bt_save);
        frameLoading = view.findViewById(R.id.change_id_frame_load);
        builder.setView(view);

        firestore = FirebaseDatabases.getFireStore();
        user = FirebaseDatabases.getFirebaseAuth().getCurrentUser();
        // Must come after the views, firestore and user are assigned, because getUserId touches
        // all of them.
        getUserId();

        ivClose.setOnClickListener((v)->{
            dismiss();
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save appears but stays disabled until the watcher sees a valid length, and the
                // edit icon is disabled so edit mode is entered only once.
                btSave.setVisibility(View.VISIBLE);
                btSave.setEnabled(false);
                ivEdit.setEnabled(false);
                etID.setEnabled(true);
            }
        });

        etID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                id = etID.getText().toString();
                // Bounds are inclusive: a 6-character entry disables save and hides the check
                // mark, an 11-character one shows both, and 21 characters fails again. setText in
                // getUserId also fires this watcher, so id and isIdCorrect already hold the loaded
                // ID before any typing.
                if(id.length() > 20 || id.length() < 9){
                    isIdCorrect = false;
                    btSave.setEnabled(false);
                    ivCheck.setVisibility(View.INVISIBLE);
                }else {
                    isIdCorrect = true;
                    ivCheck.setVisibility(View.VISIBLE);
                    btSave.setEnabled(true);
                }
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown and save and close are disabled before the async query, so a
                // second tap cannot start a parallel check.
                frameLoading.setVisibility(View.VISIBLE);
                btSave.setEnabled(false);
                ivClose.setEnabled(false);
                if(isIdCorrect){
                    // Uniqueness is checked by reading the user documents whose ID field equals id
                    // and comparing that field.
                    firestore.collection(FIRE_STORE_USERS_COLLECTION).whereEqualTo(FIRE_STORE_USER_ID,id).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            // The loop compares each stored ID exactly and stops at the first
                            // match. The user's own document is also searched, so re-entering the
                            // current ID is reported as already taken.
                            List<DocumentSnapshot> documentSnapshotList = queryDocumentSnapshots.getDocuments();
                            isIdExists = false;
                            for(DocumentSnapshot ds:documentSnapshotList){
                                String checkId = ds.getString(FIRE_STORE_USER_ID);
                                if(id.equals(checkId)){
                                    Toast.makeText(getActivity(),getResources().getString(R.string.id_is_exists),Toast.LENGTH_SHORT).show();
                                    isIdExists = true;
                                    frameLoading.setVisibility(View.GONE);
                                    btSave.setEnabled(true);
                                    ivClose.setEnabled(true);
                                    break;
                                }
                            }
                            if(!isIdExists){
                                // Only the ID field of the uid-keyed document is updated. On
                                // success edit mode ends: save hidden, field locked, edit icon
                                // usable again; on failure save stays enabled for a retry, and
                                // close is restored in both branches.
                                firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).update(FIRE_STORE_USER_ID,id).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if(task.isSuccessful()){
                                            Toast.makeText(getActivity(),getResources().getString(R.string.edit_id_success),Toast.LENGTH_SHORT).show();
                                            btSave.setVisibility(View.INVISIBLE);
                                            ivEdit.setEnabled(true);
                                            frameLoading.setVisibility(View.GONE);
                                            etID.setEnabled(false);
                                        }else {
                                            Toast.makeText(getActivity(),getResources().getString(R.string.edit_id_failed),Toast.LENGTH_SHORT).show();
                                            btSave.setVisibility(View.VISIBLE);
                                            btSave.setEnabled(true);
                                            frameLoading.setVisibility(View.GONE);
                                        }
                                        ivClose.setEnabled(true);
                                    }
                                });
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(getActivity(),getResources().getString(R.string.edit_id_failed),Toast.LENGTH_SHORT).show();
                            frameLoading.setVisibility(View.GONE);
                            btSave.setEnabled(true);
                            ivClose.setEnabled(true);
                        }
                    });
                }
            }
        });
        // Every listener is attached before the dialog is built, so no callback can fire on an
        // unwired view.
        return builder.create();
    }

    /**
     * Fills in the user's name and current ID. Edit and close stay disabled until this read
     * succeeds; if it fails, only close comes back.
     */
    private void getUserId(){
        frameLoading.setVisibility(View.VISIBLE);
        ivEdit.setEnabled(false);
        ivClose.setEnabled(false);
        // Reads the whole user document once by uid; the name and the ID come from the same
        // snapshot.
        firestore.collection(FIRE_STORE_USERS_COLLECTION).document(user.getUid()).get().addOnSuccessListener((documentSnapshot)->{
            String name = documentSnapshot.getString(FIRE_STORE_USER_NAME);
            String currentId = documentSnapshot.getString(FIRE_STORE_USER_ID);
            tvName.setText(name);
            etID.setText(currentId);
            frameLoading.setVisibility(View.GONE);
            ivEdit.setEnabled(true);
            ivClose.setEnabled(true);
            // Locks the field again after setText, so the loaded ID can be changed only through
            // the edit icon.
            etID.setEnabled(false);
        }).addOnFailureListener((e)->{
            Toast.makeText(getActivity(),getResources().getString(R.string.please_try_again_later),Toast.LENGTH_SHORT).show();
            frameLoading.setVisibility(View.GONE);
            ivClose.setEnabled(true);
        });
    }
}
