/*
 * Hosts a single fragment chosen from the launch Intent's extras. CONTEST, SUB, GAME and
 * DAILY_REWARD are checked in that order, and the first one set selects the fragment. Setup runs
 * only on first creation. The IDataProvider callbacks have empty bodies.
 */
package com.normelor.dev.uc.free.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.normelor.dev.uc.free.R;
import com.normelor.dev.uc.free.ui.fragment.competitions.CompetitionAFragment;
import com.normelor.dev.uc.free.ui.fragment.competitions.CompetitionBFragment;
import com.normelor.dev.uc.free.ui.fragment.competitions.CompetitionCFragment;
import com.normelor.dev.uc.free.ui.fragment.competitions.CompetitionDFragment;
import com.normelor.dev.uc.free.ui.fragment.competitions.SubscribeFragment;
import com.normelor.dev.uc.free.ui.fragment.game.QuestionFragment;
import com.normelor.dev.uc.free.ui.fragment.game.ScratchFragment;
import com.normelor.dev.uc.free.ui.fragment.game.SpinFragment;
import com.normelor.dev.uc.free.ui.fragment.main.DailyRewardFragment;
import com.normelor.dev.uc.free.ui.myInterface.IDataProvider;

public class ReplaceActivity extends AppCompatActivity implements IDataProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A non-null state means the fragment manager has already restored the hosted fragment,
        // and adding another would place a second one in the frame.
        if (savedInstanceState == null) {
            setUpFragment();
        }
    }

    private void setUpFragment() {
        // Absent extras default to 0 or false. Because of the if-else order, CONTEST=2 together
        // with GAME=1 shows only CompetitionBFragment. A value with no matching case adds nothing
        // and leaves the frame empty.
        int competitionData = getIntent().getIntExtra("CONTEST", 0);
        int subscribeData = getIntent().getIntExtra("SUB", 0);
        int gameData = getIntent().getIntExtra("GAME", 0);
        boolean dailyRewardData = getIntent().getBooleanExtra("DAILY_REWARD", false);
        if (competitionData != 0) {
            switch (competitionData) {
                case 1:
                    replaceFragment(new CompetitionAFragment());
                    break;
                case 2:
                    replaceFragment(new CompetitionBFragment());
                    break;
                case 3:
                    replaceFragment(new CompetitionCFragment());
                    break;
                case 4:
                    replaceFragment(new CompetitionDFragment());
                    break;
            }
        } else if (subscribeData != 0) {
            // Each value from 1 to 4 opens SubscribeFragment with that number as its competition
            // ID.
            switch (subscribeData) {
                case 1:
                    sendCompetitionDataToSubscribe(1);
                    break;
                case 2:
                    sendCompetitionDataToSubscribe(2);
                    break;
                case 3:
                    sendCompetitionDataToSubscribe(3);
                    break;
                case 4:
                    sendCompetitionDataToSubscribe(4);
                    break;
            }
        } else if (gameData != 0) {
            switch (gameData) {
                case 1:
                    replaceFragment(new SpinFragment());
                    break;
                case 2:
                    replaceFragment(new QuestionFragment());
                    break;
                case 3:
                    replaceFragment(new ScratchFragment());
                    break;
            }
        } else if (dailyRewardData) {
            replaceFragment(new DailyRewardFragment());
        }
    }


    /**
     * Swaps the fragment in the frame and records the transaction on the back stack.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.replace_frame_layout, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The ID travels in the fragment's arguments under COMPETITION_ID.
     */
    private void sendCompetitionDataToSubscribe(int id) {
        Fragment fragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COMPETITION_ID", id);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }


    /**
     * Values passed through these IDataProvider callbacks are ignored by this activity.
     */
    @Override
    public void onCoinsPass(String coins) {

    }

    @Override
    public void onCouponAPass(String couponA) {

    }

    @Override
    public void onCouponBPass(String couponB) {

    }

    @Override
    public void onCouponCPass(String couponC) {

    }

    @Override
    public void onCouponDPass(String couponD) {

    }

    /**
     * Finishing directly skips the back stack, so one back press closes the activity even though
     * the fragment was added to the back stack.
     */
    @Override
    public void onBackPressed() {
        super.finish();
    }
}
