// Stand-in for OneSignal 3.x OSNotificationReceivedResult (shrunk name f.l.s0): a holds the received
// payload (title d, body e, additional data a()).
package f.l;

import org.json.JSONObject;

public class s0 {

    public final Payload a;

    public s0(Payload payload) {
        this.a = payload;
    }

    public static class Payload {

        /** Title (may be null). */
        public final String d;
        /** Body (may be null). */
        public final String e;
        private final JSONObject additionalData;

        public Payload(String title, String body, JSONObject additionalData) {
            this.d = title;
            this.e = body;
            this.additionalData = additionalData;
        }

        /** The payload's additional data; empty when it had none. */
        public JSONObject a() {
            return additionalData;
        }
    }
}
