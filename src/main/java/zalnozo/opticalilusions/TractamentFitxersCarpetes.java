package zalnozo.opticalilusions;

import android.content.Context;

import java.io.File;

/**
 * Makes sure the app's own files folder exists.
 */
public class TractamentFitxersCarpetes {

	public TractamentFitxersCarpetes(Context context) {
		File carpeta = context.getFilesDir();
		// Runs in the constructor, so building one is enough.
		if (!carpeta.exists())
			carpeta.mkdirs();
	}
}
