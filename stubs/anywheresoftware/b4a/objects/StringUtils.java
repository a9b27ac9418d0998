// Replacement of the B4A runtime's StringUtils, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Base64;
import android.widget.TextView;

public class StringUtils {
	public String EncodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public byte[] DecodeBase64(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	/** The height of the text laid out at the label's width, in pixels. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int width = Math.max(1, label.getLayoutParams().width);
		return new StaticLayout(text, label.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getHeight();
	}
}
