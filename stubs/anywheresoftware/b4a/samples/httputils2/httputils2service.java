// Replacement of the HttpUtils2 library's service module, written for this project from its
// callers: it hands a finished job to its target module's JobDone on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}

	static void completeJob(final BA ba, final Object target, final httpjob job) {
		BA.handler.post(new Runnable() {
			public void run() {
				Common.CallSubDelayed2(ba, target, "JobDone", job);
			}
		});
	}
}
