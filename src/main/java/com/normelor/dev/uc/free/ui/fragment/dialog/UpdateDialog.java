/*
 * Shows an update message whose button opens the app's store listing through an ACTION_VIEW
 * intent. The button handler does not dismiss the dialog, so it is still showing when the user
 * comes back.
 */
package com.normelor.dev.uc.free.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;

public class UpdateDialog extends DialogFragment {
    /**
     * Store listing address, parsed into a Uri each time the button is tapped.
     */
    private static final String appLink = "https://play.google.com/store/apps/details?id=com.normelor.dev.uc.free";
    Button btUpdate;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.update_messsage_dialog, null);

        btUpdate = v.findViewById(R.id.update_bt);

        builder.setView(v);
        // The intent names no target component, so the system picks an app that can view this URI,
        // such as a store app or a browser.
        btUpdate.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appLink));
            startActivity(intent);
        });
        return builder.create();
    }
}
