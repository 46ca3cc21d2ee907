/*
 * Finds the launcher activity by asking the package manager rather than naming a class, so it
 * follows whatever the manifest declares. It builds that activity through Robolectric's lifecycle
 * and advances the main looper so delayed work runs. It then walks the decor view for visible
 * texts and renders the view to a PNG under target.
 */
package com.normelor.dev.uc.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not a test: launches the app through the manifest's MAIN/LAUNCHER
 * activity on Robolectric, lets the splash's loader finish, prints the texts on screen and saves a
 * screenshot of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This is null if the manifest has no MAIN/LAUNCHER activity in this package, and the next
        // line would then throw NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and have a size to draw at.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Tasks posted with delays of up to 4 s run now; anything due later does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        View window = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(window);
        // The decor view needs a nonzero size, which setup's visible step gives it; createBitmap
        // rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist
        // for FileOutputStream to open the file.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree. Texts print depth first in
        // child order, and buttons are included because they are TextViews.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
