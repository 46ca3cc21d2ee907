package com.normelor.dev.uc.free.ui.items;

/**
 * A scratch card: its 4 x 3 numbers and, once ScratchOperations has read them, the winning number
 * or -1.
 */
public class ScratchData {

    private int[][] data;
    private int winningNumber = -1;

    public int[][] getData() {
        return data;
    }

    public void setData(int[][] data) {
        this.data = data;
    }

    public int getWinningNumber() {
        return winningNumber;
    }

    public void setWinningNumber(int winningNumber) {
        this.winningNumber = winningNumber;
    }
}
