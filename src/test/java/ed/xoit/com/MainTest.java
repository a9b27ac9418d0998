/*
 * Robolectric tests of the launcher screen main, each started through the harness before its
 * toolbar, texts, drawer and dialogs are checked. Clicks and key presses only take effect once the
 * main looper runs their queued work, so each action is followed by an idle or system.settle
 * before its result is read. Dialog answers are registered with answer before the action that
 * raises the dialog.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import anywheresoftware.b4a.objects.FirebaseMessagingWrapper;

public class MainTest extends Harness {
	@Test
	public void startShowsMainAfterStarter() {
		main m = startMain();
		View screen = m.getWindow().getDecorView();
		assertEquals("XOI Official", ((Toolbar) m._actionbar.getObject()).getTitle());
		List<String> texts = texts(screen);
		// The welcome text comes first in layout order; it is passed as the message so a failed
		// prefix check shows what was found.
		assertTrue(texts.get(0), texts.get(0).startsWith("BEVENUTI IN XOI OFFICIAL, L'APPLICAZIONE DEDICATA"));
		assertTrue(texts.contains("RILASCIA FEEDBACK"));
		assertTrue(texts.contains("Banner pubblicitario"));
		// The allowed device IDs are already in utility.items once main is on screen, so the
		// starter ran first.
		assertEquals(Arrays.asList("ALLOWED_DEVICE_ID_1", "ALLOWED_DEVICE_ID_2"), utility.items.getObject());
		assertNotNull(utility.callSubUtils.ba);
		assertTrue(FirebaseMessagingWrapper.getSubscribedTopics().contains("general"));
		// Start-up raises no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void drawerEntriesOpenTheirScreensAndPages() {
		main m = startMain();
		SlidingMenu menu = m._slidingmenu.getObject();
		assertFalse(menu.isShown());
		clickNavigation((Toolbar) m._actionbar.getObject());
		assertTrue(menu.isShown());
		List<View> entries = new ArrayList<View>();
		collectEntries(menu, entries);
		// collectEntries keeps every view tagged with an Integer, so these are the drawer entries
		// in layout order, first and last checked by their text.
		assertEquals(8, entries.size());
		assertEquals(Arrays.asList("Gruppi di gioco"), texts(entries.get(0)));
		assertEquals(Arrays.asList("Opzioni e info"), texts(entries.get(7)));
		// expected[i] is what entry i must open: a class name where the intent targets an activity
		// of the app, otherwise the data URI of a view intent to another app.
		String[] expected = { "ed.xoit.com.gruppilist", "ed.xoit.com.retrocompatibili",
				"market://details?id=ed.gametracker.com", "ed.xoit.com.market",
				"https://www.facebook.com/groups/0000000000000000/", "ed.xoit.com.wallpaper",
				"https://play.google.com/apps/testing/ed.xoit.com", "ed.xoit.com.opzioni" };
		for (int i = 0; i < 8; i++) {
			entries.get(i).performClick();
			// Idling the main looper lets the click's queued work start its intent before
			// nextStartedActivity reads it.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = nextStartedActivity();
			String target = started.getComponent() != null ? started.getComponent().getClassName()
					: started.getDataString();
			assertEquals(expected[i], target);
			// Intents to other apps must carry ACTION_VIEW.
			if (started.getComponent() == null)
				assertEquals(Intent.ACTION_VIEW, started.getAction());
		}
	}

	/**
	 * Depth-first, so entries come out in drawer order; a view without an Integer tag is skipped
	 * but its children are still searched.
	 */
	private static void collectEntries(View v, List<View> out) {
		if (v.getTag() instanceof Integer)
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectEntries(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void backKeyAsksBeforeClosing() {
		main m = startMain();
		// The first answer presses the negative button, so the activity must stay open.
		answer(d -> {
			assertEquals("Sei sicuro di voler uscire?", shadowOf(d).getMessage().toString());
			d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		});
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		system.settle();
		assertFalse(m.isFinishing());
		// The second back press is answered with the positive button, which must finish the
		// activity.
		answer(press(DialogInterface.BUTTON_POSITIVE));
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		system.settle();
		assertTrue(m.isFinishing());
	}

	@Test
	public void notificationExtraShowsItsMessage() {
		// An array, so the dialog answer's lambda can write into it.
		String[] shown = new String[2];
		answer(d -> {
			shown[0] = shadowOf(d).getTitle().toString();
			shown[1] = shadowOf(d).getMessage().toString();
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		// launch sets the component to main and adds FLAG_ACTIVITY_NEW_TASK, so the
		// Notification_Tag extra arrives as on a fresh start and its dialog is answered during the
		// launch.
		system.launch(new Intent(Intent.ACTION_MAIN).putExtra("Notification_Tag", "Nuovo torneo stasera"));
		assertEquals("Messaggio", shown[0]);
		assertEquals("Nuovo torneo stasera", shown[1]);
	}

	@Test
	public void adminItemHiddenOnThisDevice() {
		main m = startMain();
		// No toolbar menu item is added on the test device.
		assertEquals(0, ((Toolbar) m._actionbar.getObject()).getMenu().size());
	}
}
