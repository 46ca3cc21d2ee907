/*
 * Displays a list of WinnerItem entries in a RecyclerView, one winner_item row per entry. Each row
 * has three text views showing a localized label above the winner's name, id and contest name. The
 * adapter keeps the list passed to its constructor without copying it, and a null list counts as
 * zero rows.
 */
package com.normelor.dev.uc.free.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.items.WinnerItem;

import java.util.ArrayList;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.WinnersViewHolder> {

    /**
     * Same list object the caller passed in; any change to it shows once the adapter is notified.
     */
    ArrayList<WinnerItem> winners;
    Context context;

    public WinnersAdapter(Context context, ArrayList<WinnerItem> winners) {
        this.context = context;
        this.winners = winners;
    }

    @NonNull
    @Override
    public WinnersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.winner_item, parent, false);
        return new WinnersViewHolder(view);
    }

    /**
     * The row text is built by concatenation, so the lint warning about setText with joined
     * strings is suppressed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WinnersViewHolder holder, int position) {

        //Labels from strings.xml
        String winner_name = context.getString(R.string.winner_name);
        String winner_id = context.getString(R.string.winner_id);
        String competition_round = context.getString(R.string.competition_round);

        // Each view gets two lines: the label from resources, a newline, then the item's value,
        // for example the name label above the winner's name.
        winner_name += "\n" + winners.get(position).getWinnerName();
        winner_id += "\n" + winners.get(position).getWinnerId();
        competition_round += "\n" + winners.get(position).getContestName();

        holder.tv_winnerName.setText(winner_name);
        holder.tv_winnerId.setText(winner_id);
        holder.tv_contestName.setText(competition_round);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called to index into it.
        if (winners != null) {
            return winners.size();
        } else return 0;
    }


    /**
     * Looks up the three text views once per inflated row, so binding only sets their text.
     */
    static class WinnersViewHolder extends RecyclerView.ViewHolder {

        TextView tv_winnerId, tv_winnerName, tv_contestName;

        public WinnersViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_winnerId = itemView.findViewById(R.id.winner_item_tv_id);
            tv_winnerName = itemView.findViewById(R.id.winner_item_tv_name);
            tv_contestName = itemView.findViewById(R.id.winner_item_tv_contest_name);
        }
    }



}
