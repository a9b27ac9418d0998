// Stand-in for the Firebase push messaging wrapper, written for this project from its callers: push
// delivery needs a cloud service that nothing here replaces, so it subscribes to nothing real. It
// keeps the topics subscribed to, and a message handed in with deliver() raises
// `<event>_messagearrived(message)` on the main thread.
package anywheresoftware.b4a.objects;

import java.util.LinkedHashSet;
import java.util.Set;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseMessagingWrapper {
	private static final Set<String> topics = new LinkedHashSet<String>();
	private static BA ba;
	private static String eventName;

	public void Initialize(BA ba, String eventName) {
		FirebaseMessagingWrapper.ba = ba;
		FirebaseMessagingWrapper.eventName = eventName.toLowerCase(BA.cul);
	}

	public void SubscribeToTopic(String topic) {
		topics.add(topic);
	}

	public static Set<String> getSubscribedTopics() {
		return topics;
	}

	/** Hands in a message with the given data, as the push service would. */
	public static void deliver(final java.util.Map<String, String> data) {
		BA.handler.post(new Runnable() {
			public void run() {
				RemoteMessageWrapper m = new RemoteMessageWrapper();
				m.setObject(data);
				ba.raiseEvent(null, eventName + "_messagearrived", m);
			}
		});
	}

	public static class RemoteMessageWrapper extends AbsObjectWrapper<java.util.Map<String, String>> {
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			m.getObject().putAll(getObject());
			return m;
		}
	}
}
