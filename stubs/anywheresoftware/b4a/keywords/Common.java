// Replacement of the B4A runtime's Common keywords, written for this project from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * In this stub, Density starts at 1 and changes only when a caller sets it. In B4A, it is the
	 * device's display scale, such as 2 on a 320 dpi screen.
	 */
	public static float Density = 1f;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final TypefaceWrapper Typeface = null;
	public static final File File = null;
	public static final KeyCodes KeyCodes = null;

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER, FILL = android.view.Gravity.FILL,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, LEFT = android.view.Gravity.LEFT;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static int DipToCurrent(int length) {
		return (int) (BALayout.getDeviceScale() * length);
	}

	private static DisplayMetrics metrics(BA ba) {
		return ba.context.getResources().getDisplayMetrics();
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		int width = ba.vg != null ? ba.vg.getLayoutParams().width : metrics(ba).widthPixels;
		return (int) (width * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		int height = ba.vg != null ? ba.vg.getLayoutParams().height : metrics(ba).heightPixels;
		return (int) (height * percentage / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		lv.Width = metrics(ba).widthPixels;
		lv.Height = metrics(ba).heightPixels;
		lv.Scale = metrics(ba).density;
		return lv;
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static int Abs(int value) {
		return Math.abs(value);
	}

	public static int Rnd(int min, int max) {
		return min + (int) (Math.random() * (max - min));
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset);
	}

	/**
	 * This stub ignores the format argument, so a number always prints through BA.NumberToString.
	 * B4A applies the format, so a format of 1.2 gives at most two decimals.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		try {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		} finally {
			in.close();
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, BA ba) {
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), positive,
				cancel, negative);
	}

	/** The index of the item chosen, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		final int[] result = { DialogResponse.CANCEL };
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title)
				.setItems(texts, (d, which) -> result[0] = which).create();
		Msgbox.showAndWait(dialog);
		return result[0];
	}

	/** The static processBA of a module (a class or its name), or null before it first runs. */
	public static BA getProcessBA(Object module) {
		try {
			Field f = moduleClass(module).getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	private static Class<?> moduleClass(Object module) throws ClassNotFoundException {
		if (module instanceof Class)
			return (Class<?>) module;
		String name = String.valueOf(module);
		return Class.forName(name.contains(".") ? name
				: BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
	}

	public static boolean IsPaused(BA ba, Object module) {
		BA target = getProcessBA(module);
		return target == null || target.isActivityPaused();
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, moduleClass(activity));
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		Intent i = service instanceof Intent ? (Intent) service : new Intent(ba.context, moduleClass(service));
		ba.context.startService(i);
	}

	/** Calls the sub at once where its module runs; returns its result, or null. */
	public static Object CallSub2(BA ba, Object module, String sub, Object argument) {
		return IsPaused(ba, module) ? null : getProcessBA(module).raiseEvent(null, sub, argument);
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		callSubDelayed(ba, module, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object module, String sub, Object argument) {
		callSubDelayed(ba, module, sub, new Object[] { argument });
	}

	public static void CallSubDelayed3(BA ba, Object module, String sub, Object argument1, Object argument2) {
		callSubDelayed(ba, module, sub, new Object[] { argument1, argument2 });
	}

	/** Posts the call; a module that isn't running is started first, and the call waits for it. */
	private static void callSubDelayed(final BA ba, final Object module, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					final Class<?> cls = moduleClass(module);
					Runnable call = new Runnable() {
						public void run() {
							getProcessBA(cls).raiseEvent(null, sub, args);
						}
					};
					if (!IsPaused(ba, cls)) {
						call.run();
						return;
					}
					BA.waitForModule(cls.getName(), call);
					if (Service.class.isAssignableFrom(cls))
						StartService(ba, cls);
					else
						StartActivity(ba, cls);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
