// Replacement of the RichString library's LinkMovementMethod, a thin wrapper on Android's, written
// for this project from its callers.
package uk.co.martinpearman.b4a.text.method;

import android.text.method.MovementMethod;

public class LinkMovementMethod {
	public MovementMethod GetInstance() {
		return android.text.method.LinkMovementMethod.getInstance();
	}
}
