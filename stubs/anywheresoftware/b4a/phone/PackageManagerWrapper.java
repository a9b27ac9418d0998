// Replacement of the B4A Phone library's PackageManagerWrapper, written for this project from its
// callers.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	/** The package's launch intent; not initialized where the package isn't installed. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper i = new IntentWrapper();
		i.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
		return i;
	}

	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
	}
}
