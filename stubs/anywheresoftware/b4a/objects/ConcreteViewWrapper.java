// Replacement of the B4A runtime's ConcreteViewWrapper, written for this project from its callers:
// any view, as GetView returns it.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
