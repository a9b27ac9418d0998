// Stand-in for the sliding menu library's B4A wrapper, written for this project from its callers:
// the menu lies over the activity's layout and holds a panel for its views.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingMenuWrapper extends AbsObjectWrapper<SlidingMenu> {
	public static final int LEFT = SlidingMenu.LEFT;
	private final PanelWrapper menu = new PanelWrapper();

	public void Initialize(BA ba, String eventName) {
		SlidingMenu sm = new SlidingMenu(ba.context);
		menu.setObject(new BALayout(ba.context));
		sm.setMenu(menu.getObject());
		ba.vg.addView(sm, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setObject(sm);
	}

	public PanelWrapper getMenu() {
		return menu;
	}

	public void setBehindOffset(int offset) {
		getObject().setBehindOffset(offset);
	}

	public void setMode(int mode) {
		getObject().setMode(mode);
	}

	public void ShowMenu() {
		getObject().showMenu();
	}
}
