package ed.xoit.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The system's part under Robolectric, which records but does not carry out what the app starts:
 * it creates each service and activity of the app that is started, pauses the one in front for the
 * next and resumes it when that one finishes, and runs the main looper. Intents for other apps are
 * kept in {@link #otherIntents}.
 */
public class AndroidSystem {
	public final ArrayList<Intent> otherIntents = new ArrayList<Intent>();
	private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	private final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<Class<?>, ServiceController<? extends Service>>();
	private int startId;

	/** Starts the launcher activity as Android does, with the intent's extras. */
	public Activity launch(Intent intent) {
		intent.setClassName(RuntimeEnvironment.getApplication(), "ed.xoit.com.main");
		RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		settle();
		return front();
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Runs the main looper, with the clock, until nothing more is started or finished. */
	public void settle() {
		for (int quiet = 0; quiet < 3;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			quiet = step() ? 0 : quiet + 1;
		}
	}

	/** Settles while the condition is false, for work done on other threads; false where it never holds. */
	public boolean settleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(10);
			settle();
		}
		return true;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean step() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent service = app.getNextStartedService();
		if (service != null) {
			Class cls = appClass(service);
			ServiceController<? extends Service> sc = services.get(cls);
			if (sc == null || sc.get() == null) {
				sc = Robolectric.buildService(cls, service).create();
				services.put(cls, sc);
			}
			sc.withIntent(service).startCommand(0, ++startId);
			return true;
		}
		Intent activity = app.getNextStartedActivity();
		if (activity != null) {
			Class cls = appClass(activity);
			if (cls == null || !Activity.class.isAssignableFrom(cls)) {
				otherIntents.add(activity);
				return true;
			}
			if (!stack.isEmpty())
				stack.peek().pause();
			stack.push(Robolectric.buildActivity(cls, activity).setup());
			return true;
		}
		if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty())
				stack.peek().resume();
			return true;
		}
		return false;
	}

	private static Class<?> appClass(Intent intent) {
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals("ed.xoit.com"))
			return null;
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
