package zalnozo.Adcontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import zalnozo.tools.R;

public class AdsControl extends Activity {
	private boolean _removeAds;
	private SharedPreferences _prefs;
	private Context _context;
	private LinearLayout _layout;
	public AdView adView;
	Animation animFadein;
	private static final int BANNER_AD_WIDTH = 480;
	private static final int BANNER_AD_HEIGHT = 75;

	
	/**
	 * Metodo que recibe el activty donde o va  cargar el anuncion y el layout
	 * donde  cargara. En caso de que no exista el usuario ya comparo con una
	 * comprovacion en el fitxer de preferencias cargaremos un anuncion de admob
	 * si falla de admob cargaremos uno de leadbolt.
	 * */
	public AdsControl(Context context, LinearLayout layout) {
		// The file name and key here must match those used by InterstitalsAds, or the two classes
		// will disagree on whether ads are removed.
		_prefs = context.getSharedPreferences("MisPreferencias",
				Context.MODE_PRIVATE);
		_removeAds = _prefs.getBoolean("removeAds", false);
		_context = context;
		_layout = layout;

		// When ads are removed, adView stays null, so removeAds below receives null and does
		// nothing.
		if (!_removeAds) {
			animFadein = AnimationUtils.loadAnimation(context,
					R.anim.fade_in);

			adView = new AdView(context);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AdKeys.admobId);
						
			// The size is in raw pixels, 480x75, not dp, so the banner's physical size changes
			// with screen density.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					BANNER_AD_WIDTH, BANNER_AD_HEIGHT);
			adView.setLayoutParams(params);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			// The listener is attached after loadAd has been called, so a failure reported before
			// this point would not reach it.
			adListener(adView);

		} else {
			removeAds(adView);
		}
	}
	
	/**
	 * Maps the screen width in pixels to a bucket: above 960 gives 4, 541 to 960 gives 3, and 540
	 * or less gives 2. The final branch returning 1 can never be reached.
	 */
	public int getScreenSize() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// getWindowManager only works on an Activity that the system has attached, so calling this
		// on an instance built with the constructor above has no window to use.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int width = displaymetrics.widthPixels;

		if (width > 960) {
			return 4;
		} else if (width > 540) {
			return 3;
		} else if (width <= 540) {
			return 2;
		} else {
			return 1;
		}
	}

	
	
	/**Desactiva los anuncios si el usuario los ha quitado en las preferencias.
	 * @param admobView el adview de admob.*/
	public void removeAds(AdView admobView) {
		// Acts only when the flag read from preferences is set. The flag is read at construction
		// and again when an ad is opened.
		if (_removeAds) {
			if (admobView != null) {
				admobView.removeView(admobView);
				admobView.removeAllViews();
				admobView.destroy();
			}
		}
	}

	// pone un listener sobre el admob
	private void adListener(final AdView adview) {
		adview.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				changeAdmobBanner(adview); // carga leadbolt
			}

			@Override
			public void onAdOpened() {
				// The flag is read again here so that a purchase made while the banner is showing
				// takes effect on the next open.
				_removeAds = _prefs.getBoolean("removeAds", false);
				removeAds(adview);
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdLoaded() {
				// animFadein is loaded only when ads are not removed, which matches the only path
				// where this listener gets attached.
				adview.startAnimation(animFadein);
			}

		});
	}

	// metodo que lanza dado el caso si no se ha mostrado un admob leadbolt
	// assegurando que se cargara sea por una manera o por otra
	@SuppressLint("SetJavaScriptEnabled")
	private void changeAdmobBanner(AdView adview) {
		// The banner is destroyed and hidden before the replacement WebView is added, so the two
		// never show together.
		if (adview != null) {
			adview.removeView(adview);
			adview.removeAllViews();
			adview.destroy();
			adview.setVisibility(View.GONE);
		}

		WebView wv = new WebView(_context);
		wv.setVisibility(View.VISIBLE);
		wv.getSettings().setJavaScriptEnabled(true);
		// The leadbolt id is inserted into the script URL without escaping.
		String data = "<html><body style='margin:0;padding:0;'><script type='text/javascript' "
				+ "src='https://ad.leadboltads.net/show_app_ad.js?section_id="
				+ AdKeys.leadboltId + "'></script></body></html>";
		// loadData has no base URL, so the external script is fetched by its absolute https
		// address.
		wv.loadData(data, "text/html", "utf-8");
		_layout.addView(wv);

	}

	public void closeAds(AdView adview) {
		if (adview != null) {
			adview.removeView(adview);
			adview.removeAllViews();
			adview.destroy();
		}
	}
}
