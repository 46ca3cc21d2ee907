/*
 * Tests the winners screen inside MainActivity. Each test opens the screen, presses its show
 * button and checks the list, the toast and the controls. The cases cover seeded documents under
 * winners/, nothing to list, a read that fails with the network disabled, and leaving before the
 * read returns.
 */
package com.normelor.dev.uc.free.contests;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.activity.MainActivity;

import org.junit.Test;

/** The winners list. */
public class WinnersTest extends SignedInSteps {

    /**
     * Both views are found on MainActivity itself, and main is returned so that calls can be
     * chained.
     */
    private static MainActivity showWinners(MainActivity main) {
        click(main, R.id.main_iv_winners);
        click(main, R.id.winners_bt_show);
        return main;
    }

    @Test
    public void showListsTheWinnersButTheTestDocument() {
        doc("winners/w1").set(fields("name", "Omar", "id", "omar123456", "competitionName", "Round 3"));
        doc("winners/w2").set(fields("name", "Lina", "id", "lina123456", "competitionName", "Round 4"));
        MainActivity main = showWinners(signedIn());

        RecyclerView list = main.findViewById(R.id.winners_rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second row laid out, which is w2 (Lina) when rows follow the seeding
        // order; each text is its label, a line break, then the value.
        View row = list.getChildAt(1);
        assertEquals(string(R.string.winner_name) + "\nLina", text(row, R.id.winner_item_tv_name));
        assertEquals(string(R.string.winner_id) + "\nlina123456", text(row, R.id.winner_item_tv_id));
        assertEquals(string(R.string.competition_round) + "\nRound 4", text(row, R.id.winner_item_tv_contest_name));
    }

    @Test
    public void showSaysNoWinnersWhenOnlyTheTestDocumentIsThere() {
        MainActivity main = showWinners(signedIn());
        assertEquals("No Winners Yet", toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.winners_bt_show).getVisibility());
        assertEquals(null, ((RecyclerView) main.findViewById(R.id.winners_rv_list)).getAdapter());
    }

    @Test
    public void failedReadShowsTheButtonAgainAndFreesBack() {
        MainActivity main = signedIn();
        // With the network off, the asserts below need the read to fail: a retry toast, the show
        // button back, the loader gone and the back button clickable.
        FirebaseFirestore.getInstance().disableNetwork();
        showWinners(main);
        assertEquals(string(R.string.please_try_again_later), toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.winners_bt_show).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.winner_linear_loader).getVisibility());
        assertEquals(true, main.findViewById(R.id.winner_iv_back).isClickable());
    }

    @Test
    public void leavingBeforeTheListReturns() {
        MainActivity main = signedIn();
        click(main, R.id.main_iv_winners);
        main.findViewById(R.id.winners_bt_show).performClick();
        // Popping the back stack leaves the winners screen before its read is handled; the null
        // lookup after idling confirms the screen is gone.
        main.getSupportFragmentManager().popBackStackImmediate();
        idle(3000);
        assertEquals(null, main.findViewById(R.id.winners_bt_show));
    }
}
