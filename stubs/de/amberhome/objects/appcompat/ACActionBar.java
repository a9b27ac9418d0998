// Replacement of the AppCompat library's ACActionBar, written for this project from its callers:
// the activity's action bar.
package de.amberhome.objects.appcompat;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class ACActionBar {
	private Activity activity;

	public void Initialize(BA ba) {
		activity = ba.activity;
	}

	public void setShowUpIndicator(boolean show) {
		activity.getActionBar().setDisplayHomeAsUpEnabled(show);
	}

	public void setUpIndicatorDrawable(Drawable drawable) {
		activity.getActionBar().setHomeAsUpIndicator(drawable);
	}
}
