/*
 * Main launcher screen, which depends on the configuration that SplashActivity stores in
 * AppConfig.data and sends the user back to the splash when it is missing. onCreate keeps or
 * clears the game APK in the public Downloads/V2 folder, wires up the ad carousel, the news feed
 * and the developer contact sheets, then shows the launch panel or the download panel according to
 * the AppState flags. Panels, progress views and instance are static so other classes can reach
 * the live screen; they always point at the most recently created activity. Ad paging goes through
 * showAd and currentAdIndex, driven by the arrow and touch listeners and a repeating timer task.
 */
package com.norlatro.launcher.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.launcher.R;
import com.norlatro.launcher.download.DownloadService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import f4.bn0;
import f4.d10;
import f4.e10;
import f4.es;
import f4.h10;
import f4.jo;
import f4.n90;
import f4.sr;
import f4.xq;
import f4.yq;
import f4.zq;

import globals.AppConfig;
import globals.AppState;

import h3.j1_2;

import utils.ImageCache;

import java.io.File;
import java.util.Timer;
import java.util.UUID;

import launcher.AdLoadListener;
import launcher.ButtonClickListener;
import launcher.DecrementListener;
import launcher.DownloadStartListener;
import launcher.IncrementListener;
import launcher.IncrementTask;
import launcher.ItemClickListener;
import launcher.LaunchGameListener;
import launcher.LauncherView;
import launcher.PackageClickListener;
import launcher.ShowFirstTabListener;
import launcher.ShowSecondTabListener;
import launcher.TutorialDialogTask;

import animation.ViewFader;
import compat.ServiceStarter;

public class MainActivity extends Activity {

	public TextView privateVersionText = null;

	public static LinearLayout downloadPanel;
	public static LinearLayout launchPanel;
	public static FrameLayout downloadingPanel;

	public static TextView downloadPercentText;
	public static TextView downloadSpeedText;
	public static LinearLayout downloadIndicator;

	public static long lastDownloadedSize;

	public LinearLayout adsView = null;
	public TextView adsTitleText = null;
	public TextView adsMainText = null;
	public TextView adsIndexText = null;
	public ImageView arrowRight = null;
	public ImageView arrowLeft = null;
	public LinearLayout newsLayout = null;
	/**
	 * Index of the ad being shown; showAd uses it for the 1-based counter text and pulls it back
	 * into range when asked for an index outside 0..adsCount-1.
	 */
	public int currentAdIndex = 0;
	public int adsCount = 0;
	public Timer newsTimer = null;

	/**
	 * Assigned before the config check, so it refers to the newest activity even when that one
	 * finishes at once and returns to the splash.
	 */
	public static MainActivity instance = null;

	public static File apkFile = null;

