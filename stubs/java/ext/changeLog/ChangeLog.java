/*
 * Small working replacement for the change log library, which no registry here serves. The log
 * is the app's res/raw/changelog.txt; the versionName it was last shown for is kept in
 * preferences.
 */
package ext.changeLog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class ChangeLog {
	private static final String VERSION_KEY = "PREFS_VERSION_KEY";
	private final Context context;
	private final SharedPreferences prefs;
	private String thisVersion = "";

	public ChangeLog(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("ChangeLog", Context.MODE_PRIVATE);
		try {
			thisVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** True when the versionName differs from the one the log was last shown for. */
	public boolean firstRun() {
		return !thisVersion.equals(prefs.getString(VERSION_KEY, null));
	}

	/** The log dialog; it records this versionName, so the next start is not a first run. */
	public AlertDialog getLogDialog() {
		prefs.edit().putString(VERSION_KEY, thisVersion).commit();
		return new AlertDialog.Builder(context)
				.setTitle("Change log")
				.setMessage(readLog())
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	private String readLog() {
		Resources res = context.getResources();
		try (InputStream in = res.openRawResource(res.getIdentifier("changelog", "raw", context.getPackageName()))) {
			return new String(in.readAllBytes(), "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
