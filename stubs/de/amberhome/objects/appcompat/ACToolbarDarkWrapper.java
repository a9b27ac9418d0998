// Replacement of the AppCompat library's ACToolbarDarkWrapper, written for this project from its
// callers: a dark android.widget.Toolbar that becomes the activity's action bar and raises
// `<event>_menuitemclick(item)` and `<event>_navigationitemclick`.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarDarkWrapper extends ViewWrapper<Toolbar> {
	private BA ba;
	private String eventName;

	@Override
	protected View createView(Context context) {
		Toolbar t = new Toolbar(new ContextThemeWrapper(context, android.R.style.ThemeOverlay_Material_Dark_ActionBar));
		t.setBackgroundColor(Color.rgb(16, 124, 16));
		return t;
	}

	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		this.ba = ba;
		this.eventName = eventName;
	}

	public void SetAsActionBar(BA ba) {
		ba.activity.setActionBar(getObject());
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public void setTitleTextColor(int color) {
		getObject().setTitleTextColor(color);
	}

	public void InitMenuListener() {
		getObject().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				ACMenuItemWrapper w = new ACMenuItemWrapper();
				w.setObject(item);
				ba.raiseEvent(getObject(), eventName + "_menuitemclick", w);
				return true;
			}
		});
		getObject().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
			}
		});
	}
}
