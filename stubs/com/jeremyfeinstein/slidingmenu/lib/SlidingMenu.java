// Stand-in for the sliding menu library's SlidingMenu, written for this project from its callers:
// a menu panel that slides over the activity from the left, with the content shaded behind it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private final View shade;
	private View menu;
	private int behindOffset;
	private float fadeDegree;
	private boolean fadeEnabled;
	private OnOpenListener onOpen;
	private OnCloseListener onClose;

	public SlidingMenu(Context context) {
		super(context);
		shade = new View(context);
		shade.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showContent();
			}
		});
		addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setVisibility(GONE);
	}

	public void setMenu(View menu) {
		this.menu = menu;
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (menu != null)
			menu.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMode(int mode) {
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setTouchmodeMarginThreshold(int threshold) {
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpen = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		onClose = listener;
	}

	public void showMenu() {
		shade.setBackgroundColor(fadeEnabled ? Color.argb((int) (255 * fadeDegree), 0, 0, 0) : Color.TRANSPARENT);
		setVisibility(VISIBLE);
		bringToFront();
		if (onOpen != null)
			onOpen.onOpen();
	}

	public void showContent() {
		setVisibility(GONE);
		if (onClose != null)
			onClose.onClose();
	}
}
