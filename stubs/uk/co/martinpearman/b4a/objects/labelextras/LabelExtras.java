// Replacement of the LabelExtras library, written for this project from its callers.
package uk.co.martinpearman.b4a.objects.labelextras;

import android.text.method.MovementMethod;
import android.widget.TextView;

public class LabelExtras {
	public void SetMovementMethod(TextView label, MovementMethod method) {
		label.setMovementMethod(method);
	}
}
