package launcher;

import android.content.Context;

import com.norlatro.launcher.activities.MainActivity;

import ui.ContextComponent;

/**
 * Keeps the activity alongside the context passed to ContextComponent.
 */
public final class LauncherView extends ContextComponent {
    public final MainActivity activity;

    public LauncherView(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
