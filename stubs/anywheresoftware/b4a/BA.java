// Replacement of the B4A runtime's BA, written for this project from its callers: the module's
// context, its subs found by name, events raised to them, and the process-wide helpers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final Object eventsTarget;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	private static final HashMap<String, ArrayList<Runnable>> waiting = new HashMap<String, ArrayList<Runnable>>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		Exception lastException;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** A module's process BA (processBA null) or an activity's BA (processBA its module's). */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.eventsTarget = null;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
		if (applicationContext == null)
			applicationContext = context.getApplicationContext();
	}

	/** The BA of a B4A class instance: the instance is the target of its events. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = null;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.sharedProcessBA = new SharedProcessBA();
		this.sharedProcessBA.isActivityPaused = false;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Unlike B4A, whose BA drops an event raised while the module is paused unless
	 * allowDuringPause is set, this stub ignores both allowDuringPause and the pause state, and
	 * always calls the sub.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			m.setAccessible(true);
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	/**
	 * This stub posts the event to the main looper through raiseEvent, so container, id and
	 * throwErrorIfMissingSub are ignored, and a missing sub always gives null; B4A honours
	 * throwErrorIfMissingSub here.
	 */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int id, final String event,
			boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	/** Calls the target's own `_<hook>` method where it has one, and returns its boolean result. */
	public boolean runHook(String hook, Object target, Object[] args) {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase("_" + hook)
					&& m.getParameterTypes().length == (args == null ? 0 : args.length)) {
				try {
					return Boolean.TRUE.equals(m.invoke(target, args));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return false;
	}

	/** Pausing or resuming the module; a resumed module runs the calls that waited for it. */
	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		ArrayList<Runnable> calls = paused ? null : waiting.remove(className);
		if (calls != null)
			for (Runnable r : calls)
				handler.post(r);
	}

	/** Keeps a call for a module that isn't running until that module runs. */
	public static void waitForModule(String className, Runnable call) {
		if (!waiting.containsKey(className))
			waiting.put(className, new ArrayList<Runnable>());
		waiting.get(className).add(call);
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/**
	 * The body is empty here, so the result reaches no one. In B4A, the result is passed to the
	 * object that started the activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}

	public static String NumberToString(double value) {
		return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value)
				: Double.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
