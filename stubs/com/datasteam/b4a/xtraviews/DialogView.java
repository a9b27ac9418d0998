// Replacement of the XtraViews library's DialogView, written for this project from its callers: a
// layout loaded for a modal dialog, its views kept by their layout names.
package com.datasteam.b4a.xtraviews;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.Map;

public class DialogView {
	public static class Options {
		public String Animation = "";
	}

	private final Options options = new Options();
	private final Map views = new Map();

	public Options getOptions() {
		return options;
	}

	public Map getViews() {
		return views;
	}

	public DialogViewLayout LoadLayout(BA ba, String layoutFile) throws Exception {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		int width = dm.widthPixels * 9 / 10, height = dm.heightPixels / 2;
		BALayout root = new BALayout(ba.context);
		root.setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
		views.Initialize();
		LayoutBuilder.loadLayout(layoutFile, ba, root, width, height, views);
		return new DialogViewLayout(ba, root);
	}
}
