/*
 * Gives the contest tests short ways to read and write the signed-in user's Firestore document and
 * to find views by resource name.
 */
package com.normelor.dev.uc.free.contests;

import com.normelor.dev.uc.free.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Steps of the contest, daily-reward and winners tests: a signed-in user and the Firestore stand-in's documents. */
abstract class SignedInSteps extends AppTest {

    protected String user() {
        return "users/" + uid();
    }

    /**
     * Reads getResult() at once, so it relies on the task already being complete when get()
     * returns.
     */
    protected static Object field(String path, String name) {
        return doc(path).get().getResult().get(name);
    }

    protected static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value; a later duplicate key overwrites an earlier one.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    protected static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
