package lorlavia.volume.manager.audio.booster;

public class akshconst
{
	// Google's published sample ad units, which serve test ads only.
	public static final String BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
	public static final String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-3940256099942544/1033173712";
	/**
	 * The exit dialog's neutral button opens this link, and MainActivityTest checks it exactly.
	 */
	public static final String MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=Lorlavia";
}
