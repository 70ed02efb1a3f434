/*
 * Fades a view in or out over 300 ms with an AlphaAnimation; both public methods go through fade
 * with opposite start and end alpha.
 */
package animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class ViewFader {
    public static void fadeIn(View view) {
        fade(view, 0f, 1f);
    }

    public static void fadeOut(View view) {
        fade(view, 1f, 0f);
    }

    private static void fade(View view, float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
