// Stand-in for Google Mobile Ads (no registry here serves it, and no ad service is rebuilt): only
// the members that MainActivity calls, and the getters its test reads; it shows no ad and uses no
// network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize size)
	{
		adSize = size;
	}

	public AdSize getAdSize()
	{
		return adSize;
	}

	public void setAdUnitId(String id)
	{
		adUnitId = id;
	}

	public String getAdUnitId()
	{
		return adUnitId;
	}

	/**
	 * Empty here, unlike the real AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
