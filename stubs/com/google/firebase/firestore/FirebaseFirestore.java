// Stand-in for Firebase Firestore (a server not served here): an in-memory replacement.
// Documents are maps kept under their paths ("collection/document", and deeper for sub-collections).
// It starts from the seed file firestore-seed.json on the class path: what only the server's owner writes.
// Whole numbers are stored as Long; stored values are copies. Tasks complete at once, so their
// listeners run on the main thread, as on a device. With the network disabled, every read and write
// fails at once with UNAVAILABLE: this stand-in keeps no offline cache and no queue of writes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // Sorted by path, so a collection's documents come out in the order of their ids.
    final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private boolean online = true;

    private FirebaseFirestore() {
        load();
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** For tests: drops every document and loads the seed again. The shared instance stays. */
    public static void reset() {
        INSTANCE.load();
        INSTANCE.online = true;
    }

    public Task<Void> disableNetwork() {
        online = false;
        return Tasks.forResult(null);
    }

    public Task<Void> enableNetwork() {
        online = true;
        return Tasks.forResult(null);
    }

    /** The failure that a read or write meets while the network is disabled, or null. */
    <T> Task<T> offline() {
        return online ? null : Tasks.forException(new Exception("UNAVAILABLE: the client is offline"));
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    private synchronized void load() {
        documents.clear();
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/firestore-seed.json")) {
            JSONObject seed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (Iterator<String> paths = seed.keys(); paths.hasNext(); ) {
                String path = paths.next();
                JSONObject fields = seed.getJSONObject(path);
                Map<String, Object> document = new HashMap<>();
                for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                    String name = names.next();
                    document.put(name, value(fields.get(name)));
                }
                documents.put(path, document);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read firestore-seed.json", e);
        }
    }

    /** Writes data's fields into document, applying FieldValue.increment to the stored number. */
    static Map<String, Object> merge(Map<String, Object> document, Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof FieldValue) {
                Object stored = document.get(entry.getKey());
                value = (stored instanceof Number ? ((Number) stored).longValue() : 0L) + ((FieldValue) value).increment;
            }
            document.put(entry.getKey(), value(value));
        }
        return document;
    }

    static Object value(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }
}
