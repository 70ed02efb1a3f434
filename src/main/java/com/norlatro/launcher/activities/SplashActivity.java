/*
 * Splash screen that loads the launcher configuration off the main thread and then hands over to
 * MainActivity. A background thread turns on Firebase Messaging auto-initialization, downloads the
 * settings JSON, parses it into a Data object stored in AppConfig.data, prefetches ad and news
 * images, and sets the AppState install and update flags. It then starts MainActivity and
 * finishes. If the settings cannot be read or parse to null, the thread stops early and the splash
 * stays on screen.
 */
package com.norlatro.launcher.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.norlatro.launcher.R;
import com.norlatro.launcher.server.Data;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import d6.e_2;

import globals.AppConfig;
import globals.AppState;

import utils.ImageCache;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;

import m7.t_2;

public class SplashActivity extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Включаем автоинициализацию Firebase Messaging
				FirebaseMessaging messaging;
				synchronized (FirebaseMessaging.class) {
					messaging = FirebaseMessaging.getInstance(e_2.b());
				}
				FirebaseMessaging.a_2 autoInit = messaging.g;
				synchronized (autoInit) {
					autoInit.a();
					t_2 firebaseInstanceId = autoInit.c;
					if (firebaseInstanceId != null) {
						autoInit.a.b(firebaseInstanceId);
						autoInit.c = null;
					}
					e_2 firebaseApp = messaging.a;
					firebaseApp.a();
					// Persists auto_init=true in the com.google.firebase.messaging preferences
					// under the auto-init lock, so other callers never see a half-applied change.
					SharedPreferences sharedPreferences = firebaseApp.a.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.putBoolean("auto_init", true);
					edit.apply();

					messaging.d();
					autoInit.d = Boolean.TRUE;
				}

				Gson gson = new Gson();
				String json;

				// Загрузка данных сервера
				try {
					URL settingsUrl = new URL(getString(R.string.server_url) + "launcher/settings");
					BufferedReader in = new BufferedReader(
							new InputStreamReader(settingsUrl.openStream()));
					// Only the first line is read, so the whole JSON payload must arrive on one
					// line. An empty response makes readLine return null, which skips parsing and
					// leaves the config null.
					json = in.readLine();
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					// The literal "null" parses as a JSON null, so a network failure ends in the
					// same early return as an empty body.
					json = "null";
				}
				// Выделение информации из JSON переменной и присвоение её в переменную data
				Object object = null;
				if (json != null) {
					StringReader reader = new StringReader(json);
					JsonReader jsonReader = new JsonReader(reader);
					jsonReader.setLenient(false);
					// Follows Gson's fromJson flow. Reading is lenient, and isEmpty separates
					// empty input (EOF at the first peek gives null) from a truncated document
					// (EOF after the peek throws JsonSyntaxException). The wrapped exceptions are
					// unchecked and escape run.
					boolean isEmpty = true;
					boolean oldLenient = jsonReader.isLenient();
					jsonReader.setLenient(true);
					try {
						jsonReader.peek();
						isEmpty = false;
						object = gson.getAdapter(TypeToken.get(Data.class)).read(jsonReader);
					} catch (EOFException e) {

						if (!isEmpty) {
							throw new JsonSyntaxException(e);
						}
						object = null;
					} catch (IllegalStateException e) {
						throw new JsonSyntaxException(e);
					} catch (IOException e) {
						throw new JsonSyntaxException(e);
					} catch (AssertionError e) {
						AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
						error.initCause(e);
						throw error;
					} finally {
						jsonReader.setLenient(oldLenient);
					}
					// Rejects trailing content after a complete value, e.g. a valid object
					// followed by extra text raises JsonIOException.
					if (object != null) {
						try {
							if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
								throw new JsonIOException("JSON document was not fully consumed.");
							}
						} catch (MalformedJsonException e) {
							throw new JsonSyntaxException(e);
						} catch (IOException e) {
							throw new JsonIOException(e);
						}
					}
				}
				AppConfig.data = Data.class.cast(object);
				// Returning here means MainActivity is never started.
				if (AppConfig.data == null)
					return;

				ImageCache.reserve(Long.parseLong(AppConfig.data.game_size));

				// Скачивание изображений для демонстрации
				for (int i = 0; i < AppConfig.data.ads.size(); i++)
					ImageCache.prefetch(SplashActivity.this, AppConfig.data.ads.get(i).get("photo_url"));

				// Скачивание изображений для новостной ленты
				for (int i = 0; i < AppConfig.data.news.size(); i++)
					ImageCache.prefetch(SplashActivity.this, AppConfig.data.news.get(i).get("photo_url"));

				// Проверка приватки на наличие обновлений и её существования в принципе
				try {
					// A missing game package throws NameNotFoundException, which sets
					// gameInstalled to FALSE and also skips the launcher version comparison inside
					// this try.
					PackageInfo pInfo = getPackageManager().getPackageInfo(getString(R.string.game_package), 0);
					AppState.gameInstalled = Boolean.TRUE;
					AppState.installedGameVersion = pInfo.versionName;
					String currentVersionName = AppConfig.data.game_version;
					// Versions are compared as exact strings, so "1.2" and "1.2.0" count as an
					// update.
					if (!AppState.installedGameVersion.equals(currentVersionName))
						AppState.gameUpdate = Boolean.TRUE;
					if (!getPackageManager().getPackageInfo(getPackageName(), 0).versionName.equals(AppConfig.data.launcher_version))
						AppState.launcherUpdate = Boolean.TRUE;
				} catch (PackageManager.NameNotFoundException nameNotFoundException) {
					AppState.gameInstalled = Boolean.FALSE;
				}


				// Starting an activity from this worker thread works because it only needs a
				// Context. finish() then removes the splash from the back stack.
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				SplashActivity.this.finish();
			}
		}).start();
	}
}
