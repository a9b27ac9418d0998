// Replacement of the B4A Phone library's Phone, written for this project from its callers.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public String GetSettings(String setting) {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String uri) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		}
	}
}
