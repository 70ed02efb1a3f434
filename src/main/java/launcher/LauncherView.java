package launcher;

import android.content.Context;

import com.norlatro.launcher.activities.MainActivity;

import ui.ContextComponent;

/**
 * Keeps the activity alongside the context passed to ContextComponent: a swipe shows the next or
 * previous ad, as the arrows do.
 */
public final class LauncherView extends ContextComponent {
    public final MainActivity activity;

    public LauncherView(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft() {
        new IncrementListener(this.activity).onClick(null);
    }

    @Override
    public void onSwipeRight() {
        new DecrementListener(this.activity).onClick(null);
    }
}
