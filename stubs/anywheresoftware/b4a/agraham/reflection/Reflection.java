// Replacement of the Reflection library, written for this project from its callers: a method of
// the Target called by name, with its argument given as text and its type by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	public Object RunMethod2(String method, String param, String type) throws Exception {
		Class<?> cls;
		Object arg;
		switch (type) {
		case "java.lang.int":
			cls = int.class;
			arg = Integer.parseInt(param);
			break;
		case "java.lang.float":
			cls = float.class;
			arg = Float.parseFloat(param);
			break;
		case "java.lang.boolean":
			cls = boolean.class;
			arg = Boolean.parseBoolean(param);
			break;
		default:
			cls = Class.forName(type);
			arg = param;
		}
		return Target.getClass().getMethod(method, cls).invoke(Target, arg);
	}
}
