/*
 * Shows one image at a time from one of three resource arrays, picked by the "aux" extra and
 * starting at the index in the "id" extra, and loads it with Picasso. Horizontal swipes step
 * through the array and wrap around at either end. An upward swipe opens a dialog whose OK button
 * sets the current image as wallpaper on a worker thread and then shows the interstitial. Banner
 * and interstitial ads are created in onCreate, and the banner is released in onDestroy.
 */
package zalnozo.fullImage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import zalnozo.Adcontrol.AdsControl;
import zalnozo.Adcontrol.InterstitalsAds;
import zalnozo.dialogs.SharedDialogs;
import zalnozo.fingerMovement.OnSwipeTouchListener;
import zalnozo.kindle.KindleUtils;
import zalnozo.opticalilusions.R;
import zalnozo.resources.StringImagesGif;

/**
 * Muestra una imagen a pantalla completa, permite pasar entre imagenes
 * deslizando y ponerla como fondo de pantalla
 * */
public class FullImageActivity extends Activity {

	public LinearLayout ads;
	public ImageView imageView;
	public int position;
	/**
	 * A value of 1 picks draw, 2 picks real and any other value picks dibuixos; setImage,
	 * getLengthListImages and Task branch the same way and must stay in step.
	 */
	private int tipusImatge;
	private InterstitalsAds interstitals;
	private AdsControl adsControl;
	private StringImagesGif imatges;

	private static final int dialog_wallpaper = 3;

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);

		// This must come after setContentView, because loadAds looks up the banner container in
		// this layout.
		loadAds();

		imatges = new StringImagesGif() ;

		position = getIntent().getExtras().getInt("id");
		tipusImatge = getIntent().getExtras().getInt("aux");

		imageView = (ImageView) findViewById(R.id.full_image_view);
		setImage();

		imageView.setOnTouchListener(new OnSwipeTouchListener() {
			// Going back from index 0 wraps to the last entry, so an array of 5 goes to index 4.
			public void onSwipeRight() {
				if (position > 0) {
					position--;
				} else {
					position = getLengthListImages() - 1;
				}
				setImage();
			}

			// At the last index (length − 1) this wraps back to 0.
			public void onSwipeLeft() {
				if (getLengthListImages() - 1 > position) {
					position++;
				} else {
					position = 0;
				}
				setImage();
			}

			public void onSwipeTop() {
				if (!KindleUtils.isKindleFire())
					showDialog(dialog_wallpaper);
			}
		});

	}

	private void setImage() {
		if (tipusImatge == 1) {
			Picasso.with(this)
			.load(imatges.draw[position])
			.into(imageView);
		} else if (tipusImatge == 2) {
			Picasso.with(this)
			.load(imatges.real[position])
			.into(imageView);
		} else {
			Picasso.with(this)
			.load(imatges.dibuixos[position])
			.into(imageView);
		}
	}

	private int getLengthListImages() {
		if (tipusImatge == 1) {
			return imatges.draw.length;
		} else if (tipusImatge == 2) {
			return imatges.real.length;
		} else {
			return imatges.dibuixos.length;
		}
	}

	/**
	 * Only the wallpaper code builds a dialog; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;
		AlertDialog alertDialog = null;
		
		SharedDialogs sharedDialogs = new SharedDialogs(this);
		switch (id) {
		case dialog_wallpaper:
			builder = sharedDialogs.choseAlertDialog(dialog_wallpaper);
			
			builder.setNegativeButton(getString(R.string.notNow),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			
			builder.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// setWallpaper only starts the background work, so the dialog closes
							// without waiting for the decode.
							setWallpaper();
							dialog.cancel();
						}
					});

			alertDialog = builder.create();
			break;

		}
		return alertDialog;
	}

	/**
	 * Pone como wallpaper del dispositivo la imagen mostrada, en segundo plano,
	 * y muestra el anuncio intersticial
	 */
	private void setWallpaper() {
		// The interstitial is shown right away, not after the wallpaper has been set.
		new Thread(new Task()).start(); 
		interstitals.displayInterstitial();
	}
	
	/**
	 * Reads position and tipusImatge at the moment it runs, so a swipe made in between changes
	 * which image is decoded.
	 */
	class Task implements Runnable {

		@Override
		public void run() {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// The target is half the screen in each direction, so 1080×1920 gives 540×960, and
			// createScaledBitmap stretches the image to exactly that size.
			int height = metrics.heightPixels / 2;
			int width = metrics.widthPixels / 2;
			WallpaperManager myWallpaperManager = WallpaperManager
					.getInstance(getApplicationContext());

			Bitmap bitmap;
			
			if (tipusImatge == 1) {
				bitmap = BitmapFactory.decodeResource(
						getApplicationContext().getResources(),
						imatges.draw[position]);
			} else if (tipusImatge == 2) {
				bitmap = BitmapFactory.decodeResource(
						getApplicationContext().getResources(),
						imatges.real[position]);
			} else {
				bitmap = BitmapFactory.decodeResource(
						getApplicationContext().getResources(),
						imatges.dibuixos[position]);
			}

			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			// The user is told the outcome only once it is known.
			int message = R.string.done;
			// An IOException switches the toast to the failure text; the toast is posted through
			// runOnUiThread because this code runs on a worker thread.
			try {
				myWallpaperManager.setBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				message = R.string.wallpaperFailed;
			}
			final String text = getString(message);
			runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(
							getApplicationContext(),
							text,
							Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}
	}

	public void loadAds() {
		// anuncion de admob en banner
		ads = (LinearLayout) findViewById(R.id.Admob);
		adsControl = new AdsControl(this, ads);
		
		interstitals = new InterstitalsAds(this, getResources()
				.getString(R.string.ad_mob));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner AdView made in loadAds and drops the image reference before
		// teardown.
		adsControl.closeAds(adsControl.adView);
		if (imageView != null) {
			imageView.setImageDrawable(null);
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Save UI state changes to the savedInstanceState.
		savedInstanceState.putInt("position", position);
		// Both values are saved so that a recreated activity can reload the same image.
		savedInstanceState.putInt("tipusImatge", tipusImatge);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate has shown the image from the intent and replaces it with the
		// saved one.
		position = savedInstanceState.getInt("position");
		tipusImatge = savedInstanceState.getInt("tipusImatge");
		setImage();
	}
}
