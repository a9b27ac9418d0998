// Replacement of the B4A runtime's ServiceHelper, written for this project from its callers: the
// starter service runs before the first activity's layout.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;

		/** Starts the starter service where it isn't running and hands it the wait; true where it runs. */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean fromServiceStart) {
			BA starter = Common.getProcessBA(BA.applicationContext.getPackageName() + ".starter");
			if (starter != null && starter.service != null)
				return true;
			StarterHelper.waitForLayout = waitForLayout;
			Intent in = new Intent();
			in.setClassName(BA.applicationContext, BA.applicationContext.getPackageName() + ".starter");
			BA.applicationContext.startService(in);
			return false;
		}

		public static boolean onStartCommand(BA processBA) {
			return true;
		}
	}
}
