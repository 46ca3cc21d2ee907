/*
 * Shows the profile layout inside a plain AlertDialog with no buttons or listeners, so the
 * dialog's look and content come only from the layout.
 */
package com.normelor.dev.uc.free.ui.fragment.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normelor.dev.uc.free.R;

public class ProfileFragment extends DialogFragment {


    private AlertDialog.Builder builder;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        // The parent is null because the builder's dialog supplies the container for the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_profile,null);
        builder.setView(view);
        return builder.create();
    }
}
