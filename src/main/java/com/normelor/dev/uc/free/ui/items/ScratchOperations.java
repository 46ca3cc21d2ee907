package com.normelor.dev.uc.free.ui.items;

public class ScratchOperations {

    /**
     * Rule: the card wins the number that stands on it most often, provided it stands there at
     * least three times; of two numbers that stand there equally often, the larger wins; a card
     * with no number three times wins nothing (-1). The result is stored in scratchData, which is
     * returned.
     */
    public static ScratchData findWinningNumber(ScratchData scratchData) {
        int[][] data = scratchData.getData();
        int result = -1;
        int resultCount = 0;
        for (int[] row : data) {
            for (int number : row) {
                int count = 0;
                for (int[] otherRow : data) {
                    for (int other : otherRow) {
                        if (other == number) count++;
                    }
                }
                if (count >= 3 && (count > resultCount || (count == resultCount && number > result))) {
                    result = number;
                    resultCount = count;
                }
            }
        }
        scratchData.setWinningNumber(result);
        return scratchData;
    }
}
