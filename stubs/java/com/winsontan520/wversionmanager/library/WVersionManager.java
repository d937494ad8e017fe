/*
 * Small working replacement for the WVersionManager library, which no registry here serves.
 * checkVersion reads {"version_code": N, "content": "..."} at the content URL and offers version N
 * when it is newer than the app's; askForRate asks for a rating on the store page.
 */
package com.winsontan520.wversionmanager.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

public class WVersionManager {
	private static final String REMINDER_TIME = "reminderTime";
	private static final String IGNORED_VERSION = "ignoredVersionCode";
	private final Activity activity;
	private final SharedPreferences prefs;
	private String versionContentUrl;
	private String updateNowLabel, remindMeLaterLabel, ignoreThisVersionLabel;
	private String title, message, askForRatePositiveLabel, askForRateNegativeLabel;
	private int reminderTimer;

	public WVersionManager(Activity activity) {
		this.activity = activity;
		prefs = activity.getSharedPreferences("WVersionManager", Context.MODE_PRIVATE);
	}

	public void setVersionContentUrl(String url) {
		versionContentUrl = url;
	}

	public void setUpdateNowLabel(String label) {
		updateNowLabel = label;
	}

	public void setRemindMeLaterLabel(String label) {
		remindMeLaterLabel = label;
	}

	public void setIgnoreThisVersionLabel(String label) {
		ignoreThisVersionLabel = label;
	}

	/** Minutes that "remind me later" waits. */
	public void setReminderTimer(int minutes) {
		reminderTimer = minutes;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAskForRatePositiveLabel(String label) {
		askForRatePositiveLabel = label;
	}

	public void setAskForRateNegativeLabel(String label) {
		askForRateNegativeLabel = label;
	}

	/** Reads the version file off the main thread; a failed read shows nothing. */
	public void checkVersion() {
		if (System.currentTimeMillis() < prefs.getLong(REMINDER_TIME, 0))
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(versionContentUrl).openConnection().getInputStream()) {
					JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
					final int versionCode = json.getInt("version_code");
					final String content = json.optString("content");
					int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
					if (versionCode > current && versionCode != prefs.getInt(IGNORED_VERSION, 0)) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showUpdateDialog(versionCode, content);
							}
						});
					}
				} catch (Exception e) {
					Log.w("WVersionManager", "version check failed", e);
				}
			}
		}).start();
	}

	private void showUpdateDialog(final int versionCode, String content) {
		new AlertDialog.Builder(activity)
				.setMessage(content)
				.setPositiveButton(updateNowLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						openStorePage();
					}
				})
				.setNeutralButton(remindMeLaterLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putLong(REMINDER_TIME,
								System.currentTimeMillis() + reminderTimer * 60000L).commit();
					}
				})
				.setNegativeButton(ignoreThisVersionLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putInt(IGNORED_VERSION, versionCode).commit();
					}
				})
				.show();
	}

	public void askForRate() {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(askForRatePositiveLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						openStorePage();
					}
				})
				.setNegativeButton(askForRateNegativeLabel, null)
				.show();
	}

	private void openStorePage() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
