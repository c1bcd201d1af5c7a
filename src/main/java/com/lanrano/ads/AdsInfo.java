package com.lanrano.ads;

/**
 * Integer codes that pick an ad provider. IntAdsManager uses them both in its switch and as the
 * key of its provider cache.
 */
public class AdsInfo {

	public static final int PROVIDER_ADMOB   = 1;
	public static final int PROVIDER_MM      = 2;
	public static final int PROVIDER_AMAZON  = 3;
	public static final int PROVIDER_INMOBI  = 4;
	public static final int PROVIDER_SMAATO  = 5;

	public final int type;
	public final boolean useLocation;
	public final String id;
	public final int bId1;
	public final int bId2;

	/**
	 * Information about an ad provider
	 * 
	 * @param type
	 *            Which ad provider should be used. Can be:
	 *            AdsInfo.PROVIDER_ADMOB, AdsInfo.PROVIDER_MM, AdsInfo.PROVIDER_AMAZON,
	 *            AdsInfo.PROVIDER_INMOBI or AdsInfo.PROVIDER_SMAATO.
	 * @param id
	 *            The App ID or Publisher ID to use with the given provider.
	 */
	public AdsInfo(int type, String id) {
		// Uses no location, and both bIds are 0.
		this(type, id, false, 0, 0);
	}

	/**
	 * Information about an ad provider
	 * 
	 * @param type
	 *            Which ad provider should be used. Can be:
	 *            AdsInfo.PROVIDER_ADMOB, AdsInfo.PROVIDER_MM, AdsInfo.PROVIDER_AMAZON,
	 *            AdsInfo.PROVIDER_INMOBI or AdsInfo.PROVIDER_SMAATO.
	 * @param id
	 *            The App ID or Publisher ID to use with the given provider.
	 * @param useLocation
	 *            If true, will enable location tracking for the ads.
	 */
	public AdsInfo(int type, String id, boolean useLocation) {
		// Both bIds are 0.
		this(type, id, useLocation, 0, 0);
	}

	/**
	 * Information about an ad provider
	 * 
	 * @param type
	 *            Which ad provider should be used. Can be:
	 *            AdsInfo.PROVIDER_ADMOB, AdsInfo.PROVIDER_MM, AdsInfo.PROVIDER_AMAZON,
	 *            AdsInfo.PROVIDER_INMOBI or AdsInfo.PROVIDER_SMAATO.
	 * @param useLocation
	 *            If true, will enable location tracking for the ads.
	 * @param bId1
	 *            The App ID to use when under a given type
	 * @param bId2
	 *            The Banner ID to use when under a given type
	 */
	public AdsInfo(int type, boolean useLocation, int bId1, int bId2) {
		// Use this form when the provider is identified by numbers; id is left null here.
		this(type, null, useLocation, bId1, bId2);
	}

	/**
	 * All public constructors delegate here. The fields are final, so an instance cannot change
	 * after construction.
	 */
	private AdsInfo(int type, String id, boolean useLocation, int bId1, int bId2) {
		this.type = type;
		this.id = id;
		this.useLocation = useLocation;
		this.bId1 = bId1;
		this.bId2 = bId2;
	}

}
