// Stand-in for Google Mobile Ads, which no registry here serves: the banner's place, showing no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never fetches; unlike the real banner, it only reports failure.
	 */
	public void loadAd(AdRequest request) {
		request.fail(() -> listener);
	}
}
