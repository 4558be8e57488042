// Stand-in for PRDownloader's internal DownloadRequestQueue (shrunk name f.e.o.b_2):
// a() = the singleton, field a = the running requests by download id.
package f.e.o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import f.e.p.a_2;

public class b_2 {

    private static b_2 instance;

    public final Map<Integer, a_2> a = new ConcurrentHashMap<>();

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
