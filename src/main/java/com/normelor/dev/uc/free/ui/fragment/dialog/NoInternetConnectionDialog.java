/*
 * Shows a no-connection message with a close icon and a refresh button. Close dismisses at once,
 * while refresh re-tests the connection through CheckNetwork and dismisses only when the check
 * passes, otherwise it keeps the dialog up and shows a toast.
 */
package com.normelor.dev.uc.free.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.items.CheckNetwork;

public class NoInternetConnectionDialog extends DialogFragment {

    private ImageView iv_close;
    /**
     * One checker per dialog instance, reused on every refresh tap.
     */
    private CheckNetwork checkNetwork = new CheckNetwork();
    private Button bt_refresh;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_internet_dialog,null);
        builder.setView(view);

        iv_close = view.findViewById(R.id.no_internet_connection_iv_close);
        bt_refresh = view.findViewById(R.id.no_internet_connection_bt_refresh);

        iv_close.setOnClickListener((v)->{
            //السطر التالي سيغلق الدايلوج
            dismiss();
        });

        bt_refresh.setOnClickListener((v)->{
            // Refresh does not retry any earlier request; it only re-tests connectivity, so the
            // dialog stays open for as long as the check returns false.
            if(checkNetwork.internetIsConnected(getActivity())){
                dismiss();
            }else {
                Toast.makeText(getContext(), getResources().getString(R.string.No_Internet_Yet), Toast.LENGTH_SHORT).show();
            }
        });
        return builder.create();
    }
}
