/*
 * Shared setup for the launcher tests. start resets the static state the app keeps between runs,
 * points the one local HTTP server back at the stock settings files, empties Downloads/V2 and runs
 * the Firebase init provider. launchController then drives the splash until it starts an activity,
 * and builds MainActivity from that intent. serve swaps the server handler and installGame fakes
 * an installed game package.
 */
package com.norlatro.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.norlatro.launcher.activities.MainActivity;
import com.norlatro.launcher.activities.SplashActivity;
import com.norlatro.launcher.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import globals.AppConfig;
import globals.AppState;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import server.SettingsServer;

/**
 * The host's part under Robolectric: a fresh process with the settings server running, an empty Downloads/V2
 * folder and the app's providers started; then the splash, followed to the main screen.
 */
public final class Host {
    /**
     * Set on the first start; later starts reuse it instead of starting another server.
     */
    public static HttpServer server;

    public static void serve(HttpHandler handler) {
        // HttpServer.createContext rejects a path that already has a handler, so the old handler
        // is removed first.
        server.removeContext("/");
        server.createContext("/", handler);
    }

    /**
     * Registers the game's package with the given versionName plus one launcher activity, so a
     * launch-intent lookup for the package resolves; installGame("2.1"), for example, is what
     * makes Play appear in the tests.
     */
    public static void installGame(String version) {
        String game = RuntimeEnvironment.getApplication().getString(R.string.game_package);
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = game;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(game, game + ".Main");
        packages.addActivityIfNotPresent(main);
        // Launch-intent lookups through the package manager match activities by this MAIN and
        // LAUNCHER filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    public static void start() throws IOException {
        // the last run's screen goes with its process
        if (MainActivity.instance != null && MainActivity.instance.newsTimer != null) {
            MainActivity.instance.newsTimer.cancel();
        }
        // These statics keep their values from one test to the next, so each is reset to what a
        // fresh process would hold.
        AppConfig.data = null;
        AppState.gameInstalled = AppState.gameUpdate = AppState.launcherUpdate = Boolean.FALSE;
        AppState.installedGameVersion = null;
        MainActivity.paused = MainActivity.pendingUiUpdate = DownloadService.running = false;
        MainActivity.lastDownloadedSize = 0;
        // The port is read from the app's own server_url, so the server listens where the app will
        // connect.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        if (server == null) {
            server = SettingsServer.start(SettingsServer.FILES, port);
        } else {
            // Undoes any handler that a previous test installed through serve.
            serve(SettingsServer.files(SettingsServer.FILES));
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // listFiles returns null when V2 does not exist yet; only direct children are deleted, and
        // a non-empty subfolder would remain.
        File[] earlier = new File(downloads, "V2").listFiles();
        for (File file : earlier == null ? new File[0] : earlier) {
            file.delete();
        }
        // Runs the provider's onCreate the way the system does at process start.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** Runs the splash until it opens the main screen, and opens that. */
    public static MainActivity launch() throws InterruptedException {
        return launchController().get();
    }

    /**
     * setup takes the splash through create, start and resume; the intent it starts next, extras
     * included, is the one MainActivity is built with.
     */
    public static ActivityController<MainActivity> launchController() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Polls 500 times at 20 ms, about ten seconds, idling the main looper each round so work
     * posted from background threads can run. getNextStartedActivity removes the intent it
     * returns.
     */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing was started");
    }
}
