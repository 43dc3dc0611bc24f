// Stand-in for Google Mobile Ads (no registry here serves it, and no ad service is rebuilt): only
// the members that MainActivity calls; it shows no ad and uses no network.
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
