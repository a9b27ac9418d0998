// Stand-in for the material drawer library's IconicDrawable, written for this project from its
// callers: the icon font is absent, so each icon is a plain solid circle in the colour and size set.
package com.maximussoft.msmaterialdrawer;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

import anywheresoftware.b4a.BA;

public class IconicDrawable {
	private GradientDrawable shape;
	private int padding;

	public void Initialize(BA ba, String icon) {
		shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
	}

	private static int px(int dp) {
		return (int) (dp * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public void setColor(int color) {
		shape.setColor(color);
	}

	public void sizeDp(int size) {
		shape.setSize(px(size), px(size));
	}

	public void paddingDp(int padding) {
		this.padding = px(padding);
	}

	public Drawable getDrawable() {
		return padding == 0 ? shape : new InsetDrawable(shape, padding);
	}
}
