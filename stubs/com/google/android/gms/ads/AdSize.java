// Stand-in for Google Mobile Ads (no registry here serves it, and no ad service is rebuilt): only
// the members that MainActivity calls; it shows no ad and uses no network.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
