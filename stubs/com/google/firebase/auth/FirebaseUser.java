// Stand-in for Firebase Auth's signed-in user: part of the in-memory sign-in (see FirebaseAuth).
// No e-mail is sent, so an account's e-mail stays unverified; the display name is kept nowhere
// (the app reads it back from Firestore).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEmailVerified() {
        return false;
    }

    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return Tasks.forResult(null);
    }
}
