// Stand-in for Firebase Auth's profile change: part of the in-memory sign-in (see FirebaseAuth).
package com.google.firebase.auth;

public class UserProfileChangeRequest {

    private UserProfileChangeRequest() {
    }

    public static class Builder {

        public Builder setDisplayName(String displayName) {
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest();
        }
    }
}
