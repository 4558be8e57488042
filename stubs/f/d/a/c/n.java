// Stand-in for Crashlytics Answers CustomEvent (shrunk name f.d.a.c.n): a name and its attributes.
package f.d.a.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public n(String name) {
        this.name = name;
    }

    /** putCustomAttribute */
    public n a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
