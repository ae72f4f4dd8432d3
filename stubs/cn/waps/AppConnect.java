/*
 * Stand-in for the cn.waps ad/points SDK, which no registry serves. It has no network: banners,
 * the mini ad, the uninstall ad, feedback and the offers wall show nothing real, and each call is
 * logged under the tag "AppConnect". The coin balance starts at 0 and nothing raises it.
 */
package cn.waps;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AppConnect {

	private static final String TAG = "AppConnect";
	private static final String CURRENCY_NAME = "金币";

	private static AppConnect instance;

	private int points = 0;

	private AppConnect() {
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
			Log.i(TAG, "getInstance " + context.getClass().getSimpleName());
		}
		return instance;
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		Log.i(TAG, "showBannerAd " + context.getClass().getSimpleName() + " " + (layout != null));
	}

	public void showMiniAd(Context context, LinearLayout layout, int seconds) {
		Log.i(TAG, "showMiniAd " + context.getClass().getSimpleName() + " " + (layout != null) + " " + seconds);
	}

	public void initUninstallAd(Context context) {
		Log.i(TAG, "initUninstallAd " + context.getClass().getSimpleName());
	}

	public void showFeedback(Context context) {
		Log.i(TAG, "showFeedback " + context.getClass().getSimpleName());
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers " + context.getClass().getSimpleName());
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		Log.i(TAG, "getPoints " + points);
		// The notifier is answered at once on the calling thread, whereas the real SDK answers
		// after a round trip to its server.
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	public void close() {
		Log.i(TAG, "close");
		instance = null;
	}
}
