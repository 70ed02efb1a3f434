/*
 * On tap, if the game is not yet installed, opens the downloaded APK for the user. Up to API 25 it
 * hands the file to the system installer; above that it views the file with a document-root MIME
 * type instead. In either case it then starts an InstallPollTask that checks once a second for the
 * game package and switches the screen once it appears.
 */
package launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norlatro.launcher.activities.MainActivity;

import globals.AppState;

import java.io.File;
import java.util.Timer;

public final class InstallClickListener implements View.OnClickListener {
    // The poll of the last tap; a further tap replaces it.
    public static Timer timer;

    @Override
    public final void onClick(View view) {
        if (!AppState.gameInstalled.booleanValue()) {
            File apkFile = MainActivity.apkFile;
            MainActivity mainActivity = MainActivity.instance;
            int sdk = Build.VERSION.SDK_INT;
            // Up to Android 7.1 the package-archive MIME type routes the file straight to the
            // installer.
            if (sdk <= Build.VERSION_CODES.N_MR1) {
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri;
                if (sdk >= Build.VERSION_CODES.N) {
                    uri = FileProvider.a(mainActivity, "com.norlatro.launcher.provider").b(apkFile);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    mainActivity.startActivityForResult(intent, 112);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the intent, the failure is only logged and the polling
                    // below still starts.
                    e.printStackTrace();
                }
            } else {
                // Above API 25 the APK path is re-read as a File and opened with a document-root
                // MIME type, through FileProvider on these API levels.
                String path = Uri.parse(apkFile.getAbsolutePath()).getPath();
                File file = new File(path);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (sdk >= Build.VERSION_CODES.N) {
                    try {
                        intent2.setDataAndType(FileProvider.a(mainActivity, mainActivity.getPackageName() + ".provider").b(file), "vnd.android.document/root");
                        mainActivity.startActivity(intent2);
                    } catch (Exception e) {
                    }
                } else {
                    intent2.setDataAndType(Uri.fromFile(file), "vnd.android.document/root");
                    mainActivity.startActivity(intent2);
                }
            }
        }
        // Cancelling the previous timer keeps repeated taps from leaving several polls running at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Polls at once and then every 1000 ms; the task gets this timer so it can cancel it when
        // the game is found.
        timer.schedule(new InstallPollTask(timer), 0L, 1000L);
    }
}
