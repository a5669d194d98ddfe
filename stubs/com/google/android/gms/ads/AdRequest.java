// Stand-in for Google Mobile Ads, which no registry here serves. There is no ad service here:
// every request fails later on the main thread with a network error, as the SDK answers asynchronously.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
	/**
	 * Package-private here, whereas the real SDK's constant is public.
	 */
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	/** Answers the listener that is set by the time the main looper runs the answer. */
	void fail(Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener l = listener.get();
			if (l != null) l.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		});
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
