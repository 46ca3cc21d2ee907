// Stand-in for the SpinKit loading-animation library (not served here): three dots side by side,
// each in turn drawn full size while the other two are small.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        int big = getLevel() * 3 / 10001;
        for (int i = 0; i < 3; i++) {
            float cx = bounds.left + bounds.width() * (2 * i + 1) / 6f;
            canvas.drawCircle(cx, bounds.exactCenterY(), i == big ? radius : radius / 2, paint);
        }
    }
}
