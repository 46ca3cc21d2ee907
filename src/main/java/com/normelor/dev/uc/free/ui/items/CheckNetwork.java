package com.normelor.dev.uc.free.ui.items;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks Android's connectivity service whether the device has a connected network. No host is
 * contacted.
 */
public class CheckNetwork {

    public boolean internetIsConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The same check for callers that have no Context at hand: the running application, taken
     * from android.app.ActivityThread, serves as the Context.
     */
    public boolean isNetworkConnected() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context != null && internetIsConnected(context);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
