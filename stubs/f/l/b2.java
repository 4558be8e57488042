// Stand-in for the shrunk class that held Parceler's InjectionUtil statics (reflective field get and
// set); it hands on to the real org.parceler.InjectionUtil.
package f.l;

import org.parceler.InjectionUtil;

public class b2 {

    public static Object a(Class<?> type, Object target, String field) {
        return InjectionUtil.getField(Object.class, type, target, field);
    }

    public static void a(Class<?> type, Object target, String field, Object value) {
        InjectionUtil.setField(type, target, field, value);
    }
}
