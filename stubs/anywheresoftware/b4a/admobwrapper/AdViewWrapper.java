// Stand-in for the AdMob banner, written for this project from its callers: an ad service can't be
// had here, so the banner is a plain grey strip that says where it stands.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	@Override
	protected View createView(Context context) {
		TextView banner = new TextView(context);
		banner.setText("Banner pubblicitario");
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.rgb(189, 189, 189));
		banner.setTextColor(Color.rgb(33, 33, 33));
		return banner;
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		Initialize(ba, eventName);
	}

	/**
	 * This does nothing here, where the AdMob banner's LoadAd requests an ad.
	 */
	public void LoadAd() {
	}
}
