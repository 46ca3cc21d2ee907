/*
 * Shows a reward text passed in through the fragment arguments under the key REWARD, with an OK
 * button that simply dismisses the dialog.
 */
package com.normelor.dev.uc.free.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;

public class TheRewardBox extends DialogFragment {

    private AlertDialog.Builder builder;
    private TextView tvReward;
    private Button btOk;

    /**
     * Holds the argument value only long enough to put it into the text view.
     */
    private String reward;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_the_reward_box,null);
        tvReward = view.findViewById(R.id.reward_box_tv_reward);
        btOk = view.findViewById(R.id.reward_box_bt_ok);
        builder.setView(view);

        // Without arguments the label keeps whatever text the layout gives it. With arguments but
        // no REWARD key, the given default is used instead of null.
        if(getArguments() != null){
            reward = getArguments().getString("REWARD","");
            tvReward.setText(reward);
        }

        btOk.setOnClickListener((v)->{
            dismiss();
        });

        return builder.create();
    }
}
