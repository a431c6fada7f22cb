// Stand-in for the app runtime's JavaObject: calls methods and reads fields of any object or class by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    // the live activity, else the module's context
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.liveContext());
        return this;
    }

    private Class<?> type() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    // args may be null for none; boxed values reach primitive parameters
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : type().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            boolean fits = m.getName().equals(name) && p.length == a.length;
            for (int i = 0; fits && i < p.length; i++) {
                fits = a[i] == null ? !p[i].isPrimitive() : MethodType.methodType(p[i]).wrap().returnType().isInstance(a[i]);
            }
            if (fits) {
                m.setAccessible(true);
                return m.invoke(getObject() instanceof Class ? null : getObject(), a);
            }
        }
        throw new NoSuchMethodException(type().getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        return type().getField(name).get(getObject() instanceof Class ? null : getObject());
    }

    // An object of the interface whose every call raises <eventName>_event(method name, args) on the
    // main thread and returns defaultValue.
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultValue)
            throws ClassNotFoundException {
        Class<?> c = Class.forName(interfaceName);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : interfaceName + "@" + eventName;
            }
            ba.raiseEventFromUI(proxy, eventName + "_event", m.getName(), args);
            return defaultValue;
        });
    }
}
