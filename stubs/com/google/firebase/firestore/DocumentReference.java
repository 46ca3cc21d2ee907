// Stand-in for Firebase Firestore's document reference: part of the in-memory replacement (see FirebaseFirestore).
// set replaces the document; update merges into it and fails its task when there is no document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    /**
     * The task is already complete when it is returned, unlike Firestore, whose tasks complete
     * asynchronously.
     */
    public Task<DocumentSnapshot> get() {
        Task<DocumentSnapshot> failed = firestore.offline();
        if (failed != null) return failed;
        synchronized (firestore) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(this, data == null ? null : new HashMap<>(data)));
        }
    }

    public Task<Void> set(Map<String, Object> data) {
        Task<Void> failed = firestore.offline();
        if (failed != null) return failed;
        synchronized (firestore) {
            firestore.documents.put(path, FirebaseFirestore.merge(new HashMap<>(), data));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        Task<Void> failed = firestore.offline();
        if (failed != null) return failed;
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null) {
                return Tasks.forException(new Exception("NOT_FOUND: no document to update: " + path));
            }
            FirebaseFirestore.merge(document, data);
        }
        return Tasks.forResult(null);
    }

    /**
     * This stub takes one field and value only; Firestore's update(String, Object, Object...) also
     * accepts further field-value pairs.
     */
    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }
}
