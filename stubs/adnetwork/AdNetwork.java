// Stand-in for the ad network's SDK: records each request to load an ad and shows nothing.
package adnetwork;

import android.app.Activity;

public class AdNetwork {
	public static Activity lastActivity;

	public static void loadAd(final Activity pActivity) {
		lastActivity = pActivity;
	}
}
