// Replacement of the B4A runtime's B4AException, written for this project from its callers: the
// exception handed to Application_Error and returned by LastException.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	@Override
	public String toString() {
		return String.valueOf(getObjectOrNull());
	}
}
