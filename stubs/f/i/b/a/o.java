// Stand-in for ExoPlayer 2.10 BasePlayer (shrunk name f.i.b.a.o) and its ListenerHolder (o.a_2),
// the wrapper the player keeps its listeners in.
package f.i.b.a;

public abstract class o implements n0 {

    public static final class a_2 {

        /** The wrapped listener. */
        public final n0.b_2 a;

        public a_2(n0.b_2 listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && a.equals(((a_2) other).a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
