// Stand-in for Glide's load.engine.GlideException under its shrunk name f.c.a.o.n.r: why a load failed.
package f.c.a.o.n;

public class r extends Exception {

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
