/*
 * Stand-in for the store's in-app billing service, which is not rebuilt here. It answers unpaid:
 * no sku is owned and every purchase ends unbought, unless a test marks the sku as paid.
 */
package com.android.vending.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class InAppBillingService {
	private static final Set<String> paid = new HashSet<>();
	private boolean connected = true;

	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean bought);
	}

	/** For tests alone: the store answers this sku as paid, or unpaid again. */
	public static void setPaid(String sku, boolean isPaid) {
		if (isPaid)
			paid.add(sku);
		else
			paid.remove(sku);
	}

	public boolean isOwned(String sku) {
		return connected && paid.contains(sku);
	}

	public void purchase(Activity activity, String sku, PurchaseListener listener) {
		listener.onPurchaseFinished(sku, isOwned(sku));
	}

	public void dispose() {
		connected = false;
	}
}
