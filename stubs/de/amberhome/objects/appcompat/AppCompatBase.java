// Replacement of the AppCompat library's AppCompatBase, written for this project from its callers.
package de.amberhome.objects.appcompat;

import android.view.View;

public class AppCompatBase {
	public void SetElevation(View view, float elevation) {
		view.setElevation(elevation);
	}
}
