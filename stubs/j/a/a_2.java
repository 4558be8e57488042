// Stand-in for Parceler's IdentityCollection as the shrunk EffectClass$$Parcelable reads it (its
// list in `a`, the reservation sentinel in `b`); parceler-api's own class has no such members.
package j.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static final Object b = new Object();

    public final List<Object> a = new ArrayList<>();

    /**
     * Appends value and returns its index.
     */
    public int a(Object value) {
        a.add(value);
        return a.size() - 1;
    }
}
