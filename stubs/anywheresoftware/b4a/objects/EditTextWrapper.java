// Replacement of the B4A runtime's EditTextWrapper, written for this project from its callers: the
// text field of a layout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected View createView(Context context) {
		return new EditText(context);
	}
}
