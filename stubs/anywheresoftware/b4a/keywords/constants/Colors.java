// Replacement of the B4A runtime's Colors, written for this project from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Black = Color.BLACK, White = Color.WHITE, Transparent = Color.TRANSPARENT;

	public static int ARGB(int alpha, int red, int green, int blue) {
		return Color.argb(alpha, red, green, blue);
	}

	public static int RGB(int red, int green, int blue) {
		return Color.rgb(red, green, blue);
	}
}
