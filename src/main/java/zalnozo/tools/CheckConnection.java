package zalnozo.tools;

import android.content.Context;

/**
 * Gives the address of the app's online server, from the string resource urlServer.
 */
public class CheckConnection {
	private Context _context;

	public CheckConnection(Context context) {
		_context = context;
	}

	/** The server's base URL, ending in "/". */
	public String getURLServerOnline() {
		// Read from the resources on every call, never cached.
		return _context.getString(R.string.urlServer);
	}
}
