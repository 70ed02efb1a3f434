/*
 * Each tick checks for the game package named in R.string.game_package. getApplicationInfo throws
 * NameNotFoundException while the package is absent, so that tick ends quietly. Once the package
 * is found, the task swaps the panels on the UI thread, sets gameInstalled and cancels its timer.
 */
package launcher;

import android.content.pm.PackageManager;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.MainActivity;

import globals.AppState;

import java.util.Timer;
import java.util.TimerTask;

public final class InstallPollTask extends TimerTask {
    public final Timer timer;

    @Override
    public final void run() {
        try {
            MainActivity.instance.getPackageManager().getApplicationInfo(MainActivity.instance.getString(R.string.game_package), 0);
            MainActivity.instance.runOnUiThread(new ShowInstalledViewTask());
            AppState.gameInstalled = Boolean.TRUE;
            this.timer.cancel();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public InstallPollTask(Timer timer) {
        this.timer = timer;
    }
}
