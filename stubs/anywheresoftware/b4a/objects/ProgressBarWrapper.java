// Replacement of the B4A runtime's ProgressBarWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected View createView(Context context) {
		return new ProgressBar(context);
	}

	public void setIndeterminate(boolean indeterminate) {
		getObject().setIndeterminate(indeterminate);
	}
}
