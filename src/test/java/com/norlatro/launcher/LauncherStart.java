/*
 * Runs the launcher end to end against the local settings server and prints what the main screen
 * shows: the current ad title and index, each news line, and which panel is up. It then renders
 * the window's decor view into a PNG; NATIVE graphics mode makes Robolectric draw real pixels into
 * the bitmap.
 */
package com.norlatro.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.launcher.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the settings server and the app, prints the main screen and writes
 * target/main-screen.png. Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {
    @Test
    public void start() throws Exception {
        Host.start();
        MainActivity main = Host.launch();
        System.out.println("Ad: " + main.adsTitleText.getText() + " (" + main.adsIndexText.getText() + ")");
        for (int i = 0; i < main.newsLayout.getChildCount(); i++) {
            System.out.println("News: " + ((TextView) main.newsLayout.getChildAt(i).findViewById(R.id.news_text)).getText());
        }
        // The launch panel is reported when visible; otherwise the download panel is reported,
        // whatever its own visibility.
        LinearLayout panel = MainActivity.launchPanel.getVisibility() == View.VISIBLE ? MainActivity.launchPanel : MainActivity.downloadPanel;
        System.out.println("Panel: " + main.getResources().getResourceEntryName(panel.getId()));

        View root = main.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the run starts in.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
