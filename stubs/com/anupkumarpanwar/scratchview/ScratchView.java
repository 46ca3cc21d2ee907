// Stand-in for the ScratchView library (not served here): a view that covers its area with an opaque
// grey mask, drawn on a coarse grid of GRID x GRID cells, and has no background of its own, so what
// lies beneath shows where the mask is cleared. Dragging a finger clears the cells under it and
// around it. The revealed share (0 to 1) is the share of cleared cells; it is reported on each
// change, and at REVEAL_THRESHOLD the view counts as revealed and calls onRevealed, once.
// mask() covers it again; reveal() clears it without calling the listener.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class ScratchView extends View {

    private static final int GRID = 12;
    private static final float REVEAL_THRESHOLD = 0.6f;

    private final boolean[][] cleared = new boolean[GRID][GRID];
    private final Paint maskPaint = new Paint();
    private int clearedCount;
    private boolean revealed;
    private IRevealListener revealListener;
    private float lastX;
    private float lastY;

    public interface IRevealListener {

        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xFF9E9E9E);
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void mask() {
        setAll(false);
    }

    public void reveal() {
        setAll(true);
    }

    private void setAll(boolean clear) {
        for (boolean[] column : cleared) {
            Arrays.fill(column, clear);
        }
        clearedCount = clear ? GRID * GRID : 0;
        revealed = clear;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int column = 0; column < GRID; column++) {
            for (int row = 0; row < GRID; row++) {
                if (!cleared[column][row]) {
                    canvas.drawRect(Math.round(column * cellWidth), Math.round(row * cellHeight),
                            Math.round((column + 1) * cellWidth), Math.round((row + 1) * cellHeight), maskPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // clear along the line from the last point, in steps of half a cell
        int steps = 1 + (int) (2 * GRID * Math.max(Math.abs(x - lastX) / getWidth(), Math.abs(y - lastY) / getHeight()));
        int before = clearedCount;
        for (int i = 0; i <= steps; i++) {
            clearAround(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
        }
        lastX = x;
        lastY = y;
        if (clearedCount != before) {
            invalidate();
            float share = clearedCount / (float) (GRID * GRID);
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, share);
            }
            if (share >= REVEAL_THRESHOLD) {
                revealed = true;
                if (revealListener != null) {
                    revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }

    private void clearAround(float x, float y) {
        int column = (int) Math.floor(x * GRID / getWidth());
        int row = (int) Math.floor(y * GRID / getHeight());
        for (int c = column - 1; c <= column + 1; c++) {
            for (int r = row - 1; r <= row + 1; r++) {
                if (c >= 0 && c < GRID && r >= 0 && r < GRID && !cleared[c][r]) {
                    cleared[c][r] = true;
                    clearedCount++;
                }
            }
        }
    }
}
