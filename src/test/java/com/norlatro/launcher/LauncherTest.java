/*
 * Robolectric tests that drive the launcher's splash and main screens against a local HTTP server
 * serving the settings, images and game APK. Each test starts from Host.start's reset state, may
 * swap the server handler or fake an installed package, then checks views, dialogs, started
 * activities and services, and files under Downloads/V2. Background work is awaited by sleeping in
 * 20 ms steps and idling the main looper, because callbacks posted from other threads run only
 * then. Started services do not run on their own, so runDownloadService builds DownloadService by
 * hand.
 */
package com.norlatro.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.norlatro.launcher.activities.MainActivity;
import com.norlatro.launcher.activities.SplashActivity;
import com.norlatro.launcher.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import globals.AppConfig;
import globals.AppState;
import launcher.IncrementTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.SettingsServer;
import utils.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The APK the stock handler serves. Downloads are compared with it byte for byte, and copies
     * of it are placed in Downloads/V2 as already finished downloads.
     */
    private final File served = new File(SettingsServer.FILES, "game/private.apk");

    @Before
    public void setUp() throws Exception {
        // Every test begins with reset statics, the stock handler and an empty Downloads/V2.
        Host.start();
    }

    @Test
    public void mainWithoutSettingsGoesBackToSplash() {
        // Host.start cleared AppConfig.data, so MainActivity opened directly must send the user
        // back to the splash and finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void splashLoadsSettingsAndImagesThenMainShowsThem() throws Exception {
        MainActivity main = Host.launch();
        assertEquals(3, AppConfig.data.ads.size());
        // The cache file name is derived from the full URL, so host, port and path must match the
        // requests exactly; each cached file must equal the served one byte for byte.
        for (String kind : new String[] {"ads/1.png", "ads/2.png", "ads/3.png", "news/1.png", "news/2.png"}) {
            File cached = new File(app.getCacheDir(), ImageCache.cacheFileName("http://127.0.0.1:8642/" + kind));
            assertArrayEquals(Files.readAllBytes(new File(SettingsServer.FILES, kind).toPath()), Files.readAllBytes(cached.toPath()));
        }
        // The Firebase messaging auto_init preference must have been stored as true.
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", false));
        assertEquals("Double XP weekend", main.adsTitleText.getText().toString());
        assertEquals("1/3", main.adsIndexText.getText().toString());
        assertNotNull(main.adsView.getBackground());
        // No game is installed after Host.start, so the download panel shows, the launch panel is
        // hidden, and no dialog has opened.
        assertEquals(View.VISIBLE, MainActivity.downloadPanel.getVisibility());
        assertEquals(View.GONE, MainActivity.launchPanel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsFollowedByMoreDataAreRefused() throws Exception {
        // The settings file holds one JSON object followed by a second one. The parse must reject
        // the trailing data with a JsonSyntaxException caused by MalformedJsonException, and leave
        // AppConfig.data null.
        File root = Files.createTempDirectory("settings").toFile();
        new File(root, "launcher").mkdir();
        Files.write(new File(root, "launcher/settings").toPath(), "{\"game_size\":\"1\"} {}\n".getBytes());
        Host.serve(SettingsServer.files(root));
        Throwable failure = splashFailure();
        assertTrue(failure instanceof JsonSyntaxException);
        assertTrue(failure.getCause() instanceof MalformedJsonException);
        assertNull(AppConfig.data);
    }

    @Test
    public void splashStaysWhenTheSettingsCannotBeLoaded() throws Exception {
        // The empty folder serves no settings file; the splash's loading thread must not throw,
        // and no data gets loaded.
        Host.serve(SettingsServer.files(Files.createTempDirectory("empty").toFile()));
        assertNull(splashFailure());
        assertNull(AppConfig.data);
    }

    /** What the splash's loading thread throws within four seconds, or null. */
    private static Throwable splashFailure() throws InterruptedException {
        // The default handler captures what the splash's background thread throws; the wait is 200
        // checks at 20 ms. It is cleared in finally so failures from later tests' threads are not
        // captured here.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failure.set(error));
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            for (int i = 0; i < 200 && failure.get() == null; i++) {
                Thread.sleep(20);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        return failure.get();
    }

    @Test
    public void adsCarouselStopsAtTheEndsAndFollowsSwipes() throws Exception {
        MainActivity main = Host.launch();
        // On the first ad the left arrow does nothing, and the right arrow moves on to New map.
        main.arrowLeft.performClick();
        assertEquals("1/3", main.adsIndexText.getText().toString());
        main.arrowRight.performClick();
        assertEquals("New map", main.adsTitleText.getText().toString());
        // IncrementTask advances one ad, but the title changes only after its posted update runs
        // on the idled looper.
        new IncrementTask(main).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clan wars", main.adsTitleText.getText().toString());
        // The right arrow on the last ad stays at 3/3, which is zero-based index 2.
        main.arrowRight.performClick();
        assertEquals("3/3", main.adsIndexText.getText().toString());
        assertEquals(2, main.currentAdIndex);

        // A finger moving right, from 20 to 300, steps back one ad, so two such swipes go from 3/3
        // to 1/3; one left swipe then moves forward to 2/3.
        swipe(main.adsView, 20, 300);
        swipe(main.adsView, 20, 300);
        assertEquals("1/3", main.adsIndexText.getText().toString());
        swipe(main.adsView, 300, 20);
        assertEquals("2/3", main.adsIndexText.getText().toString());
    }

    @Test
    public void newsTimerEndsWithTheScreen() throws Exception {
        // java.util.Timer names its threads Timer-N by default. Only timer threads new since the
        // launch are counted; exactly one must exist, and it must end within a second of destroy.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = Host.launchController();
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        controller.destroy();
        timers.get(0).join(1000);
        assertFalse(timers.get(0).isAlive());
    }

    /**
     * Down, move and up within 20 ms at a fixed y of 50, so the motion is purely horizontal and
     * fast; all three events share the down time t.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void newsRowsAndContactsOpenTheirLinks() throws Exception {
        MainActivity main = Host.launch();
        // The second news row's text, image and click are checked; the click must open that item's
        // redirect_url.
        assertEquals(2, main.newsLayout.getChildCount());
        View row = main.newsLayout.getChildAt(1);
        assertEquals("Servers moved", ((TextView) row.findViewById(R.id.news_text)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.news_image)).getDrawable());
        row.performClick();
        assertEquals(AppConfig.data.news.get(1).get("redirect_url"), opened(main));

        // Each row holds a view id to click, then the strings that the resulting sheet's tt_icon
        // and tg_icon must open, in that order.
        int[][] devs = {{R.id.ultramax_dev, R.string.ultra_tt, R.string.ultra_tg}, {R.id.matrix_dev, R.string.matrix_tt, R.string.matrix_tg}};
        for (int[] dev : devs) {
            main.findViewById(dev[0]).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.tt_icon).performClick();
            assertEquals(main.getString(dev[1]), opened(main));
            sheet.findViewById(R.id.tg_icon).performClick();
            assertEquals(main.getString(dev[2]), opened(main));
        }
    }

    /**
     * getNextStartedActivity removes what it returns, so successive calls check successive VIEW
     * intents in order.
     */
    private static String opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void downloadSavesTheGameAndShowsTheTutorial() throws Exception {
        MainActivity main = Host.launch();
        // the body comes a second after the headers, so the progress timer ticks during the download
        Host.serve(exchange -> {
            exchange.sendResponseHeaders(200, served.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Thread.sleep(1200);
                Files.copy(served.toPath(), out);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        // The click swaps the download panel for the downloading panel at once, before the service
        // has run.
        MainActivity.downloadPanel.performClick();
        assertEquals(View.GONE, MainActivity.downloadPanel.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.downloadingPanel.getVisibility());
        runDownloadService(main);

        // The tutorial appears only after the service has written the file, and it cannot be
        // dismissed.
        Dialog tutorial = awaitDialog();
        assertFalse(shadowOf(tutorial).isCancelable());
        // The saved APK must equal the served file and sit directly in Downloads/V2. The progress
        // texts must show a whole-number percent and a speed line starting with the down_speed
        // text.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(MainActivity.apkFile.toPath()));
        assertEquals(apkDir(), MainActivity.apkFile.getParentFile());
        assertTrue(MainActivity.downloadPercentText.getText().toString().matches("\\d+%"));
        assertTrue(MainActivity.downloadSpeedText.getText().toString().startsWith(main.getString(R.string.down_speed)));
    }

    @Test
    public void downloadFailingMidwayLetsTheUserStartAgain() throws Exception {
        MainActivity main = Host.launch();
        // A length of 0 makes HttpServer send the body chunked; after 4096 bytes the handler
        // throws, cutting the response off mid-body.
        Host.serve(exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        MainActivity.downloadPanel.performClick();
        runDownloadService(main);
        // Waits up to 150 rounds of 20 ms for the failure to bring back the download panel.
        // Afterwards the partial APK must be gone and DownloadService stopped.
        runMainUntil(() -> MainActivity.downloadPanel.getVisibility() == View.VISIBLE, 150);
        assertEquals(View.GONE, MainActivity.downloadingPanel.getVisibility());
        assertFalse(MainActivity.apkFile.exists());
        assertEquals(DownloadService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        // the progress timer has stopped too
        MainActivity.downloadPercentText.setText("");
        // If the timer were still running, a tick during this 1.2 s wait would refill the cleared
        // text.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", MainActivity.downloadPercentText.getText().toString());
    }

    @Test
    public void mainOpensWhenTheApkFolderCannotBeMade() throws Exception {
        // Host.start emptied V2, so the folder can be deleted and replaced with a one-byte file
        // that blocks creating it; the main screen must still open with the download panel.
        // finally removes the file so later tests can create the folder again.
        File blocker = apkDir();
        blocker.delete();
        Files.write(blocker.toPath(), new byte[1]);
        try {
            Host.launch();
            assertEquals(View.VISIBLE, MainActivity.downloadPanel.getVisibility());
        } finally {
            blocker.delete();
        }
    }

    @Test
    public void downloadWhilePausedShowsTheTutorialOnResume() throws Exception {
        // Pausing before the service runs means the finished download only raises pendingUiUpdate;
        // no dialog shows until resume.
        ActivityController<MainActivity> controller = Host.launchController();
        MainActivity.downloadPanel.performClick();
        controller.pause();
        runDownloadService(controller.get());
        runMainUntil(() -> MainActivity.pendingUiUpdate, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        controller.resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void runDownloadService(MainActivity main) {
        // Robolectric records the start instead of running the service, so the intent is taken and
        // the service is built with start id 1. It must have gone to the foreground with the
        // downloading title.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        DownloadService started = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1).get();
        assertEquals(main.getString(R.string.service_title_downloading),
                shadowOf(shadowOf(started).getLastForegroundNotification()).getContentTitle());
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Up to 300 rounds of 20 ms, about six seconds.
        runMainUntil(() -> ShadowDialog.getLatestDialog() != null, 300);
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper every 20 ms until done holds, at most tries times. */
    private static void runMainUntil(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File apkDir() {
        // mkdirs lets a test write into the folder even if it was removed; it simply returns false
        // when the folder already exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "V2");
        dir.mkdirs();
        return dir;
    }

    @Test
    public void finishedApkIsKeptAndOthersDeleted() throws Exception {
        // Two files named like downloads: a full copy of the served APK and a 10-byte file. Launch
        // must keep the complete one as apkFile, delete the other, and show its dialog.
        File dir = apkDir();
        File kept = new File(dir, "private-ab.apk");
        File partial = new File(dir, "private-cd.apk");
        Files.copy(served.toPath(), kept.toPath());
        Files.write(partial.toPath(), new byte[10]);
        Host.launch();
        assertTrue(kept.exists());
        assertFalse(partial.exists());
        assertEquals(kept, MainActivity.apkFile);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void installOpensTheApkThenPollsUntilTheGameExists() throws Exception {
        File dir = apkDir();
        // A finished APK is present before launch, so the dialog is up. Its legacy_install button
        // opens the installer on a content URI built from the provider authority, /root and the
        // APK's absolute path.
        Files.copy(served.toPath(), new File(dir, "private-ef.apk").toPath());
        MainActivity main = Host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.legacy_install).performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("content://com.norlatro.launcher.provider/root" + MainActivity.apkFile.getAbsolutePath(), install.getDataString());
        // After 1.2 s with no game installed, the launch panel stays hidden. Once installGame
        // registers the package, polling must show it within 150 rounds.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, MainActivity.launchPanel.getVisibility());

        Host.installGame("2.1");
        runMainUntil(() -> MainActivity.launchPanel.getVisibility() == View.VISIBLE, 150);
        assertEquals(View.VISIBLE, MainActivity.launchPanel.getVisibility());
        assertEquals(View.GONE, MainActivity.downloadPanel.getVisibility());
        assertTrue(AppState.gameInstalled);
    }

    @Test
    public void installedGameShowsPlayWhichLaunchesIt() throws Exception {
        // With 2.1 installed, no sheet opens and Play shows; the launch intent targets the game
        // package with extra data PrivateLauncher. With the activity's intent filter removed the
        // launch intent no longer resolves, so a second click starts nothing.
        Host.installGame("2.1");
        MainActivity main = Host.launch();
        assertEquals(View.VISIBLE, MainActivity.launchPanel.getVisibility());
        assertEquals(View.GONE, MainActivity.downloadPanel.getVisibility());
        assertEquals("2.1", main.privateVersionText.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity.launchPanel.performClick();
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.game_package), launch.getComponent().getPackageName());
        assertEquals("PrivateLauncher", launch.getStringExtra("data"));
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(launch.getComponent());
        shadowOf(main).clearNextStartedActivities();
        MainActivity.launchPanel.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gameUpdateSheetIsCancelableAndStartsTheDownload() throws Exception {
        // An installed 2.0 sets gameUpdate: the download panel replaces Play, and a cancelable
        // sheet's button starts the download service and shows the downloading panel.
        Host.installGame("2.0");
        MainActivity main = Host.launch();
        assertTrue(AppState.gameUpdate);
        assertEquals(View.VISIBLE, MainActivity.downloadPanel.getVisibility());
        assertEquals(View.GONE, MainActivity.launchPanel.getVisibility());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(sheet).isCancelable());
        sheet.findViewById(R.id.update_dialog_button).performClick();
        assertEquals(View.VISIBLE, MainActivity.downloadingPanel.getVisibility());
        assertEquals(DownloadService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void launcherUpdateSheetCannotBeCancelledAndOpensTheUpdate() throws Exception {
        Host.installGame("2.1");
        // With the launcher's own versionName lowered to 0.9, the launcher update sheet must not
        // be cancelable, must hide its cancel button, and its button must open
        // launcher_update_url.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity main = Host.launch();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(sheet).isCancelable());
        assertEquals(View.GONE, sheet.findViewById(R.id.dialog_cancel_btn).getVisibility());
        sheet.findViewById(R.id.update_dialog_button).performClick();
        assertEquals(AppConfig.data.launcher_update_url, opened(main));
    }
}
