// Stand-in for Parceler's org.parceler.IdentityCollection as EffectClass$$Parcelable uses it with
// its methods inlined: it reaches into the list `values` and the reservation sentinel
// `RESERVATION`, which parceler-api's own class keeps private (and that class also starts with a
// null entry at index 0, which this one does not).
package parceler;

import java.util.ArrayList;
import java.util.List;

public class InlinedIdentityCollection {

    public static final Object RESERVATION = new Object();

    public final List<Object> values = new ArrayList<>();

    /**
     * Appends value and returns its index.
     */
    public int put(Object input) {
        values.add(input);
        return values.size() - 1;
    }
}
