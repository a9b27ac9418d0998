// Replacement of the AppCompat library's ACMenuWrapper, written for this project from its callers.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	public ACMenuWrapper(Menu menu) {
		setObject(menu);
	}

	public ACMenuItemWrapper Add2(int itemId, int order, CharSequence title, Drawable icon) {
		ACMenuItemWrapper item = new ACMenuItemWrapper();
		item.setObject(getObject().add(0, itemId, order, title));
		if (icon != null)
			item.getObject().setIcon(icon);
		return item;
	}
}
