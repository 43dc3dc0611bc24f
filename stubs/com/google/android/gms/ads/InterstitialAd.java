// Stand-in for Google Mobile Ads (no registry here serves it, and no ad service is rebuilt): only
// the members that MainActivity calls; it shows no ad and uses no network.
// As with the real one, loadAd answers later on the main looper: the ad is marked loaded and the
// listener's onAdLoaded runs; show() uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String id)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Displays nothing, unlike the real one; it only clears loaded.
	 */
	public void show()
	{
		loaded = false;
	}
}
