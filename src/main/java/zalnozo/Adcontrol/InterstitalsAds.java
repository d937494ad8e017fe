/*
 * Loads one AdMob interstitial when the object is built, unless the stored "removeAds" preference
 * is true, and shows it when asked.
 */
package zalnozo.Adcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitalsAds extends Activity {
	private SharedPreferences _prefs;
	private boolean _removeAds;
	private InterstitialAd interstitial;
	
	public InterstitalsAds(Context context, String admobId){
		_prefs = context.getSharedPreferences("MisPreferencias",
				Context.MODE_PRIVATE);
		_removeAds = _prefs.getBoolean("removeAds", false);
		
		// The flag is read only once, here, so a later change takes effect only for a new
		// instance.
		if(!_removeAds){
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(admobId);
			
			AdRequest adRequest = new AdRequest.Builder()
			.build();
			
			interstitial.loadAd(adRequest);
		}	
	}
	
	public void displayInterstitial(){
		// This is null when ads were removed, and an ad that is still loading is skipped rather
		// than queued.
		if(interstitial != null){
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
	}
}
