/*
 * Creates a preset AlertDialog.Builder from a numeric dialog code and leaves the buttons to the
 * caller.
 */
package zalnozo.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import zalnozo.opticalilusions.R;

public class SharedDialogs {
    private static final int dialog_wallpaper = 3;
    private static final int dialog_gif_wallpaper = 4;
	private Context context;
	
	public SharedDialogs(Context context){
		this.context = context;
	}
	
	/**
	 * Code 3 sets only the wallpaper title, code 4 also adds the not-live message, and any other
	 * code returns null, so callers must pass one of these two.
	 */
	public AlertDialog.Builder choseAlertDialog(int alertCode){
		AlertDialog.Builder builder;
		
		builder = new AlertDialog.Builder(context);
		switch (alertCode) {
		case dialog_wallpaper:
			builder.setTitle(context.getString(R.string.setWall));
			break;
		
			
		case dialog_gif_wallpaper:
			builder.setTitle(context.getString(R.string.setWall));
			builder.setMessage(context.getString(R.string.setNolive));
			break;
			
		default:
			
        	builder = null;			
			break;
		}		
		return builder;
	}
}
