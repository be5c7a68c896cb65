/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: showBanner shows no ad and leaves
 * the banner layout empty, so the game runs without the service.
 */
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

public class Mvad {

	public static void showBanner(ViewGroup adLayout, Activity activity, String adSpaceId,
			boolean isTest) {
	}
}
