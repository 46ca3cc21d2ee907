package com.normelor.dev.uc.free.ui.items;

/**
 * One row of the winners list: the winner's name and ID and the contest round.
 */
public class WinnerItem {

    private String winnerId;
    private String winnerName;
    private String contestName;

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }
}
