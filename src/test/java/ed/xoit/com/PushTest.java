/*
 * Robolectric test that a Firebase message delivered while main runs posts one notification with
 * its title and body. Sending that notification's content intent must bring main to the front and
 * show the body in a dialog. system.settle runs the main looper until no service or activity start
 * is pending and nothing is finishing, so both the messaging service and the reopened main have
 * run before the checks.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.objects.FirebaseMessagingWrapper;

public class PushTest extends Harness {
	@Test
	public void messagePostsANotificationThatOpensMainWithIt() throws Exception {
		startMain();
		FirebaseMessagingWrapper.deliver(Map.of("title", "XOI Official", "body", "Torneo di Halo stasera alle 21"));
		system.settle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("XOI Official", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Torneo di Halo stasera alle 21", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
		// An array, so the dialog answer's lambda can record the message.
		String[] shown = new String[1];
		answer(d -> {
			shown[0] = shadowOf(d).getMessage().toString();
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		// Sending the PendingIntent starts main again; the registered answer records the dialog
		// message and closes it.
		posted.get(0).contentIntent.send();
		system.settle();
		assertEquals(main.class, system.front().getClass());
		assertEquals("Torneo di Halo stasera alle 21", shown[0]);
	}
}
