// Replacement of the AppCompat library's ACMenuItemWrapper, written for this project from its
// callers.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

	public int getId() {
		return getObject().getItemId();
	}

	public void setShowAsAction(int action) {
		getObject().setShowAsAction(action);
	}
}
