package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import connectsecure.ConnectSecureServer;

import anywheresoftware.b4a.BA;

/** What the tests share: the system's part, a fresh process for each test, and answers to dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
	protected final AndroidSystem system = new AndroidSystem();

	/** Robolectric keeps the app's classes from one test to the next: each test starts a new process. */
	@Before
	public void newProcess() throws Exception {
		// Resets the modules' static fields: booleans to false except isFirst to true, objects to
		// null, while finals and other primitives stay as they are. Each test then starts as in a
		// new process.
		for (String m : new String[] { "main", "market", "wallpaper", "administrator", "opzioni", "gruppilist",
				"retrocompatibili", "starter", "firebasemessaging", "downloadimage" }) {
			for (Field f : Class.forName("ed.xoit.com." + m).getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				if (f.getType() == boolean.class)
					f.set(null, f.getName().equals("isFirst"));
				else if (!f.getType().isPrimitive())
					f.set(null, null);
			}
		}
		// Cleared along with the module statics.
		BA.applicationContext = null;
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.waitForLayout = null;
	}

	private ConnectSecureServer server;

	/** The ConnectSecure stand-in on loopback, with its password, as the app's server. */
	protected ConnectSecureServer serve(String password) throws Exception {
		// Port 0 lets the server pick a free port; the app reads the address from the
		// xoi.server.url property.
		server = new ConnectSecureServer(0, password);
		System.setProperty("xoi.server.url", server.url());
		return server;
	}

	private static final java.util.concurrent.atomic.AtomicInteger unanswered = new java.util.concurrent.atomic.AtomicInteger();

	@After
	public void stopServer() throws Exception {
		if (server != null)
			server.close();
		// Every action given to answer must have run by the end of the test, or the test fails.
		assertEquals("dialogs that were to be answered and never showed", 0, unanswered.getAndSet(0));
	}

	/** Runs the action and waits, settling, for the toast that follows it; returns its text. */
	protected String toastOf(Runnable action) throws InterruptedException {
		ShadowToast.reset();
		action.run();
		system.settleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Types the text into the dialog's field and presses its positive button. */
	protected static Consumer<AlertDialog> type(String text) {
		return d -> {
			((EditText) shadowOf(d).getView()).setText(text);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		};
	}

	/** Opens the drawer entry from main's navigation button, and returns the screen in front. */
	protected Activity openFromDrawer(main m, int entry) {
		clickNavigation((Toolbar) m._actionbar.getObject());
		List<View> entries = new ArrayList<View>();
		collect(m._slidingmenu.getObject(), new ArrayList<String>(), v -> v.getTag() instanceof Integer && entries.add(v));
		entries.get(entry).performClick();
		system.settle();
		return system.front();
	}

	protected main startMain() {
		return (main) system.launch(new Intent(Intent.ACTION_MAIN));
	}

	/**
	 * Answers the next dialogs that open, in turn: each action runs on the main thread once its dialog
	 * shows, as a person's tap would.
	 */
	@SafeVarargs
	protected static void answer(final Consumer<AlertDialog>... actions) {
		// A dialog already showing before the call is skipped, so actions apply only to dialogs
		// opened afterwards.
		final Dialog before = ShadowDialog.getLatestDialog();
		unanswered.addAndGet(actions.length);
		Thread t = new Thread(() -> {
			Dialog last = before;
			// One 20 s limit covers all the actions together. Past it the rest stay unanswered,
			// and stopServer fails the test.
			long end = System.currentTimeMillis() + 20000;
			for (Consumer<AlertDialog> action : actions) {
				Dialog d;
				// Waits for a dialog other than the last one answered, and one that is showing.
				while ((d = ShadowDialog.getLatestDialog()) == last || d == null || !d.isShowing()) {
					if (System.currentTimeMillis() > end)
						return;
					sleep(5);
				}
				final Dialog shown = d;
				last = d;
				// Views are touched on the main thread. The counter drops before the action, so a
				// failing assert still counts as answered.
				BA.handler.post(() -> {
					unanswered.decrementAndGet();
					action.accept((AlertDialog) shown);
				});
			}
		});
		// A daemon thread never keeps the JVM alive while it waits.
		t.setDaemon(true);
		t.start();
	}

	protected static Consumer<AlertDialog> press(int which) {
		return d -> d.getButton(which).performClick();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The texts of the visible text views under the view, in order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out, null);
		return out;
	}

	/** The first visible text view under the view whose text is the given one. */
	protected static TextView findText(View v, String text) {
		List<View> found = new ArrayList<View>();
		collect(v, new ArrayList<String>(), view -> view instanceof TextView
				&& ((TextView) view).getText().toString().equals(text) && found.add(view));
		return found.isEmpty() ? null : (TextView) found.get(0);
	}

	private static void collect(View v, List<String> out, java.util.function.Predicate<View> test) {
		// Invisible views and their children are skipped by texts, findText and openFromDrawer
		// alike.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (test != null)
			test.test(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out, test);
	}

	protected static void clickNavigation(Toolbar toolbar) {
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageButton)
				toolbar.getChildAt(i).performClick();
	}

	/** Installs the Facebook app in the package manager, with its launcher activity. */
	protected static void installFacebook() {
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.facebook.katana";
		launcher.activityInfo.name = "com.facebook.katana.LoginActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana"),
				launcher);
	}

	/** In the "Apri con" dialog, checks the named box and presses the button. */
	protected static Consumer<AlertDialog> openWithPressing(String box, String button) {
		return d -> {
			assertEquals("Apri con", shadowOf(d).getTitle().toString());
			findText(shadowOf(d).getView(), box).performClick();
			findText(d.getWindow().getDecorView(), button).performClick();
		};
	}

	protected static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
