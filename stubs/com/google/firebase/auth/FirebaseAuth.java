// Stand-in for Firebase Auth (a sign-in service not served here): accounts kept in memory.
// Creating an account signs it in; an e-mail can have one account only; nothing is mailed.
// Tasks complete at once, so their listeners run on the main thread, as on a device.
// createUserWithEmailAndPassword gives a Task<Void>: the app reads no result from it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;
    private int lastUid;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** For tests: forgets every account and signs out. The shared instance stays. */
    public static void reset() {
        INSTANCE.passwords.clear();
        INSTANCE.users.clear();
        INSTANCE.currentUser = null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<Void> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        currentUser = new FirebaseUser("uid" + ++lastUid);
        users.put(email, currentUser);
        passwords.put(email, password);
        return Tasks.forResult(null);
    }

    public Task<Void> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email) || !passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The email or password is wrong."));
        }
        currentUser = users.get(email);
        return Tasks.forResult(null);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) {
            return Tasks.forException(new Exception("There is no user with this email."));
        }
        return Tasks.forResult(null);
    }
}
