// Stand-in for the reflection library: methods named with their parameter types, where
// "java.lang.int", "java.lang.boolean" and the like mean the primitives.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    private static Class<?>[] types(String[] names) throws ClassNotFoundException {
        Class<?>[] t = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            for (Class<?> p : new Class<?>[]{int.class, boolean.class, long.class, float.class, double.class, byte.class, short.class, char.class}) {
                if (names[i].equals("java.lang." + p.getName())) {
                    t[i] = p;
                }
            }
            if (t[i] == null) {
                t[i] = Class.forName(names[i]);
            }
        }
        return t;
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return Class.forName(className).getMethod(method, types(types)).invoke(null, args);
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        return Target.getClass().getMethod(method, types(types)).invoke(Target, args);
    }
}
