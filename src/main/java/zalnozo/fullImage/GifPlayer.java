/*
 * Plays numbered GIF drawables one at a time in a landscape WebView by embedding each file as a
 * scaled CSS background in generated HTML. Positions count from 1: the start is the "id" extra
 * plus one, and swipes move from 1 up to the length of UrlGif, wrapping at both ends. The banner
 * ad is created at startup and released in onDestroy.
 */
package zalnozo.fullImage;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.LinearLayout;

import zalnozo.Adcontrol.AdsControl;
import zalnozo.fingerMovement.OnSwipeTouchListener;
import zalnozo.opticalilusions.R;
import zalnozo.resources.StringImagesGif;

public class GifPlayer extends Activity {
	public LinearLayout ads;
	private int position;
	private WebView webView;
	private AdsControl adsControl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_gif);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		loadAds();

		position = getIntent().getExtras().getInt("id");
		// The extra is a 0-based index while the files are named from gif1, so an id of 0 loads
		// gif1.gif.
		position++;

		setGif(position);
		
		// webView is assigned inside setGif, so setGif must run before this listener is attached.
		webView.setOnTouchListener(new OnSwipeTouchListener() {
			public void onSwipeRight() {
				if (position > 1) {
					position--;
				} else {
					position = getLengthListImages();
				}
				setGif(position);
			}

			public void onSwipeLeft() {
				if (getLengthListImages() > position) {
					position++;
				} else {
					position = 1;
				}
				setGif(position);
			}
		});
	}

	private int getLengthListImages() {

		StringImagesGif imatges = new StringImagesGif() ;
		return imatges.UrlGif.length;
		
	}

	private void setGif(int position) {
		webView = (WebView) findViewById(R.id.webView1);
		
		webView.loadDataWithBaseURL("", getHtmlwebGif("file:///android_res/drawable/gif"
				+ position + ".gif"), "text/html", "utf-8", null);

	}

	private String getHtmlwebGif(String imagePath) {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Leaves a 175-pixel margin in each direction, so a 1920×1080 landscape screen gives a
		// background size of 1745×905.
		int height = metrics.heightPixels - 175;
		int width = metrics.widthPixels - 175;

		String data = "<html><head><style type=\"text/css\"><!--"
				+ "BODY {background-image: url(" + imagePath
				+ ");background-repeat: no-repeat;" + "background-size:" + width + "px " + height + "px"
				+ ";background-position: center center;}-->" + "</style></head>"
				+ "</body></html>";
		return data;
	}

	public void loadAds() {
		// anuncion de admob en banner
		ads = (LinearLayout) findViewById(R.id.Admob);
		adsControl = new AdsControl(this, ads);
	}

	@Override
	protected void onDestroy() {
		adsControl.closeAds(adsControl.adView);
		super.onDestroy();
	}
}
