package zalnozo.inApp;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.vending.billing.InAppBillingService;

/**
 * Remove-ads purchase through the store's billing service. An owned or bought sku sets
 * "removeAds" in the preferences handed in, which AdsControl and InterstitalsAds read.
 */
public class InAppClass {
	private InAppBillingService service;
	private Activity _activity;
	private String _sku;
	private SharedPreferences _prefs;

	public void inApp(Activity activity, String sku, SharedPreferences prefs) {
		_activity = activity;
		_sku = sku;
		_prefs = prefs;
		service = new InAppBillingService();
		// An already owned sku sets the flag at once, with no purchase flow.
		if (service.isOwned(sku))
			removeAds();
	}

	public void buyClick() {
		// Only a purchase that ends bought sets the flag; a cancelled or failed one leaves the ads
		// on.
		service.purchase(_activity, _sku, new InAppBillingService.PurchaseListener() {
			@Override
			public void onPurchaseFinished(String sku, boolean bought) {
				if (bought)
					removeAds();
			}
		});
	}

	public void destroy() {
		service.dispose();
	}

	private void removeAds() {
		_prefs.edit().putBoolean("removeAds", true).commit();
	}
}
