// Replacement of the JavaObject library, written for this project from its callers: methods and
// fields reached by reflection, with a text turned into the enum that a parameter takes, and
// interfaces whose calls raise `<event>_event(method, args)`.
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> staticClass;

	@Override
	public void setObject(Object object) {
		super.setObject(object);
		staticClass = null;
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		Class<?> cls = Class.forName(className);
		setObject(cls);
		staticClass = cls;
		return this;
	}

	private Class<?> targetClass() {
		return staticClass != null ? staticClass : getObject().getClass();
	}

	private Object target() {
		return staticClass != null ? null : getObject();
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Method m : targetClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
				continue;
			Object[] converted = convert(m.getParameterTypes(), args);
			if (converted == null)
				continue;
			try {
				return m.invoke(target(), converted);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		throw new NoSuchMethodException(targetClass().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		return targetClass().getField(name).get(target());
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(name));
		return jo;
	}

	/** The arguments as the parameters take them, or null where they don't fit. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null) {
				if (t.isPrimitive())
					return null;
			} else if (t.isEnum() && a instanceof String) {
				a = Enum.valueOf((Class<? extends Enum>) t, (String) a);
			} else if (t.isPrimitive() && t != boolean.class && t != char.class && a instanceof Number) {
				Number n = (Number) a;
				a = t == int.class ? (Object) n.intValue() : t == float.class ? (Object) n.floatValue()
						: t == long.class ? (Object) n.longValue() : t == double.class ? (Object) n.doubleValue()
								: t == short.class ? (Object) n.shortValue() : (Object) n.byteValue();
			} else if (t == boolean.class ? !(a instanceof Boolean) : t == char.class ? !(a instanceof Character)
					: !t.isInstance(a)) {
				return null;
			}
			out[i] = a;
		}
		return out;
	}

	/** An object of the interface whose calls raise `<eventName>_event(method, args)` on the UI thread. */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue)
			throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> cls = Class.forName(interfaceName);
		return Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] { cls }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals"))
						return proxy == args[0];
					return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : interfaceName;
				}
				Object result = ba.raiseEvent(null, event, method.getName(), args);
				return result != null ? result : returnValue;
			}
		});
	}
}
