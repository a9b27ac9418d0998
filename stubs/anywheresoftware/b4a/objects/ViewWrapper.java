// Replacement of the B4A runtime's ViewWrapper, written for this project from its callers: a view
// placed by B4A layout parameters, raising its events to the module that made it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	public static final int TOUCH_ACTION_UP = 1;

	/** Creates the wrapped view; each wrapper gives its own kind. */
	protected View createView(Context context) {
		return new View(context);
	}

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		final View v = getObject();
		v.setId(++lastId);
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
	}

	private BALayout.LayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, lp == null ? -2 : lp.width, lp == null ? -2 : lp.height);
		if (lp == null)
			getObject().setLayoutParams(n);
		return n;
	}

	private void update() {
		getObject().requestLayout();
	}

	public int getLeft() {
		return lp().left;
	}

	public void setLeft(int left) {
		lp().left = left;
		update();
	}

	public int getTop() {
		return lp().top;
	}

	public void setTop(int top) {
		lp().top = top;
		update();
	}

	public int getWidth() {
		return getObject().getLayoutParams() == null ? getObject().getWidth() : getObject().getLayoutParams().width;
	}

	public void setWidth(int width) {
		getObject().getLayoutParams().width = width;
		update();
	}

	public int getHeight() {
		return getObject().getLayoutParams() == null ? getObject().getHeight() : getObject().getLayoutParams().height;
	}

	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		update();
	}

	/**
	 * The duration is ignored in this stub and the view jumps to the new position and size at
	 * once, whereas B4A animates the change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		BALayout.LayoutParams lp = lp();
		lp.left = left;
		lp.top = top;
		lp.width = width;
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	/**
	 * Also ignores the duration and shows or hides the view at once, where B4A fades it in or out
	 * over that time.
	 */
	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void Invalidate() {
		getObject().invalidate();
	}
}
