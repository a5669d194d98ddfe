// Stand-in for Google Mobile Ads, which no registry here serves: no ad ever loads, so none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is dropped; the real SDK keeps it for loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.fail(() -> listener);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
