// Replacement of the B4A runtime's LayoutBuilder, written for this project from its callers. A
// layout is a plain-text file in the assets, `<name>.bal`, a view a line:
//   name type left top width height [parent]
// in dip (-1 as a width or height fills the parent). Its views take their layout name as their
// event name and go into the module's fields `_<name>`; then the layout's designer script runs,
// and a view of a B4A class (its type a class name) gets its designer view.
package anywheresoftware.b4a.keywords;

import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float scale = 1f;

	public static class ViewWrapperAndAnchor {
		@SuppressWarnings("rawtypes")
		public ViewWrapper vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.sqrt((double) dm.widthPixels * dm.widthPixels + (double) dm.heightPixels * dm.heightPixels) / 160
				/ dm.density;
	}

	public static boolean isPortrait() {
		return height >= width;
	}

	/** AutoScaleAll: each view grows by the scale rate times its screen's size over 320 x 480 dip. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = 1 + scaleRate * ((width + height) / (scale * (320 + 480)) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * s));
			v.vw.setTop((int) (v.vw.getTop() * s));
			v.vw.setWidth((int) (v.vw.getWidth() * s));
			v.vw.setHeight((int) (v.vw.getHeight() * s));
			if (v.vw.getObject() instanceof TextView) {
				TextView t = (TextView) v.vw.getObject();
				t.setTextSize(t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity * (float) s);
			}
		}
	}

	/** Loads the layout into the parent, of the given size; named, where given, gets each view by its name. */
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent,
			int parentWidth, int parentHeight, Map named) throws Exception {
		width = parentWidth;
		height = parentHeight;
		scale = BALayout.getDeviceScale();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		ArrayList<Object[]> classViews = new ArrayList<Object[]>();
		Object owner = ba.activity;
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul) + ".bal"), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				String[] f = line.trim().split("\\s+");
				if (f.length < 6 || f[0].startsWith("#"))
					continue;
				ViewWrapperAndAnchor in = f.length > 6 ? views.get(f[6].toLowerCase(BA.cul)) : null;
				ViewGroup p = in == null ? parent : (ViewGroup) in.vw.getObject();
				int pw = in == null ? parentWidth : in.vw.getWidth(), ph = in == null ? parentHeight : in.vw.getHeight();
				int w = Integer.parseInt(f[4]), h = Integer.parseInt(f[5]);
				ViewWrapper<?> vw;
				Object value = null;
				switch (f[1]) {
				case "Panel":
					vw = new PanelWrapper();
					break;
				case "Label":
					vw = new LabelWrapper();
					break;
				case "EditText":
					vw = new EditTextWrapper();
					break;
				case "ACToolbarDark":
					vw = new ACToolbarDarkWrapper();
					break;
				default:
					vw = new PanelWrapper();
					value = Class.forName(f[1]).getDeclaredConstructor().newInstance();
				}
				vw.Initialize(ba, value == null ? f[0] : "");
				p.addView(vw.getObject(), new BALayout.LayoutParams((int) (Integer.parseInt(f[2]) * scale),
						(int) (Integer.parseInt(f[3]) * scale), w == -1 ? pw : (int) (w * scale),
						h == -1 ? ph : (int) (h * scale)));
				if (value != null) {
					value.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(value, ba,
							owner, f[0]);
					classViews.add(new Object[] { value, vw });
				}
				setField(owner, "_" + f[0].toLowerCase(BA.cul), value == null ? vw : value);
				views.put(f[0].toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
				if (named != null)
					named.Put(f[0], vw.getObject());
			}
		}
		Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, parentWidth, parentHeight, scale);
		for (Object[] cv : classViews) {
			LabelWrapper label = new LabelWrapper();
			label.Initialize(ba, "");
			Map props = new Map();
			props.Initialize();
			cv[0].getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class)
					.invoke(cv[0], cv[1], label, props);
		}
		return views;
	}

	private static void setField(Object owner, String name, Object value) throws IllegalAccessException {
		if (owner == null)
			return;
		try {
			Field f = owner.getClass().getField(name);
			if (f.getType().isInstance(value))
				f.set(owner, value);
		} catch (NoSuchFieldException e) {
			// the module doesn't keep this view
		}
	}
}