	public static boolean paused = false;
	/**
	 * When set, onResume posts the tutorial dialog task again; nothing in this class clears it.
	 */
	public static boolean pendingUiUpdate = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// onCreate does not wait for the answer, and onRequestPermissionsResult only calls
				// super, so the result does not change anything here.
				requestPermissions(new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, 292);
			}

		instance = this;

		// SplashActivity is what fills AppConfig.data, so a null means the config has to be loaded
		// before any view can be bound.
		if (AppConfig.data == null) {
			startActivity(new Intent(this, SplashActivity.class));
			this.finish();
		} else {

			// The default name uses the last two characters of a random UUID, so a UUID ending in
			// "3f" gives Downloads/V2/private-3f.apk.
			String apkRandom = UUID.randomUUID().toString();
			apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/V2", "private-" + apkRandom.substring(apkRandom.length() - 2) + ".apk");
			File apkDir = new File(apkFile.getParent());
			if (!apkDir.exists())
				apkDir.mkdir();

			File[] workDirList = apkDir.listFiles();
			if (workDirList == null)
				workDirList = new File[0];
			// A file whose length equals game_size counts as a finished download: it becomes
			// apkFile and the tutorial dialog task is posted. Every other file, including partial
			// downloads, is deleted. If several files match, the last one listed wins. A game_size
			// that is not a valid long throws NumberFormatException and ends onCreate.
			for (File f : workDirList) {
				if (f.length() == Long.parseLong(AppConfig.data.game_size)) {
					apkFile = f;
					MainActivity.instance.runOnUiThread(new TutorialDialogTask());
				} else {
					f.delete();
				}
			}

			downloadPanel = findViewById(R.id.download_private);
			launchPanel = findViewById(R.id.launch_private);
			downloadingPanel = findViewById(R.id.downloading_private);
			privateVersionText = findViewById(R.id.private_version);
			downloadSpeedText = findViewById(R.id.downloading_speed);
			downloadPercentText = findViewById(R.id.download_percent);

			adsView = findViewById(R.id.ads_view);
			adsTitleText = findViewById(R.id.adsTitle);
			adsMainText = findViewById(R.id.adsMain);
			adsIndexText = findViewById(R.id.adsIndex);

			arrowRight = findViewById(R.id.arrow_right);
			arrowLeft = findViewById(R.id.arrow_left);

			newsLayout = findViewById(R.id.news_layout);

			downloadIndicator = findViewById(R.id.download_indicator);
			// Clips the indicator's children to its background outline, so progress drawn inside
			// it stays within that shape.
			downloadIndicator.setClipToOutline(true);

			LinearLayout ultramaxDev = findViewById(R.id.ultramax_dev);
			LinearLayout matrixDev = findViewById(R.id.matrix_dev);

			ultramaxDev.setOnClickListener(new ShowFirstTabListener(this)
			);
			matrixDev.setOnClickListener(new ShowSecondTabListener(this)
			);

			final AdLoadListener adLoadListener = new AdLoadListener(this);
			// Registers adLoadListener under the lock on settingManager.b. If d is already set,
			// the listener is only queued. If e is set, the listener is called at once. Otherwise
			// this call sets d, queues the listener and runs the setup below a single time.
			zq settingManager = zq.b();
			synchronized (settingManager.b) {
				if (settingManager.d) {
					zq.b().a.add(adLoadListener);
				} else if (settingManager.e) {
					settingManager.a();
					adLoadListener.a();
				} else {
					settingManager.d = true;
					zq.b().a.add(adLoadListener);

					try {
						if (false) throw new RemoteException();
						if (e10.b == null) {
							e10.b = new e10();
						}
						// compareAndSet lets only the first caller start the d10 thread, even when
						// the activity is recreated, because e10.b is kept in a static field.
						if (e10.b.a.compareAndSet(false, true)) {
							new Thread(new d10(this, null)).start();
						}
						settingManager.d(this);
						settingManager.c.W1(new yq(settingManager));
						settingManager.c.F0(new h10());
						settingManager.c.y();
						settingManager.c.h3(new d4.b_2<>(null), null);
						settingManager.f.getClass();
						settingManager.f.getClass();

						es.b(this);
						sr initializationFlag = es.n3;
						if (!jo.d.c.a(initializationFlag).booleanValue() && !settingManager.c().endsWith("0")) {
							j1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
							settingManager.g = new bn0(settingManager);
							n90.b.post(new xq(settingManager, 0, adLoadListener));
						}
					} catch (RemoteException e) {
						j1_2.k("MobileAdsSettingManager initialization failed", e);
					}
				}
			}

			// Cached for showAd's bounds checks and its "n/total" counter.
			adsCount = AppConfig.data.ads.size();

			adsView.setOnTouchListener(new LauncherView(this, instance));

			arrowRight.setOnClickListener(new IncrementListener(this)
			);
			arrowLeft.setOnClickListener(new DecrementListener(this)
			);

			// With an empty ads list adsCount is 0, so showAd(0) takes the i >= adsCount branch:
			// currentAdIndex drops to -1 and nothing is drawn.
			showAd(currentAdIndex);

			newsTimer = new Timer();
			// First tick comes 15000 ms after creation, then every 15000 ms on the Timer's own
			// thread until onDestroy cancels it.
			newsTimer.schedule(new IncrementTask(this), 15000, 15000);

			// Each news entry supplies title_text, a photo_url that maps to the file the splash
			// prefetched into the cache directory, and a redirect_url for the click listener. If
			// that file cannot be decoded, Drawable.createFromPath returns null and the image
			// stays empty.
			for (int i = 0; i < AppConfig.data.news.size(); i++) {
				View newsView = getLayoutInflater().inflate(R.layout.news_view, null);

				TextView newsTitleText = newsView.findViewById(R.id.news_text);
				ImageView newsImageView = newsView.findViewById(R.id.news_image);
				String newsTitleString = AppConfig.data.news.get(i).get("title_text");
				String newsImagePath = getCacheDir().getAbsolutePath() + File.separator + ImageCache.cacheFileName(AppConfig.data.news.get(i).get("photo_url"));
				String newsRedirectString = AppConfig.data.news.get(i).get("redirect_url");

				newsTitleText.setText(newsTitleString);
				newsImageView.setImageDrawable(Drawable.createFromPath(newsImagePath));

				newsView.setOnClickListener(new ButtonClickListener(this, newsRedirectString));

				newsLayout.addView(newsView);
			}

			if (AppState.gameInstalled) {
				launchPanel.setVisibility(View.VISIBLE);
				privateVersionText.setText(AppState.installedGameVersion);
			} else {
				downloadPanel.setVisibility(View.VISIBLE);
			}

			// An outdated installed game overrides the choice above: the launch panel is hidden
			// and the user has to download again.
			if (AppState.gameUpdate) {
				showUpdateDialog(true);
				launchPanel.setVisibility(View.GONE);
				downloadPanel.setVisibility(View.VISIBLE);
			}

			// Runs independently of the game check, so both update dialogs can open one after the
			// other.
			if (AppState.launcherUpdate) {
				showUpdateDialog(false);
			}

			launchPanel.setOnClickListener(new LaunchGameListener(this)
			);

			downloadPanel.setOnClickListener(new DownloadStartListener(this)
			);
		}
	}

	// Функция открытия диалога разработчика
	public final void showContactDialog(int devID) {
		BottomSheetDialog bsd = new BottomSheetDialog(this);
		bsd.setContentView(R.layout.contact_dialog);
		// Making main_popup transparent lets the layout's own background show instead of the
		// sheet's default.
		bsd.getWindow().findViewById(R.id.main_popup).setBackgroundResource(android.R.color.transparent);
		if (bsd.t == null) {
			bsd.i();
		}
		bsd.t.E(BottomSheetBehavior.STATE_EXPANDED);
		bsd.show();

		String ttString = null;
		String tgString = null;

		// Only ids 1 and 2 are mapped; any other id passes null links to both icon listeners.
		if (devID == 1) {
			ttString = getString(R.string.ultra_tt);
			tgString = getString(R.string.ultra_tg);
		}

		if (devID == 2) {
			ttString = getString(R.string.matrix_tt);
			tgString = getString(R.string.matrix_tg);
		}

		ImageView ttIcon = bsd.findViewById(R.id.tt_icon);
		ImageView tgIcon = bsd.findViewById(R.id.tg_icon);

		ttIcon.setOnClickListener(new PackageClickListener(this, ttString));
		tgIcon.setOnClickListener(new ItemClickListener(this, tgString));
	}

	public final void showUpdateDialog(boolean gameUpd) {
		BottomSheetDialog bsd = new BottomSheetDialog(this);
		bsd.setContentView(R.layout.update_dialog);
		bsd.getWindow().findViewById(R.id.main_popup).setBackgroundResource(android.R.color.transparent);
		if (bsd.t == null) {
			bsd.i();
		}
		bsd.t.E(BottomSheetBehavior.STATE_EXPANDED);
		// Only game-update sheets can be dismissed; the launcher-update sheet also hides its
		// cancel button below.
		bsd.setCancelable(gameUpd);
		bsd.show();

		LinearLayout updBtn = bsd.findViewById(R.id.update_dialog_button);
		TextView updInfo = bsd.findViewById(R.id.dialog_upd_info);
		TextView updCancel = bsd.findViewById(R.id.dialog_cancel_btn);

		if (!gameUpd)
			updCancel.setVisibility(View.GONE);

		updBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewFader.fadeIn(view);
				// Reads AppState.launcherUpdate at click time rather than gameUpd, so while a
				// launcher update is pending, the game-update sheet's button also opens
				// launcher_update_url.
				if (AppState.launcherUpdate) {
					openUrl(AppConfig.data.launcher_update_url);
				} else {
					ViewFader.fadeOut(downloadPanel);
					downloadPanel.setVisibility(View.GONE);
					downloadingPanel.setVisibility(View.VISIBLE);
					ViewFader.fadeIn(downloadingPanel);

					// The running check prevents a second DownloadService start while one is
					// already active.
					if (!DownloadService.running)
						ServiceStarter.start(MainActivity.this, new Intent(MainActivity.this, DownloadService.class));
				}
				bsd.cancel();
			}
		});
	}

	public final void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// newsTimer is still null when onCreate returned early to the splash. Cancelling it stops
		// the ad rotation from touching this finished activity.
		if (newsTimer != null)
			newsTimer.cancel();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final void onResume() {
		super.onResume();
		paused = false;
		if (pendingUiUpdate) {
			MainActivity.instance.runOnUiThread(new TutorialDialogTask());
		}
	}

	public final void showAd(int i) {
		// Out-of-range requests undo the caller's step instead of drawing. For example, with
		// adsCount 3 and currentAdIndex stepped to 3, showAd(3) sets it back to 2 and the current
		// ad stays on screen.
		if (i < 0) {
			currentAdIndex++;
		} else if (i >= adsCount) {
			currentAdIndex--;
		} else {
			String adsTitleString = AppConfig.data.ads.get(i).get("title_text");
			String adsMainString = AppConfig.data.ads.get(i).get("main_text");
			// Built from currentAdIndex, so index 1 of 3 ads shows "2/3".
			String adsIndexString = "" + (currentAdIndex + 1) + "/" + adsCount;
			String adsImagePath = getCacheDir().getAbsolutePath() + File.separator + ImageCache.cacheFileName(AppConfig.data.ads.get(i).get("photo_url"));
			adsTitleText.setText(adsTitleString);
			adsMainText.setText(adsMainString);
			adsIndexText.setText(adsIndexString);
			adsView.setBackground(Drawable.createFromPath(adsImagePath));
		}
	}
}
