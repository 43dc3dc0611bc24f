// Stand-in for Google Mobile Ads (no registry here serves it, and no ad service is rebuilt): only
// the members that MainActivity calls; it shows no ad and uses no network.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int error)
	{
	}
}
