// Stand-in for Firestore's FieldValue: part of the in-memory replacement (see FirebaseFirestore).
// increment(n), as a value in set or update, adds n to the stored whole number (a missing field counts
// as 0) in one step under the store's lock, so concurrent increments are not lost.
package com.google.firebase.firestore;

public final class FieldValue {

    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long n) {
        return new FieldValue(n);
    }
}
