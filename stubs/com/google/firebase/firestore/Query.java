// Stand-in for Firebase Firestore's query: part of the in-memory replacement (see FirebaseFirestore).
// One equality filter, one ordering and a limit. orderBy leaves out documents without the field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private String whereField;
    private Object whereValue;
    private String orderField;
    private Direction direction;
    private long limit = Long.MAX_VALUE;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.whereField = field;
        query.whereValue = FirebaseFirestore.value(value);
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    /**
     * Only stored: zero gives an empty result and a negative limit throws in get, unlike
     * Firestore, which rejects a non-positive limit here.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    @SuppressWarnings("unchecked")
    public Task<QuerySnapshot> get() {
        Task<QuerySnapshot> failed = firestore.offline();
        if (failed != null) return failed;
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.entrySet()) {
                String key = entry.getKey();
                Map<String, Object> data = entry.getValue();
                if (!key.startsWith(path + "/") || key.indexOf('/', path.length() + 1) >= 0
                        || whereField != null && !whereValue.equals(data.get(whereField))
                        || orderField != null && data.get(orderField) == null) {
                    continue;
                }
                found.add(new DocumentSnapshot(new DocumentReference(firestore, key), new HashMap<>(data)));
            }
        }
        if (orderField != null) {
            int sign = direction == Direction.DESCENDING ? -1 : 1;
            // Ties keep ascending id order even when DESCENDING; Firestore breaks ties by id in
            // the last orderBy's direction.
            Collections.sort(found, (a, b) ->
                    sign * ((Comparable<Object>) a.get(orderField)).compareTo(b.get(orderField)));
        }
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(found.subList(0, (int) Math.min(limit, found.size())))));
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.whereField = whereField;
        query.whereValue = whereValue;
        query.orderField = orderField;
        query.direction = direction;
        query.limit = limit;
        return query;
    }
}
