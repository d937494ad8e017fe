package zalnozo.kindle;

import android.os.Build;

/**
 * Tells Amazon's Kindle Fire devices apart: made by Amazon, with a "Kindle Fire" or "KF..."
 * model name.
 */
public class KindleUtils {
	public static boolean isKindleFire() {
		// The manufacturer is matched in any case, but the model prefixes only as written.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER)
				&& (Build.MODEL.startsWith("Kindle Fire") || Build.MODEL.startsWith("KF"));
	}
}
